/*
 * Screen that binds its layout and pairs BindingMobilePhoneModel with a
 * BindingMobilePhoneRepository built over Api.getatApi(). initData and initView are empty, so the
 * only behaviour it adds is forwarding retry to the model's login wrapper.
 */
package com.meldezo.find.ui.account.bindingmobilephone

import android.os.Bundle

import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.meldezo.find.R
import com.meldezo.find.databinding.ActivityBindingMobilePhoneBinding
import com.meldezo.find.webapi.Api

/**
 * Every constructor parameter has a default value, so Kotlin also generates a no-argument
 * constructor for this class.
 */
class BindingMobilePhoneActivity(private val layout: Int = R.layout.activity_binding_mobile_phone) :
    AACBaseActivity<ActivityBindingMobilePhoneBinding, BindingMobilePhoneModel, BindingMobilePhoneRepository>() {

    override fun getLayout(): Int {
        return layout
    }

    override fun initData() {
    }


    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Hands retry to loginRpyVM, which wraps the repository's login call.
     */
    override fun retry() {
        mViewModel.loginRpyVM.retry()
    }

    override fun getViewModelClass(): Class<BindingMobilePhoneModel> {
        return BindingMobilePhoneModel::class.java;
    }

    override fun createRepository(): BindingMobilePhoneRepository {
        return BindingMobilePhoneRepository(Api.getatApi())
    }

}
