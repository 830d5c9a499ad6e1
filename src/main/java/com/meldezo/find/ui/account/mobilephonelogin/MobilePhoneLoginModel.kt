/*
 * Holds the phone-login screen state: three RepositoryVM wrappers built from the repository's
 * request objects, plus LiveData mirrors of the phone and verification-code fields. The two
 * TextWatchers keep those mirrors up to date after each edit.
 */
package com.meldezo.find.ui.account.mobilephonelogin

import android.text.Editable
import android.text.TextWatcher

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixlarel.zombiebase.aacbase.RepositoryVM

class MobilePhoneLoginModel(repository: MobilePhoneLoginRepository) : ViewModel() {

    var loginRpyVM = RepositoryVM(repository.loginRpy)
    var sendVerifyCodeVM = RepositoryVM(repository.sendVerifyCodeRpy)
    var getPersonalInfoByToken = RepositoryVM(repository.getPersonalInfoByToken)

    var etMobile = MutableLiveData<String>()
    var etVerifyCode = MutableLiveData<String>()

    var etMobileTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // Only the after-change hook copies text, so the LiveData holds the finished field
        // content. A null Editable would become the string "null" through Kotlin's nullable
        // toString. Setting value requires the main thread, which is where EditText calls its
        // watchers.
        override fun afterTextChanged(s: Editable?) {
            etMobile.value = s.toString()
        }
    }
    var etVerifyTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            etVerifyCode.value = s.toString()
        }
    }
}
