// Stand-in for Google Mobile Ads' AdSize (an ad service, served but not rebuilt here): only the members this app uses.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize FLUID = new AdSize();

    private AdSize() {
    }
}
