// Stand-in for ExoPlayer's DefaultTrackSelector (not served): only the members this app calls.
package com.google.android.exoplayer2.trackselection;

public final class DefaultTrackSelector {
    public DefaultTrackSelector(AdaptiveTrackSelection.Factory trackSelectionFactory) {
    }
}
