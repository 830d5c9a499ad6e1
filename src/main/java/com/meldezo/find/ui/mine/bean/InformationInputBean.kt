/*
 * Request body carrying a mobile phone number, empty by default.
 */
package com.meldezo.find.ui.mine.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class InformationInputBean : BaseRequest() {
    var mobilePhone: String? = ""
}
