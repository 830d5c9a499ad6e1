/*
 * A BaseRequest with phone, operation flag, verification code and password, each nullable and
 * unset by default.
 */
package com.meldezo.find.ui.account.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class SendVerifyCodeRequest : BaseRequest() {
    var mobilePhone: String? = null
    var operationFlag: String? = null
    var verifyCode: String? = null
    var passWord: String? = null
}
