package com.meldezo.find.ui.account.quicklogin.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ixlarel.zombiebase.UserInfo
import com.meldezo.find.ui.account.mobilephonelogin.MobilePhoneLoginActivity
import com.meldezo.find.ui.account.quicklogin.helper.QuickLoginHelper

/**
 * Entrance of part B's login: tries the one-tap login (the carrier's number) through
 * [QuickLoginHelper]; when the number can't be had (no SIM, permission denied) the SMS login of
 * [MobilePhoneLoginActivity] takes over, and its result goes back to the caller.
 */
class EntranceLoginActivity : AppCompatActivity() {

    /** Results of the quick login flow. */
    interface UiCallBack {
        fun getNumberFail()
        fun loginSuccess(YDToken: String?, accessCode: String?)
        fun cancelLogin()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            if (UserInfo.getHaveLogin()) {
                setResult(Activity.RESULT_OK)
                finish()
                return
            }
            QuickLoginHelper.instance.init(applicationContext, BUSINESS_ID)
            QuickLoginHelper.instance.quickLogin(this, object : UiCallBack {
                override fun getNumberFail() {
                    MobilePhoneLoginActivity.startActivity(this@EntranceLoginActivity, REQUEST_PHONE_LOGIN)
                }

                // The exchange of the carrier's token for an account is not in the app's server
                // API, so the SMS login takes over here too.
                override fun loginSuccess(YDToken: String?, accessCode: String?) {
                    MobilePhoneLoginActivity.startActivity(this@EntranceLoginActivity, REQUEST_PHONE_LOGIN)
                }

                override fun cancelLogin() {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // REQUEST_MORE_LOGIN: the SMS login opened from the one-tap page's "更多登录".
        if (requestCode == REQUEST_PHONE_LOGIN || requestCode == REQUEST_MORE_LOGIN) {
            setResult(if (resultCode == Activity.RESULT_OK) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_PHONE_LOGIN = 1
        private const val REQUEST_MORE_LOGIN = 10002
        /** The app's business id at the quick login service. */
        private const val BUSINESS_ID = "meldezo-find-quicklogin"

        fun startActivity(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, EntranceLoginActivity::class.java), requestCode)
        }
    }
}
