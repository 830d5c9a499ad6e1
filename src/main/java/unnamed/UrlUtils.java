package unnamed;

import android.net.Uri;

/**
 * URL helpers.
 */
public class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The decoded value of a query parameter, or null when the URL has no such parameter or no
     * query part.
     */
    public static String getQueryParam(String url, String key) {
        if (url == null) {
            return null;
        }
        Uri uri = Uri.parse(url);
        if (!uri.isHierarchical()) {
            return null;
        }
        return uri.getQueryParameter(key);
    }
}
