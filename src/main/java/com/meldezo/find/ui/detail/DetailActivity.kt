/*
 * Wires this screen to a login call: createRepository builds the repository from the token API,
 * the view model wraps that call, and initData sends the request, writing any failure message into
 * the response text.
 */
package com.meldezo.find.ui.detail

import android.os.Bundle
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.meldezo.find.R
import com.meldezo.find.databinding.ActivityDetailBinding
import com.meldezo.find.webapi.Api
import com.meldezo.find.webapi.AuthTokenApi

class DetailActivity(private val layout: Int = R.layout.activity_detail) :
    AACBaseActivity<ActivityDetailBinding, DetailModel, DetailRepository>() {
    override fun getLayout(): Int {
        return layout
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun retry() {
        // Hands retry to the same request wrapper that initData started.
        mViewModel.loginRpyVM.retry()
    }

    override fun getViewModelClass(): Class<DetailModel> {
        return DetailModel::class.java
    }

    override fun createRepository(): DetailRepository {
        val service: AuthTokenApi = Api.getatApi()
        return DetailRepository(service)
    }

    override fun initData() {
        // Sends an empty BaseRequest, does nothing on success, and shows only failures on screen.
        mViewModel.loginRpyVM.request(this,
            //登录请求
            BaseRequest(),
            //请求成功
            {
            },
            //请求失败时显示信息
            {
                mBinding.respText.text = it.msg
            })
    }

}
