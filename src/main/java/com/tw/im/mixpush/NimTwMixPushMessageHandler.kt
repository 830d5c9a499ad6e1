package com.tw.im.mixpush

import android.content.Context
import android.content.Intent
import com.netease.nimlib.sdk.mixpush.MixPushMessageHandler
import com.tw.im.login.IMLoginHelper

/** A tapped push notification opens the app's notification entrance. */
class NimTwMixPushMessageHandler : MixPushMessageHandler {

    override fun onNotificationClicked(context: Context, payload: Map<String, String>?): Boolean {
        val entrance = IMLoginHelper.notificationEntrance ?: return false
        val intent = Intent(context, entrance).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        payload?.forEach { (k, v) -> intent.putExtra(k, v) }
        context.startActivity(intent)
        return true
    }

    override fun cleanMixPushNotifications(pushType: Int): Boolean = false
}
