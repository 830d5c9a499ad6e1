/*
 * Lets JavaScript open an activity by its class name, with extras converted from a map, or open
 * the permission settings page. Each method resolves as soon as the launch call returns, not when
 * the opened screen closes.
 */
package com.meldezo.find.common.react.module

import android.content.Intent
import com.ixlarel.zombiebase.PermissionPageUtils
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.ReadableMap

class StartActivityModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {
    override fun getName(): String {
        return StartActivityModule::class.java.simpleName
    }

    private var mPromise: Promise? = null

    @ReactMethod
    fun start(className: String, data: ReadableMap?, promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            // Rejects with an empty error code, and nothing is stored.
            promise.reject("", "currentActivity == null")
            return
        }
        mPromise = promise
        try {
            // The name must be fully qualified. An unknown class or a failed launch goes to the
            // catch and rejects the promise stored just above.
            val clazz = Class.forName(className)
            val intent = Intent(activity, clazz)
            if (data != null) {
                val bundle = Arguments.toBundle(data)
                if (bundle != null) {
                    intent.putExtras(bundle)
                }
            }
            activity.startActivity(intent)
            promise.resolve(null)
        } catch (e: Exception) {
            mPromise!!.reject(e)
        }
    }

    @ReactMethod
    fun showToSetting(promise: Promise) {
        mPromise = promise
        PermissionPageUtils().jumpPermissionPage(currentActivity)
        promise.resolve(null)
    }
}
