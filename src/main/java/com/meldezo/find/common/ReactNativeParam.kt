/*
 * Builds a new Bundle of startup values for a React Native screen on each call. It reads the
 * user's id, tokens, avatar, phone fields, nickname and travel flag from UserInfo at call time,
 * and adds a fixed base URL.
 */
package com.meldezo.find.common

import android.os.Bundle

import com.ixlarel.zombiebase.UserInfo

class ReactNativeParam {
     companion object {
        @JvmStatic fun startParam(): Bundle {
            val extra = Bundle()
            extra.putString("userId", UserInfo.userId)
            extra.putString("baseUrl", "https://www.findhouse.example/siteapi/outnetfront/")
            extra.putString("accessToken", UserInfo.accessToken)
            extra.putString("refreshToken", UserInfo.refreshToken)
            // The build type is a literal, so it stays release whatever build produced the app.
            extra.putString("buildType","release")
            extra.putString("headPortrait", UserInfo.headPortrait)
            extra.putString("mobilePhone", UserInfo.mobilePhone)
            extra.putString("nickName", UserInfo.nickName)
            extra.putString("mobile", UserInfo.mobile)
            extra.putString("istravel", UserInfo.isTravel())

            return extra
        }
    }

}
