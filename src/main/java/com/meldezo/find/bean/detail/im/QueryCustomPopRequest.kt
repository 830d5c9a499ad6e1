/*
 * Request with an employee accid and a user accid, both null by default.
 */
package com.meldezo.find.bean.detail.im

import com.ixlarel.zombiebase.aacbase.BaseRequest

class QueryCustomPopRequest : BaseRequest() {
    var empAccid: String? = null
    var userAccid: String? = null
}
