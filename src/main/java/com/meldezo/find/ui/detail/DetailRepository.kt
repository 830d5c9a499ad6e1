/*
 * Adapts the token API for the detail screen: the login call is held as a BiRepository whose call
 * function forwards each request to service.login.
 */
package com.meldezo.find.ui.detail

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.webapi.AuthTokenApi
import com.meldezo.find.webapi.common.BiRepository

class DetailRepository(private val service: AuthTokenApi) : BaseDataRepository() {
    var loginRpy: BiRepository<BaseRequest, BaseResponse> =
        BiRepository(apiCallFun = {
            service.login(it)
        })
}
