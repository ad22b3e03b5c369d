/*
 * Holds one schedule entry parsed by Gson: a display time next to an ISO 8601 UTC timestamp, show
 * and episode titles, a description, an image URL, a URL and property codes. Most Java field names
 * differ from their JSON keys. Gson matches on the SerializedName strings, which must stay in step
 * with the payload.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ScheduleItemJson {

    @SerializedName("time")
    private String time;

    public String getTime() {
        return this.time;
    }

    @SerializedName("iso8601_utc_time")
    private String iso8601_utc_time;

    public String getIso8601UtcTime() {
        return this.iso8601_utc_time;
    }

    @SerializedName("show_title")
    private String showTitle;

    public String getShowTitle() {
        return this.showTitle;
    }

    @SerializedName("description")
    private String description;

    public String getDescription() {
        return this.description;
    }

    @SerializedName("episode_title")
    private String episodeTitle;

    public String getEpisodeTitle() {
        return this.episodeTitle;
    }

    @SerializedName("property_code")
    private String propertyCode;

    public String getPropertyCode() {
        return this.propertyCode;
    }

    @SerializedName("primary_image_url")
    private String primaryImageUrl;

    public String getPrimaryImageUrl() {
        return this.primaryImageUrl;
    }

    /**
     * The getter returns this same list, so any change a caller makes shows up in the item. The
     * list is null when the key is absent.
     */
    @SerializedName("dimg_property_codes")
    private ArrayList<String> dimgPropertyCodes;

    public ArrayList<String> getDimgPropertyCodes() {
        return this.dimgPropertyCodes;
    }

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return this.url;
    }

}
