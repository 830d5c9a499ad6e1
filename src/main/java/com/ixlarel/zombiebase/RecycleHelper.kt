package com.ixlarel.zombiebase

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView set-ups the screens share.
 */
object RecycleHelper {

    /** A grid of [spanCount] columns (two unless given). */
    fun initGridLayoutRecycleView(context: Context, recyclerView: RecyclerView, spanCount: Int = 2) {
        recyclerView.layoutManager = GridLayoutManager(context, spanCount)
        recyclerView.setHasFixedSize(false)
    }
}
