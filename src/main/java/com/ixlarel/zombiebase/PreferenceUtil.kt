/*
 * Keeps one wrapper per preference-file name in a shared map, and each wrapper reads and writes
 * string values.
 */
package com.ixlarel.zombiebase

import android.content.Context
import android.content.SharedPreferences

/** A named preference file of string values. */
class PreferenceUtil private constructor(name: String) {

    private val preferences: SharedPreferences =
        BaseApplication.baseApplication.getSharedPreferences(name, Context.MODE_PRIVATE)

    fun readString(key: String, defValue: String): String = preferences.getString(key, defValue) ?: defValue

    fun write(key: String, value: String?) {
        // apply writes in the background. A null value removes the key, so later reads return the
        // default.
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        private val instances = HashMap<String, PreferenceUtil>()

        /**
         * Synchronized so threads asking for the same name share one instance.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(name: String): PreferenceUtil = instances.getOrPut(name) { PreferenceUtil(name) }
    }
}
