package com.ixlarel.zombiebase

/** The app's own version; the status bar's look. */
object SystemUtil {
    /**
     * Lets the screen draw under a transparent status bar; [darkIcons] gives the bar dark icons
     * (for a light screen), else light ones.
     */
    @JvmStatic
    fun setSystemStatusBar(window: android.view.Window, darkIcons: Boolean) {
        window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = android.graphics.Color.TRANSPARENT
        var flags = android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        if (darkIcons) {
            flags = flags or android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        window.decorView.systemUiVisibility = flags
    }

    @JvmStatic
    fun getVersion(): String {
        val app = BaseApplication.baseApplication
        return try {
            app.packageManager.getPackageInfo(app.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
    }
}
