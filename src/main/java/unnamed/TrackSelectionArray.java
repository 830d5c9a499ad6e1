package unnamed;

/**
 * The tracks selected per renderer; the stand-in player selects none.
 */
public final class TrackSelectionArray {
}
