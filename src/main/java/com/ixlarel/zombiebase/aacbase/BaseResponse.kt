/*
 * Common response fields default to false or empty strings, not null; toString leaves out token.
 */
package com.ixlarel.zombiebase.aacbase

import com.zenraren.retrofit.net.bean.JsonBeanResponse

open class BaseResponse : JsonBeanResponse() {
    var success: Boolean = false
    var msg: String = ""
    var businessCode: String = ""
    var errorCode: String = ""//异常码字段
    var token: String = ""
    override fun toString(): String {
        return "BaseResponse(msg='$msg', success=$success, businessCode='$businessCode', errorCode='$errorCode')"
    }
}
