// Stand-in for the IMA SDK's AdPodInfo (not served): only the members this app calls.
package com.google.ads.interactivemedia.v3.api;

public interface AdPodInfo {
    int getPodIndex();
}
