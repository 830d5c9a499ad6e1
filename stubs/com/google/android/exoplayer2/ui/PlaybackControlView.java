// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): only the visibility callback of its playback controls.
package com.google.android.exoplayer2.ui;

/**
 * Playback controls of a player view; the stand-in keeps only the callback for their visibility.
 */
public final class PlaybackControlView {

    private PlaybackControlView() {
    }

    /**
     * Told when the controls show or hide.
     */
    public interface VisibilityListener {

        void onVisibilityChange(int visibility);
    }
}
