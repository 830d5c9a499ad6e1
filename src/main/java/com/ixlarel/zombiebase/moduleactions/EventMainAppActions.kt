/*
 * Builds router requests for the main-app and RN providers and sends them through the
 * application-wide LocalRouter, returning its RouterResponse. Every public call first gets a
 * request with its domain from buildMainRouterRequest. It then sets the provider and action, adds
 * string data, and routes the request with getRouterResponse. Logout, restart and user info each
 * carry one string entry. Opening an RN view merges a map, an optional Bundle, an optional request
 * code and the view name.
 */
package com.ixlarel.zombiebase.moduleactions

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.ixlarel.zombiebase.LogU
import com.spinytech.macore.MaApplication
import com.spinytech.macore.router.LocalRouter
import com.spinytech.macore.router.RouterRequest
import com.spinytech.macore.router.RouterResponse

/**
 * App间通讯，方法的实现
 */
object EventMainAppActions {
    //私有化常量 在release和Beta包中指向不同的domain
    const val RNRequestCode = "REQUESTCODE"
    /**
     * Data keys under which openRnRouterViewAction stores the request code and the view name.
     */
    const val RNViewNameKey = "RNViewName"
    private const val APP_DOMAIN = "com.twoffice.tw"

    //当前的打包类型
    private const val BUILD_TYPE = "release"

    /**
     * 获取模块化
     */
    private fun getRouterResponse(context: Context, rq: RouterRequest): RouterResponse {
        return LocalRouter.getInstance(MaApplication.getMaApplication()).route(context, rq)
    }

    /**
     * Chooses the domain from BUILD_TYPE: "beta" gives the beta domain, and any other value gives
     * APP_DOMAIN.
     */
    private fun buildMainRouterRequest(context: Context): RouterRequest {
        LogU.d("shejian" + BUILD_TYPE)
        when (BUILD_TYPE) {
            "beta" -> {
                LogU.d("shejian", "domain:" + "com.twoffice.tw.beta")
                return RouterRequest.obtain(context).domain("com.twoffice.tw.beta")
            }
            else -> {
                return RouterRequest.obtain(context).domain(APP_DOMAIN)
            }
        }
    }

    //退出登录
    fun logOutAction(context: Context, msg: String): RouterResponse {
        val request = buildMainRouterRequest(context)
                .provider(EventProvider.PROVIDER_MAINAPP)
                .action(EventMainAppActionName.ACTION_LOGOUT).data("msg", msg)

        return getRouterResponse(context, request)

    }

    //重启
    fun restartAppAction(context: Context, msg: String): RouterResponse {
        val request = buildMainRouterRequest(context)
                .provider(EventProvider.PROVIDER_MAINAPP)
                .action(EventMainAppActionName.ACTION_RESTARTAPP).data("msg", msg)

        return getRouterResponse(context, request)

    }

    //获取用户信息
    fun getUserInfoAction(context: Context, keyName: String): RouterResponse {
        val request = buildMainRouterRequest(context)
                .provider(EventProvider.PROVIDER_MAINAPP)
                .action(EventMainAppActionName.ACTION_USERINFO).data("keyName", keyName)

        return getRouterResponse(context, request)
    }

    fun openRnRouterViewAction(context: Activity, maps: HashMap<String, String>, rnViewName: String, rnRequestCode: Int? = null, bundle: Bundle? = null): RouterResponse {
        val request = buildMainRouterRequest(context)
                .provider(EventProvider.PROVIDER_RN)
                .action(EventRNAppActionName.ACTION_OPEN_RN_ROUTER)
        // The order of these writes sets precedence: Bundle entries overwrite map entries with the
        // same key, and the request code and view name overwrite both.
        request.data.putAll(maps)
        if (bundle != null) {
            request.data.putAll(bundleToMap(bundle))
        }
        if (rnRequestCode != null) {
            // Stored as decimal text, so a code of 5 becomes "5".
            request.data[RNRequestCode] = rnRequestCode.toString()
        }
        request.data[RNViewNameKey] = rnViewName

        return getRouterResponse(context, request)
    }

    fun bundleToMap(bundle: Bundle): HashMap<String, String> {
        val map = HashMap<String, String>()
        // Every value must be a non-null String, because any other value fails the cast and
        // throws.
        for (key: String in bundle.keySet() ?: emptySet<String>()) {
            map.put(key, bundle.get(key) as String)
        }
        return map
    }
}
