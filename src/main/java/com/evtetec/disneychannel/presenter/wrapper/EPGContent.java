/*
 * Pairs the two EPG discover item lists; the constructor keeps the given list references as they
 * are, and the getters return them unchanged.
 */
package com.evtetec.disneychannel.presenter.wrapper;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;

import java.util.List;

public class EPGContent {
    List<DiscoverItem> epgDiscoverItems;
    List<DiscoverItem> epgXDDiscoverItems;

    public EPGContent(List<DiscoverItem> epgDiscoverItems, List<DiscoverItem> epgXDDiscoverItems) {
        this.epgDiscoverItems = epgDiscoverItems;
        this.epgXDDiscoverItems = epgXDDiscoverItems;
    }

    public List<DiscoverItem> getEpgDiscoverItems() {
        return epgDiscoverItems;
    }

    public List<DiscoverItem> getEpgXDDiscoverItems() {
        return epgXDDiscoverItems;
    }
}
