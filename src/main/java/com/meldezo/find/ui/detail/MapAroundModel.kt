/*
 * Mirrors DetailModel for the map-around repository, wrapping its login call in a request view
 * model for a screen.
 */
package com.meldezo.find.ui.detail

import androidx.lifecycle.ViewModel
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.ixlarel.zombiebase.aacbase.BaseResponse
import com.ixlarel.zombiebase.aacbase.RepositoryVM

class MapAroundModel(repository: MapAroundRepository) : ViewModel() {
    var loginRpyVM: RepositoryVM<BaseRequest, BaseResponse> = RepositoryVM(repository.loginRpy)
}
