/*
 * Writes a player's play-when-ready flag, state name, window index and position into a text view.
 * start registers this helper as a player listener and writes the text at once. After that, only
 * state changes and position discontinuities rewrite it. stop removes the listener, and the last
 * text stays on screen.
 */
package unnamed;

import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Locale;

/**
 * Shows a player's play-when-ready, state, window and position in a text view while started.
 */
public class DebugTextViewHelper implements Player.EventListener {

    private final SimpleExoPlayer player;
    private final TextView textView;
    /**
     * This flag makes start and stop safe to repeat, so the listener is never added twice and each
     * event rewrites the text only once.
     */
    private boolean started;

    public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) {
        this.player = player;
        this.textView = textView;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        player.addListener(this);
        // The listener fires only on changes, so the text is written here first to show the
        // current values straight away.
        updateTextView();
    }

    public void stop() {
        if (!started) {
            return;
        }
        started = false;
        player.removeListener(this);
    }

    /** Readable name of a {@link Player} state. */
    static String stateName(int playbackState) {
        // Any value other than the four known states reads as "unknown".
        switch (playbackState) {
            case Player.STATE_BUFFERING:
                return "buffering";
            case Player.STATE_ENDED:
                return "ended";
            case Player.STATE_IDLE:
                return "idle";
            case Player.STATE_READY:
                return "ready";
            default:
                return "unknown";
        }
    }

    private void updateTextView() {
        // Locale.US keeps the number formatting fixed regardless of the device locale. Example:
        // "playWhenReady:true playbackState:ready window:0 position:1500".
        textView.setText(String.format(Locale.US, "playWhenReady:%s playbackState:%s window:%d position:%d",
                player.getPlayWhenReady(), stateName(player.getPlaybackState()),
                player.getCurrentWindowIndex(), player.getCurrentPosition()));
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
    }

    /**
     * The position in the text changes only when this or onPositionDiscontinuity runs, not
     * continuously while playback goes on.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        updateTextView();
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
    }

    @Override
    public void onPositionDiscontinuity() {
        updateTextView();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
    }
}
