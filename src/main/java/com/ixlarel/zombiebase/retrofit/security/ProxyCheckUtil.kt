/*
 * Checks the http.proxyHost and http.proxyPort system properties to tell whether an HTTP proxy is
 * set.
 */
package com.ixlarel.zombiebase.retrofit.security

import android.text.TextUtils
import android.util.Log

/**
 * 检查代理的工具
 */
class ProxyCheckUtil {
    companion object {
        const val TAG = "ProxyCheckUtil"
        /**
         * 判断当前Wifi是否使用了代理
         */
        fun isWifiProxy(debuggable: Boolean): Boolean {
            // In debuggable mode both values are only logged and the result is false. Otherwise a
            // non-empty host with a port such as "8888" gives true, while an unset port becomes -1
            // and gives false.
            if (debuggable) {
                val properties = System.getProperties()
                Log.i(TAG, "" + properties.getProperty("http.proxyHost"))
                Log.i(TAG, "" + properties.getProperty("http.proxyPort"))
            } else {
                val proxyHost = System.getProperty("http.proxyHost")
                val portStr = System.getProperty("http.proxyPort")
                val proxyPort = Integer.parseInt(portStr ?: "-1")
                return !TextUtils.isEmpty(proxyHost) && proxyPort != -1
            }
            return false
        }
    }
}
