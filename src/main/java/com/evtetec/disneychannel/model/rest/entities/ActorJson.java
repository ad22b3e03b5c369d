/*
 * Holds one actor, with Gson filling each field from the key of the same name and the picture as a
 * nested ImageJson. Fields are set only by Gson and read through getters; absent keys leave them
 * null.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object representing an Actor object
 */

public class ActorJson {

    @SerializedName("id")
    private String id;

    @SerializedName("objectType")
    private String objectType;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("profileName")
    private String profileName;

    @SerializedName("image")
    private ImageJson image;

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

    public ImageJson getImage() {
        return image;
    }

    public String getProfileName() {
        return profileName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getId() {
        return id;
    }

    public String getObjectType() {
        return objectType;
    }
}
