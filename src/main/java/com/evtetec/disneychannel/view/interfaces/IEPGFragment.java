/*
 * View contract that combines text loading with receiving one DiscoverItem through loadItem.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface IEPGFragment extends MvpView, IResourceUsingView {
    void loadItem(DiscoverItem discoverItem);
}
