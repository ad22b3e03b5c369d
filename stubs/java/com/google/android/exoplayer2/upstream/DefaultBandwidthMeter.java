// Stand-in for ExoPlayer's DefaultBandwidthMeter (not served): only the members this app calls.
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter {
}
