/*
 * Wraps the AuthTokenApi service in three BiRepository objects, each built from a lambda that
 * forwards its request to one service call: login, sendVerifyCode or register. RegisterModel
 * builds its wrappers from sendVerifyCodeRpy and registerRpy.
 */
package com.meldezo.find.ui.account.register

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.ui.account.bean.RegisterTwRequest
import com.meldezo.find.ui.account.bean.RegisterTwResponse
import com.meldezo.find.ui.account.bean.SendVerifyCodeRequest
import com.meldezo.find.ui.account.bean.SendVerifyCodeResponse
import com.meldezo.find.webapi.AuthTokenApi
import com.meldezo.find.webapi.common.BiRepository

/**
 * Each lambda captures this one service instance, so all three sources share it.
 */
class RegisterRepository(private val service: AuthTokenApi) : BaseDataRepository() {
    var loginRpy = BiRepository<BaseRequest, BaseResponse>({ request: BaseRequest ->
        service.login(
            request
        )
    })
    var sendVerifyCodeRpy =
        BiRepository<SendVerifyCodeRequest, SendVerifyCodeResponse>({ request: SendVerifyCodeRequest ->
            service.sendVerifyCode(
                request
            )
        })
    var registerRpy =
        BiRepository<RegisterTwRequest, RegisterTwResponse>({ request: RegisterTwRequest ->
            service.register(
                request
            )
        })
}
