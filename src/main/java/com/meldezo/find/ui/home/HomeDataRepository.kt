/*
 * Exposes one repository field, recommendRpy, a BiRepository whose lambda passes each
 * HomeRecommendInputBean to HomeApi.getRecommendedPropertyInfo to get HomeRecommendResponse data.
 */
package com.meldezo.find.ui.home

import com.ixlarel.zombiebase.aacbase.BaseDataRepository
import com.meldezo.find.ui.home.bean.HomeRecommendInputBean
import com.meldezo.find.ui.home.bean.HomeRecommendResponse
import com.meldezo.find.webapi.HomeApi
import com.meldezo.find.webapi.common.BiRepository

class HomeDataRepository(private val service: HomeApi) : BaseDataRepository() {

    /**
     * Repository 仓库
     */
    var recommendRpy = BiRepository<HomeRecommendInputBean, HomeRecommendResponse>({ value ->
        service.getRecommendedPropertyInfo(value)
    })
}
