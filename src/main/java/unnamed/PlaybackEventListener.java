/*
 * Writes one debug log line per player event through DebugLog, all under the PlaybackEvents tag.
 * Player errors go to the error level and every other event to info. The track selector given at
 * construction is read only when tracks change, to count the renderers in its current mapping.
 */
package unnamed;

import com.google.android.exoplayer2.ExoPlaybackException;

import java.util.Locale;

/**
 * Debug logger of a player's events (state, timeline, tracks, errors), registered on the player and its
 * media sources.
 */
public class PlaybackEventListener implements Player.EventListener, AudioRendererEventListener,
        VideoRendererEventListener, SimpleExoPlayer.MetadataOutput {

    private static final String TAG = "PlaybackEvents";

    private final MappingTrackSelector trackSelector;

    public PlaybackEventListener(MappingTrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest) {
        // Only the window count of the new timeline is logged, and the manifest is ignored.
        DebugLog.info(TAG, "timelineChanged windows=" + timeline.getWindowCount());
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // The mapping can be null before any tracks are mapped, and then the line logs
        // renderers=0.
        MappingTrackSelector.MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        DebugLog.info(TAG, "tracksChanged groups=" + trackGroups.length
                + " renderers=" + (info == null ? 0 : info.length));
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        DebugLog.info(TAG, "loading=" + isLoading);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Locale.US keeps the line's format the same on every device locale, and stateName turns
        // the state int into a readable name.
        DebugLog.info(TAG, String.format(Locale.US, "state playWhenReady=%s state=%s",
                playWhenReady, DebugTextViewHelper.stateName(playbackState)));
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        DebugLog.info(TAG, "repeatMode=" + repeatMode);
    }

    @Override
    public void onPositionDiscontinuity() {
        DebugLog.info(TAG, "positionDiscontinuity");
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // Only speed is logged; pitch is left out.
        DebugLog.info(TAG, "playbackParameters speed=" + playbackParameters.speed);
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Only the error's int type is logged, without its message or cause.
        DebugLog.error(TAG, "playerError type=" + error.type);
    }
}
