package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Media for a player: the addresses of the items it plays, in order.
 */
public interface MediaSource {

    List<Uri> getUris();
}
