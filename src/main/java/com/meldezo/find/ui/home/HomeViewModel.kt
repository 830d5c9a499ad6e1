/*
 * Wraps the home repository's recommendation BiRepository in a RepositoryVM so screens reach it
 * through this ViewModel, and holds one fixed text LiveData.
 */
package com.meldezo.find.ui.home

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.ixlarel.zombiebase.aacbase.RepositoryVM
import com.meldezo.find.ui.home.bean.HomeRecommendInputBean
import com.meldezo.find.ui.home.bean.HomeRecommendResponse

class HomeViewModel constructor(homeDataRepository: HomeDataRepository) : ViewModel() {

    var recommendRpyVM: RepositoryVM<HomeRecommendInputBean, HomeRecommendResponse> =
        RepositoryVM(homeDataRepository.recommendRpy)

    private val _text = MutableLiveData<String>().apply {
        value = "This is home Fragment"
    }
    /**
     * Only the read-only view is public, and _text keeps its initial value because nothing here
     * changes it.
     */
    val text: LiveData<String> = _text
}
