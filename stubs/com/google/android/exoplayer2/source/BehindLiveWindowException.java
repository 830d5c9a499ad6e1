// Stand-in for ExoPlayer 2 (com.google.android.exoplayer2): the live-stream position fell out of the available window.
package com.google.android.exoplayer2.source;

import java.io.IOException;

/**
 * Playback of a live stream fell behind what the stream still offers.
 */
public final class BehindLiveWindowException extends IOException {

    public BehindLiveWindowException() {
        super();
    }
}
