package com.tw.im.main.reminder

/** An unread count shown on a tab. */
class ReminderItem(val id: Int) {
    var unread: Int = 0
}
