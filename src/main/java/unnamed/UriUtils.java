package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.InputStream;

/**
 * Turns a picked content or file Uri into a readable file path.
 */
public class UriUtils {

    /**
     * A file Uri gives its path. A content Uri gives the media store's file path when it names a
     * readable file; otherwise its bytes are copied into the cache folder and that copy's path is
     * returned. Returns null when the Uri cannot be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            return null;
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.MediaColumns.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).canRead()) {
                    return path;
                }
            }
        } catch (Exception e) {
            // Providers without a DATA column fall through to the copy.
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        try {
            InputStream in = context.getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
            IoUtils.writeStream(copy, in);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
