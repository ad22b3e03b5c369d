// Stand-in for Google Mobile Ads' AdSize (not served): only the members this app uses.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize FLUID = new AdSize();

    private AdSize() {
    }
}
