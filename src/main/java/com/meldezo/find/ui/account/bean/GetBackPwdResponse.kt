/*
 * Response body whose payload is a single nullable string in data.
 */
package com.meldezo.find.ui.account.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class GetBackPwdResponse:BaseResponse(){
    var data:String?=null
}
