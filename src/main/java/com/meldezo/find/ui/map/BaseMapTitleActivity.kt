/*
 * Base activity for map screens: it binds ActivitySelectTitileBinding to a MapModel view model
 * that is backed by a MapRepository. Subclasses can pass another layout id through the secondary
 * constructor. Retry is forwarded to the view model's findHouseMapRepositoryVM.
 */
package com.meldezo.find.ui.map

import android.os.Bundle
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.meldezo.find.R
import com.meldezo.find.databinding.ActivitySelectTitileBinding
import com.meldezo.find.webapi.Api
import com.meldezo.find.webapi.HouseMapApi

open class BaseMapTitleActivity() : AACBaseActivity<ActivitySelectTitileBinding, MapModel, MapRepository>() {

    private var layout:Int= R.layout.activity_select_titile

    /**
     * The primary constructor runs first, so the default layout is set and then replaced by the
     * given id.
     */
    constructor(layout:Int):this(){
        this.layout=layout
    }
    override fun getLayout(): Int {
        return layout
    }

    /**
     * The repository is built around the house map API that Api supplies.
     */
    override fun createRepository(): MapRepository {
        val houseMapApi: HouseMapApi = Api.getHouseMapApi()
        return MapRepository(houseMapApi)

    }
    override fun retry() {
        mViewModel.findHouseMapRepositoryVM.retry()
    }
    override fun getViewModelClass(): Class<MapModel> {
        return MapModel::class.java
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

}
