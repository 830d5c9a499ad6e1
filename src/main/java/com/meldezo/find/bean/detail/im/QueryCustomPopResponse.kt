/*
 * Response whose only payload is a nullable Int in data.
 */
package com.meldezo.find.bean.detail.im

import com.ixlarel.zombiebase.aacbase.BaseResponse

class QueryCustomPopResponse : BaseResponse() {
    var `data` : Int? = null
}
