/*
 * Wraps the list of MapHouseItemData returned for a house-map query.
 */
package com.meldezo.find.ui.map.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse
import java.util.ArrayList

class MapHouseResponse : BaseResponse(){
    /**
     * Starts as an empty list, so it is never null before parsing.
     */
    var data: ArrayList<MapHouseItemData> = ArrayList()
}
