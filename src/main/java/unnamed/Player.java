package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

/**
 * A media player as the video screen sees it: play-when-ready, listeners, and the playback states it reports.
 */
public interface Player {

    /** Nothing prepared (or released). */
    int STATE_IDLE = 1;
    /** Prepared, waiting for media. */
    int STATE_BUFFERING = 2;
    /** Able to play from the current position. */
    int STATE_READY = 3;
    /** Reached the end of the media. */
    int STATE_ENDED = 4;

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    int getPlaybackState();

    /**
     * Told of the player's changes.
     */
    interface EventListener {

        void onTimelineChanged(Timeline timeline, Object manifest);

        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);

        void onLoadingChanged(boolean isLoading);

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onRepeatModeChanged(int repeatMode);

        void onPositionDiscontinuity();

        void onPlaybackParametersChanged(PlaybackParameters playbackParameters);

        void onPlayerError(ExoPlaybackException error);
    }
}
