/*
 * Exposes one RepositoryVM built from the repository's loginRpy, which UserAgreementActivity uses
 * for its request and for retry.
 */
package com.meldezo.find.ui.account.useragreement

import androidx.lifecycle.ViewModel
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.ixlarel.zombiebase.aacbase.RepositoryVM

class UserAgreementModel(repository: UserAgreementRepository) :
    ViewModel() {

    // 登录
    var loginRpyVM: RepositoryVM<BaseRequest, BaseResponse> = RepositoryVM(repository.loginRpy)
}
