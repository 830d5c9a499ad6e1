/*
 * Declares Retrofit POST calls for three map house-search endpoints (area, estate and Plat). All
 * of them take the same MapHouseRequestParam body and yield a MapHouseResponse.
 */
package com.meldezo.find.webapi

import com.meldezo.find.ui.map.bean.MapHouseRequestParam
import com.meldezo.find.ui.map.bean.MapHouseResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * 找房-小区、板块、区域
 */

interface HouseMapApi {

    /**
     * This is a relative path, so it resolves against the base URL of the Retrofit instance that
     * creates this interface.
     */
    @POST("api/findHouse/getMapFindHouseForArea")
    fun getMapFindHouseForArea(@Body entity: MapHouseRequestParam): Call<MapHouseResponse>

    @POST("api/findHouse/getMapFindHouseForEstate")
    fun getMapFindHouseForEstate(@Body entity: MapHouseRequestParam): Call<MapHouseResponse>

    @POST("api/findHouse/getMapFindHouseForPlat")
    fun getMapFindHouseForPlat(@Body entity: MapHouseRequestParam): Call<MapHouseResponse>

}
