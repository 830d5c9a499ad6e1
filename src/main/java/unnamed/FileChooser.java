package unnamed;

/**
 * Marks that the app has handed the screen to the camera or a picker for a chat picture.
 */
public class FileChooser {
    /** True from opening the camera or gallery until its result comes back. */
    public static boolean pickingMedia = false;
}
