/*
 * Registration response: data may hold a wy string and a Tw with access and refresh tokens, all
 * nullable; RefreshResponse reuses this Tw type.
 */
package com.meldezo.find.ui.account.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class RegisterTwResponse:BaseResponse(){
    var data:Data?=null

    class Data{

        var wy:String?=null
        var tw:Tw?=null
    }

    class Tw{
        var accessToken:String?=null
        var refreshToken:String?=null

    }
}
