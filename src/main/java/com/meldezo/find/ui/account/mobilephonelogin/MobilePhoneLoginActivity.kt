/*
 * Runs a login screen that signs in with a mobile number and an SMS verification code. Tapping for
 * a code sends a request, and its success starts a 60-second countdown on the code button. That
 * deadline is also saved in UserInfo, so reopening the screen resumes the remaining seconds. Login
 * then runs in two stages: the login response stores tokens and triggers a personal-info request,
 * and that reply stores profile fields, returns RESULT_OK and closes the screen. Both requests
 * share the single mLoading dialog, which each network-state observer dismisses once its request
 * stops running.
 */
package com.meldezo.find.ui.account.mobilephonelogin

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombiebase.ToastOneUtil
import com.ixlarel.zombiebase.UserInfo
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.ixlarel.zombiebase.aacbase.Status
import com.meldezo.MyApplication
import com.meldezo.find.R
import com.meldezo.find.common.ReactNativeParam
import com.meldezo.find.common.react.React
import com.meldezo.find.databinding.ActivityMobilePhoneLoginBinding
import com.meldezo.find.ui.account.bean.LoginTwRequest
import com.meldezo.find.ui.account.bean.SendVerifyCodeRequest
import com.meldezo.find.ui.account.register.RegisterActivity
import com.meldezo.find.ui.mine.bean.InformationInputBean
import com.meldezo.find.webapi.Api

/**
 * Describe: 登录
 */
