/*
 * Two callbacks: toggling play, and selecting a DiscoverItem to start at a seekTo value.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;

public interface IPlayerController {
    void onChildTogglePlay();

    void onVideoSelected(DiscoverItem discoverItem, int seekTo);
}
