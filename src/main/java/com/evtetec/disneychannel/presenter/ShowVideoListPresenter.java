/*
 * Runs a five second countdown before the next video. Once per second it updates the view's
 * counter; when the count is spent it starts the next video and hides the counter. The timer
 * subscription is kept both in timerDisposable and in this class's own container, so cancelling
 * clears that container.
 */
package com.evtetec.disneychannel.presenter;

import com.evtetec.disneychannel.view.interfaces.IShowVideoListFragment;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class ShowVideoListPresenter extends ResourceProvidingPresenter<IShowVideoListFragment> {

    // region Members

    private static final int START_TIMER_FROM = 5; // in seconds.

    private CompositeDisposable compositeDisposable;
    private Disposable timerDisposable;

    // endregion

    @Override
    public void attachView(IShowVideoListFragment view) {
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

    public void startCountDown() {
        // interval(0,1s) emits 0 at once, then 1, 2 and so on. Ticks 0 to 4 show 5, 4, 3, 2, 1 on
        // the counter, and tick 5, five seconds in, starts the next video.
        timerDisposable = Flowable.interval(0,1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if(aLong < START_TIMER_FROM) {
                        if(isViewAttached()) {
                            getView().updateCounter(START_TIMER_FROM - aLong);
                        }
                    } else {
                        if(isViewAttached()) {
                            getView().startNextVideo();
                        }

                        // Stopping the interval here means startNextVideo fires only once.
                        cancelCountDown();
                    }
                });

        compositeDisposable.add(timerDisposable);
    }

    /**
     * clear() disposes every subscription in this class's container, not only the timer.
     * hideCounter is sent only if a countdown was started at some point.
     */
    public void cancelCountDown() {
        if(timerDisposable != null) {
            if(isViewAttached()) {
                getView().hideCounter();
            }

            compositeDisposable.clear();
        }
    }
}
