package com.meldezo.find.common.react.module

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Lets a JS screen end with a result for the native screen that opened it: the result text goes
 * into the "REACT_RESULT" extra (what AddFollowHouseAction reads), then the screen closes.
 */
class IntentResultModule(reactContext: ReactApplicationContext) : ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String = "IntentResultModule"

    @ReactMethod
    fun finishWithResult(result: String?, promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "no activity in front")
            return
        }
        activity.setResult(Activity.RESULT_OK, Intent().putExtra(REACT_RESULT, result))
        activity.finish()
        promise.resolve(true)
    }

    @ReactMethod
    fun cancel(promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "no activity in front")
            return
        }
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
        promise.resolve(true)
    }

    companion object {
        const val REACT_RESULT = "REACT_RESULT"
    }
}
