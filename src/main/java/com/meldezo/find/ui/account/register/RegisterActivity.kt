/*
 * Drives the phone registration screen, where the user types a mobile number, asks for a
 * verification code, ticks the agreement box and submits. Clicks on the inner Handler build
 * requests and pass them to the view model's two RepositoryVM wrappers. Their liveData and
 * netWorkState results are observed in initData to show toasts, close the loading dialog and
 * finish with RESULT_OK. A resend deadline kept in UserInfo lets the 60-second button countdown
 * resume when the screen is opened again.
 */
package com.meldezo.find.ui.account.register

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombiebase.ToastOneUtil
import com.ixlarel.zombiebase.UserInfo
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.ixlarel.zombiebase.aacbase.Status
import com.meldezo.find.R
import com.meldezo.find.databinding.ActivityRegisterBinding
import com.meldezo.find.ui.account.agreement.AgreementActivity
import com.meldezo.find.ui.account.bean.RegisterTwRequest
import com.meldezo.find.ui.account.bean.SendVerifyCodeRequest
import com.meldezo.find.webapi.Api

class RegisterActivity(private val layout: Int = R.layout.activity_register) :
    AACBaseActivity<ActivityRegisterBinding, RegisterModel, RegisterRepository>() {

    /**
     * Epoch-millisecond deadline before which a new code cannot be requested, read from UserInfo
     * in initView.
     */
    private var lastTime: Long = 0

    override fun getLayout(): Int = layout

    override fun getViewModelClass(): Class<RegisterModel> = RegisterModel::class.java

    override fun createRepository(): RegisterRepository = RegisterRepository(Api.getatApi())

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.vm = mViewModel
        mBinding.handler = Handler()
        lastTime = UserInfo.verificationCodeTime
        // Example: a deadline 45,500 ms away gives countDownTimer(45), because the integer
        // division drops the leftover milliseconds.
        if (System.currentTimeMillis() <= lastTime) {
            //如果当前时间小于限制的时间，说明还在倒计时
            countDownTimer((lastTime - System.currentTimeMillis()) / 1000)
        }
    }

    override fun initData() {
        // Each successful code send shows the reply data when present, stores a deadline 60,000 ms
        // from now and starts the 60-second countdown on the button.
        mViewModel.sendVerifyCodeRpyVM.liveData.observe(this, Observer {
            it.data?.let { success -> ToastOneUtil.showNewToastShort(success) }
            // Keeping the deadline in UserInfo, not only in the running timer, is what lets
            // initView resume the countdown after this activity is recreated.
            UserInfo.verificationCodeTime = System.currentTimeMillis() + 1 * 60 * 1000
            countDownTimer(60);
        })
        // Any status other than RUNNING closes the loading dialog opened by the click handler, and
        // only FAILED with a message shows a toast.
        mViewModel.sendVerifyCodeRpyVM.netWorkState.observe(this, Observer {
            if (it.status != Status.RUNNING && mLoading != null) {
                mLoading?.dismiss()
            }
            when (it.status) {
                Status.FAILED -> it.msg?.let { msg -> ToastOneUtil.showNewToastShort(msg) }
                else -> {}
            }
        })

        // A register reply reports RESULT_OK to the caller and closes the screen without reading
        // the reply contents.
        mViewModel.registerRpyVM.liveData.observe(this, Observer {
            ToastOneUtil.showNewToastShort("注册成功")
            setResult(Activity.RESULT_OK)
            finish()
        })
        // Uses the same dialog and failure handling as the code-send state above.
        mViewModel.registerRpyVM.netWorkState.observe(this, Observer {
            if (it.status != Status.RUNNING && mLoading != null) {
                mLoading?.dismiss()
            }
            when (it.status) {
                Status.FAILED -> it.msg?.let { msg -> ToastOneUtil.showNewToastShort(msg) }
                else -> {}
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A RESULT_OK that comes back for request code 10033 is passed on to this activity's own
        // caller before it finishes.
        if ((requestCode == 10033) && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    var mLoading: AlertDialog? = null

    var timer: CountDownTimer? = null

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to the binding after the activity is
        // gone.
        timer?.cancel()
    }

    /**
     * time is given in seconds and converted to milliseconds. Ticks arrive once a second and show
     * the whole seconds left, with the button disabled until onFinish enables it again.
     */
    fun countDownTimer(time: Long) {
        timer = object : CountDownTimer(time * 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvVerifyCode.isEnabled = false
                mBinding.tvVerifyCode.text = "${millisUntilFinished / 1000} 秒"
            }

            override fun onFinish() {
                mBinding.tvVerifyCode.isEnabled = true
                mBinding.tvVerifyCode.text = "获取验证码"
            }
        }.start()


    }

    override fun retry() {
    }


    inner class Handler {
        fun registerClick() {
            // The agreement box is checked before the fields, so its toast is the one shown when
            // both checks fail.
            if (mBinding.checkBox.isChecked) {
                val mobile = mViewModel.etMobile.value
                val verifyCode = mViewModel.etVerifyCode.value

                // isEmpty rejects both null and a field that was typed in and then cleared ("").
                if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(verifyCode)) {
                    // The dialog is kept in mLoading so the registerRpyVM state observer can
                    // dismiss it.
                    mLoading = DialogBuilder.showLoading(this@RegisterActivity, false)
                    val request = RegisterTwRequest()
                    request.verifyCode = mViewModel.etVerifyCode.value
                    request.mobilePhone = mViewModel.etMobile.value
                    mViewModel.registerRpyVM.request(request)
                } else {
                    ToastOneUtil.showNewToastShort("手机号或验证码不能为空")
                }

            } else {
                ToastOneUtil.showNewToastShort("请选择是否同意用户使用协议")
            }
        }

        fun getVerifyCodeClick() {
            // Only the mobile number must be non-empty before a code is requested.
            if (TextUtils.isEmpty(mViewModel.etMobile.value)) {
                ToastOneUtil.showNewToastShort("手机号不能为空")
                return
            }
            mLoading = DialogBuilder.showLoading(this@RegisterActivity, false)
            val request = SendVerifyCodeRequest()
            request.mobilePhone = mViewModel.etMobile.value
            request.operationFlag = "0"
            mViewModel.sendVerifyCodeRpyVM.request(request)
        }

        fun agreementClick() {
            AgreementActivity.startActivity(this@RegisterActivity, 0)
        }
    }

    companion object {
        fun startActivity(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, RegisterActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * The request starts through the fragment's host activity, so the result arrives in that
         * activity's onActivityResult. Nothing starts if the fragment is not attached.
         */
        fun startActivity(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, RegisterActivity::class.java)
            fragment.activity?.startActivityForResult(intent, requestCode)
        }
    }
}
