package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object representing the IDs for Google ads within the app
 *
 */

public class GoogleUnitIDConfigJson {

    /**
     * "native" is a Java keyword, so the field is named nativeID while the annotation keeps the
     * JSON key.
     */
    @SerializedName("native")
    private String nativeID;

    @SerializedName("full_screen")
    private String full_screen;

    public String getNativeID() {
        return nativeID;
    }

    public String getFull_screen() {
        return full_screen;
    }
}
