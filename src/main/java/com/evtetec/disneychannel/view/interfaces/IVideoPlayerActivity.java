/*
 * Player view contract: configure playback with or without an ad tag, show or hide controls, react
 * to an overlay animation ending, enable timer cancellation, and receive the ShowVideos list and
 * the current show position.
 */
package com.evtetec.disneychannel.view.interfaces;

import com.evtetec.disneychannel.presenter.wrapper.ShowVideos;
import com.hannesdorfmann.mosby.mvp.MvpView;

import java.util.ArrayList;

public interface IVideoPlayerActivity extends MvpView, IResourceUsingView {
    void configKalturaWithAd(String adTag);

    void configKalturaWithoutAd();

    void hidePlayerControls();

    void showPlayerControls();

    void overlayAnimationFinished();

    void enableTimerCancellation();

    void setShows(ArrayList<ShowVideos> shows);

    void setCurrentShowPos(int currentShowPostion);
}
