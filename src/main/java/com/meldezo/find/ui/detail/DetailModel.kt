/*
 * Exposes the repository's login call to the screen by wrapping it in a request view model that is
 * built at construction.
 */
package com.meldezo.find.ui.detail

import androidx.lifecycle.ViewModel
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.ixlarel.zombiebase.aacbase.RepositoryVM

class DetailModel(repository: DetailRepository) : ViewModel() {
    var loginRpyVM: RepositoryVM<BaseRequest, BaseResponse> = RepositoryVM(repository.loginRpy)
}
