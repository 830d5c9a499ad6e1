/*
 * Declares Retrofit POST calls for the IM contact flow: sending a customer reply, querying the
 * customer pop-up and fetching a phone number through IM. Each takes one request bean as the JSON
 * body and returns an unexecuted Call.
 */
package com.meldezo.find.webapi

import com.meldezo.find.bean.detail.im.CustomerReplyRequest
import com.meldezo.find.bean.detail.im.CustomerReplyResponse
import com.meldezo.find.bean.detail.im.GetPhoneNumberByIMRequest
import com.meldezo.find.bean.detail.im.GetPhoneNumberByIMResponse
import com.meldezo.find.bean.detail.im.QueryCustomPopRequest
import com.meldezo.find.bean.detail.im.QueryCustomPopResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * IM接口类
 */
interface IMApi {

    @POST("https://www.home-portal.example/siteapi/outnetfront/api/imPhone/customerReply")
    fun customerReply(@Body request: CustomerReplyRequest): Call<CustomerReplyResponse>

    @POST("https://www.home-portal.example/siteapi/outnetfront/api/imPhone/customerPop")
    fun customerPop(@Body request: QueryCustomPopRequest): Call<QueryCustomPopResponse>

    /**
     * Unlike the imPhone endpoints above, this one posts to the propertyInfo API group.
     */
    @POST("https://www.home-portal.example/siteapi/outnetfront/api/propertyInfo/getPhoneNumber")
    fun getPhoneNumber(@Body entity: GetPhoneNumberByIMRequest):Call<GetPhoneNumberByIMResponse>
}
