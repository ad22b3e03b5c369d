// Stand-in for ExoPlayer's ExtractorMediaSource (not served): only the members this app calls.
package com.google.android.exoplayer2.source;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.DataSource;

public final class ExtractorMediaSource {
    private ExtractorMediaSource() {
    }

    public static final class Factory {
        private final DataSource.Factory dataSourceFactory;

        public Factory(DataSource.Factory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        /**
         * This only opens the uri, so the player here reads no duration from a media file.
         */
        public MediaSource createMediaSource(final Uri uri) {
            return () -> dataSourceFactory.open(uri);
        }
    }
}
