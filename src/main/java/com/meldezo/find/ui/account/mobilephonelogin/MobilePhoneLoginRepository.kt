/*
 * Binds three AuthTokenApi calls (loginTw, sendVerifyCode, getPersonalInfoByToken) into
 * BiRepository objects, each typed by its request and response bean. MobilePhoneLoginModel wraps
 * them one-to-one in RepositoryVM.
 */
package com.meldezo.find.ui.account.mobilephonelogin

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.meldezo.find.ui.account.bean.LoginTwRequest
import com.meldezo.find.ui.account.bean.LoginTwResponse
import com.meldezo.find.ui.account.bean.SendVerifyCodeRequest
import com.meldezo.find.ui.account.bean.SendVerifyCodeResponse
import com.meldezo.find.ui.mine.bean.InformationInputBean
import com.meldezo.find.ui.mine.bean.InformationResponse
import com.meldezo.find.webapi.AuthTokenApi
import com.meldezo.find.webapi.common.BiRepository

class MobilePhoneLoginRepository(private val service: AuthTokenApi) : BaseDataRepository() {

    /**
     * Each lambda only forwards its request to the captured service, so all three repositories use
     * the same API client.
     */
    var loginRpy = BiRepository<LoginTwRequest, LoginTwResponse>({ service.loginTw(it) })
    var sendVerifyCodeRpy = BiRepository<SendVerifyCodeRequest, SendVerifyCodeResponse>({ service.sendVerifyCode(it) })
    var getPersonalInfoByToken = BiRepository<InformationInputBean, InformationResponse>({ service.getPersonalInfoByToken(it) })
}
