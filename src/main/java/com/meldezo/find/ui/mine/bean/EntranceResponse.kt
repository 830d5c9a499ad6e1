/*
 * Response type whose data is a list of EntranceBean entries, null by default.
 */
package com.meldezo.find.ui.mine.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class EntranceResponse : BaseResponse() {
    var data: List<EntranceBean>? = null
}
