package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in player with no renderers: it keeps its state (play-when-ready, window and position, the prepared
 * media items, listeners) and reports state changes to its listeners, but decodes and plays nothing, so the
 * position moves only by seeking.
 */
public class SimpleExoPlayer implements Player {

    private final List<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final List<Uri> mediaItems = new ArrayList<>();
    private final int[] rendererTypes = new int[0];
    private Timeline timeline = new Timeline(0);
    private boolean playWhenReady;
    private int playbackState = STATE_IDLE;
    private int windowIndex;
    private long positionMs;

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(Player.EventListener listener) {
        listeners.remove(listener);
    }

    /** Audio decoder events would go here; the stand-in has no audio renderer, so none come. */
    public void addAudioDebugListener(AudioRendererEventListener listener) {
    }

    /** Video decoder events would go here; the stand-in has no video renderer, so none come. */
    public void addVideoDebugListener(VideoRendererEventListener listener) {
    }

    /** Timed metadata would go here; the stand-in reads no media, so none comes. */
    public void addMetadataOutput(MetadataOutput output) {
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            reportPlayerState();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    /**
     * Takes the media items of {@code mediaSource}; {@code resetPosition} starts at the first item's start
     * (otherwise the seek done before stays). Reports the new timeline, no tracks, then buffering and ready.
     */
    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        mediaItems.clear();
        mediaItems.addAll(mediaSource.getUris());
        if (resetPosition) {
            windowIndex = 0;
            positionMs = 0;
        }
        timeline = new Timeline(mediaItems.size());
        for (Player.EventListener listener : listeners) {
            listener.onTimelineChanged(timeline, null);
            listener.onTracksChanged(TrackGroupArray.EMPTY, new TrackSelectionArray());
        }
        setPlaybackState(STATE_BUFFERING);
        setPlaybackState(STATE_READY);
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.positionMs = Math.max(0, positionMs);
        for (Player.EventListener listener : listeners) {
            listener.onPositionDiscontinuity();
        }
    }

    /** Goes to the start of the current media item. */
    public void seekToDefaultPosition() {
        seekTo(windowIndex, 0);
    }

    /** Drops the media and the listeners; the player is not used after this. */
    public void release() {
        mediaItems.clear();
        timeline = new Timeline(0);
        playbackState = STATE_IDLE;
        listeners.clear();
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getCurrentPosition() {
        return positionMs;
    }

    /** The position in the current item's content; the same as the current position, since there are no ads. */
    public long getContentPosition() {
        return positionMs;
    }

    public Timeline getCurrentTimeline() {
        return timeline;
    }

    /** Track type of renderer {@code index}; the stand-in has no renderers, so every index is out of range. */
    public int getRendererType(int index) {
        return rendererTypes[index];
    }

    private void setPlaybackState(int playbackState) {
        this.playbackState = playbackState;
        reportPlayerState();
    }

    private void reportPlayerState() {
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    /**
     * Receiver of timed metadata.
     */
    public interface MetadataOutput {
    }
}
