package unnamed;

import android.net.Uri;
import android.os.Handler;

import java.util.Collections;
import java.util.List;

/**
 * A progressive media file (e.g. mp4) at one address. The stand-in loads nothing, so the factories, handler
 * and listener are not used.
 */
public class ExtractorMediaSource implements MediaSource {

    private final Uri uri;

    public ExtractorMediaSource(Uri uri, DataSource.Factory dataSourceFactory, DefaultExtractorsFactory extractorsFactory,
                                Handler eventHandler, PlaybackEventListener eventListener) {
        this.uri = uri;
    }

    @Override
    public List<Uri> getUris() {
        return Collections.singletonList(uri);
    }
}
