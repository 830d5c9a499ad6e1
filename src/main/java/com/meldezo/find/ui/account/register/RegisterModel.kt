/*
 * Holds the registration screen's state: two text fields mirrored into LiveData by TextWatchers,
 * and two RepositoryVM wrappers built from the repository's code-send and register sources. The
 * activity reads etMobile and etVerifyCode when a button is clicked and observes both wrappers for
 * results.
 */
package com.meldezo.find.ui.account.register

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlarel.zombiebase.aacbase.RepositoryVM
import com.meldezo.find.ui.account.bean.RegisterTwRequest
import com.meldezo.find.ui.account.bean.RegisterTwResponse
import com.meldezo.find.ui.account.bean.SendVerifyCodeRequest
import com.meldezo.find.ui.account.bean.SendVerifyCodeResponse

class RegisterModel(repository: RegisterRepository) : ViewModel() {
    var sendVerifyCodeRpyVM =
        RepositoryVM<SendVerifyCodeRequest, SendVerifyCodeResponse>(repository.sendVerifyCodeRpy)
    var registerRpyVM =
        RepositoryVM<RegisterTwRequest, RegisterTwResponse>(repository.registerRpy)
    /**
     * Both values stay null until the first edit, and TextUtils.isEmpty in the activity treats
     * that null as empty.
     */
    var etMobile = MutableLiveData<String>()
    var etVerifyCode = MutableLiveData<String>()
    var etMobileTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Only afterTextChanged writes the value, so every edit, including clearing the field,
        // copies the whole current text.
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
