/*
 * Declares Retrofit POST calls for the personal center: logging out, loading the counters shown
 * there, reading the user's personal info and fetching a parameter by key. The calls return
 * unexecuted Call objects, and callers decide whether to enqueue or execute them.
 */
package com.meldezo.find.webapi

import com.meldezo.find.ui.mine.bean.CountInputBean
import com.meldezo.find.ui.mine.bean.CountResponse
import com.meldezo.find.ui.mine.bean.EntranceInputBean
import com.meldezo.find.ui.mine.bean.EntranceResponse
import com.meldezo.find.ui.mine.bean.InformationInputBean
import com.meldezo.find.ui.mine.bean.InformationResponse
import com.meldezo.find.ui.mine.bean.LogoutInputBean
import com.meldezo.find.ui.mine.bean.LogoutResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface MineApi {
    @POST("https://www.home-portal.example/siteapi/outnetfront/api/registerAndLogin/logoutTw")
    fun logoutTw(@Body entity: LogoutInputBean): Call<LogoutResponse>

    @POST("https://www.home-portal.example/siteapi/outnetfront/api/mywatch/getMyCenterCount")
    fun getMyCenterCount(@Body entity: CountInputBean): Call<CountResponse>

    /**
     * Uses the same endpoint and types as AuthTokenApi.getPersonalInfoByToken, so either interface
     * can load the profile.
     */
    @POST("https://www.home-portal.example/siteapi/outnetfront/api/personalInfo/getPersonalInfo")
    fun getPersonalInfoByToken(@Body entity: InformationInputBean): Call<InformationResponse>

    @POST("https://www.home-portal.example/siteapi/outnetfront/api/parameter/facade/getParamByKey")
    fun getParamByKey(@Body entity: EntranceInputBean): Call<EntranceResponse>
}
