/*
 * Logs video heartbeat events for one item while it is registered as a callback on one
 * VideoPlayer. Callers first set the item with setVideoItemInformationWithItem, which also resets
 * the playhead, and then attach with setupPlayerEventsWithPlayer. Each event callback becomes a
 * named event logged through Timber with the item's name and id, the playhead in seconds, and the
 * tracking server and player name from the heartbeat config. onPlayheadUpdate only stores the
 * position. removeListeners detaches the provider from its player.
 */
package com.evtetec.disneychannel.model.omniture;

import com.adobe.primetime.va.simple.MediaHeartbeatConfig;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.view.interfaces.IVideoPlayerCallback;
import com.evtetec.disneychannel.view.video.VideoPlayer;

import timber.log.Timber;

/**
 * Video heartbeat tracking: follows one screen's player through its callbacks and reports the
 * media events for the current item with the heartbeat config of OmnitureUtils.
 */
public class VideoAnalyticsProvider implements IVideoPlayerCallback {

    /**
     * Read once per provider, when the provider is constructed, from the OmnitureUtils singleton.
     */
    private final MediaHeartbeatConfig config = OmnitureUtils.getInstance().getMediaHeartbeatConfig();
    /**
     * True when playback resumes mid-video, so the session start is reported as a resume.
     */
    private final boolean contentAlreadyStarted;
    /**
     * The player this provider is registered on, or null when it is detached.
     */
    private VideoPlayer player;
    private String mediaId;
    private String mediaName;
    /**
     * Whole seconds. For example, onPlayheadUpdate(12345) stores 12, because integer division
     * drops the remainder.
     */
    private int playhead;

    private VideoAnalyticsProvider(boolean contentAlreadyStarted) {
        this.contentAlreadyStarted = contentAlreadyStarted;
    }

    /**
     * One provider per player screen, since the player's callback list is shared.
     */
    public static VideoAnalyticsProvider getInstance(boolean contentAlreadyStarted) {
        return new VideoAnalyticsProvider(contentAlreadyStarted);
    }

    /**
     * Zeroes the playhead so a new item's events do not carry the previous item's position.
     */
    public void setVideoItemInformationWithItem(DiscoverItem item) {
        mediaId = item.getKalturaId();
        mediaName = item.getTitle();
        playhead = 0;
    }

    public void setupPlayerEventsWithPlayer(VideoPlayer player) {
        // Detaching first means the provider is registered on at most one player, even when it is
        // handed a new one.
        removeListeners();
        this.player = player;
        player.addCallback(this);
    }

    public void removeListeners() {
        if (player != null) {
            player.removeCallback(this);
            player = null;
        }
    }

    /**
     * Only writes a debug log line. For example: "heartbeat play Name (id) at 12s, server/player".
     */
    private void track(String event) {
        Timber.d("heartbeat %s %s (%s) at %ds, %s/%s", event, mediaName, mediaId, playhead, config.trackingServer, config.playerName);
    }

    @Override public void onSessionStart(boolean contentCompleted) { track(contentAlreadyStarted ? "sessionResume" : "sessionStart"); }
    @Override public void onSessionEnd() { track("sessionEnd"); }
    @Override public void onChapterStart() { track("chapterStart"); }
    @Override public void onContentPlay() { track("play"); }
    @Override public void onContentPause() { track("pause"); }
    @Override public void onContentEnd() { track("complete"); }
    @Override public void onAdStart(int cuePointSeconds, String adId, String adDescription) { track("adStart " + adId); }
    @Override public void onAdPlay() { track("adPlay"); }
    @Override public void onAdPause() { track("adPause"); }
    @Override public void onAdResume() { track("adResume"); }
    /**
     * A stopped ad is reported as a skip.
     */
    @Override public void onAdStopped() { track("adSkip"); }
    @Override public void onAdEnded() { track("adComplete"); }
    @Override public void onAdError() { track("adError"); }
    @Override public void onSeekStart() { track("seekStart"); }
    @Override public void onSeekEnd() { track("seekComplete"); }
    /**
     * Stores the position in seconds for later events and logs nothing itself.
     */
    @Override public void onPlayheadUpdate(int position) { playhead = position / 1000; }
    @Override public void onBuffer() { track("bufferStart"); }
    @Override public void onBufferEnd() { track("bufferComplete"); }
    @Override public void onError(String message) { track("error " + message); }
}
