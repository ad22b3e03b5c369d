// Stand-in for Google Mobile Ads' NativeAd (an ad service, served but not rebuilt here): only the type this app names.
package com.google.android.gms.ads.formats;

public interface NativeAd {
    interface Image {
    }
}
