/*
 * Routes map house searches to the server: MapRepository wraps a lambda in a BiRepository, and for
 * each MapHouseRequestParam the lambda picks one HouseMapApi call by zoom level.
 */
package com.meldezo.find.ui.map

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.meldezo.find.ui.map.bean.MapHouseRequestParam
import com.meldezo.find.ui.map.bean.MapHouseResponse
import com.meldezo.find.webapi.HouseMapApi
import com.meldezo.find.webapi.common.BiRepository

class MapRepository(private val service: HouseMapApi) : BaseDataRepository() {
    var findHouseMapRepository = BiRepository<MapHouseRequestParam, MapHouseResponse>({
        // Worked case: zoomLevel 2 calls the plate query and 3 calls the estate query. Any other
        // value, including the default 1, falls through to the area query.
        if (it.zoomLevel == 2){
            service.getMapFindHouseForPlat(it)
        }else if (it.zoomLevel == 3){
            service.getMapFindHouseForEstate(it)
        }else{
            service.getMapFindHouseForArea(it)
        }
    })
}
