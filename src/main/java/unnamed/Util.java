package unnamed;

import android.net.Uri;
import android.os.Build;

import java.util.Locale;

/**
 * Player helpers: the platform level and the stream type an address points at.
 */
public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    public static final int TYPE_DASH = 0;
    public static final int TYPE_SS = 1;
    public static final int TYPE_HLS = 2;
    public static final int TYPE_OTHER = 3;

    private Util() {
    }

    /** The stream type by the address's path: .mpd DASH, .m3u8 HLS, .ism(l)[/Manifest] SmoothStreaming, else other. */
    public static int inferContentType(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            return TYPE_OTHER;
        }
        String fileName = path.toLowerCase(Locale.US);
        if (fileName.endsWith(".mpd")) {
            return TYPE_DASH;
        } else if (fileName.endsWith(".m3u8")) {
            return TYPE_HLS;
        } else if (fileName.matches(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")) {
            return TYPE_SS;
        }
        return TYPE_OTHER;
    }
}
