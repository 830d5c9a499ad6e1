package unnamed;

/**
 * Container formats a progressive media source can read; the stand-in player reads none.
 */
public class DefaultExtractorsFactory {
}
