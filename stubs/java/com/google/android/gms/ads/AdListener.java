// Stand-in for Google Mobile Ads' AdListener (an ad service, served but not rebuilt here): only the members this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
