/*
 * Wraps the token API's login in a BiRepository whose call function passes each request straight
 * to service.login, the same way DetailRepository does.
 */
package com.meldezo.find.ui.detail

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.webapi.AuthTokenApi
import com.meldezo.find.webapi.common.BiRepository

class MapAroundRepository(private val service: AuthTokenApi) : BaseDataRepository() {
    var loginRpy: BiRepository<BaseRequest, BaseResponse> =
        BiRepository(apiCallFun = {
            service.login(it)
        })
}
