/*
 * Builds the ad and playback URLs from configuration and asynchronously checks whether a playback
 * URL may be played. getAdUrl returns a VAST URL, or null if anything fails, and null sends
 * VideoPlayer.init down its no-ads path. verifyAsyncKalturaContentPermission sends a GET request
 * that skips the cache and carries a Referer header. On an unsuccessful response it reads the
 * X-Kaltura header and reports a window or geo error code to a weakly held listener on the UI
 * thread.
 */
package com.evtetec.disneychannel.view.video;

import android.app.Activity;

import com.evtetec.disneychannel.model.ads.AdsConfig;
import com.evtetec.disneychannel.model.config.Configs;
import com.evtetec.disneychannel.model.room.entities.DiscoverItem;
import com.evtetec.disneychannel.services.GoogleDFP.GoogleDFPRequestBuilder;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import timber.log.Timber;

public class VideoUtils {

    /**
     * Codes passed to KalturaErrorListener.onKalturaError.
     */
    public static final int KALTURA_GEO_ERROR = 200;
    public static final int KALTURA_WINDOW_ERROR = 300;

    public static String getAdUrl(DiscoverItem discoverItem) {
        // Any Throwable, including missing configuration, yields null instead of propagating.
        try {
            AdsConfig adsConfig = Configs.getAdsConfig();
            String vastUrl = new GoogleDFPRequestBuilder().buildVastURL(adsConfig, discoverItem, adsConfig.getAppVersion());
            Timber.i("vastUrl: " + vastUrl);
            return vastUrl;
        }
        catch (Throwable t) { return null; }
    }

    public static String getPlaybackUrlWithKalturaId(String kalturaId) {
        // The four placeholders are endpoint, partner id, uiconf id and entry id; the ".m3u8"
        // ending makes VideoPlayer treat the URL as HLS.
        return String.format("%s/p/%s/sp/%s/playManifest/entryId/%s/format/applehttp/protocol/http/a.m3u8"
                , Configs.getInstance().getString(Configs.getInstance().kaltura_endpoint, "KALTURA_ENDPOINT", true)
                , Configs.getInstance().getString(Configs.getInstance().kaltura_partner_id, "KALTURA_PARTNER_ID", true)
                , Configs.getInstance().getString(Configs.getInstance().kaltura_uiconf, "KALTURA_CONFIG_ID", true)
                , kalturaId);
    }

    public static void verifyAsyncKalturaContentPermission(final Activity activity, final KalturaErrorListener listener, final String url) throws IOException {
        // Held weakly so a pending request does not keep the listener alive; it is looked up once
        // when the response arrives.
        final WeakReference<KalturaErrorListener> weakListener = new WeakReference<>(listener);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("Referer", Configs.getInstance().getString(Configs.getInstance().kaltura_permission_referrer, "KALTURA_PERMISSION_REFERER", true))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {}

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only the status and headers are read after this, and both are already available
                // once the body is closed.
                response.close();
                if (!response.isSuccessful()) {
                    Headers headers = response.headers();
                    if (headers.size() > 0) {
                        final String xKalturaHeader = headers.get("X-Kaltura");

                        final KalturaErrorListener errorListener = weakListener.get();
                        if (errorListener == null) { return; }

                        // The listener is invoked on the UI thread; a successful status or an
                        // unrecognised header reports nothing.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (xKalturaHeader != null && xKalturaHeader.equals("error-2")) {
                                    Timber.d("verify: content out of window");
                                    errorListener.onKalturaError(KALTURA_WINDOW_ERROR);
                                } else if (xKalturaHeader != null && xKalturaHeader.equals("error-3")) {
                                    Timber.d("GEO block found");
                                    errorListener.onKalturaError(KALTURA_GEO_ERROR);
                                } else {
                                    Timber.d("playback allowed");
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    public interface KalturaErrorListener {
        public void onKalturaError(int error);
    }
}
