/*
 * Wraps Android's Log so callers may pass null messages and may omit the tag.
 */
package com.ixlarel.zombiebase

import android.util.Log

/**
 * Log helper: one tag for messages without their own.
 */
object LogU {
    private const val TAG = "zombiebase"

    @JvmStatic
    fun d(msg: String?) {
        Log.d(TAG, msg ?: "null")
    }

    @JvmStatic
    fun d(tag: String, msg: String?) {
        Log.d(tag, msg ?: "null")
    }

    @JvmStatic
    fun i(tag: String, msg: String?) {
        Log.i(tag, msg ?: "null")
    }

    @JvmStatic
    fun e(msg: String) {
        Log.e(TAG, msg)
    }

    @JvmStatic
    fun e(t: Throwable?) {
        // A null throwable logs the text "error" with no stack trace.
        Log.e(TAG, t?.message ?: "error", t)
    }
}
