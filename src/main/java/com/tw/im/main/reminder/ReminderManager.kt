package com.tw.im.main.reminder

import android.os.Handler
import android.os.Looper

/** Hands the unread message count to whoever shows it (the main screen's tab badge). */
class ReminderManager private constructor() {

    interface UnreadNumChangedCallback {
        fun onUnreadNumChanged(item: ReminderItem?)
    }

    private val callbacks = ArrayList<UnreadNumChangedCallback>()
    private val sessionItem = ReminderItem(SESSION)

    fun registerUnreadNumChangedCallback(cb: UnreadNumChangedCallback) {
        if (!callbacks.contains(cb)) callbacks.add(cb)
    }

    fun unregisterUnreadNumChangedCallback(cb: UnreadNumChangedCallback) {
        callbacks.remove(cb)
    }

    fun updateSessionUnreadNum(unreadNum: Int) {
        sessionItem.unread = unreadNum
        com.tw.im.main.helper.SystemMessageUnreadManager.getInstance().sessionMsgUnreadCount = unreadNum
        val main = Looper.getMainLooper()
        if (Looper.myLooper() == main) notifyChanged() else Handler(main).post { notifyChanged() }
    }

    private fun notifyChanged() {
        for (cb in ArrayList(callbacks)) cb.onUnreadNumChanged(sessionItem)
    }

    companion object {
        const val SESSION = 0
        private val instance = ReminderManager()
        @JvmStatic fun getInstance(): ReminderManager = instance
    }
}
