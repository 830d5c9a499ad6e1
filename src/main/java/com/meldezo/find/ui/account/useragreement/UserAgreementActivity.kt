/*
 * Shows a layout and, in initData, sends an empty BaseRequest through the view model's login
 * wrapper with two empty callbacks. retry sends it again through the same wrapper. The two factory
 * overrides supply the view model class and a repository built on Api.getatApi().
 */
package com.meldezo.find.ui.account.useragreement

import android.os.Bundle
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.meldezo.find.R
import com.meldezo.find.databinding.ActivityUserAgreementBinding
import com.meldezo.find.webapi.Api

// 用户协议
class UserAgreementActivity(private val layout: Int = R.layout.activity_user_agreement) :
    AACBaseActivity<ActivityUserAgreementBinding, UserAgreementModel, UserAgreementRepository>() {
    override fun getLayout(): Int {
        return layout
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData() {
        mViewModel.loginRpyVM.request(this, BaseRequest(), {

        }, {

        })
    }

    override fun retry() {
        mViewModel.loginRpyVM.retry()
    }

    override fun getViewModelClass(): Class<UserAgreementModel> {
        return UserAgreementModel::class.java
    }

    override fun createRepository(): UserAgreementRepository {
        return UserAgreementRepository(Api.getatApi())
    }

}
