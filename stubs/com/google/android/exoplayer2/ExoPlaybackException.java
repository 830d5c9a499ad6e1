// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the error a player reports, with its source or renderer cause.
package com.google.android.exoplayer2;

/**
 * A playback failure: {@link #type} tells whether loading the media or rendering it failed.
 */
public final class ExoPlaybackException extends Exception {

    /** Loading the media failed. */
    public static final int TYPE_SOURCE = 0;
    /** A renderer (decoder) failed. */
    public static final int TYPE_RENDERER = 1;
    /** Anything else. */
    public static final int TYPE_UNEXPECTED = 2;

    public final int type;

    public ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    /** The cause of a {@link #TYPE_SOURCE} failure. */
    public java.io.IOException getSourceException() {
        if (type != TYPE_SOURCE) {
            throw new IllegalStateException();
        }
        return (java.io.IOException) getCause();
    }

    /** The cause of a {@link #TYPE_RENDERER} failure. */
    public Exception getRendererException() {
        if (type != TYPE_RENDERER) {
            throw new IllegalStateException();
        }
        return (Exception) getCause();
    }
}
