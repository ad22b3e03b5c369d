/*
 * Holds the minimum and latest Android version strings from JSON, whose keys contain dots and so
 * are mapped by SerializedName.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class VersionConfigJson {

    @SerializedName("minimum.android")
    private String minimumAndroid;

    @SerializedName("latest.android")
    private String latestAndroid;

    public String getMinimumAndroid() {
        return minimumAndroid;
    }

    public String getLatestAndroid() {
        return latestAndroid;
    }
}
