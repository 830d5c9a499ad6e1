package com.tw.im.config.preference

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.ixlarel.zombiebase.BaseApplication
import com.netease.nimlib.sdk.StatusBarNotificationConfig

/** The user's IM notification settings. */
object UserPreferences {
    private const val KEY_NOTIFICATION_TOGGLE = "notification_toggle"
    private const val KEY_STATUS_CONFIG = "status_config"
    private const val KEY_ENTRANCE = "status_config_entrance"

    private fun prefs(): SharedPreferences =
        BaseApplication.baseApplication.getSharedPreferences("NimTw.user", Context.MODE_PRIVATE)

    @JvmStatic fun getNotificationToggle(): Boolean = prefs().getBoolean(KEY_NOTIFICATION_TOGGLE, true)

    @JvmStatic fun setNotificationToggle(on: Boolean) = prefs().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply()

    @JvmStatic fun getStatusConfig(): StatusBarNotificationConfig? {
        val json = prefs().getString(KEY_STATUS_CONFIG, null) ?: return null
        val config = JSON.parseObject(json, StatusBarNotificationConfig::class.java)
        val entrance = prefs().getString(KEY_ENTRANCE, null)
        if (entrance != null) {
            try {
                @Suppress("UNCHECKED_CAST")
                config.notificationEntrance = Class.forName(entrance) as Class<out android.app.Activity>
            } catch (e: ClassNotFoundException) {
            }
        }
        return config
    }

    @JvmStatic fun setStatusConfig(config: StatusBarNotificationConfig) {
        val o = com.alibaba.fastjson.JSONObject()
        o["ring"] = config.ring
        o["vibrate"] = config.vibrate
        prefs().edit().putString(KEY_STATUS_CONFIG, o.toJSONString())
            .putString(KEY_ENTRANCE, config.notificationEntrance?.name).apply()
    }
}
