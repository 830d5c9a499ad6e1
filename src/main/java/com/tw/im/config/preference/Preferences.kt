package com.tw.im.config.preference

import android.content.Context
import android.content.SharedPreferences
import com.ixlarel.zombiebase.BaseApplication

/** The IM account and token last logged in with. */
object Preferences {
    private const val KEY_USER_ACCOUNT = "account"
    private const val KEY_USER_TOKEN = "token"

    private fun prefs(): SharedPreferences =
        BaseApplication.baseApplication.getSharedPreferences("NimTw", Context.MODE_PRIVATE)

    @JvmStatic fun saveUserAccount(account: String?) = prefs().edit().putString(KEY_USER_ACCOUNT, account).apply()
    @JvmStatic fun getUserAccount(): String? = prefs().getString(KEY_USER_ACCOUNT, null)
    @JvmStatic fun saveUserToken(token: String?) = prefs().edit().putString(KEY_USER_TOKEN, token).apply()
    @JvmStatic fun getUserToken(): String? = prefs().getString(KEY_USER_TOKEN, null)
}
