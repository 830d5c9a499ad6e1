/*
 * View model holding a single RepositoryVM that wraps the repository's loginRpy, typed with the
 * base request and response classes.
 */
package com.meldezo.find.ui.account.changethepasswordsuccessfully

import androidx.lifecycle.ViewModel

import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.ixlarel.zombiebase.aacbase.RepositoryVM

class ChangeThePasswordSuccessfullyModel(repository: ChangeThePasswordSuccessfullyRepository) : ViewModel() {

    var loginRpyVM: RepositoryVM<BaseRequest, BaseResponse> = RepositoryVM(repository.loginRpy)
}
