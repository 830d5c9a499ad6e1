/*
 * Response type whose data carries the recommended listing items, or null if absent.
 */
package com.meldezo.find.ui.home.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse

class HomeRecommendResponse: BaseResponse() {
    var data: List<HomeRecommendItemBean>? = null
}
