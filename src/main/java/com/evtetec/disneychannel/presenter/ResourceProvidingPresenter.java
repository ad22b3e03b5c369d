/*
 * Base presenter for views that can set texts. It loads localized strings for TextViews and falls
 * back to bundled string resources when loading fails, and it reads and writes reactions for a
 * content id. Text requests run on an io thread, deliver on the main thread and go into a
 * protected disposable container. attachView creates that container and detachView clears it, so
 * attachView must come first. Reaction writes are fire and forget, and that container does not
 * track them.
 */
package com.evtetec.disneychannel.presenter;

import android.widget.TextView;

import com.evtetec.disneychannel.model.TextManager;
import com.evtetec.disneychannel.model.room.AppDatabase;
import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.Reaction;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.evtetec.disneychannel.view.interfaces.IResourceUsingView;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The view bound requires setTexts from IResourceUsingView in addition to the MVP view contract.
 */
public abstract class ResourceProvidingPresenter<V extends MvpView & IResourceUsingView> extends MvpBasePresenter<V> {

    protected CompositeDisposable compositeDisposable;

    @Override
    public void attachView(V view) {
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

    /**
     * The viewMap keys are the text keys to load. On success, only keys present in both the result
     * and viewMap are set: viewMap {"title":t1,"sub":t2} with result {"title":"Hi"} sets t1 to
     * "Hi" and leaves t2 untouched. On error, every key found in both resourceMap and viewMap gets
     * its resource string instead.
     */
    public void getLocalizedStrings(HashMap<String, TextView> viewMap, HashMap<String, Integer> resourceMap) {
        List<String> keys = new ArrayList<>(viewMap.keySet());

        Disposable disposable = TextManager.getInstance()
                .getTexts(keys, resourceMap)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localisations -> {
                    HashMap<TextView, String> tempMap = new HashMap<>();

                    for(String key : localisations.keySet()) {
                        if (viewMap.containsKey(key)) {
                            tempMap.put(viewMap.get(key), localisations.get(key));
                        }
                    }

                    if (isViewAttached()) {
                        getView().setTexts(tempMap);
                    }
                }, throwable -> {
                    HashMap<TextView, String> tempMap = new HashMap<>();

                    for(String key : resourceMap.keySet()) {
                        if (viewMap.containsKey(key)) {
                            tempMap.put(viewMap.get(key), LocaleHelper.getString(resourceMap.get(key)));
                        }
                    }

                    if (isViewAttached()) {
                        getView().setTexts(tempMap);
                    }
                });

        compositeDisposable.add(disposable);
    }

    /**
     * On error the TextView gets the string of defaultTextRes, so while a view is attached it
     * receives one entry for textView whichever way the request ends.
     */
    public void getLocalizedString(final String key, TextView textView,
                                             Integer defaultTextRes) {
        Disposable disposable = TextManager.getInstance().getText(key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localisation -> {
                    HashMap<TextView, String> tempMap = new HashMap<>();
                    tempMap.put(textView, localisation.getValue());

                    if (isViewAttached()) {
                        getView().setTexts(tempMap);
                    }
                }, throwable -> {
                    HashMap<TextView, String> tempMap = new HashMap<>();
                    tempMap.put(textView, LocaleHelper.getString(defaultTextRes));

                    if (isViewAttached()) {
                        getView().setTexts(tempMap);
                    }
                });

        compositeDisposable.add(disposable);
    }

    /**
     * Only schedules the query, with results arriving on the main thread; the caller subscribes
     * and owns disposal.
     */
    public Flowable<Reaction> getReaction(String contentId) {
        return DatabaseManager.getReactionByContent(contentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public void insertReaction(final Reaction reaction) {
        // AppDatabase.getInstance() is evaluated on the calling thread before subscribeOn applies,
        // and only the insert runs on the io thread. The returned Disposable is not stored, so
        // detachView does not cancel the write; errors are printed.
        Flowable.just(AppDatabase.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(appDatabase -> DatabaseManager.insertReaction(reaction),
                        Throwable::printStackTrace);
    }

    public void deleteReaction(final Reaction reaction) {

        // Follows the same pattern as insertReaction, deleting the given reaction on an io thread.
        Flowable.just(AppDatabase.getInstance())
                .subscribeOn(Schedulers.io())
                .subscribe(appDatabase -> DatabaseManager.deleteReaction(reaction),
                        Throwable::printStackTrace);
    }
}
