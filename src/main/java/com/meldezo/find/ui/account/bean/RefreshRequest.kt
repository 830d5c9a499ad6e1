/*
 * Request body carrying a refresh token, null until the caller assigns it.
 */
package com.meldezo.find.ui.account.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class RefreshRequest:BaseRequest(){
 var refreshToken:String?=null
}
