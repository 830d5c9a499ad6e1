/*
 * Gives the map screen one repository view model, built from the repository's
 * findHouseMapRepository, that takes MapHouseRequestParam requests and yields MapHouseResponse
 * results.
 */
package com.meldezo.find.ui.map

import androidx.lifecycle.ViewModel
import com.ixlarel.zombiebase.aacbase.RepositoryVM
import com.meldezo.find.ui.map.bean.MapHouseRequestParam
import com.meldezo.find.ui.map.bean.MapHouseResponse

class MapModel constructor(repository: MapRepository) : ViewModel() {

     var findHouseMapRepositoryVM: RepositoryVM<MapHouseRequestParam, MapHouseResponse> = RepositoryVM(repository.findHouseMapRepository)

}
