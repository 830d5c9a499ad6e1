package com.meldezo.find.common

import android.os.Bundle

import com.ixlarel.zombiebase.UserInfo

class ReactNativeParam {
     companion object {
        /**
         * A new Bundle is built on each call, so it holds the UserInfo values current at that
         * moment.
         */
        @JvmStatic fun startParam(): Bundle {
            val extra = Bundle()
            extra.putString("userId", UserInfo.getUserId())
            extra.putString("baseUrl", "https://www.findhouse.example/siteapi/outnetfront/")
            extra.putString("accessToken", UserInfo.getAccessToken())
            extra.putString("refreshToken", UserInfo.getRefreshToken())
            // This is always "release", whatever the actual build variant is.
            extra.putString("buildType","release")
            extra.putString("headPortrait", UserInfo.getHeadPortrait())
            extra.putString("mobilePhone", UserInfo.getMobilePhone())
            extra.putString("nickName", UserInfo.getNickName())
            extra.putString("mobile", UserInfo.getMobile())
            extra.putString("istravel", UserInfo.isTravel())

            return extra
        }
    }

}
