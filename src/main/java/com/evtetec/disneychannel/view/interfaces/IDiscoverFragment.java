/*
 * View that receives a list of DiscoverItem entries together with a flag saying whether they came
 * from cache.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface IDiscoverFragment extends MvpView, IResourceUsingView {
    void loadItems(List<DiscoverItem> items, boolean fromCache);
}
