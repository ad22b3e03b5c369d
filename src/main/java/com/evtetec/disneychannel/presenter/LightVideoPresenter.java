/*
 * Drives a video screen's reactions, player-control visibility and ad setup for a player the view
 * configures. Each user event shows the controls and restarts a 3000 ms timer, so controls hide
 * only after three seconds without events. Subscriptions live in a CompositeDisposable created by
 * attachView or setupReactions and cleared on detach.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.interfaces.ILightVideoFragment;
import com.evtetec.disneychannel.view.video.VideoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class LightVideoPresenter extends ResourceProvidingPresenter<ILightVideoFragment> {

    /**
     * Milliseconds without user events before the controls are hidden.
     */
    private static final int INACTIVITY_TIMEOUT = 3000;


    /**
     * The pending hide timer, held apart so a new event can cancel just this one.
     */
    private Disposable controlsTimerDisposable;
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(ILightVideoFragment view) {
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
     * Creates the container itself in case this runs before attachView.
     */
    public void setupReactions(DiscoverItem discoverItem) {
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }

        Disposable reactionDisp = getReaction(discoverItem.getId()).subscribe(
                reaction -> {
                    if (isViewAttached()) {
                        getView().setupReactions(reaction, discoverItem);
                    }
                }
        );
        compositeDisposable.add(reactionDisp);
    }

    public void onUserEventOccured() {

        if (isViewAttached()) {
            getView().showPlayerControls();
        }

        // Cancelling first means rapid events keep pushing the hide back: events at 0 ms and 2000
        // ms hide the controls at 5000 ms.
        cancelControlsTimerDisposable();

        // Hide the player controls after a period without user interaction
        controlsTimerDisposable = Flowable.timer(INACTIVITY_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    if (isViewAttached()) {
                        getView().hidePlayerControls();
                    }
                    // Removing the fired timer from the container keeps finished timers from
                    // piling up across events.
                    cancelControlsTimerDisposable();

                }, t -> Timber.e(t, "PlayerControls Error"));

        // Needs attachView or setupReactions to have created compositeDisposable first.
        compositeDisposable.add(controlsTimerDisposable);
    }

    public void setKalturaToShowAds(DiscoverItem discoverItem) {
        if (!isViewAttached())
            return;
        String adUrl = VideoUtils.getAdUrl(discoverItem);
        // A null or empty ad URL configures playback without ads.
        if (null != adUrl && !adUrl.equals("")) {
            getView().configKalturaWithAd(adUrl);
        } else {
            getView().configKalturaWithoutAd();
        }
    }

    /**
     * After a detach clears the container, the field still holds a disposed timer; the isDisposed
     * check makes this call skip it.
     */
    public void cancelControlsTimerDisposable() {
        if (controlsTimerDisposable != null && !controlsTimerDisposable.isDisposed()) {
            compositeDisposable.remove(controlsTimerDisposable);
            controlsTimerDisposable.dispose();
            controlsTimerDisposable = null;
        }
    }
}
