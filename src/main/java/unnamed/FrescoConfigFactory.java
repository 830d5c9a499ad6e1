package unnamed;

import android.content.Context;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.core.ImagePipelineConfig;

/**
 * Builds the image pipeline configuration that the application hands to Fresco: Fresco's defaults,
 * with the main disk cache in the app's cache directory.
 */
public class FrescoConfigFactory {

    public static ImagePipelineConfig create(Context context) {
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getCacheDir())
                .build();
        return ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .build();
    }
}
