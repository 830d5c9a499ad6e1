package unnamed;

/**
 * The track groups of some media; the stand-in player reads no media, so it knows only the empty array.
 */
public final class TrackGroupArray {

    public static final TrackGroupArray EMPTY = new TrackGroupArray();

    /** Number of track groups. */
    public final int length = 0;

    private TrackGroupArray() {
    }
}
