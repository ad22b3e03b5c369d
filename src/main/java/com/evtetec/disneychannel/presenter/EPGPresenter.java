/*
 * Schedules upcoming EPG items so each is passed to the view about ten minutes before its start
 * time, with at least five minutes between two of them. loadItems fetches the upcoming list from
 * the database, then startTimer picks the next item and either shows it at once or posts a Handler
 * callback for the remaining wait; showItem removes the shown item from the shared items list.
 * getEPGTexts separately fetches localized texts and fills the given TextViews with channel and
 * minute values. attachView must run first, since subscriptions go into the CompositeDisposable it
 * creates.
 */
package com.evtetec.disneychannel.presenter;

import android.os.Handler;
import android.widget.TextView;

import com.evtetec.disneychannel.model.TextManager;
import com.evtetec.disneychannel.model.room.DatabaseManager;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.model.utils.LocaleHelper;
import com.evtetec.disneychannel.view.interfaces.IEPGFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

public class EPGPresenter extends ResourceProvidingPresenter<IEPGFragment> {
    /**
     * Minutes before an item's start time at which it is shown.
     */
    private static final int CUTOFF_TIME = 10;
    /**
     * Minimum minutes between two notifications, and also the window in which an XD item next to
     * another counts as the same slot.
     */
    private static final int DELAY_CUTOFF_TIME = 5;

    private Handler handler;
    private Runnable runnable;
    private List<DiscoverItem> items;
    private DateTime previousNotification;
    private CompositeDisposable compositeDisposable;

    @Override
    public void attachView(IEPGFragment view) {
        super.attachView(view);
        if (compositeDisposable == null) {
            compositeDisposable = new CompositeDisposable();
        }
    }

    private void clearDisposable() {
        if (compositeDisposable != null) {
            compositeDisposable.clear();
        }
    }

    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        clearDisposable();
        // Removing the pending callback keeps a notification from firing after the view has left.
        stopTimer();
    }

    public void loadItems() {
        clearDisposable();

        Disposable disposable = DatabaseManager.getUpcomingEPGItems()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        discoverItems -> {
                            // An empty result leaves no timer running.
                            items = discoverItems;
                            if (!items.isEmpty()) {
                                startTimer();
                            }
                        },
                        error -> {
                        }
                );
        compositeDisposable.add(disposable);
    }

    public void stopTimer() {
        if (handler != null) {
            handler.removeCallbacks(runnable);
            handler = null;
        }
    }

    /**
     * Expects loadItems to have filled items before it is called.
     */
    public void startTimer() {
        // With no items left, the list is reloaded instead of scheduled.
        if (items.isEmpty()) {
            loadItems();
            return;
        }

        DiscoverItem nextItem = getNextItem();
        DateTime nextItemDate = nextItem.getTime();
        DateTime currentDate = new DateTime();

        // toMinutes truncates, and a start already passed gives zero or less, which still falls
        // under the cutoff and shows at once; an item 25 minutes away instead posts a callback in
        // 15 minutes.
        long timeDiff = TimeUnit.MILLISECONDS.toMinutes(nextItemDate.getMillis() - currentDate.getMillis());
        if (timeDiff <= CUTOFF_TIME) {
            tryShowItem(nextItem);
        } else {
            startHandler(nextItem, timeDiff - CUTOFF_TIME);
        }
    }

    /**
     * Resolves clashes between the first two items: an XD first item at exactly the same time as
     * the second is dropped in favour of the second, and a non-XD first item drops an XD second
     * item starting within five minutes after it, e.g. at minute 0 and minute 4. The returned item
     * always sits at index 0 afterwards, which showItem relies on when it removes index 0.
     */
    private DiscoverItem getNextItem() {
        DiscoverItem first = items.get(0);
        if (items.size() <= 1) {
            return first;
        }

        DiscoverItem second = items.get(1);
        if (first.isXD()) {
            if (first.getTime().getMillis() == second.getTime().getMillis()) {
                items.remove(0);
                return second;
            }
        } else if (second.isXD()) {
            if (TimeUnit.MILLISECONDS.toMinutes(second.getTime().getMillis() - first.getTime().getMillis()) <= DELAY_CUTOFF_TIME) {
                items.remove(1);
            }
        }
        return first;
    }

    /**
     * Any earlier pending callback is removed, so only one item is scheduled at a time; the
     * Handler binds to the Looper of the thread that first creates it.
     */
    private void startHandler(DiscoverItem nextItem, long delay) {
        if (handler == null) {
            handler = new Handler();
        } else {
            handler.removeCallbacks(runnable);
        }

        runnable = () -> tryShowItem(nextItem);
        handler.postDelayed(runnable, TimeUnit.MINUTES.toMillis(delay));
    }

    private void tryShowItem(DiscoverItem item) {
        if (previousNotification == null) {
            showItem(item);
        } else {
            DateTime currentDate = new DateTime();
            long timeDiff = TimeUnit.MILLISECONDS.toMinutes(currentDate.getMillis() - previousNotification.getMillis());
            // If the last notification was five minutes ago or less, the item is retried just past
            // the window: after 2 minutes it waits 5 - 2 + 1 = 4 minutes, landing at minute 6.
            if (timeDiff > DELAY_CUTOFF_TIME) {
                showItem(item);
            } else {
                startHandler(item, DELAY_CUTOFF_TIME - timeDiff + 1);
            }
        }
    }

    /**
     * previousNotification is updated only when the view is attached, so a skipped item stays in
     * the list and does not start a spacing window.
     */
    private void showItem(DiscoverItem item) {
        if (!isViewAttached() || getView() == null)
            return;
        previousNotification = new DateTime();
        items.remove(0);
        getView().loadItem(item);
    }

    /**
     * viewMap keys are the text keys to fetch; defaults maps each key to a string resource id that
     * serves as TextManager's fallback and as the error-path text.
     */
    public void getEPGTexts(HashMap<String, TextView> viewMap, HashMap<String, Integer> defaults, long minutesToEPG, String channelName) {
        ArrayList<String> keys = new ArrayList<>(viewMap.keySet());
        Disposable disposable = TextManager.getInstance().getTexts(keys, defaults)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        textValues -> {
                            HashMap<TextView, String> textMap = new HashMap<>();
                            for (String key : textValues.keySet()) {
                                if (viewMap.containsKey(key)) {
                                    String text = textValues.get(key);
                                    // Fills the <channel> and <minutes> placeholders, e.g. "in
                                    // <minutes> min" with 7 becomes "in 7 min".
                                    text = text.replace("<channel>", channelName)
                                            .replace("<minutes>", "" + minutesToEPG);
                                    textMap.put(viewMap.get(key), text);
                                }
                            }
                            if (isViewAttached()) {
                                getView().setTexts(textMap);
                            }
                        },
                        error -> {
                            HashMap<TextView, String> textMap = new HashMap<>();
                            // On failure the bundled strings are set as they are, without
                            // placeholder replacement.
                            for (String key : defaults.keySet()) {
                                if (viewMap.containsKey(key)) {
                                    textMap.put(viewMap.get(key), LocaleHelper.getString(defaults.get(key)));
                                }
                            }
                            if (isViewAttached()) {
                                getView().setTexts(textMap);
                            }
                        }
                );
        compositeDisposable.add(disposable);
    }
}
