/*
 * Initializes the NIM instant-messaging SDK and its UI kit for the app. initIm caches the context,
 * then starts the core SDK with getLoginInfo's result and options from NimSDKOptionConfig. Only in
 * the main process does it go on to register the mix-push handler, set up PinYin, configure the UI
 * kit, apply the saved notification toggle and run NIMInitManager.
 */
package com.tw.im

import android.content.Context
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nim.uikit.api.UIKitOptions
import com.netease.nim.uikit.business.contact.core.query.PinYin
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.mixpush.NIMPushClient
import com.netease.nimlib.sdk.util.NIMUtil
import com.tw.im.config.preference.Preferences
import com.tw.im.config.preference.UserPreferences
import com.tw.im.event.NimTwOnlineStateContentProvider
import com.tw.im.mixpush.NimTwMixPushMessageHandler
import com.tw.im.mixpush.NimTwPushContentProvider
import com.tw.im.session.NimTwLocationProvider
import com.tw.im.session.SessionHelper

/**
 *描述:im管理类
 */
class NimTwManager {

    companion object{
        /**
         * 初始化im
         */
        fun initIm(context: Context){
                    NimTwCache.setContext(context)

            // SDK初始化（启动后台服务，若已经存在用户登录信息， SDK 将完成自动登录）
                    NIMClient.init(context,getLoginInfo(),NimSDKOptionConfig.getSDKOptions(context))

                    // Everything in this block runs only in the main process; other processes stop
                    // after the cache context and core SDK init.
                    if (NIMUtil.isMainProcess(context)) {
                        NIMPushClient.registerMixPushMessageHandler(NimTwMixPushMessageHandler())
                        PinYin.init(context)
                        PinYin.validate()

                        // 以下逻辑只在主进程初始化时执行
                        // init uikit模块
                        initUIKit(context)
                        // 初始化消息提醒配置
                        NIMClient.toggleNotification(UserPreferences.getNotificationToggle())
                        // Runs last, after the UI kit and the notification toggle are in place.
                        NIMInitManager.getInstance().init(true)
                    }
        }

        /**
         * 测试代码
         */
        private fun getLoginInfo(): LoginInfo? {
            Preferences.getUserAccount()
            Preferences.getUserToken()
            // Both preference reads above are discarded, so NIMClient.init always receives null
            // from here.
            return null
        }

        /**
         * NimUIKit.init comes first; the providers and session setup are registered on it
         * afterwards.
         */
        private fun initUIKit(context: Context){
            // 初始化
            NimUIKit.init(context, buildUIKitOptions(context))

            // 设置地址位置提供者。如果需要发送地址消息，需提供地图SDK的地址位置信息
            NimUIKit.setLocationProvider(NimTwLocationProvider())

            // 会话窗口的定制初始化。
            SessionHelper.init()

            // 远程通知配置
            NimUIKit.setCustomPushContentProvider(NimTwPushContentProvider())

            // 设置在线状态的内容展现形式
            NimUIKit.setOnlineStateContentProvider(NimTwOnlineStateContentProvider())
        }

         private fun buildUIKitOptions(context: Context): UIKitOptions {
            val options = UIKitOptions()
            // 设置app图片/音频/日志等缓存目录
            options.appCacheDir = NimSDKOptionConfig.getAppCacheDir(context) + "/app"
            return options
        }

    }
}
