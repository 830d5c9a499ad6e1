package com.meldezo.find.webapi

import com.meldezo.find.ui.home.bean.HomeRecommendInputBean
import com.meldezo.find.ui.home.bean.HomeRecommendResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 首页接口
 */
interface HomeApi {

    //首页推荐接口
    @POST("https://www.home-portal.example/siteapi/outnetfront/api/propertyInfo/getPropertyInfoOfHomePage")
    fun getRecommendedPropertyInfo(@Body entity: HomeRecommendInputBean): Call<HomeRecommendResponse>



}
