/*
 * Data binding adapters that set an ImageView's image from a drawable resource or from a URL. URL
 * loads go through GlideImageUtil with a default drawable as placeholder and error image. A
 * positive radius selects the center-crop, rounded-corner path.
 */
package com.ixlarel.zombiebase.databinding

import android.widget.ImageView

import androidx.databinding.BindingAdapter

import com.ixlarel.zombiebase.glide.GlideImageUtil
import com.ixlarel.zombielibrary.R

import kotlin.jvm.JvmStatic

object ImageAdapter {

    /**
     * JvmStatic makes these object members static methods, which generated binding code calls
     * directly.
     */
    @JvmStatic
    @BindingAdapter("drawableRes")
    fun setDrawableSrc(view: ImageView, imgRes: Int) {
        view.setImageResource(imgRes)
    }

    @JvmStatic
    @BindingAdapter("imageUrl")
    fun setImageSrc(view: ImageView, src: String?) {
        setSrc(view, src)
    }

    @JvmStatic
    @BindingAdapter("imgUrl", "imgRadius")
    fun setImageSrc(view: ImageView, src: String?, imgRadius: Float?) {
        // A missing radius becomes 0, which selects the plain placeholder load.
        setSrc(view, src, imgRadius ?: 0f)
    }

    private fun setSrc(view: ImageView, src: String?, radius: Float = 0.0f) {
        // A null src starts no load, so the view keeps whatever image it already showed.
        src?.let {
            if (radius > 0) {
                GlideImageUtil.showImagePlaceholderCenterCrop(
                    view.context, it, view, radius.toInt(),
                    R.drawable.ic_img_def
                )
            } else {
                GlideImageUtil.showImagePlaceholder(
                    view.context, it, view, resId = R.drawable.ic_img_def
                )
            }
        }
    }
}
