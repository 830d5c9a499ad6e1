package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.util.Collections;
import java.util.List;

/**
 * A DASH stream at the address of its manifest. The stand-in loads nothing, so the factories, handler and
 * listener are not used.
 */
public class DashMediaSource implements MediaSource {

    private final Uri manifestUri;

    public DashMediaSource(Uri manifestUri, DataSource.Factory manifestDataSourceFactory,
                           DefaultDashChunkSource.Factory chunkSourceFactory, Handler eventHandler,
                           PlaybackEventListener eventListener) {
        this.manifestUri = manifestUri;
    }

    @Override
    public List<Uri> getUris() {
        return Collections.singletonList(manifestUri);
    }
}
