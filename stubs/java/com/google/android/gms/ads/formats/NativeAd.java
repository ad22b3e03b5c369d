// Stand-in for Google Mobile Ads' NativeAd (not served): only the type this app names.
package com.google.android.gms.ads.formats;

public interface NativeAd {
    interface Image {
    }
}
