/*
 * Login response model: data may carry a wy string, a mobile phone number and a Tw pair of access
 * and refresh tokens, all nullable, with toString overrides that render the nested values.
 */
package com.meldezo.find.ui.account.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class LoginTwResponse:BaseResponse(){
    var data:Data?=null

    override fun toString(): String {
        return "LoginTwResponse(data=$data)"
    }


    class Data{
        var wy:String?=null
        var tw:Tw?=null
        var mobilePhone:String?=null
        /**
         * Renders wy and tw only; mobilePhone does not appear in this string.
         */
        override fun toString(): String {
        return "Data(wy=$wy, tw=$tw)"
        }
    }

    class Tw{
        var accessToken:String?=null
        var refreshToken:String?=null

        override fun toString(): String {
            return "Tw(accessToken=$accessToken, refreshToken=$refreshToken)"
        }
    }

}
