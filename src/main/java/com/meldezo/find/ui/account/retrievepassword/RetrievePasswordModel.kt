/*
 * Holds the state of the password-reset screen: two RepositoryVM wrappers around the repository's
 * send-code and reset calls, plus three MutableLiveData fields for the phone number, code and
 * password. Three TextWatchers copy each edit's full text into the matching field, so the activity
 * can read the latest input from those values when a button is clicked.
 */
package com.meldezo.find.ui.account.retrievepassword

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixlarel.zombiebase.aacbase.RepositoryVM
import com.meldezo.find.ui.account.bean.GetBackPwdRequest
import com.meldezo.find.ui.account.bean.GetBackPwdResponse
import com.meldezo.find.ui.account.bean.SendVerifyCodeRequest
import com.meldezo.find.ui.account.bean.SendVerifyCodeResponse

class RetrievePasswordModel(repository: RetrievePasswordRepository) : ViewModel() {
    /**
     * The activity observes both liveData and netWorkState on each wrapper, so replies and
     * failures arrive separately.
     */
    var sendVerifyCodeRpyVM: RepositoryVM<SendVerifyCodeRequest, SendVerifyCodeResponse> =
        RepositoryVM(repository.sendVerifyCodeRpy)
    var getBackPwdRpyVM: RepositoryVM<GetBackPwdRequest, GetBackPwdResponse> =
        RepositoryVM(repository.getBackPwdRpy)

    //页面控件对象
    var etMobile = MutableLiveData<String>()
    /**
     * Each field stays null until its watcher fires for the first time.
     */
    var etPassword = MutableLiveData<String>()
    var etVerifyCode = MutableLiveData<String>()

    //页面控件监听
    var etMobileTextWatcher = object : TextWatcher {
        // Writes the whole current text rather than the change, so etMobile matches the input
        // after every edit.
        override fun afterTextChanged(s: Editable?) {
            etMobile.value = s.toString()
        }

        // TextWatcher requires these callbacks, and they are left empty.
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    var etVerifyTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Keeps etVerifyCode equal to the full text of the code field after each edit.
            etVerifyCode.value = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    var etPasswordTextWatcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Keeps etPassword equal to the full text of the password field after each edit.
            etPassword.value = s.toString()
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }
}
