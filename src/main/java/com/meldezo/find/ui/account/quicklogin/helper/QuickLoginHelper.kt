/*
 * Drives one-tap phone-number login through the NetEase QuickLogin SDK and reports the outcome to
 * an EntranceLoginActivity.UiCallBack. The single shared instance must be given a Context and
 * business id through init before quickLogin is called. quickLogin then asks for phone and network
 * permissions, and on grant quickLoginSdk installs the custom page from getUiConfig, prefetches
 * the number and runs onePass. Every SDK result ends in the stored callBack as loginSuccess,
 * getNumberFail or cancelLogin, and the page's extra "more" view switches to
 * MobilePhoneLoginActivity.
 */
package com.meldezo.find.ui.account.quicklogin.helper

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.ixlarel.zombiebase.RuntimePermissionUtil
import com.ixlarel.zombiebase.UserInfo
import com.netease.nim.uikit.common.util.log.LogUtil
import com.netease.nim.uikit.common.util.sys.ScreenUtil
import com.netease.nis.quicklogin.QuickLogin
import com.netease.nis.quicklogin.helper.UnifyUiConfig
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import com.netease.nis.quicklogin.utils.LoginUiHelper
import com.meldezo.find.ui.account.mobilephonelogin.MobilePhoneLoginActivity
import com.meldezo.find.ui.account.quicklogin.ui.EntranceLoginActivity

/**
 * Description:此类为一键登录前获取手机号并获取用户同意其使用手机号码
 */
class QuickLoginHelper {
    companion object {
        /**
         * Holder is initialised on first access, so the shared helper is created lazily, and only
         * once, under JVM class-init rules.
         */
        val instance: QuickLoginHelper
            get() = Holder.helper
        val TAG = QuickLoginHelper::class.java.simpleName
        const val agreementUrl = "https://www.homefinder.example/mobile/agreement"
    }
    /**
     * Set only by init. getUiConfig builds its TextViews and the UI config from this context, not
     * from the activity passed to quickLogin.
     */
    private lateinit var context : Context
    /**
     * Read only when each SDK callback fires, so a later quickLogin call redirects results still
     * pending from an earlier one.
     */
    internal var callBack: EntranceLoginActivity.UiCallBack? = null

    /**
     * Stays null until init, and every use goes through ?. Without init the permission request
     * still runs and a denial still reports getNumberFail, but a grant leads to no SDK step and no
     * callback.
     */
    internal var quickLogin: QuickLogin? = null

    private lateinit var businessId : String

    private object Holder {
        val helper = QuickLoginHelper()
    }
    fun init(context: Context,businessId:String){
        this.context = context
        this.businessId = businessId
        quickLogin = QuickLogin.getInstance(context, businessId)
    }
    /**
     * Returns at once, without storing or calling callBack, when UserInfo says a user is already
     * logged in. A null activity skips the permission request, but callBack has already been
     * replaced by then.
     */
    fun quickLogin(activity: Activity?,callBack: EntranceLoginActivity.UiCallBack?) {
        if (UserInfo.getHaveLogin()) {
            return
        }
        this.callBack = callBack
        activity?.let {
            // The granted branch starts the SDK flow. The denied branch reports getNumberFail, the
            // same signal that a failed number fetch sends.
            RuntimePermissionUtil.requestPermissionNoSettingDialog(it, {
                quickLoginSdk(it)
            }, {
                this.callBack?.getNumberFail()
            }, *arrayOf(Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.CHANGE_NETWORK_STATE,
                    Manifest.permission.ACCESS_WIFI_STATE,
                    Manifest.permission.CHANGE_WIFI_STATE))
        }


    }

    private fun quickLoginSdk(activity: Activity) {
        // The UI config is set before prefetching, so it is in place when onePass runs from the
        // success branch. If quickLogin is null, getUiConfig is not even evaluated.
        quickLogin?.setUnifyUiConfig(getUiConfig(activity))
        quickLogin?.prefetchMobileNumber(object : QuickLoginPreMobileListener() {

            override fun onGetMobileNumberSuccess(YDToken: String?, mobileNumber: String?) {
                // onePass starts only after a number has been prefetched. A token success passes
                // YDToken and accessCode to loginSuccess, a token error becomes getNumberFail and
                // a user cancel becomes cancelLogin.
                quickLogin?.onePass(object : QuickLoginTokenListener() {

                    /**
                     * 获取token成功
                     */
                    override fun onGetTokenSuccess(YDToken: String?, accessCode: String?) {
                        LogUtil.d(TAG, "yd token received")
                        callBack?.loginSuccess(YDToken, accessCode)
                    }

                    /**
                     * 获取token失败
                     */
                    override fun onGetTokenError(YDToken: String?, msg: String?) {
                        LogUtil.d(TAG, String.format("yd token error msg is:%s", msg))
                        callBack?.getNumberFail()
                    }


                    override fun onCancelGetToken() {
                        callBack?.cancelLogin()
                    }
                })
            }

            // A prefetch failure ends the flow here with getNumberFail, and onePass is never
            // attempted.
            override fun onGetMobileNumberError(YDToken: String?, msg: String?) {
                LogUtil.d(TAG, String.format("yd token error msg is:%s", msg))
                callBack?.getNumberFail()
            }
        })

    }


