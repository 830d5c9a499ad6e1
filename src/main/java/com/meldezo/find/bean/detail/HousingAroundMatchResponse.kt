/*
 * Response whose data list of around-match items starts as an empty list.
 */
package com.meldezo.find.bean.detail

import com.ixlarel.zombiebase.aacbase.BaseResponse

import java.util.ArrayList

class HousingAroundMatchResponse : BaseResponse() {
    var data: ArrayList<MapAroundItemData> = ArrayList()
}
