package com.tw.im.main.delegate

import android.app.Activity
import android.content.Intent
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.tw.im.main.reminder.ReminderManager

/**
 * The IM part of the main screen: follows the received messages and reports the total unread
 * count to the callback (the tab badge).
 */
class IMMainUiDelegate(private val activity: Activity) {

    private var callback: ReminderManager.UnreadNumChangedCallback? = null

    private val observer = object : MsgService.Observer {
        override fun onChanged() {
            ReminderManager.getInstance().updateSessionUnreadNum(
                NIMClient.getService(MsgService::class.java).totalUnreadCount)
        }
    }

    fun setUnreadNumChangedCallback(cb: ReminderManager.UnreadNumChangedCallback) {
        callback?.let { ReminderManager.getInstance().unregisterUnreadNumChangedCallback(it) }
        callback = cb
        ReminderManager.getInstance().registerUnreadNumChangedCallback(cb)
    }

    fun onCreate() {
        NIMClient.getService(MsgService::class.java).observe(observer, true)
    }

    fun onNewIntent(intent: Intent) {
    }

    fun onResume() {
        observer.onChanged()
    }

    fun onPause() {
    }

    fun onDestroy() {
        NIMClient.getService(MsgService::class.java).observe(observer, false)
        callback?.let { ReminderManager.getInstance().unregisterUnreadNumChangedCallback(it) }
    }
}
