// Stand-in for ExoPlayer's IMA extension ImaAdsLoader (ads, not rebuilt here): keeps its settings and never brings an ad.
package com.google.android.exoplayer2.ext.ima;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;

/**
 * The listener and settings are stored but never used, so no AdEvent ever reaches the app.
 * ExoPlayer's loader requests the ad tag and reports events such as LOADED and STARTED.
 */
public final class ImaAdsLoader {
    private final Uri adTagUri;
    private final AdEvent.AdEventListener adEventListener;
    private final ImaSdkSettings imaSdkSettings;

    private ImaAdsLoader(Builder builder, Uri adTagUri) {
        this.adTagUri = adTagUri;
        this.adEventListener = builder.adEventListener;
        this.imaSdkSettings = builder.imaSdkSettings;
        Log.i("ImaAdsLoader", "ad tag " + adTagUri + ": no ad will be loaded");
    }

    public void release() {
        Log.i("ImaAdsLoader", "release " + adTagUri);
    }

    public static final class Builder {
        private AdEvent.AdEventListener adEventListener;
        private ImaSdkSettings imaSdkSettings;

        public Builder(Context context) {
        }

        public Builder setAdEventListener(AdEvent.AdEventListener adEventListener) {
            this.adEventListener = adEventListener;
            return this;
        }

        public Builder setImaSdkSettings(ImaSdkSettings imaSdkSettings) {
            this.imaSdkSettings = imaSdkSettings;
            return this;
        }

        public ImaAdsLoader buildForAdTag(Uri adTagUri) {
            return new ImaAdsLoader(this, adTagUri);
        }
    }
}
