/*
 * Extends ObjectJson with the content text, language string and image of a social post, read from
 * the content, lang and image keys.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class SocialObjectJson extends ObjectJson {

    @SerializedName("content")
    private String content;

    @SerializedName("lang")
    private String lang;

    @SerializedName("image")
    private ImageJson image;

    public String getLang(){
        return lang;
    }

    public String getContent() {
        return content;
    }

    public ImageJson getImage() {
        return image;
    }
}
