/*
 * Extends ObjectJson with a video's link, image, content text, kaltura object, duration and unlock
 * code, each read from the matching JSON key.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class VideoObjectJson extends ObjectJson {

    @SerializedName("url")
    private String url;

    @SerializedName("image")
    private ImageJson image;

    @SerializedName("content")
    private String content;

    @SerializedName("kaltura")
    private KalturaJson kaltura;

    /**
     * Boxed, so it is null when the JSON gives no duration; unlike VideoField, the value here is a
     * number, not a string.
     */
    @SerializedName("duration")
    private Integer duration;

    @SerializedName("unlock_code")
    private String unlockCode;

    public String getUrl() {
        return url;
    }

    public ImageJson getImage() {
        return image;
    }

    public String getContent() {
        return content;
    }

    public KalturaJson getKaltura() {
        return kaltura;
    }

    public Integer getDuration() {
        return duration;
    }

    public String getUnlockCode() {
        return unlockCode;
    }
}
