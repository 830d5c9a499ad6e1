/*
 * Request body carrying a single paramKey string, empty by default.
 */
package com.meldezo.find.ui.mine.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class EntranceInputBean : BaseRequest() {
    var paramKey: String? = ""
}
