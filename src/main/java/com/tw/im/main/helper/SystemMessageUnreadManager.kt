package com.tw.im.main.helper

/** The unread counts the JS screens ask for (chat sessions). */
class SystemMessageUnreadManager private constructor() {
    var sessionMsgUnreadCount: Int = 0

    companion object {
        private val instance = SystemMessageUnreadManager()
        @JvmStatic fun getInstance(): SystemMessageUnreadManager = instance
    }
}
