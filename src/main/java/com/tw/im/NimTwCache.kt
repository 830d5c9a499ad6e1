package com.tw.im

import android.content.Context
import com.netease.nimlib.sdk.StatusBarNotificationConfig

/**
 * The IM part's process-wide state: the application context, the logged-in IM account and the
 * status bar notification settings.
 */
object NimTwCache {
    @JvmStatic var context: Context? = null
        private set
    @JvmStatic var account: String? = null
        private set
    private var notificationConfig: StatusBarNotificationConfig? = null

    @JvmStatic fun setContext(context: Context) { this.context = context.applicationContext }

    @JvmStatic fun setAccount(account: String?) { this.account = account }

    @JvmStatic fun clear() { account = null }

    @JvmStatic fun getNotificationConfig(): StatusBarNotificationConfig {
        if (notificationConfig == null) notificationConfig = StatusBarNotificationConfig()
        return notificationConfig!!
    }
}
