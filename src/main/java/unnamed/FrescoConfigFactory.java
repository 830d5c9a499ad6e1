package unnamed;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.imagepipeline.bitmaps.SimpleBitmapReleaser;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

/**
 * Builds the image pipeline configuration that the application hands to Fresco: Fresco's defaults,
 * with the main disk cache in the app's cache directory. The image bytes are held in Java buffers
 * and decoded into new bitmaps, which need none of Fresco's native memory or bitmap reuse.
 */
public class FrescoConfigFactory {

    public static ImagePipelineConfig create(Context context) {
        DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(context.getCacheDir())
                .build();
        return ImagePipelineConfig.newBuilder(context)
                .setMainDiskCacheConfig(mainDiskCacheConfig)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageDecoder((image, length, quality, options) -> new CloseableStaticBitmap(
                        BitmapFactory.decodeStream(image.getInputStream()), SimpleBitmapReleaser.getInstance(),
                        quality, image.getRotationAngle(), image.getExifOrientation()))
                .build();
    }
}
