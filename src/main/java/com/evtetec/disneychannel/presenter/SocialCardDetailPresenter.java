/*
 * Shows and hides the social card's controls. A user event shows them and starts a timer that
 * hides them after a fixed delay; a second event while that timer runs hides them at once.
 * controlsTimerDisposable alone decides which branch runs, and it is null or disposed when no
 * timer is pending. Timers live in a container that attachView creates, so attachView must precede
 * the first event, and detachView disposes a pending timer.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.view.interfaces.ISocialCardDetailActivity;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Extends MvpBasePresenter directly, so the localized text and reaction helpers are not available
 * here.
 */
public class SocialCardDetailPresenter extends MvpBasePresenter<ISocialCardDetailActivity>{


    private CompositeDisposable compositeDisposable;
    private Disposable controlsTimerDisposable;
    private static final int INACTIVITY_TIMEOUT = 3000;

    @Override
    public void attachView(ISocialCardDetailActivity view) {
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
     * Toggles the controls on a user event.<br/>
     * If no hide timer is running, the controls are shown and a timer is started that hides them
     * after {@value #INACTIVITY_TIMEOUT} milliseconds.<br/>
     * If a hide timer is running, it is disposed and the controls are hidden immediately.<br/>
     */
    public void onUserEventOccured() {
        // This covers the first event, when no timer exists yet. It also covers events after the
        // else branch cancelled a timer, which leaves the field disposed rather than null.
        if (controlsTimerDisposable == null || controlsTimerDisposable.isDisposed()) {
            if (isViewAttached()) {
                getView().showControls();
            }

            // The timer runs on the computation scheduler and delivers the hide on the main thread
            // 3000 ms after the showing event.
            controlsTimerDisposable =
                    Flowable.timer(INACTIVITY_TIMEOUT, TimeUnit.MILLISECONDS)
                            .subscribeOn(Schedulers.computation())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {

                                if (isViewAttached()) {
                                    getView().hideControls();
                                }
                                // CompositeDisposable.remove also disposes the item it removes.
                                // Setting the field to null afterwards sends the next event into
                                // the show branch.
                                compositeDisposable.remove(controlsTimerDisposable);
                                controlsTimerDisposable.dispose();
                                controlsTimerDisposable = null;

                            }, error -> {
                                Timber.e(error, "Controls Error");
                            });

            compositeDisposable.add(controlsTimerDisposable);

        } else {
            compositeDisposable.remove(controlsTimerDisposable);
            controlsTimerDisposable.dispose();

            if (isViewAttached()) {
                getView().hideControls();
            }
        }
    }
}
