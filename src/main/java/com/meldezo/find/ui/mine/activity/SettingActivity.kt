/*
 * Builds the settings screen: the AACBaseActivity overrides supply the layout, a SettingRepository
 * over the mine API and the SettingModel class. Taps are routed from the binding to an inner
 * HandlerClick. Its methods open React Native screens, start an upgrade check, open the app-store
 * page or show the logout dialog. Confirming logout sends the logout request. After 200 ms it
 * clears local user and IM state, broadcasts a MessageBean and closes the screen.
 */
package com.meldezo.find.ui.mine.activity

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View

import androidx.annotation.LayoutRes
import androidx.lifecycle.Observer

import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombiebase.SystemUtil
import com.ixlarel.zombiebase.ToastUtil
import com.ixlarel.zombiebase.UserInfo
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.meldezo.find.R
import com.meldezo.find.common.ReactNativeParam
import com.meldezo.find.common.react.React
import com.meldezo.find.databinding.ActivitySettingBinding
import com.meldezo.find.ui.mine.bean.LogoutInputBean
import com.meldezo.find.ui.mine.repository.SettingRepository
import com.meldezo.find.ui.mine.utils.MessageBean
import com.meldezo.find.ui.mine.utils.MineLiveData
import com.meldezo.find.ui.mine.utils.MineUtil
import com.meldezo.find.ui.mine.vm.SettingModel
import com.meldezo.find.webapi.Api
import com.tencent.bugly.beta.Beta
import com.tw.im.login.IMLoginHelper

import java.util.HashMap

/**
 * The layout id defaults to activity_setting, and getLayout returns it unchanged.
 */
class SettingActivity(@LayoutRes private val layout: Int = R.layout.activity_setting) : AACBaseActivity<ActivitySettingBinding, SettingModel, SettingRepository>() {


    override fun getLayout(): Int {
        return layout
    }

    override fun createRepository(): SettingRepository {
        return SettingRepository(Api.getmineApi())
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Binds a HandlerClick instance to the layout's clickSetting variable so that its methods
        // can serve as click handlers.
        mBinding?.clickSetting = HandlerClick()

        mBinding?.version?.text = "v${SystemUtil.getVersion()}"

        // Shown only when UserInfo reports a login; GONE also removes the button from the layout
        // space.
        mBinding?.logoutButton?.visibility = if (UserInfo.getHaveLogin()) View.VISIBLE else View.GONE
    }

    override fun initData() {
    }

    override fun getViewModelClass() = SettingModel::class.java

    /**
     * Ensures that the logout observers are attached once per activity instance, so repeated
     * logout calls only send another request.
     */
    private var isRegistered = false

    fun logout() {
        if (!isRegistered) {
            // Shows the response data as a centred toast whenever the liveData emits a result
            // whose data is not null; the observer is tied to this activity's lifecycle.
            mViewModel?.logoutRpyVM?.liveData?.observe(this, Observer {
                it?.data?.let { msg ->
                    ToastUtil.showInCenter(msg)
                }

            })
            mViewModel?.logoutRpyVM?.netWorkState?.observe(this, Observer {
            })
            isRegistered = true
        }
        // The bean is rebuilt on every call and carries only the current UserInfo.userId.
        val logoutInputBean = LogoutInputBean()
        logoutInputBean.userId = UserInfo.userId

        mViewModel?.logoutRpyVM?.request(logoutInputBean)
    }


    override fun retry() {
    }

    inner class HandlerClick {

        fun clickPush() {
            ToastUtil.showInCenter("推送设置点击事件")
        }

        fun clickProposal() {
            // Returns early when MineUtil reports no login, so the suggestion screen opens only
            // for logged-in users.
            if (!MineUtil().haveLogin(this@SettingActivity)) {
                return
            }
            val param = com.meldezo.find.common.ReactNativeParam.startParam()
            React.startScreen(this@SettingActivity, "SuggestView", param, HashMap())
        }

        fun clickAbout() {
            val param = ReactNativeParam.startParam()
            // Passes the about screen the same version string that is shown in the version label.
            param.putString("version", SystemUtil.getVersion())
            React.startScreen(this@SettingActivity, "AboutUsInfo", param, HashMap())
        }

        fun clickAgreement() {
            val param = com.meldezo.find.common.ReactNativeParam.startParam()
            param.putString("titleName", "服务协议")
            param.putString("url", "https://www.app.example/mobile/agreement")
            React.startScreen(this@SettingActivity, "AgreementInfo", param, HashMap())
        }

        fun clickUpdate() {
            Beta.checkUpgrade() //检查更新
        }

        fun clickClear() {
        }

        fun clickComment() {
            val uri: Uri = Uri.parse("market://details?id=${packageName}")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // resolveActivity returns null when no installed activity handles the market URI.
            // Starting the intent anyway would throw ActivityNotFoundException, so a toast is
            // shown instead.
            if (intent.resolveActivity(packageManager) != null) {  //可以接收
                startActivity(intent)
            } else {
                ToastUtil.showInCenter("您的系统中没有安装应用市场")
            }
        }

        fun clickExplain() {
        }

        fun clickQuit() {
            val view = View.inflate(this@SettingActivity, R.layout.logout_dialog_layout, null)
            val dialog = DialogBuilder.buildAlertDialog(this@SettingActivity)
                .setView(view)
                .setCancelable(true)
                .setTitle("")
                .setMessage("")
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", DialogInterface.OnClickListener { dialog, _ ->
                    logout()
                    // Cleanup and finish run 200 ms after the request is sent and do not wait for
                    // its response.
                    Handler().postDelayed({
                        onLogoutDone()
                        this@SettingActivity.finish()
                    }, 200)
                }).show()
            (view.findViewById<View>(R.id.close))?.run {
                // The custom view's close control dismisses the shown dialog, just as the cancel
                // button does.
                setOnClickListener { dialog.dismiss() }
            }
        }
    }

    /**
     * Clears UserInfo before logging out of the IM session, then notifies observers of
     * MineLiveData.
     */
    internal fun onLogoutDone() {
        //用户信息清除
        UserInfo.onLogout()
        //登出消息中心
        IMLoginHelper.logout(applicationContext)

        //退出登录 发送一个通知
        val msg = MessageBean()
        // Type 1 is the value that observers of MineLiveData receive for this logout notification.
        msg.type = 1
        // postValue delivers on the main thread; if it is posted again before dispatch, only the
        // latest value arrives.
        MineLiveData.instance.postValue(msg)

    }

}
