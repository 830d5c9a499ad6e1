/*
 * Checks login state and opens the quick-login screen when the user is not logged in. It also
 * holds shared string keys used elsewhere in the mine screens.
 */
package com.meldezo.find.ui.mine.utils

import android.app.Activity
import com.ixlarel.zombiebase.UserInfo
import com.meldezo.find.ui.account.quicklogin.ui.EntranceLoginActivity

class MineUtil {
    /**
     * A null activity skips the launch and only reports the state. The state is read again after
     * the launch attempt, so the result reflects UserInfo at return time.
     */
    fun haveLogin(activity: Activity?): Boolean {
        activity?.run {
            if (!UserInfo.getHaveLogin()) {
                EntranceLoginActivity.startActivity(activity, LOGIN_REQUEST_CODE)
            }
        }
        return UserInfo.getHaveLogin()
    }

    companion object {
        const val trade_contract = "trade_contract"
        const val COMMUNITY_TIME = "COMMUNITY_TIME"
        const val COMMUNITY_MINE = "COMMUNITY_MINE"
        /**
         * Request code passed with the login launch, so the caller's onActivityResult can match
         * the login result.
         */
        private const val LOGIN_REQUEST_CODE = 10003


        fun updateUi(){}
    }
}
