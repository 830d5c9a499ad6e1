package com.meldezo.find.ui.account.login

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.webapi.AuthTokenApi
import com.meldezo.find.webapi.common.BiRepository

/** The login call of the account screens, as their other repositories hold it. */
class LoginRepository(private val service: AuthTokenApi) : BaseDataRepository() {

    var loginRpy = BiRepository<BaseRequest, BaseResponse>({
        service.login(it)
    })
}
