/*
 * Playback event callbacks grouped by content, ads, session, seeking, buffering and errors.
 * onAdStart carries the cue point in seconds plus the ad's id and description, and
 * onPlayheadUpdate reports seconds.
 */
package com.evtetec.disneychannel.view.interfaces;

public interface IVideoPlayerCallback {
    void onChapterStart();

    void onContentPlay();

    void onContentPause();

    void onContentEnd();

    void onAdStart(int cuePointSeconds, String adId, String adDescription);

    void onAdPlay();

    void onAdPause();

    void onAdResume();

    void onAdStopped();

    void onAdEnded();

    void onAdError();

    void onSessionStart(boolean contentCompleted);

    void onSessionEnd();

    void onSeekStart();

    void onSeekEnd();

    void onPlayheadUpdate(int seconds);

    void onBuffer();

    void onBufferEnd();

    void onError(String message);
}
