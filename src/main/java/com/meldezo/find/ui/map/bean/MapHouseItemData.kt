/*
 * Holds one map marker's data from the house-map response: a name, area, plate and estate ids,
 * price and count as strings, and comma-separated coordinates.
 */
package com.meldezo.find.ui.map.bean

import com.alibaba.fastjson.annotation.JSONField
import com.baidu.mapapi.model.LatLng
import java.io.Serializable

class MapHouseItemData : Serializable {
    var coordinate: String? = null// 112.456,23.456
    var name: String? = null// 荔湾区
    var areaId: String? = null
    var plateId: String? = null
    var estateId: String? = null
    var avgPrice: String? = null// 1345
    var sellNum: String? = null// 25002
    /**
     * MapOverlayManager splits this on the comma and reads longitude first, then latitude.
     */
    var coreCoordinate: String? = null //  8.876,68.7767

    /**
     * Fastjson leaves these two fields out when writing JSON.
     */
    @JSONField(serialize = false)
    var overlayLatlng: LatLng? = null

    @JSONField(serialize = false)
    var markerType: Int? = null
}
