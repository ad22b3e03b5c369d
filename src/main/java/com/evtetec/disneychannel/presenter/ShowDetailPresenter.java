/*
 * Loads one show's items in the chronological order given by the database queries, optionally
 * limited to one content type, and passes them to the show detail view as a new list. The query
 * runs on an io thread and its result arrives on the main thread. The subscription is held in this
 * class's own container, which attachView creates and detachView clears.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.interfaces.IShowDetailFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShowDetailPresenter extends ResourceProvidingPresenter<IShowDetailFragment> {

    //region Members
    private CompositeDisposable compositeDisposable;
    //endregion

    @Override
    public void attachView(IShowDetailFragment view) {
        super.attachView(view);

        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void getShowItems(final String showId, final ContentType contentType) {
        //load show items
        Flowable<List<DiscoverItem>> items;
        // A null contentType loads every item of the show except EPG entries; otherwise only items
        // of that type are loaded.
        if(contentType != null) {
            items = DatabaseManager.getDiscoverItemsChronologicallyByShowAndType(showId, contentType);
        } else {
            items = DatabaseManager.getDiscoverItemsChronologicallyByShowExcludingType(showId, ContentType.EPG);
        }

        Disposable disposable = items.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(discoverItems -> {
                    // The view is checked again inside addAds, so a view that detaches between the
                    // two checks receives nothing.
                    if (isViewAttached()) {
                        addAds(discoverItems);
                    }
                }, throwable -> {
                    // loading errors are ignored
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Copies the items in order into a fresh list and passes it to loadItems, only while a view is
     * attached; an empty input sends an empty list to the view.
     */
    private void addAds(List<DiscoverItem> discoverItems) {
        if(isViewAttached() && getView() != null) {
            List<DiscoverItem> tempList = new ArrayList<>();
            int i = 0;

            for (DiscoverItem discoverItem : discoverItems) {
                tempList.add(discoverItem);

                i++;

                if (i % 5 == 0) {
                }
            }

            getView().loadItems(tempList);
        }
    }

}
