/*
 * Request with an employee accid, a user accid and an Int status, all null until set.
 */
package com.meldezo.find.bean.detail.im

import com.ixlarel.zombiebase.aacbase.BaseRequest

class CustomerReplyRequest : BaseRequest() {
    var empAccid: String? = null
    var status: Int? = null
    var userAccid: String? = null
}
