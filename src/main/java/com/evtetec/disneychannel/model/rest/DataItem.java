package com.evtetec.disneychannel.model.rest;

import com.evtetec.disneychannel.model.rest.entities.FeedJson;

/**
 * An object representation of the data item.
 */

public class DataItem {

    /**
     * Set only in the constructor, with no setter, so each feed needs a new DataItem.
     */
    private FeedJson feedJson;

    public DataItem(FeedJson feedJson) {
        this.feedJson = feedJson;
    }

    public FeedJson getFeedJson() {
        return feedJson;
    }
}
