package unnamed;

/**
 * Where media bytes are read from.
 */
public interface DataSource {

    /**
     * Makes data sources; the stand-in player reads no bytes, so it asks for none.
     */
    interface Factory {
    }
}
