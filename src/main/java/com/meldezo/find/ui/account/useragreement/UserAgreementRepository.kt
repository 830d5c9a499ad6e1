/*
 * Provides a single BiRepository whose lambda passes each request straight to AuthTokenApi.login.
 * It has the same shape as the login entry in SetPasswordRepository.
 */
package com.meldezo.find.ui.account.useragreement

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.webapi.AuthTokenApi
import com.meldezo.find.webapi.common.BiRepository

class UserAgreementRepository(private val service: AuthTokenApi) : BaseDataRepository() {

    var loginRpy = BiRepository<BaseRequest, BaseResponse>({
        service.login(it)
    })
}
