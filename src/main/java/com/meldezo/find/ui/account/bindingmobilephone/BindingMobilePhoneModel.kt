/*
 * View model exposing one RepositoryVM built around the repository's loginRpy, typed with the
 * generic BaseRequest and BaseResponse.
 */
package com.meldezo.find.ui.account.bindingmobilephone

import androidx.lifecycle.ViewModel

import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.ixlarel.zombiebase.aacbase.RepositoryVM

class BindingMobilePhoneModel(repository: BindingMobilePhoneRepository) :
    ViewModel() {

    var loginRpyVM: RepositoryVM<BaseRequest, BaseResponse> = RepositoryVM(repository.loginRpy)
}
