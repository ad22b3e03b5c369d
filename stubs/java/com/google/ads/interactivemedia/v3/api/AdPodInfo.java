// Stand-in for the IMA SDK's AdPodInfo (an ad service, served but not rebuilt here): only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getPodIndex();
}
