/*
 * Refresh result whose data holds a token pair typed as RegisterTwResponse.Tw rather than a class
 * of its own.
 */
package com.meldezo.find.ui.account.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class RefreshResponse:BaseResponse(){
    var data:Data?=null

    /**
     * Inner class, so each Data keeps a reference to an enclosing RefreshResponse instance.
     */
    inner class Data {
        var tw:RegisterTwResponse.Tw?=null
    }
}
