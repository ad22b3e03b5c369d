/*
 * Loads the shows that have items, sorts them with PriorityBasedShowComparator and gives them to
 * the overview view. It reports failure for an empty result or a query error. Work runs on an io
 * thread with results on the main thread, tracked by this class's own container, which attachView
 * creates and detachView clears.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.model.comparators.PriorityBasedShowComparator;
import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.view.interfaces.IShowOverviewFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Collections;

public class ShowOverviewPresenter extends ResourceProvidingPresenter<IShowOverviewFragment> {

    //region Members
    private CompositeDisposable compositeDisposable;
    //endregion

    @Override
    public void attachView(IShowOverviewFragment view) {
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
     * Public so the view can stop a pending load without detaching; the container stays reusable.
     */
    public void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void getShows() {
        Disposable disposable = DatabaseManager.getShowsWithItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shows -> {
                    if (isViewAttached()) {
                        // Sort the shows by priority before passing them to the view
                        Collections.sort(shows, new PriorityBasedShowComparator());

                        // An empty list counts as a failure just like a query error, so the view
                        // gets onDataReceivedFailed in both cases.
                        if (shows != null && shows.size() > 0) {
                            getView().onDataReceived(shows);
                        }
                        else {
                            getView().onDataReceivedFailed();
                        }
                    }
                }, throwable -> {
                    if (isViewAttached()) {
                        getView().onDataReceivedFailed();
                    }
                });

        compositeDisposable.add(disposable);
    }
}
