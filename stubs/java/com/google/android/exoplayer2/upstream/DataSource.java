// Stand-in for ExoPlayer's DataSource (not served): a factory here only opens a Uri for reading.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

public interface DataSource {
    interface Factory {
        InputStream open(Uri uri) throws IOException;
    }
}
