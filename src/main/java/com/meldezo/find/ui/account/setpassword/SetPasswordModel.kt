/*
 * Wraps the repository's login and register entries in RepositoryVM objects for a view to call. It
 * copies an input field's text into password through etPasswordTextWatcher, but only once that
 * watcher is attached to the field.
 */
package com.meldezo.find.ui.account.setpassword

import android.text.Editable
import android.text.TextWatcher
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.ixlarel.zombiebase.aacbase.RepositoryVM
import com.meldezo.find.ui.account.bean.RegisterTwRequest
import com.meldezo.find.ui.account.bean.RegisterTwResponse

class SetPasswordModel constructor(repository: SetPasswordRepository) : ViewModel() {


    // 登录
    var loginRpyVM: RepositoryVM<BaseRequest, BaseResponse> = RepositoryVM(repository.loginRpy)

    // 注册
    var registerRpyVM: RepositoryVM<RegisterTwRequest, RegisterTwResponse> = RepositoryVM(repository.registerRpy)


    var password = MutableLiveData<String>()

    var etPasswordTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }

        // Only this callback writes password, setting it to the whole current text after each edit
        // rather than just the changed range.
        override fun afterTextChanged(s: Editable?) {
            password.value = s.toString()
        }

    }
}
