package com.meldezo.find.ui.mine.bean

/**
 * What MineLiveData carries to the mine tab: type 1 after a logout (the tab clears the account's
 * details), 0 once handled.
 */
class MessageBean {
    var type: Int = 0
}
