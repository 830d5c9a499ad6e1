package unnamed;

/**
 * Loader of a DASH stream's chunks.
 */
public class DefaultDashChunkSource {

    /**
     * Makes chunk sources reading through the given data sources; the stand-in player loads no chunks.
     */
    public static final class Factory {

        public Factory(DataSource.Factory dataSourceFactory) {
        }
    }
}
