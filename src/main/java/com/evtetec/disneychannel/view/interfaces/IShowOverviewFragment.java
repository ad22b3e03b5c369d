/*
 * View contract told either of a received list of Show entries or of a failed load, alongside text
 * loading.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.model.room.entities.Show;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.List;

public interface IShowOverviewFragment extends MvpView, IResourceUsingView {
    void onDataReceived(List<Show> shows);

    void onDataReceivedFailed();
}
