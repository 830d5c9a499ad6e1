package unnamed;

/**
 * Track selector that maps the media's tracks to the player's renderers.
 */
public class MappingTrackSelector {

    /** No renderer of the asked type has tracks. */
    public static final int RENDERER_SUPPORT_NO_TRACKS = 0;
    /** A renderer of the asked type has tracks, but can play none of them. */
    public static final int RENDERER_SUPPORT_UNSUPPORTED_TRACKS = 1;

    private final MappedTrackInfo currentMappedTrackInfo = new MappedTrackInfo(new TrackGroupArray[0]);

    /** The mapping for the player's renderers; the stand-in player has none, so it maps no tracks. */
    public MappedTrackInfo getCurrentMappedTrackInfo() {
        return currentMappedTrackInfo;
    }

    /**
     * Tracks per renderer.
     */
    public static final class MappedTrackInfo {

        /** Number of renderers. */
        public final int length;
        private final TrackGroupArray[] trackGroups;

        MappedTrackInfo(TrackGroupArray[] trackGroups) {
            this.trackGroups = trackGroups;
            this.length = trackGroups.length;
        }

        public TrackGroupArray getTrackGroups(int rendererIndex) {
            return trackGroups[rendererIndex];
        }

        /** How well renderers of {@code trackType} can play their tracks; none has tracks here. */
        public int getTrackTypeRendererSupport(int trackType) {
            return RENDERER_SUPPORT_NO_TRACKS;
        }
    }
}
