/*
 * Holds an estate id and the latitude and longitude named GD, all zero by default; toString prints
 * the three fields.
 */
package com.meldezo.find.bean.detail

class HousePropertyInfo {
    /**
     * 高德级别的纬度
     */
    var latitudeGD: Double = 0.0

    /**
     * 高德级别的经度
     */
    var longitudeGD: Double = 0.0
    var estateId: Int = 0
    override fun toString(): String {
        return "HousePropertyInfo(latitudeGD=$latitudeGD, longitudeGD=$longitudeGD, estateId=$estateId)"
    }

}
