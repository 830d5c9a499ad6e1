/*
 * Glide hands each decoded bitmap to transform, which center-crops it to the target size and then
 * rounds its corners in pixels. equals, hashCode and the disk cache key depend only on the radius,
 * so instances with equal radii share cached results.
 */
package com.meldezo.find.ui.home.utils

import android.content.res.Resources
import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.security.MessageDigest

/**
 * Crops the loaded picture to its view and rounds the corners by [radius] dp.
 */
class GlideRoundTransform(private val radius: Int) : BitmapTransformation() {

    /**
     * Computed on each access from the system density: radius 8 at density 3 gives 24 px, and
     * radius 0 still gives 1 px.
     */
    private val radiusPx: Int
        get() = (Resources.getSystem().displayMetrics.density * radius).toInt().coerceAtLeast(1)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The radius is part of the key, so pictures rounded with different radii are cached
        // apart.
        messageDigest.update(("GlideRoundTransform" + radius).toByteArray())
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundTransform && other.radius == radius

    override fun hashCode(): Int = ("GlideRoundTransform" + radius).hashCode()
}
