// Stand-in for the IMA SDK's AdEvent (an ad service, served but not rebuilt here): only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdEvent {
    AdEventType getType();

    Ad getAd();

    enum AdEventType {
        LOADED, STARTED, COMPLETED, SKIPPED
    }

    interface AdEventListener {
        void onAdEvent(AdEvent adEvent);
    }
}
