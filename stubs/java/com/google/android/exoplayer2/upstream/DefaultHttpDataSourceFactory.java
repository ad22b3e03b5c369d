// Stand-in for ExoPlayer's DefaultHttpDataSourceFactory (not served): a GET over HttpURLConnection
// with the user agent and the default request properties.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public final class DefaultHttpDataSourceFactory implements DataSource.Factory {
    private final String userAgent;
    private final RequestProperties defaultRequestProperties = new RequestProperties();

    public static final class RequestProperties extends HashMap<String, String> {
        public void set(String name, String value) {
            put(name, value);
        }
    }

    public DefaultHttpDataSourceFactory(String userAgent, DefaultBandwidthMeter bandwidthMeter) {
        this.userAgent = userAgent;
    }

    public RequestProperties getDefaultRequestProperties() {
        return defaultRequestProperties;
    }

    @Override
    public InputStream open(Uri uri) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
        connection.setRequestProperty("User-Agent", userAgent);
        for (Map.Entry<String, String> e : defaultRequestProperties.entrySet()) {
            connection.setRequestProperty(e.getKey(), e.getValue());
        }
        int code = connection.getResponseCode();
        // Any status outside 200 to 299 throws a plain IOException. ExoPlayer throws
        // InvalidResponseCodeException instead, an IOException subclass that keeps the response
        // code.
        if (code < 200 || code > 299) {
            connection.disconnect();
            throw new IOException("Response code: " + code);
        }
        return connection.getInputStream();
    }
}
