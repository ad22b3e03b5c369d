/*
 * Carries the advert settings that Gson parses from the adverts block of the config. Each field
 * maps one JSON key and is read through a getter, with no setters or logic; absent keys leave
 * fields null.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

/**
 * Contains information used for Google advertising
 */
public class AdvertsConfigJson {

    @SerializedName("hub")
    private String hub;

    @SerializedName("site")
    private String site;

    /**
     * Underscored field names mirror the JSON keys, and the getters keep them, for example
     * getNetwork_id.
     */
    @SerializedName("network_id")
    private String network_id;

    @SerializedName("player")
    private String player;

    @SerializedName("referer_url")
    private String referer_url;

    @SerializedName("disneycms")
    private String disneycms;

    @SerializedName("cmsid")
    private String cmsid;

    @SerializedName("sdk")
    private String sdk;

    @SerializedName("tag_url")
    private String tag_url;

    @SerializedName("description_url")
    private String description_url;

    @SerializedName("country")
    private String country;

    @SerializedName("section")
    private String section;

    @SerializedName("output")
    private String output;

    /**
     * Gson reads this key into one GoogleUnitIDConfigJson holding the native and full-screen IDs,
     * so its value must be a JSON object; an array here makes parsing fail.
     */
    @SerializedName("google_unitid_array")
    private GoogleUnitIDConfigJson google_unitid;

    /**
     * Frequencies arrive as strings, so callers must convert them to numbers and handle null or
     * non-numeric values themselves.
     */
    @SerializedName("native_frequency")
    private String native_frequency;

    @SerializedName("preroll_frequency")
    private String preroll_frequency;

    /**
     * Boxed Boolean rather than boolean, so a missing key yields null instead of false; callers
     * must check for null before unboxing or they get a NullPointerException.
     */
    @SerializedName("native_enabled")
    private Boolean native_enabled;

    @SerializedName("preroll_enabled")
    private Boolean preroll_enabled;

    /**
     * Content-type labels for long and short videos, kept as raw strings and passed on unchanged.
     */
    @SerializedName("contenttype_longvideo")
    private String contenttype_longvideo;

    @SerializedName("contenttype_shortvideo")
    private String contenttype_shortvideo;

    @SerializedName("slug1")
    private String slug1;

    /**
     * Template IDs are stored as strings and returned exactly as received.
     */
    @SerializedName("google_image_template_id")
    private String google_image_template_id;

    @SerializedName("google_image_video_template_id")
    private String google_image_video_template_id;

    public Boolean getNative_enabled() {
        return native_enabled;
    }

    public String getContenttype_longvideo() {
        return contenttype_longvideo;
    }

    public String getHub() {
        return hub;
    }

    public String getContenttype_shortvideo() {
        return contenttype_shortvideo;
    }

    public String getSite() {
        return site;
    }

    public String getPlayer() {
        return player;
    }

    public String getReferer_url() {
        return referer_url;
    }

    public Boolean getPreroll_enabled() {
        return preroll_enabled;
    }

    public String getGoogle_image_template_id() {
        return google_image_template_id;
    }

    public String getCmsid() {
        return cmsid;
    }

    public String getDisneycms() {
        return disneycms;
    }

    public String getSdk() {
        return sdk;
    }

    public String getTag_url() {
        return tag_url;
    }

    public String getCountry() {
        return country;
    }

    public String getSection() {
        return section;
    }

    public String getDescription_url() {
        return description_url;
    }

    public GoogleUnitIDConfigJson getGoogle_unitid() {
        return google_unitid;
    }

    public String getNative_frequency() {
        return native_frequency;
    }

    public String getGoogle_image_video_template_id() {
        return google_image_video_template_id;
    }

    public String getOutput() {
        return output;
    }

    public String getPreroll_frequency() {
        return preroll_frequency;
    }

    public String getSlug1() {
        return slug1;
    }

    public String getNetwork_id() {
        return network_id;
    }
}
