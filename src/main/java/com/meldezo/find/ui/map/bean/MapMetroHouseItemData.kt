/*
 * Carries the same data fields as MapHouseItemData for metro results, minus its two display-only
 * fields; addMetroMarker reads coreCoordinate as "longitude,latitude".
 */
package com.meldezo.find.ui.map.bean

import java.io.Serializable

class MapMetroHouseItemData : Serializable {
    var coordinate: String? = null// 112.456,23.456
    var name: String? = null// 荔湾区
    var areaId: String? = null
    var plateId: String? = null
    var estateId: String? = null
    var avgPrice: String? = null// 1345
    var sellNum: String? = null// 25002
    var coreCoordinate: String? = null //  8.876,68.7767
}
