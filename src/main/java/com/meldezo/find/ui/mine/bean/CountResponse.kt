/*
 * Response type carrying a CountDataBean in data, which stays null until it is filled.
 */
package com.meldezo.find.ui.mine.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class CountResponse : BaseResponse() {
    var data: CountDataBean? = null
}