class MobilePhoneLoginActivity(
    private val layout: Int = R.layout.activity_mobile_phone_login
) : AACBaseActivity<ActivityMobilePhoneLoginBinding, MobilePhoneLoginModel, MobilePhoneLoginRepository>() {

    /**
     * Holds the countdown started last so that onDestroy can cancel it.
     */
    var timer: CountDownTimer? = null
    var login:Boolean = false
    override fun getLayout(): Int {
        return layout
    }

    /**
     * Only the login request is retried; the verification-code and profile requests are not.
     */
    override fun retry() {
        mViewModel.loginRpyVM.retry()
    }

    override fun getViewModelClass(): Class<MobilePhoneLoginModel> {
        return MobilePhoneLoginModel::class.java
    }

    override fun createRepository(): MobilePhoneLoginRepository {
        return MobilePhoneLoginRepository(Api.getatApi())
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.vm = mViewModel
        mBinding.handler = Handler()
        mViewModel.etMobile.value = UserInfo.mobile
        mBinding?.etAccount?.setText(UserInfo.mobile)
        // Restores the saved deadline for the code button. For example, a deadline 42,500 ms ahead
        // restarts a 42-second countdown. A deadline already past leaves the button enabled.
        lastTime = UserInfo.verificationCodeTime
        if (System.currentTimeMillis() <= lastTime) {
            countDownTimer((lastTime - System.currentTimeMillis()) / 1000)
        }
        mBinding.toolbar.setGoBack(View.OnClickListener {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        })
    }

    /* 回退事件 */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun initData() {
        mViewModel.sendVerifyCodeVM.liveData.observe(this, Observer {
            it.data?.let { it1 -> ToastOneUtil.showNewToastShort(it1) }
            // Records an absolute deadline rather than a duration, so initView can work out the
            // remaining time whenever the screen is rebuilt.
            UserInfo.verificationCodeTime = System.currentTimeMillis() + 60 * 1000
            countDownTimer(60)
        })
        mViewModel.sendVerifyCodeVM.netWorkState.observe(this, Observer {
            if (it.status != Status.RUNNING) {
                mLoading?.dismiss()
            }
            when (it.status) {
                Status.FAILED -> {
                    it.msg?.let { it1 -> ToastOneUtil.showNewToastShort(it1) }
                }
                else -> {
                }
            }
        })
        // First stage of login. Each token or field is copied only when present, so a missing
        // value in the reply leaves the earlier stored one in place. The profile request starts
        // only after this reply arrives.
        mViewModel.loginRpyVM.liveData.observe(this, Observer {
            login = false
            it.data?.let { it1 ->
                it1.wy?.let { it2 ->
                    UserInfo.wy = it2
                }
                it1.tw?.let { it2 ->
                    it2.accessToken?.let {i ->
                        UserInfo.accessToken = i
                    }
                }
                it1.tw?.let { it2 ->
                    it2.refreshToken?.let {i ->
                        UserInfo.refreshToken = i
                    }
                }
            }
            // Saves the typed number, which initView uses to pre-fill the field next time. The
            // profile request below is then built from that stored number.
            mViewModel.etMobile.value?.let { it1 -> UserInfo.mobile = it1 }
            val bean = InformationInputBean()
            bean.mobilePhone = UserInfo.mobile
            mViewModel.getPersonalInfoByToken.request(bean)
        })

        // Second stage of login. The profile fields are copied individually and null-checked, and
        // the screen closes even when data is null.
        mViewModel.getPersonalInfoByToken.liveData.observe(this, Observer {
            it.data?.let { it1 ->
                it1.headPortrait?.let { it2 -> UserInfo.headPortrait = it2 }
                it1.mobilePhone?.let { it2 -> UserInfo.mobilePhone = it2 }
                it1.nickName?.let { it2 -> UserInfo.nickName = it2 }
                it1.userId?.let { it2 -> UserInfo.userId = it2 }
                it1.accid?.let { it2 -> UserInfo.accid = it2 }
            }
            val intent = Intent()
            // The caller receives RESULT_OK with the React start parameters as extras.
            intent.putExtras(ReactNativeParam.startParam())
            setResult(Activity.RESULT_OK, intent)
            val mainActivity =
                MyApplication.getInstance().activityLifecycleCallback.mainActivity
            // The main activity is told to refresh only when the lifecycle callback currently
            // holds one.
            if (mainActivity != null) {
                mainActivity.refreshToken()
            }
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        })

        // Dismisses the loading dialog for the profile stage; the login-stage observer below
        // handles the first stage.
        mViewModel.getPersonalInfoByToken.netWorkState.observe(this) {
            if (it.status != Status.RUNNING) {
                mLoading?.dismiss()
            }
        }
        // Re-enables button13, which loginClick disabled, on any status other than RUNNING,
        // whether the request succeeded or failed.
        mViewModel.loginRpyVM.netWorkState.observe(this, Observer {
            if (it.status != Status.RUNNING) {
                mBinding.button13.isEnabled = true
                mLoading?.dismiss()
            }
            when (it.status) {
                Status.FAILED -> {
                    it.msg?.let { it1 -> ToastOneUtil.showNewToastShort(it1) }
                }
                else -> {
                }
            }
        })
    }

    var lastTime: Long = 0

    /**
     * Covers the register screen started with request code 0. The request code is not checked, so
     * any RESULT_OK closes this screen with RESULT_OK as well.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK)
            finish()
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * Takes a duration in seconds and ticks once per second. The label shows whole seconds rounded
     * down, so 59,990 ms displays as "59 秒". The button stays disabled while ticking and is
     * re-enabled with its original text in onFinish.
     */
    fun countDownTimer(time: Long) {
        timer = object : CountDownTimer(time * 1000, 1000) {
            //millisUntilFinished 还剩下的毫秒数

            override fun onTick(millisUntilFinished: Long) {
                mBinding.tvVerifyCode.isEnabled = false
                mBinding.tvVerifyCode.text = (millisUntilFinished / 1000).toString() + " 秒"
            }

            //剩余时间为 0 秒的时候调用

            override fun onFinish() {
                mBinding.tvVerifyCode.isEnabled = true
                mBinding.tvVerifyCode.text = "获取验证码"
            }
        }.start()
    }

    /**
     * The shared loading dialog. Whichever click ran last owns it, and the network-state observers
     * dismiss it.
     */
    var mLoading: AlertDialog? = null

    /**
     * Bound to the layout as its handler; each method here serves as a click target.
     */
    inner class Handler {
        fun loginClick() {
            // Disabled to block a second login request while one is in flight. The login
            // network-state observer turns it back on.
            mBinding.button13.setEnabled(false)
            mLoading = DialogBuilder.showLoading(this@MobilePhoneLoginActivity, false)
            val request = LoginTwRequest()
            // These are fixed request values for this screen; only the phone number and code come
            // from user input.
            request.loginMode = "2"
            request.mobilePhone = mViewModel.etMobile.value
            request.verifyCode = mViewModel.etVerifyCode.value
            request.remberMe = false
            mViewModel.loginRpyVM.request(request)
        }

        fun registerClick() {
            RegisterActivity.startActivity(this@MobilePhoneLoginActivity, 0)
        }

        //跳服务协议界面
        fun agreementClick() {
            val bundle = ReactNativeParam.startParam()
            bundle.putString("titleName", "服务协议")
            bundle.putString("url", "https://www.sample-estate.example/mobile/agreement")
            React.startScreen(
                this@MobilePhoneLoginActivity,
                "AgreementInfo",
                bundle,
                HashMap()
            )
        }

        fun getVerifyCodeClick() {
            // Only emptiness is checked here. No length or format validation happens before the
            // request is sent.
            if (TextUtils.isEmpty(mViewModel.etMobile.value)) {
                ToastOneUtil.showNewToastShort("手机号不能为空")
                return
            }
            mLoading = DialogBuilder.showLoadingTop(this@MobilePhoneLoginActivity, false)
            val bean = SendVerifyCodeRequest()
            bean.mobilePhone = mViewModel.etMobile.value
            bean.operationFlag = "1"
            mViewModel.sendVerifyCodeVM.request(bean)
        }

        fun clearInput() {
            // Clears only the account text field. The verification code and any running countdown
            // are left unchanged.
            mBinding?.etAccount?.setText("")
        }

    }

    companion object {
        /**
         * Starts this screen for a result with fade transitions, so the caller learns the login
         * outcome through its onActivityResult.
         */
        fun startActivity(activity: Activity, requestCode: Int) {
            val intent = Intent(activity, MobilePhoneLoginActivity::class.java)
            activity.startActivityForResult(intent, requestCode)
            activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }

        /**
         * Launches through the fragment's host activity, so the result reaches that activity
         * rather than the fragment. If the fragment has no activity, nothing is started.
         */
        fun startActivity(fragment: Fragment, requestCode: Int) {
            val intent = Intent(fragment.activity, MobilePhoneLoginActivity::class.java)
            fragment.activity?.startActivityForResult(intent, requestCode)
            fragment.activity?.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        }
    }
}
