/*
 * Builds a Fresco ImagePipelineConfig with fixed memory cache limits, two size-limited disk caches
 * under one fresco directory, RGB_565 decoding and a hand-made memory trim path. System memory
 * callbacks on the application context are mapped to Fresco trim types. Each mapped trim is passed
 * to every MemoryTrimmable in a shared copy-on-write list. That list backs the registry handed to
 * the builder, and one entry registered here clears Fresco's memory caches. Each call registers
 * another ComponentCallbacks2 on the application context.
 */
package com.ixlarel.zombiebase.common.imagepager;

import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.util.Log;

import com.facebook.cache.disk.DiskCacheConfig;
import com.facebook.common.disk.NoOpDiskTrimmableRegistry;
import com.facebook.common.internal.Supplier;
import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.util.ByteConstants;
import com.facebook.imagepipeline.cache.MemoryCacheParams;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImagePipelineFactory;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ImagePipelineConfigUtils {
    /**
     * ImagePipeline中DiskCache相关的常量
     */

    private static final int MAX_DISK_CACHE_SIZE = 100 * ByteConstants.MB;
    /**
     * Main disk cache limits step down from 100 MB normally, to 60 MB on low disk space and 20 MB
     * on very low disk space.
     */
    private static final int MAX_DISK_CACHE_LOW_SIZE = 60 * ByteConstants.MB;
    private static final int MAX_DISK_CACHE_VERYLOW_SIZE = 20 * ByteConstants.MB;

    /**
     * The small-image cache uses the same 60 MB and 20 MB fallbacks and shares the 100 MB normal
     * limit.
     */
    private static final int MAX_SMALL_DISK_LOW_CACHE_SIZE = 60 * ByteConstants.MB;
    private static final int MAX_SMALL_DISK_VERYLOW_CACHE_SIZE = 20 * ByteConstants.MB;

    /**
     * ImagePipeline中MemoryCache相关的常量
     */
    /** 使用的堆大小  */
    private static final int MAX_HEAP_SIZE = (int) Runtime.getRuntime().maxMemory();
    /** 创建缓存的最大值  */
    private static final int MAX_MEMORY_CACHE_SIZE = MAX_HEAP_SIZE / 4;
    /** 缓存对象最大的个数 */
    private static final int MAX_CACHE_ENTRIES = 56;
    /** 淘汰队列最大的值 */
    private static final int MAX_EVICTIONQUEUE_SIZE = 30 * ByteConstants.MB;

    /** 目录路径 */
    private static final String FRESCO = "fresco";
    /**
     * Both disk caches share one base path from FileUtils and are kept apart only by these
     * directory names.
     */
    private static final String IMAGE_PIPELINE_CACHE_DIR = "ImagePipelineCacheDefault";
    private static final String IMAGE_PIPELINE_SMALL_CACHE_DIR = "ImagePipelineCacheSmall";

    public static ImagePipelineConfig getDefaultImagePipelineConfig(Context context) {
        // 内存缓存监测接口
        Supplier<MemoryCacheParams> bitmapCacheParamsSupplier=null;


        // MAX_HEAP_SIZE is read once when the class loads. With a 256 MB heap, the memory cache
        // may hold 64 MB in at most 56 bitmaps, plus up to 30 MB waiting for eviction; the last
        // two limits are left unbounded.
        final MemoryCacheParams bitmapCacheParams = new MemoryCacheParams(
                MAX_MEMORY_CACHE_SIZE, // 内存缓存中总图片的最大大小,以字节为单位。
                MAX_CACHE_ENTRIES,     // 内存缓存中图片的最大数量。
                MAX_EVICTIONQUEUE_SIZE,// 内存缓存中准备清除但尚未被删除的总图片的最大大小,以字节为单位。
                Integer.MAX_VALUE,     // 内存缓存中准备清除的总图片的最大数量。
                Integer.MAX_VALUE);    // 内存缓存中单个图片的最大大小。

        // Set the memory cache parameters.
        bitmapCacheParamsSupplier = new Supplier<MemoryCacheParams>() {
            // Returns the same instance every time, so these limits never change after startup.
            @Override
            public MemoryCacheParams get() {
                return bitmapCacheParams;
            }
        };
        // 小图磁盘缓存配置
        final DiskCacheConfig smallDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(FileUtils.getExternalCacheDirectory(context, FRESCO)) // 缓存根目录
                .setBaseDirectoryName(IMAGE_PIPELINE_SMALL_CACHE_DIR) // 小磁盘缓存目录名称
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE) // 磁盘缓存的最大大小,以字节为单位。
                .setMaxCacheSizeOnLowDiskSpace(MAX_SMALL_DISK_LOW_CACHE_SIZE) // 低磁盘存储缓存的最大大小,以字节为单位。
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_SMALL_DISK_VERYLOW_CACHE_SIZE)// 非常低的磁盘空间缓存的最大大小,以字节为单位
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())// 设置监听
                .setIndexPopulateAtStartupEnabled(true)
                .build();// 构建 DiskCacheConfig
        // 主磁盘缓存配置
        final DiskCacheConfig mainDiskCacheConfig = DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(FileUtils.getExternalCacheDirectory(context, FRESCO))
                .setBaseDirectoryName(IMAGE_PIPELINE_CACHE_DIR) // 大磁盘缓存目录名称
                .setMaxCacheSize(MAX_DISK_CACHE_SIZE)
                .setMaxCacheSizeOnLowDiskSpace(MAX_DISK_CACHE_LOW_SIZE)
                .setMaxCacheSizeOnVeryLowDiskSpace(MAX_DISK_CACHE_VERYLOW_SIZE)
                .setDiskTrimmableRegistry(NoOpDiskTrimmableRegistry.getInstance())// 设置监听
                .setIndexPopulateAtStartupEnabled(true)
                .build();// 构建 DiskCacheConfig

        // 内存缓存监听器: forwards system trim callbacks to every registered trimmable.
        final List<MemoryTrimmable> memoryTrimmables = new CopyOnWriteArrayList<MemoryTrimmable>();
        // Backed by a CopyOnWriteArrayList, so dispatchTrim can iterate while trimmables are added
        // or removed without a ConcurrentModificationException; removing one that was never
        // registered does nothing.
        final MemoryTrimmableRegistry memoryTrimmableRegistry = new MemoryTrimmableRegistry() {
            @Override
            public void registerMemoryTrimmable(MemoryTrimmable trimmable) {
                memoryTrimmables.add(trimmable);
            }

            @Override
            public void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
                memoryTrimmables.remove(trimmable);
            }
        };
        // Registered on the application context so the callback is not tied to the lifetime of the
        // passed context, such as an Activity.
        context.getApplicationContext().registerComponentCallbacks(new ComponentCallbacks2() {
            @Override
            public void onTrimMemory(int level) {
                // TRIM_MEMORY_BACKGROUND and the higher MODERATE and COMPLETE levels count as
                // background pressure, so level 60 dispatches the background type. RUNNING_LOW and
                // RUNNING_CRITICAL count as foreground pressure. RUNNING_MODERATE and UI_HIDDEN
                // dispatch nothing.
                if (level >= TRIM_MEMORY_BACKGROUND) {
                    dispatchTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInBackground);
                } else if (level == TRIM_MEMORY_RUNNING_LOW || level == TRIM_MEMORY_RUNNING_CRITICAL) {
                    dispatchTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
                }
            }

            @Override
            public void onConfigurationChanged(Configuration newConfig) {
            }

            @Override
            public void onLowMemory() {
                // Treated like the foreground low-memory case.
                dispatchTrim(MemoryTrimType.OnSystemLowMemoryWhileAppInForeground);
            }

            private void dispatchTrim(MemoryTrimType trimType) {
                for (MemoryTrimmable trimmable : memoryTrimmables) {
                    trimmable.trim(trimType);
                }
            }
        });

        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory but
        // dropping alpha.
        ImagePipelineConfig.Builder builder = ImagePipelineConfig.newBuilder(context)
                .setBitmapsConfig(Bitmap.Config.RGB_565) // 设置在解码时图片位图使用的位图配置的设置器
                .setBitmapMemoryCacheParamsSupplier(bitmapCacheParamsSupplier) // 内存缓存设置器
                .setSmallImageDiskCacheConfig(smallDiskCacheConfig) // 小图磁盘缓存配置
                .setMainDiskCacheConfig(mainDiskCacheConfig) // 主磁盘缓存配置
                .setMemoryTrimmableRegistry(memoryTrimmableRegistry)// 内存缓存监听器
                .setResizeAndRotateEnabledForNetwork(true);// 允许网络返回中调整大小或旋转

        // Registered on the same registry that is passed to the builder above.
        memoryTrimmableRegistry.registerMemoryTrimmable(new MemoryTrimmable() {
            @Override
            public void trim(MemoryTrimType memoryTrimType) {
                // Trim types are matched by their suggested ratio, not by identity, so any type
                // whose ratio equals one of these three also clears the caches; all other ratios
                // only log.
                final double suggestedTrimRatio = memoryTrimType.getSuggestedTrimRatio();
                Log.d("ImagePipelineConfig", String.format("onCreate suggestedTrimRatio : %f", suggestedTrimRatio));
                if (MemoryTrimType.OnCloseToDalvikHeapLimit.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInBackground.getSuggestedTrimRatio() == suggestedTrimRatio
                        || MemoryTrimType.OnSystemLowMemoryWhileAppInForeground.getSuggestedTrimRatio() == suggestedTrimRatio) {
                    // Goes through the ImagePipelineFactory singleton, so Fresco must already be
                    // initialized when a trim arrives.
                    ImagePipelineFactory.getInstance().getImagePipeline().clearMemoryCaches();
                }
            }
        });

        // By this point the registry already holds the cache-clearing trimmable.
        return builder.build();
    }

}
