/*
 * Describes a metro-line house query: the same bounds and price and area ranges as
 * MapHouseRequestParam, but it selects by metroLineId instead of zoomLevel.
 */
package com.meldezo.find.ui.map.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

class MapMetroRequestParam : BaseRequest() {
    var metroLineId: String? = null// 地铁线路id

    var maxLongitude: String? = null  //最大经度
    var maxLatitude: String? = null   //最大纬度
    var minLatitude: String? = null    //最小纬度
    var minLongitude: String? = null //最小经度

    var sellPriceStart: String? = null
    var sellPriceEnd: String? = null
    var propertySquareStart:String? = null
    var propertySquareEnd: String? = null

}
