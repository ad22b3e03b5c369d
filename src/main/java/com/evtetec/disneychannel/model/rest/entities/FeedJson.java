/*
 * The top-level feed response that Gson fills from the keys static-config, show, video, social and
 * social-suppressed. Getters and setters expose each part so callers can read it or replace it. A
 * list absent from the JSON stays null, so callers must check before iterating.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * JSON object representing the feed, which contains static-config, show, video,
 * and social arrays.
 */
public class FeedJson  {

    /**
     * Hyphenated keys are not valid Java identifiers, so each needs SerializedName.
     */
    @SerializedName("static-config")
    private ConfigJson config;

    @SerializedName("show")
    private ArrayList<ShowField> show;

    @SerializedName("video")
    private ArrayList<VideoFields> video;

    @SerializedName("social")
    private ArrayList<SocialJson> social;

    /**
     * Same element type as social, but kept in a separate list under its own key.
     */
    @SerializedName("social-suppressed")
    private ArrayList<SocialJson> socialSuppressed;

    public ConfigJson getConfig() {
        return config;
    }

    public void setConfig(ConfigJson config) {
        this.config = config;
    }

    public ArrayList<ShowField> getShow() {
        return show;
    }

    public void setShow(ArrayList<ShowField> show) {
        this.show = show;
    }

    public ArrayList<VideoFields> getVideo() {
        return video;
    }

    public void setVideo(ArrayList<VideoFields> video) {
        this.video = video;
    }

    public ArrayList<SocialJson> getSocial() {
        return social;
    }

    public void setSocial(ArrayList<SocialJson> social) {
        this.social = social;
    }

    public ArrayList<SocialJson> getSocialSuppressed() {
        return socialSuppressed;
    }

    public void setSocialSuppressed(ArrayList<SocialJson> socialSuppressed) {
        this.socialSuppressed = socialSuppressed;
    }
}
