/*
 * Implements a two-step password reset: first send a verification code to a phone number, then
 * submit the phone number, code and new password. initView binds the view model and a Handler to
 * the layout. The Handler's click methods read the model's current LiveData values, check them,
 * and send requests through the model's RepositoryVM wrappers. initData observes each wrapper's
 * reply and network state, shows replies and failures as short toasts, and closes the screen with
 * RESULT_OK once a reset reply arrives.
 */
package com.meldezo.find.ui.account.retrievepassword

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils

import androidx.lifecycle.Observer

import com.ixlarel.zombiebase.ToastOneUtil
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.ixlarel.zombiebase.aacbase.Status
import com.meldezo.find.R
import com.meldezo.find.databinding.ActivityRetrievePasswordBinding
import com.meldezo.find.ui.account.bean.GetBackPwdRequest
import com.meldezo.find.ui.account.bean.SendVerifyCodeRequest
import com.meldezo.find.webapi.Api

/**
 * @Description：找回密码页面
 */
class RetrievePasswordActivity constructor(
    private val layout: Int = R.layout.activity_retrieve_password
) : AACBaseActivity<ActivityRetrievePasswordBinding, RetrievePasswordModel, RetrievePasswordRepository>() {
    /**
     * Returns the constructor's layout id, which defaults to the retrieve-password layout.
     */
    override fun getLayout(): Int = layout

    override fun getViewModelClass(): Class<RetrievePasswordModel> {
        return RetrievePasswordModel::class.java
    }

    override fun createRepository(): RetrievePasswordRepository {
        // The service from Api.getatApi backs every BiRepository that the repository creates.
        var service = Api.getatApi()
        return RetrievePasswordRepository(service)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Setting vm and handler gives the layout's bindings access to the model's text watchers
        // and the Handler's click methods.
        mBinding.vm = mViewModel
        mBinding.handler = Handler()
    }

    override fun initData() {
        (mViewModel as RetrievePasswordModel).sendVerifyCodeRpyVM.liveData.observe(this,
            Observer { rpy ->
                rpy.data?.let { ToastOneUtil.showToastShort(it) }
            })
        (mViewModel as RetrievePasswordModel).sendVerifyCodeRpyVM.netWorkState.observe(this,
            Observer {
                // Only FAILED states give the user feedback; every other status is ignored, and a
                // failure without msg shows nothing.
                when (it.status) {
                    Status.FAILED -> it.msg?.let { it1 -> ToastOneUtil.showToastShort(it1) }
                    else -> {
                    }
                }
            })

        (mViewModel as RetrievePasswordModel).getBackPwdRpyVM.liveData.observe(this,
            Observer { rpy ->
                rpy.data?.let { ToastOneUtil.showToastShort(it) }
                // Any reply to the reset request, even one whose data is null, reports RESULT_OK
                // to the caller and closes the screen.
                setResult(Activity.RESULT_OK)
                finish()
            })
        (mViewModel as RetrievePasswordModel).getBackPwdRpyVM.netWorkState.observe(this,
            Observer {
                when (it.status) {
                    Status.FAILED -> it.msg?.let { it1 -> ToastOneUtil.showToastShort(it1) }
                    else -> {
                    }
                }
            })
    }

    override fun retry() {

    }

    inner class Handler {
        fun getVerifyCodeClick() {
            // TextUtils.isEmpty treats a null value, left when the field was never edited, the
            // same as an empty string.
            var etMobile = (mViewModel as RetrievePasswordModel).etMobile.value
            if (!TextUtils.isEmpty(etMobile)) {
                var request = SendVerifyCodeRequest()
                request.mobilePhone = etMobile
                request.operationFlag = "2"
                (mViewModel as RetrievePasswordModel).sendVerifyCodeRpyVM.request(request)
            } else {
                ToastOneUtil.showToastShort("手机号码不能为空")
            }
        }

        fun modifyPassword() {
            var etMobile = (mViewModel as RetrievePasswordModel).etMobile.value
            var etVerifyCode = (mViewModel as RetrievePasswordModel).etVerifyCode.value
            var etPassword = (mViewModel as RetrievePasswordModel).etPassword.value

            // Fields are checked in the order mobile, code, password, and the first empty one
            // shows its toast and returns, so each click gives at most one message.
            if (TextUtils.isEmpty(etMobile)) {
                ToastOneUtil.showToastShort("手机号码不能为空")
                return
            }
            if (TextUtils.isEmpty(etVerifyCode)) {
                ToastOneUtil.showToastShort("验证码不能为空")
                return
            }
            if (TextUtils.isEmpty(etPassword)) {
                ToastOneUtil.showToastShort("密码不能为空")
                return
            }

            var request = GetBackPwdRequest()
            request.mobilePhone = etMobile
            request.passWord = etPassword
            request.verifyCode = etVerifyCode
            (mViewModel as RetrievePasswordModel).getBackPwdRpyVM.request(request)
        }

    }

    companion object {
        /**
         * Because startActivityForResult is used, the caller's onActivityResult receives the
         * RESULT_OK set after a reset reply, tagged with requestCode.
         */
        fun startActivity(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(
                Intent(activity, RetrievePasswordActivity::class.java),
                requestCode
            )
        }
    }


}
