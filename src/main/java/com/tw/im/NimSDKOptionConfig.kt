package com.tw.im

import android.content.Context
import com.netease.nimlib.sdk.SDKOptions

/** The IM SDK's options: its storage folder and the status bar notification settings. */
object NimSDKOptionConfig {

    @JvmStatic
    fun getSDKOptions(context: Context): SDKOptions {
        val options = SDKOptions()
        options.sdkStorageRootPath = getAppCacheDir(context)
        options.statusBarNotificationConfig = NimTwCache.getNotificationConfig()
        return options
    }

    /** The IM folder under the app's files. */
    @JvmStatic
    fun getAppCacheDir(context: Context): String = context.filesDir.absolutePath + "/nim"
}
