/*
 * Creates one BiRepository for each AuthTokenApi call used here: login, sending a code, and
 * resetting the password. Each one receives a lambda that passes its request straight to the
 * service method. The view model wraps the send-code and reset repositories in RepositoryVMs.
 */
package com.meldezo.find.ui.account.retrievepassword

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.ui.account.bean.GetBackPwdRequest
import com.meldezo.find.ui.account.bean.GetBackPwdResponse
import com.meldezo.find.ui.account.bean.SendVerifyCodeRequest
import com.meldezo.find.ui.account.bean.SendVerifyCodeResponse
import com.meldezo.find.webapi.AuthTokenApi
import com.meldezo.find.webapi.common.BiRepository

class RetrievePasswordRepository constructor(private val service: AuthTokenApi) :
    BaseDataRepository() {

    /**
     * The lambda only forwards its argument to service.login; the BiRepository decides when it is
     * called.
     */
    var loginRpy = BiRepository<BaseRequest, BaseResponse>({ service.login(it) })
    var sendVerifyCodeRpy =
        BiRepository<SendVerifyCodeRequest, SendVerifyCodeResponse>({ service.sendVerifyCode(it) })
    var getBackPwdRpy =
        BiRepository<GetBackPwdRequest, GetBackPwdResponse>({ service.getBackPwd(it) })

}
