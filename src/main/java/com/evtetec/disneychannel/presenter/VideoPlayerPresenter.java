/*
 * Manages the timing side of the video player screen and picks the ad setup for an item. User
 * events show the controls and start a 3000 ms hide timer. Overlay animations get a completion
 * callback after their duration, and a one-second delay gates when the next-video timer may be
 * cancelled. Shows load on the io scheduler. Every subscription is added to compositeDisposable,
 * which attachView creates and detachView clears. All view calls run on the main thread and first
 * check that a view is attached, since timers can fire after detach.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.model.ContentManager;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.presenter.wrapper.ShowVideos;
import com.evtetec.disneychannel.view.interfaces.IVideoPlayerActivity;
import com.evtetec.disneychannel.view.video.VideoUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

public class VideoPlayerPresenter extends ResourceProvidingPresenter<IVideoPlayerActivity> {

    /**
     * Milliseconds without a user event after which the controls timer hides the player controls.
     */
    private static final int INACTIVITY_TIMEOUT = 3000;

    /**
     * Each timer has its own handle so a new request cancels only its own kind of pending timer; a
     * handle is null when nothing of that kind is pending.
     */
    private Disposable controlsTimerDisposable;
    private Disposable nextVideoTimerDisposable;
    private Disposable overlayAnimationTimerDisposable;

    /**
     * Holds every subscription started here. It is created on the first attach and only cleared,
     * never replaced, on detach, so the same container serves later attachments.
     */
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(IVideoPlayerActivity view) {
        super.attachView(view);

        // Creating it only when null keeps the container across detach and attach cycles; clear()
        // leaves it usable.
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {

        // clear() disposes every pending timer and show load before the view goes away. The
        // controls and overlay handles keep pointing at disposed timers, which their cancel
        // methods skip through the isDisposed check.
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }

        super.detachView(retainInstance);
    }


    /**
     * Shows the controls at once and restarts the hide timer, so each event pushes the hide back
     * by the full timeout. attachView must have run first, because compositeDisposable is used
     * without a null check.
     */
    public void onUserEventOccured() {

        if (isViewAttached()) {
            getView().showPlayerControls();
        }

        // Cancelling first means only the timer from the latest event can hide the controls.
        cancelControlsTimerDisposable();

        controlsTimerDisposable = Flowable.timer(INACTIVITY_TIMEOUT, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    if (isViewAttached()) {
                        getView().hidePlayerControls();
                    }

                    // Clears the handle after firing so the next event does not try to cancel a
                    // finished timer.
                    cancelControlsTimerDisposable();
                }, throwable -> Timber.e(throwable, "PlayerControls Error"));

        compositeDisposable.add(controlsTimerDisposable);
    }

    /**
     * Tells the view the overlay animation finished after duration milliseconds. A second call
     * before then cancels and replaces the pending callback.
     */
    public void onOverlayAnimating(long duration) {

        cancelOverlayAnimationTimerDisposable();

        overlayAnimationTimerDisposable = Flowable.timer(duration, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    if (isViewAttached()) {
                        getView().overlayAnimationFinished();
                    }

                    cancelOverlayAnimationTimerDisposable();
                }, throwable -> Timber.e(throwable, "OverlayAnimating Error"));


        compositeDisposable.add(overlayAnimationTimerDisposable);
    }


    /**
     * Chooses the player setup from the ad URL that VideoUtils derives for the item; a null or
     * empty URL configures the player without an ad. Nothing happens when no view is attached.
     */
    public void setKalturaToShowAds(DiscoverItem discoverItem) {
        if (!isViewAttached())
            return;

        String videoUrl = VideoUtils.getAdUrl(discoverItem);

        if (videoUrl != null && !videoUrl.equals("")) {
            getView().configKalturaWithAd(videoUrl);
        } else {
            getView().configKalturaWithoutAd();
        }
    }

    /**
     * Fetches the show matrix for the item off the main thread, hands it to the view, then reports
     * which position holds the current show.
     */
    public void loadShows(DiscoverItem discoverItem) {

        Disposable disposable = ContentManager.getInstance().getShowMatrix(discoverItem)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(shows -> {
                    if (isViewAttached()) {
                        getView().setShows(shows);
                    }

                    if (shows != null) {
                        // Ends at the index of the first show whose isCurrent is true; for [A,
                        // B(current), C] it stops at 1. If no show is current, the loop ends at
                        // shows.size() and no position is sent, which also covers an empty list.
                        int currentPos = 0;
                        for (ShowVideos show : shows) {
                            if (show.isCurrent()) {
                                break;
                            }
                            currentPos++;
                        }
                        if (currentPos < shows.size()) {
                            if (isViewAttached()) {
                                getView().setCurrentShowPos(currentPos);
                            }
                        }
                    }
                }, throwable -> Timber.e(throwable, "loadShows"));

        compositeDisposable.add(disposable);
    }

    /**
     * Lets the view enable cancellation of the next-video timer one second after this call. When
     * it fires, the timer removes itself from the container and clears its handle, and its errors
     * are dropped.
     */
    public void enableTimerCancelling() {

        nextVideoTimerDisposable = Flowable.timer(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(time -> {
                    if (isViewAttached()) {
                        getView().enableTimerCancellation();
                    }
                    compositeDisposable.remove(nextVideoTimerDisposable);
                    nextVideoTimerDisposable = null;
                }, throwable -> {
                });

        compositeDisposable.add(nextVideoTimerDisposable);
    }

    /**
     * Stops the one-second enabler before it fires; removing an item from a CompositeDisposable
     * also disposes it.
     */
    public void cancelTimerCancellingEnabler() {

        if (nextVideoTimerDisposable != null) {
            compositeDisposable.remove(nextVideoTimerDisposable);
            nextVideoTimerDisposable = null;
        }
    }

    /**
     * Public so the view can stop a pending hide. Removing from the container disposes the timer,
     * and the handle is then nulled so a later call skips it.
     */
    public void cancelControlsTimerDisposable() {

        if (controlsTimerDisposable != null && !controlsTimerDisposable.isDisposed()) {
            compositeDisposable.remove(controlsTimerDisposable);
            controlsTimerDisposable.dispose();
            controlsTimerDisposable = null;
        }
    }

    private void cancelOverlayAnimationTimerDisposable() {
        if (overlayAnimationTimerDisposable != null && !overlayAnimationTimerDisposable.isDisposed()) {
            compositeDisposable.remove(overlayAnimationTimerDisposable);
            overlayAnimationTimerDisposable.dispose();
            overlayAnimationTimerDisposable = null;
        }
    }
}
