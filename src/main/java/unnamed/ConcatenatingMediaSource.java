/*
 * Collects the addresses of several media sources into one list, in the order the sources were
 * passed. The varargs array is kept as given, not copied.
 */
package unnamed;

import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Several media sources played one after another.
 */
public class ConcatenatingMediaSource implements MediaSource {

    private final MediaSource[] mediaSources;

    public ConcatenatingMediaSource(MediaSource... mediaSources) {
        this.mediaSources = mediaSources;
    }

    @Override
    public List<Uri> getUris() {
        List<Uri> uris = new ArrayList<>();
        // The result has no duplicates removed, and it is empty when no sources were passed.
        for (MediaSource mediaSource : mediaSources) {
            uris.addAll(mediaSource.getUris());
        }
        return uris;
    }
}
