// Stand-in for the IMA SDK's ImaSdkSettings (an ad service, served but not rebuilt here): keeps the language it is given.
package com.google.ads.interactivemedia.v3.api;

import android.util.Log;

public final class ImaSdkSettings {
    private String language;

    ImaSdkSettings() {
    }

    public void setLanguage(String language) {
        this.language = language;
        Log.i("ImaSdkSettings", "language " + language);
    }
}
