/*
 * Wraps the list of MapMetroHouseItemData for a metro query.
 */
package com.meldezo.find.ui.map.bean

import com.ixlarel.zombiebase.aacbase.BaseResponse
import java.util.ArrayList

class MapMetroHouseResponse : BaseResponse(){
    /**
     * Starts empty rather than null.
     */
    var data: ArrayList<MapMetroHouseItemData> = ArrayList()
}
