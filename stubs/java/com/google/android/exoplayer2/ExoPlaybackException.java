// Stand-in for ExoPlayer's ExoPlaybackException (not served): wraps the failure that stopped playback.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {
    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
