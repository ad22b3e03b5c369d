/*
 * View contract for setting up a Reaction on a DiscoverItem, showing or hiding player controls,
 * and configuring playback either with an ad tag or without one.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.room.entities.Reaction;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface ILightVideoFragment extends MvpView, IResourceUsingView {
    void setupReactions(Reaction reaction, DiscoverItem discoverItem);

    void hidePlayerControls();

    void showPlayerControls();

    void configKalturaWithAd(String adTag);

    void configKalturaWithoutAd();
}
