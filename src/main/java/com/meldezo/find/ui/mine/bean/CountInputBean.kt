/*
 * A BaseRequest with phone, user id and an app operation time, all nullable strings.
 */
package com.meldezo.find.ui.mine.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class CountInputBean : BaseRequest() {
    var mobilePhone: String? = null
    var userId: String? = null
    var appOperateTime: String? = null
}
