/*
 * Describes a house-marker query: the visible map bounds, optional price and floor-area ranges,
 * and zoomLevel, which MapRepository uses to choose the API call.
 */
package com.meldezo.find.ui.map.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class MapHouseRequestParam : BaseRequest() {
    /**
     * The default of 1 sends the request to the area query.
     */
    var zoomLevel: Int = 1 //地图当前等级

    var maxLongitude: String? = null  //最大经度
    var maxLatitude: String? = null   //最大纬度
    var minLatitude: String? = null    //最小纬度
    var minLongitude: String? = null //最小经度

    var sellPriceStart: String? = null
    var sellPriceEnd: String? = null
    var propertySquareStart:String? = null
    var propertySquareEnd: String? = null


}
