// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): only the decoder-start failure of its codec renderer.
package com.google.android.exoplayer2.mediacodec;

/**
 * Renderer over the platform's media codecs; the stand-in keeps only its decoder-start failure.
 */
public abstract class MediaCodecRenderer {

    /**
     * A decoder could not be started for a format.
     */
    public static class DecoderInitializationException extends Exception {

        /** The format's MIME type. */
        public final String mimeType;
        /** Whether a secure decoder was needed. */
        public final boolean secureDecoderRequired;
        /** The decoder that failed, or null if none was found. */
        public final String decoderName;

        public DecoderInitializationException(String message, Throwable cause, String mimeType,
                                              boolean secureDecoderRequired, String decoderName) {
            super(message, cause);
            this.mimeType = mimeType;
            this.secureDecoderRequired = secureDecoderRequired;
            this.decoderName = decoderName;
        }
    }
}
