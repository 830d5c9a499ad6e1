/*
 * Adds common device, app and user headers to each OkHttp request before it proceeds. Each header
 * is added only when the incoming request lacks it, so values already set through Retrofit
 * annotations win. The logged-in state decides whether the access token is attached and whether
 * istravel is 1 or 0.
 */
package com.meldezo.find.webapi.common

import android.text.TextUtils
import com.ixlarel.zombiebase.DeviceUtil
import com.ixlarel.zombiebase.UserInfo
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeaderInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val builder = request.newBuilder()
        // 添加公共的Header
        addHeader(request, builder, "Content-Type", "application/json;charset=UTF-8")
        addHeader(request, builder, APP_VER, "3.4")
        addHeader(request, builder, APP_PLATFORM, PLATFORM)
        addHeader(request, builder, DEVICE_ID, DeviceUtil.getUuid())
        addHeader(request, builder, APPLICATION_ID, "com.meldezo.find")
        addHeader(request, builder, "App-Name", "android_homeapp")
        addHeader(request, builder, "App-VerCode", java.lang.String.valueOf(340))
        addHeader(request, builder, REF, "1")
        // These values are read on every request, so a login or logout changes them from the next
        // call on.
        addHeader(request, builder, "mobilePhone", UserInfo.mobile)
        addHeader(request, builder, "userId", UserInfo.userId)
        addHeader(request, builder, "device_sys", "android")

        //如果用户登录 携带access_toke请求数据
        if (UserInfo.accessToken != "" && UserInfo.getHaveLogin()) {
            // Reached only when the token is non-empty and the login flag is set. An empty token
            // with the flag set still takes the else branch and sends istravel 0.
            addHeader(request, builder, ACCESS_TOKEN, UserInfo.accessToken)
            addHeader(request, builder, IS_TRAVEL, "1")
        } else {
            addHeader(request, builder, IS_TRAVEL, "0")
        }

        return chain.proceed(builder.build())
    }

    private fun addHeader(request: Request, builder: Request.Builder, key: String, value: String?) {
        // TextUtils.isEmpty treats a missing header and an empty one alike, so either case gets
        // this value added.
        if (TextUtils.isEmpty(request.header(key))) {
            builder.addHeader(key, value)
        }
    }

    companion object {

        private val APP_VER = "App-Ver"

        private val APP_PLATFORM = "App-Platform"

        private val PLATFORM = "Android"

        private val DEVICE_ID = "Device-Id"

        private val UID = "U-Id"

        private val APPLICATION_ID = "Application_Id"

        private val REF = "ref"

        private val MIPUSH_REGID = "Mipush-RegId"

        private val TOKEN = "token"

        private val FLAG = "flag"

        private val COMPANYFLAG = "companyflag"

        private val ACCESS_TOKEN = "access_token"

        private val IS_TRAVEL = "istravel"
    }

}
