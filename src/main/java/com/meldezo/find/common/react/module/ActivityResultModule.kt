/*
 * Turns activity results into JS promises. Each launch takes a fresh request code, parks the
 * promise in a SparseArray under that code and starts the Activity. The constructor registers the
 * module as an activity event listener, so onActivityResult is reached later; it looks the code
 * up, removes it and resolves the promise.
 */
package com.meldezo.find.common.react.module

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.util.SparseArray
import com.facebook.react.bridge.ActivityEventListener
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod

/**
 * Opens an Activity for its result and resolves the JS promise with it:
 * `{resultCode, data}` (data: the result Intent's extras), or rejects when there is no Activity
 * in front.
 */
open class ActivityResultModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext), ActivityEventListener {

    private val promises = SparseArray<Promise>()
    /**
     * Grows by one per launch, 0x5100 then 0x5101, so launches still waiting for a result get
     * distinct keys.
     */
    private var nextRequestCode = REQUEST_CODE_BASE

    init {
        reactContext.addActivityEventListener(this)
    }

    override fun getName(): String = "ActivityResultModule"

    fun startActivityForResult(intent: Intent, promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "no activity in front")
            return
        }
        val requestCode = nextRequestCode++
        promises.put(requestCode, promise)
        try {
            activity.startActivityForResult(intent, requestCode)
        } catch (e: ActivityNotFoundException) {
            // No result will come for this launch, so the entry is dropped instead of staying
            // pending.
            promises.remove(requestCode)
            promise.reject("ACTIVITY_NOT_FOUND", e.message, e)
        }
    }

    /** Opens the Activity of that class name for its result. */
    @ReactMethod
    fun startActivityByNameForResult(className: String, promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            promise.reject("NO_ACTIVITY", "no activity in front")
            return
        }
        // setClassName with a Context takes that Context's package, so the class is looked up
        // inside this app.
        startActivityForResult(Intent().setClassName(activity, className), promise)
    }

    override fun onActivityResult(activity: Activity?, requestCode: Int, resultCode: Int, data: Intent?) {
        // Codes missing from the map belong to other launches and are left alone.
        val promise = promises.get(requestCode) ?: return
        promises.remove(requestCode)
        val map = Arguments.createMap()
        map.putInt("resultCode", resultCode)
        val extras = data?.extras
        // Without a result Intent or extras, the map holds resultCode alone.
        if (extras != null) map.putMap("data", Arguments.fromBundle(extras))
        promise.resolve(map)
    }

    override fun onNewIntent(intent: Intent?) {
    }

    companion object {
        private const val REQUEST_CODE_BASE = 0x5100
    }
}
