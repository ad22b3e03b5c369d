/*
 * View contract that receives a list of DiscoverItem entries through loadItems, plus text loading.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface IShowDetailFragment extends MvpView, IResourceUsingView {
    void loadItems(List<DiscoverItem> items);
}
