/*
 * UserInfo is a singleton whose properties store values in the shared preferences file through
 * UserPreference delegates, so each read fetches the stored value and each write saves it at once.
 * Login status and the travel flag come from whether accessToken is empty. onLogout clears every
 * stored key but keeps the entered mobile number.
 */
package com.ixlarel.zombiebase

import android.content.SharedPreferences

/**
 * This class hid operations of SharePreference feature.
 */
object UserInfo {
    private val wyDelegate = UserPreference("wy", "")
    //用户accessToken，默认""
    private val accessTokenDelegate = UserPreference("accessToken", "")
    //用户refreshToken，默认""
    private val refreshTokenDelegate = UserPreference("refreshToken", "")
    //用户头像，默认""
    private val headPortraitDelegate = UserPreference("headPortrait", "")
    //用户手机号，默认""
    private val mobilePhoneDelegate = UserPreference("mobilePhone", "")
    //录入的手机号,默认""
    private val mobileDelegate = UserPreference("mobile", "")
    //用户昵称，默认""
    private val nickNameDelegate = UserPreference("nickName", "")
    //用户id，默认""
    private val userIdDelegate = UserPreference("userId", "")
    //验证码发送时间
    private val verificationCodeTimeDelegate = UserPreference("verificationCodeTime", 0L)
    private val accidDelegate = UserPreference("accid", "")

    var wy by wyDelegate
    var accessToken by accessTokenDelegate
    var refreshToken by refreshTokenDelegate
    var headPortrait by headPortraitDelegate
    var mobilePhone by mobilePhoneDelegate
    var mobile by mobileDelegate
    var nickName by nickNameDelegate
    var userId by userIdDelegate
    var verificationCodeTime by verificationCodeTimeDelegate
    var accid by accidDelegate

    private var haveLogin: Boolean = false
    private var travel: String = ""
    private fun getSettingInfosPref(): SharedPreferences {
        return UserPreference.preference
    }

    fun setHaveLogin(haveLogin: Boolean) {
        this.haveLogin = haveLogin
    }

    fun getHaveLogin(): Boolean {
        // The result depends only on the stored token, so any non-empty accessToken counts as
        // logged in.
        return accessToken != ""
    }

    fun setTravel(isTravel: String) {
        this.travel = isTravel
    }

    fun isTravel(): String {
        // A stored token such as "abc" gives "1"; the empty default gives "0".
        return if (accessToken == "") "0" else "1"
    }

    fun updateData(key: String, value: String): Boolean {
        // commit writes synchronously and reports success, while the delegates save with apply.
        return getSettingInfosPref().edit().putString(key, value).commit()
    }

    fun onLogout(){
        // The number must be read before clear, because reading it afterwards would return the ""
        // default.
        val mPhone = mobile
        getSettingInfosPref().edit().clear().apply()
        mobile=mPhone
    }
}
