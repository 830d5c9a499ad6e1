/*
 * Five nullable strings set by whoever builds it, with no checks or derived values.
 */
package com.meldezo.find.ui.mine.bean

/**
 * The signed-in user's profile.
 */
class InformationDataBean {
    var nickName: String? = null
    var headPortrait: String? = null
    var mobilePhone: String? = null
    var userId: String? = null
    var accid: String? = null
}
