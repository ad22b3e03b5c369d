// Stand-in for ExoPlayer's AdsMediaSource (not served): the loader never brings an ad, so the content plays.
package com.google.android.exoplayer2.source.ads;

import android.net.Uri;
import android.view.ViewGroup;

import com.google.android.exoplayer2.ext.ima.ImaAdsLoader;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.IOException;
import java.io.InputStream;

public final class AdsMediaSource implements MediaSource {
    private final MediaSource contentMediaSource;

    public interface MediaSourceFactory {
        MediaSource createMediaSource(Uri uri);

        int[] getSupportedTypes();
    }

    /**
     * The ad factory, loader and ad view group are ignored. ExoPlayer's AdsMediaSource plays the
     * loader's ads around the content.
     */
    public AdsMediaSource(MediaSource contentMediaSource, MediaSourceFactory adMediaSourceFactory,
                          ImaAdsLoader adsLoader, ViewGroup adUiViewGroup) {
        this.contentMediaSource = contentMediaSource;
    }

    @Override
    public InputStream open() throws IOException {
        return contentMediaSource.open();
    }
}