    /**
     * 获取自定义界面UI
     */
    private fun getUiConfig(activity: Activity?): UnifyUiConfig {
        // Custom tip text placed 155dp from the top. dip2px converts that dp offset to pixels for
        // the device.
        val tipTextView = TextView(context)
        tipTextView.textSize = 16f
        tipTextView.text = "登录安居 发现更多好房"
        tipTextView.setTextColor(Color.parseColor("#999999"))
        val customViewparams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        customViewparams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_VERTICAL)
        customViewparams.topMargin = ScreenUtil.dip2px(155f)
        tipTextView.setLayoutParams(customViewparams)


        // Second custom view, placed 400dp from the top. Its click listener below makes it the
        // route to the phone-and-code login screen.
        val tipMoreTextView = TextView(context)
        tipMoreTextView.textSize = 15f
        tipMoreTextView.text = "更多登录"
        tipMoreTextView.setTextColor(Color.parseColor("#999999"))
        val customViewparams3 = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
        customViewparams3.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.CENTER_VERTICAL)
        customViewparams3.topMargin = ScreenUtil.dip2px(400f)
        tipMoreTextView.setLayoutParams(customViewparams3)

        // Both protocol entries link to the same agreementUrl. The privacy checkbox is hidden and
        // its state is preset to true.
        return UnifyUiConfig.Builder()
                .setStatusBarDarkColor(true)
                .setStatusBarColor(Color.parseColor("#FFFFFF"))
                .setNavigationIcon("ic_close_black_24dp")
                .setNavigationBackgroundColor(Color.parseColor("#FFFFFF"))
                .setNavigationTitleColor(Color.parseColor("#FFFFFF"))
                .setHideNavigation(false)
                .setLogoIconName("meldezo_welcome_logo")
                .setLogoWidth(260)
                .setLogoHeight(100)
                .setLogoTopYOffset(50)
                .setLogoXOffset(0)
                .setSloganColor(Color.parseColor("#999999"))
                .setSloganTopYOffset(250)
                .setMaskNumberTopYOffset(270)
                .setLoginBtnText("一键登录")
                .setLoginBtnTextColor(Color.WHITE)
                .setLoginBtnBackgroundRes("btn_default_mtrl_shape")
                .setLoginBtnWidth(400)
                .setLoginBtnHeight(40)
                .setLoginBtnTextSize(15)
                .setLoginBtnXOffset(0)
                .setLoginBtnTopYOffset(320)
                .setLoginBtnBottomYOffset(0)
                .setPrivacyTextStart("我已阅读并同意\n")
                .setProtocolText("用户协议")
                .setProtocolLink(agreementUrl)
                .setProtocol2Text("隐私协议")
                .setProtocol2Link(agreementUrl)
                .setPrivacyTextEnd(" ")
                .setPrivacyTextColor(Color.parseColor("#999999"))
                .setPrivacyProtocolColor(Color.parseColor("#257EDF"))
                .setPrivacyXOffset(0)
                .setPrivacyState(true)
                .setPrivacySize(12)
                .setPrivacyBottomYOffset(20)
                .setPrivacyTextGravityCenter(true)
                .setHidePrivacyCheckBox(true)
                .setProtocolPageNavTitle("服务条款")
                .setProtocolPageNavColor(Color.WHITE)
                .addCustomView(tipTextView, "tipText", 0, null)
                .addCustomView(tipMoreTextView, "moreText", 0, object : LoginUiHelper.CustomViewListener {
                    override fun onClick(context: Context?, view: View?) {
                        // The SDK page is closed first, then MobilePhoneLoginActivity is started
                        // with 10002. activity!! holds because getUiConfig is reached only from
                        // quickLoginSdk, which always receives a non-null Activity.
                        quickLogin?.quitActivity()
                        MobilePhoneLoginActivity.startActivity(activity!!, 10002)
                    }
                })
                .build(context)
    }


}
