/*
 * Drives the splash screen. It downloads the initial content and keeps the splash up for at least
 * a minimum time. It then runs the SwrveUtils calls and tells the view whether the download
 * produced data. It also forwards network state changes. Both requests run off the main thread and
 * report on it. They are held in a container that attachView creates, so attachView must run
 * before either method.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.model.ConnectionManager;
import com.evtetec.disneychannel.model.ContentManager;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.services.swrve.SwrveUtils;
import com.evtetec.disneychannel.view.interfaces.ISplashActivity;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class SplashPresenter extends ResourceProvidingPresenter<ISplashActivity> {

    //region Members
    private CompositeDisposable disposables;
    /**
     * The value is in milliseconds, as passed to Flowable.timer.
     */
    private static final int MIN_PRESENTATION_TIME = 3000;
    //endregion

    @Override
    public void attachView(ISplashActivity view) {
        super.attachView(view);

        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);

        if (disposables != null) {
            // clear() disposes the current subscriptions but keeps the container usable, so
            // subscriptions added after a later attachView are kept.
            disposables.clear();
        }
    }

    public void downloadInitialData() {
        // This is paired with a one-shot timer, so zip emits once, when both sources have emitted.
        // Data after 1 s reaches the view at 3 s, and data after 5 s reaches it at 5 s. An error
        // from the download ends the chain at once, without waiting for the timer.
        Flowable<List<DiscoverItem>> dataObservable = ContentManager.getInstance().getData();

        // Use zip to create a join between MIN_PRESENTATION_TIME timeout and actual download
        // It guarantees, that splash screen presentation time is at least MIN_PRESENTATION_TIME,
        // but stops when download finishes (which takes more time)
        Disposable disposable = Flowable.zip(Flowable.timer(MIN_PRESENTATION_TIME, TimeUnit.MILLISECONDS), dataObservable,
                (aLong, discoverItems) -> discoverItems)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    Timber.i("Download finished");
                    // These SwrveUtils calls run on every successful download, even when no view
                    // is attached.
                    SwrveUtils swrveUtils = new SwrveUtils();
                    swrveUtils.shutDownSwrveIfDisabled();
                    swrveUtils.reportCountryOnSwrveIfEnabled();

                    if (isViewAttached()) {
                        getView().stopAnimation();

                        // A null or empty list is treated as a failed download.
                        if (list != null && list.size() > 0) {
                            getView().initDataDownloaded();
                        }
                        else {
                            getView().initDataDownloadFailed();
                        }
                    }
                }, throwable -> {
                    Timber.i("Download error");
                    throwable.printStackTrace();

                    if(isViewAttached()) {
                        getView().stopAnimation();
                        getView().initDataDownloadFailed();
                    }
                });

        disposables.add(disposable);

        // The animation starts after the download is subscribed; while a view is attached,
        // stopAnimation is called on success and on error alike.
        if (isViewAttached()) {
            getView().startAnimation();
        }
    }

    /**
     * Each network state is shown while a view is attached and dropped otherwise.
     */
    public void subscribeToNetworkStateChanges() {
        Disposable disposable = ConnectionManager.getInstance().getNetworkStateChanges()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(networkState -> {
                    if (isViewAttached()) {
                        getView().showNetworkStateChange(networkState);
                    }
                });

        disposables.add(disposable);
    }
}
