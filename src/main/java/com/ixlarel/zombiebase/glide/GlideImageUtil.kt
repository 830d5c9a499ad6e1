package com.ixlarel.zombiebase.glide

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.annotation.Px
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

import java.util.concurrent.Executor

import jp.wasabeef.glide.transformations.BlurTransformation

object GlideImageUtil {
    /**
     * # convert url string to uri and set this
     *
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(
        context: Context,
        url: String,
        imageView: ImageView,
        @Px radius: Int = 0,
    ) {
        // Uri.parse does not validate the string, so a malformed url only surfaces as a failed
        // load.
        showImage(GlideApp.with(context), Uri.parse(url), imageView, radius)
    }

    /**
     * # convert url string to uri and set this
     *
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(activity: Activity, url: String, imageView: ImageView, @Px radius: Int = 0) {
        showImage(GlideApp.with(activity), Uri.parse(url), imageView, radius)
    }

    /**
     * # convert url string to uri and set this
     *
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(
        activity: FragmentActivity,
        url: String,
        imageView: ImageView,
        @Px radius: Int = 0,
    ) {
        showImage(GlideApp.with(activity), Uri.parse(url), imageView, radius)
    }

    /**
     * # convert url string to uri and set this
     *
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(fragment: Fragment, url: String, imageView: ImageView, @Px radius: Int = 0) {
        showImage(GlideApp.with(fragment), Uri.parse(url), imageView, radius)
    }

    /**
     * # convert url string to uri and set this
     *
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(url: String, imageView: ImageView, @Px radius: Int = 0) {
        // Here the request scope is taken from the ImageView itself.
        showImage(GlideApp.with(imageView), Uri.parse(url), imageView, radius)
    }

    /**
     * # set image url
     *
     * @param context
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(context: Context, url: Uri, imageView: ImageView, @Px radius: Int = 0) {
        showImage(GlideApp.with(context), url, imageView, radius)
    }

    /**
     * # set image url
     *
     * @param activity
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(activity: Activity, url: Uri, imageView: ImageView, @Px radius: Int = 0) {
        showImage(GlideApp.with(activity), url, imageView, radius)
    }

    /**
     * # set image url
     *
     * @param activity
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(activity: FragmentActivity, url: Uri, imageView: ImageView, @Px radius: Int = 0) {
        showImage(GlideApp.with(activity), url, imageView, radius)
    }

    /**
     * # set image url
     *
     * @param fragment
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(fragment: Fragment, url: Uri, imageView: ImageView, @Px radius: Int = 0) {
        showImage(GlideApp.with(fragment), url, imageView, radius)
    }

    /**
     * # set image url
     *
     * @param url           Internet image url
     * @param imageView
     * @param radius (px) to round
     */
    fun show(url: Uri, imageView: ImageView, @Px radius: Int = 0) {
        showImage(GlideApp.with(imageView), url, imageView, radius)
    }

    /**
     * This is shared by every show overload, which differ only in the lifecycle scope passed to
     * GlideApp.with. Only 0 skips rounding; any other value goes straight to RoundedCorners.
     */
    private fun showImage(glideRequests: GlideRequests, url: Uri, imageView: ImageView, @Px radius: Int = 0) {
        var builder = glideRequests.load(url)
        if (radius != 0) {
            builder = builder.transform(RoundedCorners(radius))
        }
        // ALL caches both the source data and the transformed result on disk.
        builder
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * # show image with default assets
     *
     * @param context
     * @param url       Internet image url
     * @param imageView
     * @param radius    (px) to round
     */
    @SuppressLint("CheckResult")
    fun showImagePlaceholder(
        context: Context,
        url: String,
        imageView: ImageView,
        @Px radius: Int = 0,
        @DrawableRes resId: Int,
    ) {
        var builder = GlideApp.with(context).load(url)
        // An empty url gets no rounding. The placeholder and error drawable are set afterwards and
        // are never rounded here.
        if (radius != 0 && !TextUtils.isEmpty(url)) {
            builder = builder.transform(RoundedCorners(radius))
        }
        builder
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(resId)
            .error(resId)
            .into(imageView)
    }

    /**
     * # show image with default assets
     *
     * @param context
     * @param url       Internet image url
     * @param imageView
     * @param radius    (px) to round
     */
    @SuppressLint("CheckResult")
    fun showImagePlaceholderCenterCrop(
        context: Context,
        url: String,
        imageView: ImageView,
        @Px radius: Int = 0,
        @DrawableRes resId: Int,
    ) {
        var builder = GlideApp.with(context).load(url)
        if (radius != 0 && !TextUtils.isEmpty(url)) {
            // The order matters: CenterCrop fills the view first and the corners are rounded on
            // the cropped bitmap. Reversed, the crop would cut the rounded corners away.
            builder = builder.transforms(CenterCrop(), RoundedCorners(radius))
        }
        builder
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(resId)
            .error(resId)
            .thumbnail(loadTransform(imageView.context, resId, radius))
            .into(imageView)
    }

    /**
     * Center-cropped placeholder with the same rounded corners, used as thumbnail.
     */
    private fun loadTransform(
        context: Context, placeholderId: Int, @Px radius: Int = 0,
    ): RequestBuilder<Drawable> {
        // A radius of 0 leaves just the center crop.
        val options = RequestOptions().centerCrop()
        return GlideApp.with(context)
            .load(placeholderId)
            .apply(if (radius != 0) options.transform(RoundedCorners(radius)) else options)
    }

    /**
     * # show bitmap cropped to a circle, without disk cache
     *
     * @param bitmap
     * @param imageView
     */
    fun showCircleImage(glideRequests: GlideRequests, bitmap: Bitmap, imageView: ImageView) {
        // The bitmap is already in memory, so nothing is written to the disk cache.
        glideRequests.load(bitmap).transform(CircleCrop())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(imageView)
    }

    /**
     * # show blur image
     *
     * @param context
     * @param url
     * @param imageView
     */
    fun showBlurImage(context: Context, url: String, imageView: ImageView) {
        var requestBuilder = GlideApp.with(context).load(url)
        if (!TextUtils.isEmpty(url)) {
            // Blur radius 25 with sampling 4: the source is scaled down fourfold before blurring,
            // e.g. 400x400 is blurred at 100x100. An empty url gets no blur.
            requestBuilder = requestBuilder.transform(BlurTransformation(25, 4))
        }
        requestBuilder.into(imageView)
    }

    /**
     * # show image from url cropped to a circle
     *
     * @param url
     * @param imageView
     * @param resId initial Image
     */
    fun showCircleImage(
        glideRequests: GlideRequests, url: String, imageView: ImageView,
        @DrawableRes resId: Int,
    ) {
        var requestBuilder = glideRequests.load(url)
        if (!TextUtils.isEmpty(url)) {
            // An empty url skips the circle crop, and the placeholder and error drawable stay
            // uncropped.
            requestBuilder = requestBuilder.transform(CircleCrop())
        }
        requestBuilder
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .placeholder(resId) // 默认
            .error(resId)
            .into(imageView)
    }

    /**
     * This clears only the disk cache; the memory cache is left as it is.
     */
    fun clearCache(context: Context, executor: Executor) {
        // Glide's clearDiskCache must not run on the main thread, so the executor has to run the
        // task on a background thread.
        executor.execute(Runnable { GlideApp.get(context).clearDiskCache() })
    }
}
