/*
 * Response holding an optional nested serializable record whose phone number is also nullable, so
 * callers must check both levels for null.
 */
package com.meldezo.find.bean.detail.im

import com.ixlarel.zombiebase.aacbase.BaseResponse

import java.io.Serializable

class GetPhoneNumberByIMResponse : BaseResponse() {
    var data: IMPhoneNumberInfo? = null

    class IMPhoneNumberInfo : Serializable {
        var phoneNumber:String? = null
    }
}
