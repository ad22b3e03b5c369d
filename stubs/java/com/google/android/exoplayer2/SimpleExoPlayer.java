// Stand-in for ExoPlayer's SimpleExoPlayer (not served): plays by the clock. prepare fetches the
// HLS playlist and sums its #EXTINF durations; nothing is decoded or shown.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.MediaSource;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Only an HLS media playlist gives a duration here. A DASH or Smooth Streaming manifest, an HLS
 * master playlist or a plain media file has no #EXTINF lines, so duration stays 0, and a player
 * that is READY and playing posts the end check with delay 0 and goes straight to ENDED. ExoPlayer
 * would play such content.
 */
public class SimpleExoPlayer implements Player {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Runnable end = this::checkEnd;
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    private long duration;
    /** Position at uptime {@code since}; it advances only while READY and playWhenReady. */
    private long base;
    private long since;
    /** Bumped by prepare and release, so answers of an older fetch are dropped. */
    private int generation;

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    public void prepare(final MediaSource source, boolean resetPosition, boolean resetState) {
        if (resetPosition) {
            base = 0;
        }
        final int g = ++generation;
        setState(STATE_BUFFERING);
        new Thread(() -> {
            try {
                final long d = fetchDuration(source);
                main.post(() -> {
                    if (g == generation) {
                        duration = d;
                        base = Math.min(base, d);
                        setState(STATE_READY);
                    }
                });
            } catch (final IOException e) {
                main.post(() -> {
                    if (g == generation) {
                        setState(STATE_IDLE);
                        for (EventListener l : listeners) {
                            l.onPlayerError(new ExoPlaybackException(e));
                        }
                    }
                });
            }
        }, "SimpleExoPlayer").start();
    }

    private static long fetchDuration(MediaSource source) throws IOException {
        double seconds = 0;
        try (BufferedReader in = new BufferedReader(new InputStreamReader(source.open(), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                if (line.startsWith("#EXTINF:")) {
                    int comma = line.indexOf(',');
                    seconds += Double.parseDouble(line.substring(8, comma < 0 ? line.length() : comma).trim());
                }
            }
        }
        return Math.round(seconds * 1000);
    }

    private boolean advancing() {
        return state == STATE_READY && playWhenReady;
    }

    /** Fixes the position reached so far before a change of state, play flag or position. */
    private void fold() {
        base = getCurrentPosition();
        since = SystemClock.uptimeMillis();
    }

    private void setState(int newState) {
        fold();
        state = newState;
        changed();
    }

    private void changed() {
        main.removeCallbacks(end);
        if (advancing()) {
            main.postDelayed(end, duration - base);
        }
        for (EventListener l : listeners) {
            l.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void checkEnd() {
        if (!advancing()) {
            return;
        }
        if (getCurrentPosition() < duration) {
            main.postDelayed(end, duration - getCurrentPosition());
        } else {
            setState(STATE_ENDED);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        fold();
        this.playWhenReady = playWhenReady;
        changed();
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public int getPlaybackState() {
        return state;
    }

    /** A seek in a prepared player goes BUFFERING, then READY on the next main-looper turn. */
    public void seekTo(long positionMs) {
        since = SystemClock.uptimeMillis();
        if (state != STATE_READY && state != STATE_ENDED) {
            base = positionMs;
            return;
        }
        base = Math.min(Math.max(positionMs, 0), duration);
        setState(STATE_BUFFERING);
        final int g = generation;
        main.post(() -> {
            if (g == generation && state == STATE_BUFFERING) {
                setState(STATE_READY);
            }
        });
    }

    public long getCurrentPosition() {
        return advancing() ? Math.min(base + SystemClock.uptimeMillis() - since, duration) : base;
    }

    public long getContentPosition() {
        return getCurrentPosition();
    }

    /** 0 until the playlist has been read. */
    public long getDuration() {
        return duration;
    }

    public void release() {
        generation++;
        main.removeCallbacks(end);
        listeners.clear();
        state = STATE_IDLE;
        playWhenReady = false;
    }
}
