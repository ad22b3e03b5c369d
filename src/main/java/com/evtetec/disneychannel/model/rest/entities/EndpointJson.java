/*
 * Holds endpoint URLs from the feed; only the related-videos URL is mapped.
 */
package com.evtetec.disneychannel.model.rest.entities;

import com.google.gson.annotations.SerializedName;

/**
 * JSON object representing the endpoints available
 */

public class EndpointJson {

    /**
     * A hyphenated key cannot be a Java field name, hence SerializedName.
     */
    @SerializedName("related-videos")
    private String relatedVideos;

    public String getRelatedVideos() {
        return relatedVideos;
    }
}
