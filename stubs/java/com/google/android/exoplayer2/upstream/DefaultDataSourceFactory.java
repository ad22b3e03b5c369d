// Stand-in for ExoPlayer's DefaultDataSourceFactory (not served): opens through an HTTP factory.
package com.google.android.exoplayer2.upstream;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public final class DefaultDataSourceFactory implements DataSource.Factory {
    private final DataSource.Factory baseFactory;

    public DefaultDataSourceFactory(Context context, String userAgent) {
        this(context, null, new DefaultHttpDataSourceFactory(userAgent, null));
    }

    /**
     * Every uri goes to baseFactory. ExoPlayer's version also opens file, asset and content uris
     * itself.
     */
    public DefaultDataSourceFactory(Context context, DefaultBandwidthMeter bandwidthMeter, DataSource.Factory baseFactory) {
        this.baseFactory = baseFactory;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        return baseFactory.open(uri);
    }
}
