// Stand-in for ExoPlayer's C (not served): only the members this app uses.
package com.google.android.exoplayer2;

public final class C {
    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    public @interface ContentType {
    }

    private C() {
    }
}
