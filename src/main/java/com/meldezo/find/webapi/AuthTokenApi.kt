/*
 * Declares Retrofit POST calls for account flows: login, token refresh, password recovery,
 * registration, verification codes, personal info and file upload. Each method takes one request
 * bean as the JSON body and returns an unexecuted Call, which a caller such as BiRepository
 * enqueues. Every path here is an absolute URL, so Retrofit ignores the client's base URL for
 * these calls.
 */
package com.meldezo.find.webapi

import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.meldezo.find.bean.detail.FileUploadRequest
import com.meldezo.find.bean.detail.FileUploadResponse
import com.meldezo.find.ui.account.bean.GetBackPwdRequest
import com.meldezo.find.ui.account.bean.GetBackPwdResponse
import com.meldezo.find.ui.account.bean.LoginTwRequest
import com.meldezo.find.ui.account.bean.LoginTwResponse
import com.meldezo.find.ui.account.bean.RefreshRequest
import com.meldezo.find.ui.account.bean.RefreshResponse
import com.meldezo.find.ui.account.bean.RegisterTwRequest
import com.meldezo.find.ui.account.bean.RegisterTwResponse
import com.meldezo.find.ui.account.bean.SendVerifyCodeRequest
import com.meldezo.find.ui.account.bean.SendVerifyCodeResponse
import com.meldezo.find.ui.mine.bean.InformationInputBean
import com.meldezo.find.ui.mine.bean.InformationResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface AuthTokenApi {

    //登陆获取token和刷新token
    @POST("https://www.home-portal.example/siteapi/outnetfront/api/registerAndLogin/loginTw")
    fun loginTw(@Body entity: LoginTwRequest): Call<LoginTwResponse>

    @POST("https://www.home-portal.example/siteapi/outnetfront/api/personalInfo/getPersonalInfo")
    fun getPersonalInfoByToken(@Body entity: InformationInputBean): Call<InformationResponse>

    /**
     * Posts to the same endpoint as loginTw, but typed with the generic BaseRequest and
     * BaseResponse instead of the login beans.
     */
    @POST("https://www.home-portal.example/siteapi/outnetfront/api/registerAndLogin/loginTw")
    fun login(@Body entity: BaseRequest): Call<BaseResponse>


    @POST("https://www.home-portal.example/siteapi/outnetfront/api/common/refresh")
    fun refresh(@Body entity: RefreshRequest): Call<RefreshResponse>

    @POST("https://www.home-portal.example/siteapi/outnetfront/api/registerAndLogin/getBackPwd")
    fun getBackPwd(@Body entity: GetBackPwdRequest): Call<GetBackPwdResponse>

    @POST("https://www.home-portal.example/siteapi/outnetfront/api/registerAndLogin/registerTw")
    fun register(@Body entity: RegisterTwRequest): Call<RegisterTwResponse>

    @POST("https://www.home-portal.example/siteapi/outnetfront/api/common/sendVerifyCode")
    fun sendVerifyCode(@Body entity: SendVerifyCodeRequest): Call<SendVerifyCodeResponse>


    /**
     * Sends the fixed header tmp with value 0 plus two per-call headers. Kotlin callers that omit
     * resource_event or resource_use send the string 2 for each. These go out alongside the common
     * headers that HeaderInterceptor adds.
     */
    @POST("https://www.home-portal.example/siteapi/outnetfront/api/common/uploadFile")
    @Headers("tmp:0")
    fun uploadFile(@Body entity: FileUploadRequest,
                   @Header("resource_event") resource_event: String = "2",
                   @Header("resource_use") resource_use: String = "2"): Call<FileUploadResponse>

}
