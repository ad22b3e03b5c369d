/*
 * Holds the EPG settings: a URL, how many days ahead to cover, and the per-channel URLs in
 * EPGChannelsJson.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class EPGConfigJson {

    @SerializedName("url")
    private String epgUrl;

    /**
     * Boxed Integer, so a missing key gives null, not 0.
     */
    @SerializedName("days_ahead")
    private Integer days_ahead;

    @SerializedName("channels")
    private EPGChannelsJson channels;

    public String getEpgUrl() {
        return epgUrl;
    }

    public Integer getDaysAhead() {
        return days_ahead;
    }

    public EPGChannelsJson getEpgChannels() {
        return channels;
    }
}
