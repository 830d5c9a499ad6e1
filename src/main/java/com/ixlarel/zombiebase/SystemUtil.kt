package com.ixlarel.zombiebase

/** The app's own version. */
object SystemUtil {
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
