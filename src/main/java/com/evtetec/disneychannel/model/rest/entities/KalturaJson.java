/*
 * Holds episode metadata that Gson reads from a JSON object: id, episode and season numbers,
 * original broadcast and channel name. Every field, the numbers included, is kept as a String, so
 * callers must parse numbers themselves and handle null when a key is missing.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class KalturaJson {

    //CHECKSTYLE IGNORE LocalVariableName FOR NEXT 200 LINES

    @SerializedName("id")
    private String id;

    public String getId() {
        return id;
    }

    @SerializedName("episode_number")
    private String episode_number;

    public String getEpisode_number() {
        return episode_number;
    }

    @SerializedName("season_number")
    private String season_number;

    public String getSeason_number() {
        return season_number;
    }

    @SerializedName("original_broadcast")
    private String original_broadcast;

    public String getOriginal_broadcast() {
        return original_broadcast;
    }

    @SerializedName("channel_name")
    private String channel_name;

    public String getChannel_name() {
        return channel_name;
    }
}
