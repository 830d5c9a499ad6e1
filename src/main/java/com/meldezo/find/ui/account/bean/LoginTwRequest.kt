/*
 * A BaseRequest with login mode, phone, verification code and a nullable remember flag, all unset
 * by default.
 */
package com.meldezo.find.ui.account.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class LoginTwRequest : BaseRequest() {
    var loginMode: String? = null
    var mobilePhone: String? = null
    var verifyCode: String? = null
    var remberMe: Boolean? = null
}
