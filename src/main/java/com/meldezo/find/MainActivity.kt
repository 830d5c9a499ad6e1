package com.meldezo.find

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import com.ixlarel.zombiebase.StatusBarUtil
import com.ixlarel.zombiebase.ToastOneUtil
import com.ixlarel.zombiebase.ToastUtil
import com.ixlarel.zombiebase.UserInfo
import com.meldezo.MyApplication
import com.ixlarel.zombiebase.aacbase.BaseDataBindingActivity
import com.meldezo.find.common.react.BridgeEventUtil
import com.meldezo.find.databinding.ActivityMainBinding
import com.meldezo.find.ui.account.bean.RefreshRequest
import com.meldezo.find.ui.account.bean.RefreshResponse
import com.meldezo.find.ui.account.quicklogin.ui.EntranceLoginActivity
import com.meldezo.find.ui.im.NotificationsFragment
import com.meldezo.find.ui.im.TwImConfigInit
import com.meldezo.find.ui.mine.utils.MessageBean
import com.meldezo.find.ui.mine.utils.MineLiveData
import com.meldezo.find.webapi.Api
import com.tw.im.login.IMLoginHelper
import com.tw.im.main.delegate.IMMainUiDelegate
import com.tw.im.main.reminder.ReminderItem
import com.tw.im.main.reminder.ReminderManager

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MainActivity(private var layout: Int = R.layout.activity_main) :
    BaseDataBindingActivity<ActivityMainBinding>() {

    private var firstTime: Long = 0
    private var imMainUiDelegate: IMMainUiDelegate? = null
    var isRefreshToken: Boolean = false

    companion object {
        const val LOGIN_REQUEST_CODE = 10002
    }

    override fun getLayout(): Int {
        return layout
    }

    fun setLayout(layout: Int) {
        this.layout = layout
    }

    override fun initView(savedInstanceState: Bundle?) {
        StatusBarUtil.setAndroidNativeLightStatusBar(this, true)
        initPageView()
        initbottomNavigation()
        refreshToken()
    }

    private fun initIm() {
        imMainUiDelegate = IMMainUiDelegate(this)
        imMainUiDelegate?.setUnreadNumChangedCallback(object : ReminderManager.UnreadNumChangedCallback {
            override fun onUnreadNumChanged(item: ReminderItem?) {
                if (item != null) {
                    var fragment =
                        supportFragmentManager.fragments.find { it is NotificationsFragment }
                    if (fragment is NotificationsFragment)
                        fragment.updateUnRead(item)

                    setNotification(item.unread)

                    updateBrideUnread(item.unread)
                }
            }
        })
        TwImConfigInit.initIm()
    }

    private fun updateBrideUnread(unread: Int) {
        var bundle = Bundle()
        bundle.putInt("imUnread", unread)
        BridgeEventUtil.sendEvent("updateImUnread", bundle)
    }

    private fun initPageView() {
        mBinding.viewPager.let {
            it.adapter = MainAdapterFragmentPager(this)
            it.offscreenPageLimit = 2
            it.isUserInputEnabled = false
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                   if (position==MainAdapterFragmentPager.PAGE_NOTIF){
                       if (UserInfo.getHaveLogin() != true) {
                           EntranceLoginActivity.startActivity(this@MainActivity, LOGIN_REQUEST_CODE)
                       }

                       imLogin()

                   }
                }
            })
        }
    }

    private fun imLogin() {
        val fragment =
            supportFragmentManager.fragments.find { it is NotificationsFragment }
        if (fragment is NotificationsFragment)
            fragment.switchLogin()
    }

    fun refreshToken(callback:((Boolean)->Unit)?=null) {
        if (!isRefreshToken && !TextUtils.isEmpty(UserInfo.refreshToken)) {
            val refreshRequest = RefreshRequest()
            refreshRequest.refreshToken = UserInfo.refreshToken
            isRefreshToken = true
            Api.getatApi().refresh(refreshRequest)

                .enqueue(object : Callback<RefreshResponse> {
                    override fun onResponse(
                        call: Call<RefreshResponse>,
                        response: Response<RefreshResponse>
                    ) {
                        isRefreshToken = false
                        if (response.body()?.success == true && response.isSuccessful) {
                            UserInfo.refreshToken = response.body()?.data?.tw?.refreshToken.toString()
                            UserInfo.accessToken = response.body()?.data?.tw?.accessToken.toString()
                            callback?.invoke(true)
                        } else if(response.code()==403){
                            callback?.invoke(false)
                            ToastOneUtil.showToastShort("登录失效，请重新登录")
                            MyApplication.getInstance().activityLifecycleCallback.mainActivity?.logout()
                        }else{
                            if (response.body()?.errorCode?.equals("ONF9025") == true ||
                                response.body()?.errorCode.equals("ONF9019") ||
                                response.body()?.errorCode.equals("ONF9024") ||
                                response.body()?.errorCode.equals("ONF4020")
                            ){
                                callback?.invoke(false)
                                ToastOneUtil.showToastShort("登录失效，请重新登录")
                                MyApplication.getInstance().activityLifecycleCallback.mainActivity?.logout()
                            }
                        }
                    }

                    override fun onFailure(call: Call<RefreshResponse>, t: Throwable) {
                        isRefreshToken = false
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                refreshToken()
                imLogin()
            } else if (resultCode == Activity.RESULT_CANCELED) {
                switchTab(0)
            }
        }
    }

    private fun initbottomNavigation() {
        var bottomNavigation = mBinding.bottomNavigation
        val item1 = AHBottomNavigationItem(
            R.string.title_home,
            R.drawable.ic_index_home,
            R.color.color_ffffffff
        )
        val item2 =
            AHBottomNavigationItem(R.string.title_fav, R.drawable.ic_index_fav, R.color.color_ffffffff)
        val item3 = AHBottomNavigationItem(
            R.string.title_msg,
            R.drawable.ic_index_msg,
            R.color.color_ffffffff
        )
        val item4 = AHBottomNavigationItem(
            R.string.title_mine,
            R.drawable.ic_index_mine,
            R.color.color_ffffffff
        )
        bottomNavigation.addItem(item1)
        bottomNavigation.addItem(item3)
        bottomNavigation.addItem(item4)

        bottomNavigation.defaultBackgroundColor = Color.parseColor("#FEFEFE")
        bottomNavigation.setBehaviorTranslationEnabled(false)
        bottomNavigation.accentColor = Color.parseColor("#E41717")
        bottomNavigation.inactiveColor = Color.parseColor("#7C8698")
        bottomNavigation.isForceTint = true
        bottomNavigation.isTranslucentNavigationEnabled = true

        bottomNavigation.titleState = AHBottomNavigation.TitleState.ALWAYS_SHOW
        bottomNavigation.isColored = false
        bottomNavigation.currentItem = 0

        bottomNavigation.setNotificationBackgroundColor(Color.parseColor("#F63D2B"))

        var unreadNotification = AHNotification.Builder().setText("")
            .setBackgroundColor(
                ContextCompat.getColor(
                    this,
                    R.color.color_notification_back
                )
            )
            .setTextColor(ContextCompat.getColor(this, R.color.color_notification_text))
            .build()
        bottomNavigation.setOnTabSelectedListener(object : AHBottomNavigation.OnTabSelectedListener {
            override fun onTabSelected(i: Int, b: Boolean): Boolean {
                try {
                    bottomNavigation.refresh()
                    mBinding.viewPager.setCurrentItem(i, false)
                } catch (e: IllegalStateException) {

                }
                return true
            }

        })
        bottomNavigation.setOnNavigationPositionListener(object :
            AHBottomNavigation.OnNavigationPositionListener {
            override fun onPositionChange(i: Int) {

            }

        })
    }


    private fun setNotification(num: Int) {
        var bottomNavigation = mBinding.bottomNavigation
        if (bottomNavigation != null) {
            if (num > 0) {
                bottomNavigation.setNotification(
                    if (num > 99) "99+" else "$num",
                    1
                )
            } else {
                bottomNavigation.setNotification("", 1)
            }
        }
    }

    fun switchTab(index: Int) {
        val bottomNavigation = mBinding.bottomNavigation
        if (index < bottomNavigation.itemsCount) {
            mBinding.bottomNavigation.currentItem = index
        }
    }

    override fun initData() {
        UserInfo.verificationCodeTime = 0
        initIm()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        imMainUiDelegate?.onNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        imMainUiDelegate?.onCreate()
    }

    override fun onResume() {
        super.onResume()
        imMainUiDelegate?.onResume()
    }

    override fun onPause() {
        super.onPause()
        imMainUiDelegate?.onPause()
    }

    override fun onDestroy() {
        imMainUiDelegate?.onDestroy()
        super.onDestroy()
    }

    fun logout() {
        UserInfo.onLogout()
        IMLoginHelper.logout(this)
        var bean = MessageBean()
        bean.type = 1
        MineLiveData.instance.postValue(bean)
    }

    // Press back twice within two seconds to exit
    override fun onBackPressed() {
        val secondTime = System.currentTimeMillis()
        if (secondTime - firstTime > 2000) {
            ToastUtil.showInCenter("再按一次退出")
            firstTime = secondTime
        } else {
            finish()
        }
        MyApplication.getInstance().reactNativeHost.reactInstanceManager.onBackPressed()
    }
}
