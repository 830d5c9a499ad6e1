/*
 * Loads the Matisse picker's images through Glide, decoding each uri at the size the picker asks
 * for.
 */
package com.ixlarel.zombiebase.matisse

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zhihu.matisse.engine.ImageEngine

/** The picker's pictures, loaded with Glide. */
class GlideEngine : ImageEngine {
    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        // override fixes the decode size at resizeX by resizeY pixels instead of the view's
        // measured size.
        Glide.with(context).load(uri).override(resizeX, resizeY).into(imageView)
    }

    override fun supportAnimatedGif(): Boolean = true
}
