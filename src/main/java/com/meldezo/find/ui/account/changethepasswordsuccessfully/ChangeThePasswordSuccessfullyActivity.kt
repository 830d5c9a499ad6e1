/*
 * Screen shell that binds its layout and pairs ChangeThePasswordSuccessfullyModel with a
 * ChangeThePasswordSuccessfullyRepository over Api.getatApi(). initData and initView do nothing,
 * so its only behaviour is sending retry to the model's login wrapper.
 */
package com.meldezo.find.ui.account.changethepasswordsuccessfully

import android.os.Bundle

import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.meldezo.find.R
import com.meldezo.find.databinding.ActivityChangeThePasswordSuccessfullyBinding
import com.meldezo.find.webapi.Api

/**
 * All constructor parameters have defaults, so a no-argument constructor is generated alongside
 * this one.
 */
class ChangeThePasswordSuccessfullyActivity(private val layout: Int = R.layout.activity_change_the_password_successfully) : AACBaseActivity<ActivityChangeThePasswordSuccessfullyBinding, ChangeThePasswordSuccessfullyModel, ChangeThePasswordSuccessfullyRepository>() {

    override fun getLayout(): Int {
        return layout
    }

    override fun initData() {
    }


    override fun initView(savedInstanceState: Bundle?) {
    }

    /**
     * Delegates to loginRpyVM, which wraps the repository's login BiRepository.
     */
    override fun retry() {
        mViewModel.loginRpyVM.retry()
    }

    override fun getViewModelClass(): Class<ChangeThePasswordSuccessfullyModel> {
        return ChangeThePasswordSuccessfullyModel::class.java;
    }

    override fun createRepository(): ChangeThePasswordSuccessfullyRepository {
        return ChangeThePasswordSuccessfullyRepository(Api.getatApi())
    }

}
