package com.ixlarel.zombiebase.glide

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/**
 * What Glide's annotation processor generates for the app's AppGlideModule: the entry points of
 * [Glide] under the names the code calls. No extra options are registered, so they hand on to Glide.
 */
typealias GlideRequests = RequestManager

object GlideApp {
    @JvmStatic fun get(context: Context): Glide = Glide.get(context)
    @JvmStatic fun with(context: Context): GlideRequests = Glide.with(context)
    @JvmStatic fun with(activity: Activity): GlideRequests = Glide.with(activity)
    @JvmStatic fun with(activity: FragmentActivity): GlideRequests = Glide.with(activity)
    @JvmStatic fun with(fragment: Fragment): GlideRequests = Glide.with(fragment)
    @JvmStatic fun with(view: View): GlideRequests = Glide.with(view)
}
