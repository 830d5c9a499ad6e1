/*
 * Verification-code send result whose data payload is one nullable string.
 */
package com.meldezo.find.ui.account.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class SendVerifyCodeResponse:BaseResponse(){
    var data:String?=null
}
