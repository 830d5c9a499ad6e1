/*
 * Request body naming, by userId, the user to log out.
 */
package com.meldezo.find.ui.mine.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class LogoutInputBean : BaseRequest() {
    var userId: String? = ""
}
