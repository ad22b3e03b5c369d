/*
 * Loads discover items from the local database in pages of 25 and hands them to the view with
 * advertisement items mixed in. Each load cancels the previous query, and currentOffset advances
 * one page per delivered result, so repeated calls walk through the pages in order. adIndex counts
 * every item delivered since the presenter was created, so ad spacing carries on across pages.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.enums.ContentRatio;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.interfaces.IDiscoverFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DiscoverPresenter extends ResourceProvidingPresenter<IDiscoverFragment> {
    private static final int ITEMS_PER_PAGE = 25;
    private int currentOffset = 0;
    private int adIndex = 0;
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(IDiscoverFragment view) {
        super.attachView(view);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        clearDisposable();
    }

    /**
     * Public so the view can cancel an in-flight page query; clear keeps the container usable for
     * later loads.
     */
    public void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    /**
     * EPG items are excluded; errors are ignored, so a failed query leaves currentOffset unchanged
     * and the view gets no call.
     */
    public void getAllItems() {
        clearDisposable();
        DiscoverPresenter presenter = this;
        Disposable disposable = DatabaseManager.getPagingDiscoverItemsExcludingType(ITEMS_PER_PAGE, currentOffset, ContentType.EPG)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        discoverItems -> presenter.addAds(discoverItems),
                        error -> {
                        }
                );
        compositeDisposable.add(disposable);
    }

    public void getItemsByType(ContentType contentType) {
        clearDisposable();

        // Shares the offset counter with getAllItems, so switching between the two methods
        // continues from the current offset rather than starting at zero.
        Disposable disposable = DatabaseManager.getPagingDiscoverItemsRandomByType(ITEMS_PER_PAGE, currentOffset, contentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        discoverItems -> {
                            if (!isViewAttached() || getView() == null) {
                                return;
                            }
                            addAds(discoverItems);
                        },
                        error -> {
                        }
                );
        compositeDisposable.add(disposable);
    }

    private void addAds(List<DiscoverItem> items) {
        // The offset advances before the attachment check, so a page delivered while detached is
        // skipped by later calls.
        currentOffset += ITEMS_PER_PAGE;

        if (!isViewAttached() || getView() == null) {
            return;
        }

        // This single ad item instance is inserted at every ad slot in the list.
        DiscoverItem adItem = new DiscoverItem();
        adItem.setContentRatio(ContentRatio.MAXWIDTH);
        adItem.setContentType(ContentType.ADVERTISEMENT);

        // Insert an ad before every fifth item
        List<DiscoverItem> newItems = new ArrayList<>();
        for (DiscoverItem item : items) {
            // adIndex is zero-based across all pages: ads precede items 5, 10, 15 and 20 of a
            // first 25-item page, and a second page starts at adIndex 25, so an ad precedes its
            // first item.
            if (adIndex % 5 == 0 && adIndex != 0) {
                newItems.add(adItem);
            }
            newItems.add(item);
            adIndex++;
        }

        // The flag is true when the query returned no items.
        getView().loadItems(newItems, items.size() == 0);
    }
}
