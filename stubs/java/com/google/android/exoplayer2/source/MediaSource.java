// Stand-in for ExoPlayer's MediaSource (not served): a source here only opens its main file (playlist or manifest).
package com.google.android.exoplayer2.source;

import java.io.IOException;
import java.io.InputStream;

public interface MediaSource {
    InputStream open() throws IOException;
}
