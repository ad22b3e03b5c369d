// Stand-in for the IMA SDK's Ad (an ad service, served but not rebuilt here): only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    AdPodInfo getAdPodInfo();

    String getTitle();

    String getAdId();
}
