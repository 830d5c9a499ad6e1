package com.tw.im

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.tw.im.main.reminder.ReminderManager

/** Process-wide IM observers: the unread count follows every received message. */
class NIMInitManager private constructor() {

    private val unreadObserver = object : MsgService.Observer {
        override fun onChanged() {
            ReminderManager.getInstance().updateSessionUnreadNum(
                NIMClient.getService(MsgService::class.java).totalUnreadCount)
        }
    }

    fun init(register: Boolean) {
        NIMClient.getService(MsgService::class.java).observe(unreadObserver, register)
    }

    companion object {
        private val instance = NIMInitManager()
        @JvmStatic fun getInstance(): NIMInitManager = instance
    }
}
