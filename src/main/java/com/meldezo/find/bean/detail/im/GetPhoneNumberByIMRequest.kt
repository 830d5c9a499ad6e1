/*
 * Request that carries one IM account, null by default, for a phone lookup.
 */
package com.meldezo.find.bean.detail.im

import com.ixlarel.zombiebase.aacbase.BaseRequest

 class GetPhoneNumberByIMRequest : BaseRequest() {
    var imAccount: String? = null
}
