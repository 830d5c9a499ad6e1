/*
 * A BaseRequest with phone, verification code and operation flag, each nullable and unset by
 * default.
 */
package com.meldezo.find.ui.account.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class RegisterTwRequest : BaseRequest() {
    var mobilePhone: String? = null
    var verifyCode: String? = null
    var operationFlag: String? = null
}
