/*
 * Drives the main screen. It forwards network state changes, resolves a deeplink id to a show or a
 * video item, opens a video by core id, and opens the programme guide when guide data exists. Each
 * request reads from a manager or the database on an io thread and delivers on the Android main
 * thread. It only touches the view while one is attached. Every subscription goes into this
 * class's own disposable container, which attachView creates, so attachView must run before any
 * request method; detachView or clearDisposable disposes whatever is still running.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.model.ConnectionManager;
import com.evtetec.disneychannel.model.ContentManager;
import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.Show;
import com.evtetec.disneychannel.view.enums.ContentType;
import com.evtetec.disneychannel.view.enums.FilterOptions;
import com.evtetec.disneychannel.view.interfaces.IMainActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.joda.time.DateTime;

import timber.log.Timber;

public class Mainpresenter extends ResourceProvidingPresenter<IMainActivity> {

    /**
     * This is separate from the protected container of the same name in
     * ResourceProvidingPresenter: the methods here add to and clear this one, while inherited
     * methods use the parent's.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(IMainActivity view) {
        super.attachView(view);

        // The container is created only once, so a view attached again after detachView reuses it;
        // clear leaves it usable.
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

    /**
     * Keeps listening until disposed. Each emitted state is shown on the main thread, and states
     * emitted while no view is attached are dropped, not replayed.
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

        compositeDisposable.add(disposable);
    }

    /**
     * Disposes every pending request of this class without detaching the view; the container stays
     * usable for later requests.
     */
    public void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    public void processViewDeeplink(String deeplinkId, FilterOptions filterOption) {
        // take(1) uses only the first list the show query emits, so the lookup runs once. A
        // deeplink that matches no show falls through to the discover item lookup with the same
        // id.
        Disposable disposable = DatabaseManager.getShows().take(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    Show show = tryFindShowForDeeplink(list, deeplinkId);
                    if(show == null) {
                        processViewDeeplinkDiscoverItem(deeplinkId);
                    } else {
                        if (isViewAttached()) {
                            getView().showShowListFromDeeplink(show, filterOption);
                        }
                    }
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Returns the first show in list order whose id or property code equals the deeplink id, or
     * null when none does, including for an empty list.
     */
    private Show tryFindShowForDeeplink(List<Show> list, String deeplinkId) {
        for(Show show : list) {
            if(isShowAndDeeplinkIdSame(show, deeplinkId)) {
                return show;
            }
        }
        return null;
    }

    /**
     * Compares the id first, then each property code in turn; for example, a show with id "a" and
     * codes ["b","c"] matches deeplink "c" but not "d".
     */
    private boolean isShowAndDeeplinkIdSame(Show show, String deeplinkId) {
        if(show.getId().equals(deeplinkId)) {
            return true;
        }
        for(String coreId : show.getDimgPropertyCodes()) {
            if(coreId.equals(deeplinkId)) {
                return true;
            }
        }
        return false;
    }

    private void processViewDeeplinkDiscoverItem(String deeplinkId) {
        Disposable disposable = DatabaseManager.getDiscoverItemById(deeplinkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(discoverItem -> {
                    if (isViewAttached()) {
                        // Only VIDEO items open the light video screen; a missing item or any
                        // other content type is reported as a failed lookup.
                        if (discoverItem == null || discoverItem.getContentType() != ContentType.VIDEO) {
                            getView().getDiscoverItemFailed();
                        }
                        else {
                            getView().showLightVideoScreen(discoverItem);
                        }
                    }
                }, throwable -> {
                    // No item with this id.
                    if (isViewAttached()) {
                        getView().getDiscoverItemFailed();
                    }
                });

        compositeDisposable.add(disposable);
    }

    public void getItemWithCoreId(String coreId) {
        Disposable disposable = DatabaseManager.getDiscoverItemByCoreId(coreId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(discoverItem -> {
                    // An item of another content type ends with no view call at all, unlike
                    // processViewDeeplinkDiscoverItem, which reports a failure. The -1 and false
                    // are passed to startVideo as they stand.
                    if (isViewAttached() && discoverItem.getContentType() == ContentType.VIDEO) {
                        getView().startVideo(discoverItem,-1, false);
                    }
                    }, throwable -> {
                        throwable.printStackTrace();
                        if (isViewAttached()) {
                            getView().getDiscoverItemFailed();
                        }
                });

        compositeDisposable.add(disposable);
    }

    public void getEPGItems() {
        Timber.i("getEPGItems");

        // The current time is taken on the calling thread when the request is built, not when the
        // data arrives.
        DateTime now = DateTime.now();
        Disposable disposable = ContentManager.getInstance().getEPGData(now)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(epgItems -> {
                    // An empty guide list leaves the view unchanged, and errors are only printed.
                    if (isViewAttached() && epgItems.size() > 0) {
                        getView().showEPGScreen();
                    }
                }, Throwable::printStackTrace);

        compositeDisposable.add(disposable);
    }
}
