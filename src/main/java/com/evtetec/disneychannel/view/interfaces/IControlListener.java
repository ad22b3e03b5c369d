/*
 * Two callbacks: one for a player control press, and one for choosing a DiscoverItem to play from
 * seekTo.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;

public interface IControlListener {
    void onPlayerControlPressed();

    void onVideoItemSelected(DiscoverItem discoverItem, int seekTo);
}
