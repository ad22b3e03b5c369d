// Stand-in for the IMA SDK's Ad (not served): only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

public interface Ad {
    AdPodInfo getAdPodInfo();

    String getTitle();

    String getAdId();
}
