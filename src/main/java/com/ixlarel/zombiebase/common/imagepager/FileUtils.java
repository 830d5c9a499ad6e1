package com.ixlarel.zombiebase.common.imagepager;

import android.content.Context;

import java.io.File;

/**
 * Cache folders of the app.
 */
public class FileUtils {

    /**
     * The named folder in the external cache, or in the internal cache when no external storage is
     * mounted; made if missing.
     */
    public static File getExternalCacheDirectory(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        File dir = new File(base, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
