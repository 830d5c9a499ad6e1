package unnamed;

/**
 * The windows (media items) a player has prepared. Each one is a finished, seekable file: the stand-in
 * prepares no live streams.
 */
public class Timeline {

    private final int windowCount;

    public Timeline(int windowCount) {
        this.windowCount = windowCount;
    }

    public int getWindowCount() {
        return windowCount;
    }

    /** Fills {@code window} with the facts of window {@code windowIndex} and returns it. */
    public Window getWindow(int windowIndex, Window window) {
        if (windowIndex < 0 || windowIndex >= windowCount) {
            throw new IndexOutOfBoundsException("window " + windowIndex + " of " + windowCount);
        }
        window.isSeekable = true;
        window.isDynamic = false;
        return window;
    }

    /**
     * Facts about one window.
     */
    public static final class Window {
        /** Whether a seek inside the window is possible. */
        public boolean isSeekable;
        /** Whether the window may still change (a live stream). */
        public boolean isDynamic;
    }
}
