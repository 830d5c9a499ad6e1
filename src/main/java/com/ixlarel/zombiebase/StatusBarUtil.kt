package com.ixlarel.zombiebase

import android.app.Activity
import android.view.View

/**
 * Status bar look of a screen.
 */
object StatusBarUtil {

    /** Dark status bar icons on a light bar when [dark] is true, light icons otherwise. */
    fun setAndroidNativeLightStatusBar(activity: Activity, dark: Boolean) {
        val decor = activity.window.decorView
        decor.systemUiVisibility = if (dark) {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
}
