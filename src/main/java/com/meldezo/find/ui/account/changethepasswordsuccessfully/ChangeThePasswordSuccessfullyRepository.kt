/*
 * Repository whose loginRpy is a BiRepository; its lambda forwards each request it receives
 * unchanged to AuthTokenApi.login on the injected service.
 */
package com.meldezo.find.ui.account.changethepasswordsuccessfully

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.webapi.AuthTokenApi
import com.meldezo.find.webapi.common.BiRepository

class ChangeThePasswordSuccessfullyRepository(private val service: AuthTokenApi) : BaseDataRepository() {
    var loginRpy :BiRepository<BaseRequest,BaseResponse> = BiRepository<BaseRequest,BaseResponse>({
        service.login(it)
    })
}
