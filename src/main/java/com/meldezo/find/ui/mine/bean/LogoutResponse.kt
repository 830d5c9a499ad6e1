/*
 * Logout response type whose data is a plain string, null by default.
 */
package com.meldezo.find.ui.mine.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class LogoutResponse:BaseResponse() {
    var data:String? = null
}
