/*
 * Serializable data holder for one recommended property listing on the home screen, with every
 * field a nullable String that is filled from the response's data list.
 */
package com.meldezo.find.ui.home.bean

import java.io.Serializable

class HomeRecommendItemBean: Serializable {
    var propertyCover: String? = null
    var title: String? = null
    var price: String? = null
    var roomNum: String? = null
    var hallNum: String? = null
    var toiletNum: String? = null
    var propertySquare: String? = null
    var buildingDirectionName: String? = null
    var rentPrice: String? = null
    var priceUnit: String? = null
    /**
     * These identifier and link fields start as empty strings, unlike the fields above, which
     * start as null.
     */
    var url: String? = ""
    var propertyEffectiveId: String? = ""
    var propertyNumber: String? = ""
    var propertyId: String? = ""
    var id: String? = ""
    var estateId: String? = ""

    override fun toString(): String {
        return "HomeRecommendItemBean:$propertyCover$title$price$roomNum$hallNum$toiletNum$priceUnit$propertySquare$buildingDirectionName$rentPrice$url$propertyEffectiveId$propertyNumber$propertyId$id$estateId"
    }

}
