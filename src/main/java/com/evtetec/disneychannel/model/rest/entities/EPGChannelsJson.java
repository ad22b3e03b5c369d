/*
 * Holds one schedule URL per channel, read by Gson from the two channel keys and returned
 * unchanged by the getters.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

public class EPGChannelsJson {

    @SerializedName("disneychannel")
    private String disneychannelUrl;

    @SerializedName("disneyxd")
    private String disneyxdUrl;

    public String getDisneyChannelUrl() {
        return disneychannelUrl;
    }

    public String getDisneyXDUrl() {
        return disneyxdUrl;
    }
}
