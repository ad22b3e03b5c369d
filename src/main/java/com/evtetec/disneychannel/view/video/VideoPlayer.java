/*
 * Wraps an ExoPlayer instance, optionally combined with IMA ads, and turns player states, ad
 * events and a playhead timer into calls on a static list of IVideoPlayerCallback listeners. init
 * builds the data source factories, the player and the media source, then starts playback. release
 * and reset tear the player down, and reset also records the content position. onStateChanged must
 * be fed playback states from outside; it uses the seeking, isBuffering, chapterStarted and
 * hasEnded flags so that each begin and end callback fires once per transition. Playhead updates
 * come from MessageHandler, which reposts an UPDATE_PROGRESS message on each whole second of
 * playback.
 */
package com.evtetec.disneychannel.view.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.evtetec.disneychannel.R;
import com.evtetec.disneychannel.view.interfaces.IVideoPlayerCallback;
import com.evtetec.disneychannel.view.utils.VideoPlayerUtils;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.source.smoothstreaming.DefaultSsChunkSource;
import com.google.android.exoplayer2.source.smoothstreaming.SsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoPlayer implements AdsMediaSource.MediaSourceFactory, AdEvent.AdEventListener {

    /**
     * Message code for progress ticks; stopProgressMessages removes queued ticks by this code.
     */
    private static final int UPDATE_PROGRESS = 1;

    /**
     * Static, so listeners added through any instance receive events from every VideoPlayer
     * instance, and they stay registered after a player is released.
     */
    private static List<IVideoPlayerCallback> callbacks = new ArrayList<>();
    private DataSource.Factory mediaDataSourceFactory;
    private DataSource.Factory manifestDataSourceFactory;
    private SimpleExoPlayer player;
    private ImaAdsLoader adsLoader;
    private Handler handler;
    private long contentPosition;
    private String adTagUrl;
    private boolean seeking = false;
    private boolean isBuffering = false;
    private Boolean trackingEnabled = true;
    private Boolean chapterStarted = false;

    public VideoPlayer() {
        // The handler holds only a weak reference to this object and uses the looper of the
        // constructing thread.
        handler = new MessageHandler(this);
    }

    public void disableTracking() {
        trackingEnabled = false;
    }

    public void init(Context context, PlayerView playerView, String path, String tag,
                     final long seekPos, String refPath) {
        adTagUrl = tag;
        // Releasing first stops any player and ads loader from an earlier init before new ones are
        // built.
        release();
        // A seekPos of -1 means start from the beginning; for example, 45000 starts content at 45
        // s.
        if(seekPos != -1) {
            contentPosition = seekPos;
        } else {
            contentPosition = 0;
        }
        isBuffering = false;
        trackingEnabled = true;
        hasEnded = false;
        chapterStarted = false;
        String userAgent = Util.getUserAgent(context, context.getString(R.string.app_name));
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        // Manifest requests for DASH and SmoothStreaming go through this factory without the
        // Referer header; HLS manifests and all media segments use mediaDataSourceFactory, which
        // sends it.
        manifestDataSourceFactory = new DefaultDataSourceFactory(context, userAgent);
        DefaultHttpDataSourceFactory httpFactory = new DefaultHttpDataSourceFactory(userAgent, bandwidthMeter);
        httpFactory.getDefaultRequestProperties().set("Referer", refPath);
        mediaDataSourceFactory = new DefaultDataSourceFactory(context, bandwidthMeter, httpFactory);
        AdaptiveTrackSelection.Factory videoTrackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        player = ExoPlayerFactory.newSimpleInstance(context, new DefaultTrackSelector(videoTrackSelectionFactory));
        playerView.setPlayer(player);
        MediaSource mediaSource = buildMediaSource(Uri.parse(path));
        // The seek happens before prepare, whose resetPosition argument is true only when
        // contentPosition is 0, so a nonzero start position survives prepare.
        player.seekTo(contentPosition);
        // With an ad tag, the content is wrapped in an AdsMediaSource that shows ads in the view's
        // overlay; this object builds the ad media sources and receives the ad events.
        if(tag != null) {
            ImaAdsLoader.Builder builder = new ImaAdsLoader.Builder(context);
            builder.setAdEventListener(this);
            builder.setImaSdkSettings(VideoPlayerUtils.createImaSettings());
            adsLoader = builder.buildForAdTag(Uri.parse(tag));
            AdsMediaSource adsMediaSource = new AdsMediaSource(mediaSource, this, adsLoader, playerView.getOverlayFrameLayout());
            player.prepare(adsMediaSource, contentPosition == 0, false);
        } else {
            player.prepare(mediaSource, contentPosition == 0, false);
        }
        player.setPlayWhenReady(true);
    }

    /**
     * Unlike release, this keeps the ads loader and stores the content position, which excludes ad
     * time, in contentPosition.
     */
    public void reset() {
        if(player != null) {
            stopProgressMessages();
            contentPosition = player.getContentPosition();
            player.release();
            player = null;
        }
    }

    public void release() {
        if(player != null) {
            stopProgressMessages();
            player.release();
            player = null;
        }
        if (adsLoader != null) {
            adsLoader.release();
        }
    }

    @Override
    public MediaSource createMediaSource(Uri uri) {
        return buildMediaSource(uri);
    }

    @Override
    public int[] getSupportedTypes() {
        return new int[]{C.TYPE_DASH, C.TYPE_HLS, C.TYPE_OTHER};
    }

    private MediaSource buildMediaSource(Uri uri) {
        // The type is inferred from the URI, for example a path ending in ".m3u8" gives HLS and
        // ".mpd" gives DASH; anything unrecognised falls to TYPE_OTHER and is read by extractors.
        @C.ContentType int type = Util.inferContentType(uri);
        switch (type) {
            case C.TYPE_DASH:
                return new DashMediaSource.Factory(new DefaultDashChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory).createMediaSource(uri);
            case C.TYPE_SS:
                return new SsMediaSource.Factory(new DefaultSsChunkSource.Factory(mediaDataSourceFactory), manifestDataSourceFactory).createMediaSource(uri);
            case C.TYPE_HLS:
                return new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            case C.TYPE_OTHER:
                return new ExtractorMediaSource.Factory(mediaDataSourceFactory).createMediaSource(uri);
            default: {
                throw new IllegalStateException("Unsupported type: " + type);
            }
        }
    }

    public long getDuration() {
        return player.getDuration();
    }

    /**
     * onSeekStart fires only for a non-keyframe seek that changes position; for example, at 10000
     * ms, seekTo(10000, false) sends no callback. The seeking flag is cleared in onStateChanged
     * once the player is READY.
     */
    public void seekTo(int msec, boolean keyframe) {
        long previousPosition = player.getCurrentPosition();
        if (previousPosition != msec && !keyframe){
            seeking = true;
            for(IVideoPlayerCallback callback: callbacks) {
                callback.onSeekStart();
            }
        }
        player.seekTo(msec);
    }

    public boolean shouldBePlaying() {
        return player.getPlayWhenReady();
    }

    public long getCurrentPosition() {
        // Returns 0 when there is no player, whereas getDuration and seekTo need init to have run.
        return player == null ? 0 : player.getCurrentPosition();
    }

    public void pause() {
        if(player == null) {
            return;
        }
        // After content has ended, pausing is not reported as a content pause.
        if(!hasEnded) {
            for (IVideoPlayerCallback callback : callbacks) {
                callback.onContentPause();
            }
        }
        stopProgressMessages();
        player.setPlayWhenReady(false);
    }

    public void play() {
        if(player == null) {
            return;
        }
        for(IVideoPlayerCallback callback: callbacks) {
            callback.onContentPlay();
        }
        player.setPlayWhenReady(true);
    }

    public @Player.State
    int getState() {
        // With no player the state is reported as ended.
        return player == null ? Player.STATE_ENDED : player.getPlaybackState();
    }

    /**
     * Set on the first ENDED state and cleared only in init, so onContentEnd fires once per init.
     */
    private Boolean hasEnded = false;

    /**
     * Within READY the order matters: seek end and buffer end are reported first, so the chapter
     * start check sees both flags cleared in the same pass.
     */
    public void onStateChanged(int state) {
        switch (state) {
            case Player.STATE_BUFFERING:
                // Repeated BUFFERING states produce a single onBuffer until READY clears the flag.
                if (!isBuffering) {
                    for (IVideoPlayerCallback callback : callbacks) {
                        callback.onBuffer();
                    }
                    isBuffering = true;
                }
                break;
            case Player.STATE_READY:
                    // A seek made while paused stays pending, and onSeekEnd fires at the first
                    // READY state after play resumes.
                    if (seeking && shouldBePlaying()) {
                        for(IVideoPlayerCallback callback: callbacks) {
                            callback.onSeekEnd();
                        }
                        seeking = false;
                    }
                    if(isBuffering) {
                        for (IVideoPlayerCallback callback: callbacks) {
                            callback.onBufferEnd();
                        }
                        isBuffering = false;
                    }

                    // chapterStarted is set by an ad LOADED event, by a session start without an
                    // ad tag, or here once onChapterStart has fired, so it fires at most once.
                    if (!chapterStarted && !isBuffering && !seeking && shouldBePlaying()) {
                        for (IVideoPlayerCallback callback : callbacks) {
                            callback.onChapterStart();
                        }
                        chapterStarted = true;
                    }
                break;
            case Player.STATE_ENDED:
                if (!hasEnded) {
                    hasEnded = true;
                    for (IVideoPlayerCallback callback : callbacks) {
                        callback.onContentEnd();
                    }
                }
                break;
            case Player.STATE_IDLE:
                break;
        }
    }

    public void startProgressMessages() {
        // Sends the first tick at once; MessageHandler then reschedules itself while playback
        // continues.
        Message message = handler.obtainMessage(UPDATE_PROGRESS);
        handler.sendMessage(message);
    }

    public void stopProgressMessages() {
        handler.removeMessages(UPDATE_PROGRESS);
    }

    /**
     * Ad events arrive from the IMA loader built in init only when an ad tag was given.
     */
    @Override
    public void onAdEvent(AdEvent adEvent) {
        switch (adEvent.getType()) {
            case LOADED:
                // Marking the chapter started here keeps READY from firing onChapterStart for
                // sessions that load ads.
                chapterStarted = true;
                for(IVideoPlayerCallback callback: callbacks) {
                    // Each ad reports its pod index, title and ad id.
                    callback.onAdStart(adEvent.getAd().getAdPodInfo().getPodIndex(),
                            adEvent.getAd().getTitle(),
                            adEvent.getAd().getAdId());
                }
                break;
            case STARTED:
                for (IVideoPlayerCallback callback: callbacks) {
                    callback.onAdPlay();
                }
                break;
            case COMPLETED:
                for (IVideoPlayerCallback callback : callbacks) {
                    callback.onAdEnded();
                }
                break;
            case SKIPPED:
                for(IVideoPlayerCallback callback: callbacks) {
                    callback.onAdStopped();
                }
                break;
            default:
                break;
        }
    }

    public void addPlayerEventListener(Player.DefaultEventListener listener) {
        player.addListener(listener);
    }

    public void removePlayerEventListener(Player.DefaultEventListener listener) {
        player.removeListener(listener);
    }

    public void addCallback(IVideoPlayerCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(IVideoPlayerCallback callback) {
        callbacks.remove(callback);
    }

    public void onSessionStart() {
        // After disableTracking, session start and end are not reported until the next init turns
        // tracking back on.
        if(trackingEnabled) {
            if(adTagUrl == null) {
                chapterStarted = true;
            }
            for(IVideoPlayerCallback callback: callbacks) {
                // The flag passed is true when no ad tag was set; in that case the chapter counts
                // as started at once.
                callback.onSessionStart(adTagUrl == null);
            }
        }
    }

    public void onSessionEnd() {
        if(trackingEnabled) {
            for (IVideoPlayerCallback callback : callbacks) {
                callback.onSessionEnd();
            }
        }
    }

    /**
     * The weak reference means queued progress messages do not keep a released VideoPlayer alive.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<VideoPlayer> videoPlayer;

        private MessageHandler(VideoPlayer videoPlayer) {
            this.videoPlayer = new WeakReference<VideoPlayer>(videoPlayer);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoPlayer videoPlayer = this.videoPlayer.get();
            if(videoPlayer == null) {
                return;
            }
            // The chain of ticks stops once playback is paused or no callbacks remain;
            // startProgressMessages must be called to resume it.
            if (msg.what == UPDATE_PROGRESS
                    && VideoPlayer.callbacks != null
                    && VideoPlayer.callbacks.size() != 0
                    && videoPlayer.shouldBePlaying()) {
                // The cast truncates to whole milliseconds; for example, at 2350 ms the next tick
                // is due after 650 ms, landing at 3000 ms.
                int time = (int) videoPlayer.getCurrentPosition();
                for(IVideoPlayerCallback callback: VideoPlayer.callbacks) {
                    callback.onPlayheadUpdate(time);
                }
                // Schedule the next update on the next full second of playback
                this.sendMessageDelayed(this.obtainMessage(UPDATE_PROGRESS), 1000 - (time % 1000));
            }
        }
    }
}
