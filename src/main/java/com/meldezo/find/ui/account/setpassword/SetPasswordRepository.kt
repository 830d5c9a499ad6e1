/*
 * Binds two BiRepository entries to AuthTokenApi, and each lambda passes its request unchanged to
 * service.login or service.register. SetPasswordModel reads both entries when it is built and
 * wraps them in RepositoryVM.
 */
package com.meldezo.find.ui.account.setpassword

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.ui.account.bean.RegisterTwRequest
import com.meldezo.find.ui.account.bean.RegisterTwResponse
import com.meldezo.find.webapi.AuthTokenApi
import com.meldezo.find.webapi.common.BiRepository

class SetPasswordRepository(private val service: AuthTokenApi) : BaseDataRepository() {

    var loginRpy = BiRepository<BaseRequest, BaseResponse>({
        service.login(it)
    })

    // 注册
    var registerRpy = BiRepository<RegisterTwRequest, RegisterTwResponse>({
        service.register(it)
    })
}
