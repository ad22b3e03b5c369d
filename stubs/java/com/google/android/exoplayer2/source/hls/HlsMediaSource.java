// Stand-in for ExoPlayer's HlsMediaSource (not served): only the members this app calls.
package com.google.android.exoplayer2.source.hls;

import android.net.Uri;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DataSource;

public final class HlsMediaSource {
    private HlsMediaSource() {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * This opens only the playlist at the uri. Segments and variant playlists are never
         * fetched.
         */
        public MediaSource createMediaSource(final Uri uri) {
            return () -> dataSourceFactory.open(uri);
        }
    }
}
