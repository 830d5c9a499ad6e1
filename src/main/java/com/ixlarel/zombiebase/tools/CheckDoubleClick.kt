package com.ixlarel.zombiebase.tools

import android.os.SystemClock

/** Tells a second tap that comes too soon after the last accepted one. */
object CheckDoubleClick {
    private var lastClickTime = 0L

    @JvmStatic
    @JvmOverloads
    fun isFastDoubleClick(interval: Long = 500L): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime != 0L && now - lastClickTime < interval) return true
        lastClickTime = now
        return false
    }
}
