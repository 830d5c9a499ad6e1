/*
 * IM tab that, once its activity is created, brings the IM SDK in line with the app's own login:
 * it logs in with stored credentials, starts the IM UI, or removes it. When the SDK reports a
 * kick-out, it clears the local login, returns MainActivity to tab 0 and notifies MineLiveData
 * observers.
 */
package com.meldezo.find.ui.im

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.ViewModelProviders
import com.ixlarel.zombiebase.UserInfo
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.StatusCode
import com.meldezo.find.MainActivity
import com.meldezo.find.ui.mine.utils.MessageBean
import com.meldezo.find.ui.mine.utils.MineLiveData
import com.tw.im.NimTwCache
import com.tw.im.main.fragment.IMTabFragment

class NotificationsFragment : IMTabFragment() {

    private lateinit var notificationsViewModel: NotificationsViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        notificationsViewModel = ViewModelProviders.of(this).get(NotificationsViewModel::class.java)
        switchLogin()
        showSearchButton(false)
    }

    override fun kikOutUser() {
        super.kikOutUser()
        UserInfo.onLogout()
        (activity as MainActivity).switchTab(0)
        var bean=MessageBean()
        bean.type=1
        MineLiveData.instance.postValue(bean)
    }

    fun switchLogin() {
        if (UserInfo.getHaveLogin()) {
            // shouldReLogin covers failed or logged-out SDK states; login runs only when both
            // accid and wy are non-empty, otherwise nothing further happens here.
            if (NIMClient.getStatus().shouldReLogin()) {
                // 处于登录失败和未登录状态，启动后需要先登录
                if (!TextUtils.isEmpty(UserInfo.accid)
                        && !TextUtils.isEmpty(UserInfo.wy)) {
                    login(UserInfo.accid, UserInfo.wy)
                }
            } else  {
                // The account is cached only when fully logged in, but the IM UI starts for any
                // state that does not need re-login.
                if (NIMClient.getStatus() == StatusCode.LOGINED) {
                    NimTwCache.setAccount(UserInfo.accid)
                }
                startImUi()
            }
        } else {
            removeImUi()
        }
    }

    companion object {
        fun getInstance(): NotificationsFragment {
            return NotificationsFragment()
        }
    }
}
