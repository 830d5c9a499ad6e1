/*
 * Data binding adapters that bind "android:visibility" and the top and bottom margin attributes to
 * Boolean and Int values. The margin adapters read the view's current layout params, change the
 * margin only for frame, relative and linear layout params, and assign the params back to the
 * view.
 */
package com.ixlarel.zombiebase.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.databinding.BindingAdapter

@BindingAdapter("android:visibility")
fun showView(view: View?, show: Boolean) {
    // A null view is ignored; false gives GONE rather than INVISIBLE, so the view stops taking
    // layout space.
    view?.let { it.visibility = if (show) View.VISIBLE else View.GONE }
}

@BindingAdapter("android:layout_marginBottom")
fun setLayoutMarginBottom(view: View, bottomMargin: Int) {
    // Layout params of any other type keep their margin but are still assigned back unchanged.
    val layoutParams = view.layoutParams
    if (layoutParams is FrameLayout.LayoutParams) layoutParams.bottomMargin = bottomMargin
    if (layoutParams is RelativeLayout.LayoutParams) layoutParams.bottomMargin = bottomMargin
    if (layoutParams is LinearLayout.LayoutParams) layoutParams.bottomMargin = bottomMargin
    // Assigning the params back makes the view request a new layout so that the new margin takes
    // effect.
    view.layoutParams = layoutParams
}

@BindingAdapter("android:layout_marginTop")
fun setLayoutMarginTop(view: View, topMargin: Int) {
    val layoutParams = view.layoutParams
    if (layoutParams is FrameLayout.LayoutParams) layoutParams.topMargin = topMargin
    if (layoutParams is RelativeLayout.LayoutParams) layoutParams.topMargin = topMargin
    if (layoutParams is LinearLayout.LayoutParams) layoutParams.topMargin = topMargin
    view.layoutParams = layoutParams
}
