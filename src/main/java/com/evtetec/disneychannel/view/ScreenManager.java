/*
 * Keeps the tags of the current and previous screen for the whole app and broadcasts each new tag.
 * setScreen shifts the current tag to previous and publishes the new one through an RxJava
 * PublishSubject. For four known tags, when asked, it fetches a localised page name from
 * TextManager on an io thread and sends the matching Adobe state on the main thread. Readers get
 * the tags through getters that turn null into an empty string, or subscribe to getScreenChanges.
 */
package com.evtetec.disneychannel.view;

import com.evtetec.disneychannel.model.TextManager;
import com.evtetec.disneychannel.model.omniture.OmnitureTrackState;
import com.evtetec.disneychannel.model.omniture.OmnitureUtils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

public class ScreenManager {

    /**
     * Created on the first getInstance call and shared after that.
     */
    private static ScreenManager instance;
    /**
     * A PublishSubject gives subscribers only the tags set after they subscribe; it does not
     * replay the current tag.
     */
    private PublishSubject<String> subject;
    private String currentScreenTag;
    private String previousScreenTag;

    public static ScreenManager getInstance() {
        if (instance ==  null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    public ScreenManager() {
        subject = PublishSubject.create();
    }

    public void setScreen(String screen, boolean shouldTrack) {
        this.previousScreenTag = this.currentScreenTag;
        this.currentScreenTag = screen;
        // Emitted even when the tag equals the current one, so subscribers also see repeats, such
        // as the one GameActivity.onDestroy sends.
        subject.onNext(screen);

        if (shouldTrack) {
            // Tags outside these four are recorded and published but never tracked.
            switch (currentScreenTag) {
                case "ShowOverviewFragment":
                    trackScreenState("home_title");
                    break;
                case "DiscoverFragmentNew":
                    trackScreenState("home_new");
                    break;
                case "DiscoverFragmentGames":
                    trackScreenState("home_games");
                    break;
                case "DiscoverFragmentVideos":
                    trackScreenState("home_videos");
                    break;
            }
        }
    }

    private void trackScreenState(String textKey) {
        final String screenTag = currentScreenTag;
        // The text lookup runs on Schedulers.io, and the state is built and sent on the Android
        // main thread.
        TextManager.getInstance().getText(textKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(localisation->{

                    OmnitureTrackState trackState = null;

                    // Uses the tag from when the text was requested, so a later screen change
                    // does not pick another builder.
                    switch (screenTag) {
                        case "ShowOverviewFragment":
                            trackState = OmnitureUtils.getInstance().getTrackStateForShowOverView(localisation.getValue());
                            break;
                        case "DiscoverFragmentNew":
                            trackState = OmnitureUtils.getInstance().getTrackStateForTimeline(localisation.getValue());
                            break;
                        case "DiscoverFragmentGames":
                            trackState = OmnitureUtils.getInstance().getTrackStateForGames(localisation.getValue());
                            break;
                        case "DiscoverFragmentVideos":
                            trackState = OmnitureUtils.getInstance().getTrackStateForVideos(localisation.getValue());
                            break;
                    }

                    if (trackState != null) {

                        OmnitureUtils.getInstance().trackState(trackState);
                    }
                });

    }

    public Flowable<String> getScreenChanges() {
        // BUFFER keeps every tag a slow subscriber has not yet consumed instead of dropping any.
        return subject.toFlowable(BackpressureStrategy.BUFFER);
    }

    public String getCurrentScreenTag() {
        // Returns an empty string instead of null, so callers can switch on it without a null
        // check; before the first setScreen it is empty.
        return  (currentScreenTag == null) ? "" : currentScreenTag;
    }

    public String getPreviousScreenTag() {
        return (previousScreenTag == null) ? "" : previousScreenTag;
    }


}
