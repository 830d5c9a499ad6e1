package unnamed;

import android.content.Context;

import java.io.File;

/**
 * Where the app keeps its own files (chat voice and pictures, downloaded updates).
 */
public class StorageUtils {

    /**
     * The app's external files folder, or its internal one when no external storage is mounted;
     * no trailing separator.
     */
    public static String getStoragePath(Context context) {
        File dir = context.getExternalFilesDir(null);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        return dir.getAbsolutePath();
    }
}
