package com.meldezo.find.ui.home.bean

import com.ixlarel.zombiebase.aacbase.BaseRequest

/**
 * Asks for the home page's recommended houses of one kind ([propertyType]: buy or rent).
 */
class HomeRecommendInputBean : BaseRequest() {
    var propertyType: Int? = null
    var property_label_flg: List<Int>? = null
}
