package com.meldezo.find.ui.home.utils

import android.content.Context

/**
 * Screen sizes for the home tab's tiles and cards, and the check whether a new recommendation
 * list holds the items already shown.
 */
object HomeUtil {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()

    /** True when both lists hold equal items in the same order. */
    @JvmStatic
    fun compareList(a: List<*>?, b: List<*>?): Boolean {
        if (a == null || b == null) return a == b
        if (a.size != b.size) return false
        for (i in a.indices) {
            if (com.alibaba.fastjson.JSON.toJSONString(a[i]) != com.alibaba.fastjson.JSON.toJSONString(b[i])) return false
        }
        return true
    }
}
