// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): only the failure of asking the platform for decoders.
package com.google.android.exoplayer2.mediacodec;

/**
 * Codec queries; the stand-in keeps only their failure.
 */
public final class MediaCodecUtil {

    private MediaCodecUtil() {
    }

    /**
     * Asking the platform for its decoders failed.
     */
    public static class DecoderQueryException extends Exception {

        public DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }
}
