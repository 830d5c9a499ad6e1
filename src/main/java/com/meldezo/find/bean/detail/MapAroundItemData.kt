/*
 * One serializable nearby item: its name and distance are nullable strings, its type code is an
 * Int, and its coordinates are GD.
 */
package com.meldezo.find.bean.detail

import java.io.Serializable

class MapAroundItemData:Serializable{
    var besideMatchName : String? = null
    var besideMatchDistance : String? = null
    var besideMatchType1Code = 0
    var latitudeGD: Double = 0.0
    var longitudeGD: Double = 0.0
}
