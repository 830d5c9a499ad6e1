package com.meldezo.find.ui.account.quicklogin.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * Entrance of part B's login. One-tap login (the carrier's number) needs a SIM and the quick
 * login SDK; without them the number can't be had, so this opens the phone-number login and hands
 * its result back to the caller.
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
            // getNumberFail: the phone login takes over.
            val intent = Intent().setClassName(this, PHONE_LOGIN)
            startActivityForResult(intent, REQUEST_PHONE_LOGIN)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PHONE_LOGIN) {
            setResult(if (resultCode == Activity.RESULT_OK) Activity.RESULT_OK else Activity.RESULT_CANCELED, data)
            finish()
        }
    }

    companion object {
        private const val REQUEST_PHONE_LOGIN = 1
        private const val PHONE_LOGIN = "com.meldezo.find.ui.account.mobilephonelogin.MobilePhoneLoginActivity"

        fun startActivity(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, EntranceLoginActivity::class.java), requestCode)
        }
    }
}
