package com.ixlarel.zombiebase

import android.content.Context
import android.content.SharedPreferences

import com.spinytech.macore.MaApplication

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 用户需求委托
 * @property [default_] T 默认值
 * @property [key] String 键值
 */
class UserPreference<T>(private val key: String, private val default_: T) : ReadWriteProperty<Any?, T> {

    /**
     * Object定义静态方法
     */
    companion object {
        /**
         * Opened on first access, which needs MaApplication to be available by then.
         */
        val preference: SharedPreferences by lazy {
            MaApplication.getMaApplication().getSharedPreferences("tw_preference", Context.MODE_PRIVATE)
        }
    }

    /**
     * Gets value.
     *
     * @param thisRef the this ref
     * @param property the property
     * @return the value
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return getSharePreference(key, default_)
    }

    /**
     * Sets value.
     *
     * @param thisRef the this ref
     * @param property the property
     * @param value the value
     */
    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        putSharePreference(key, value)
    }

    /**
     * 首选项获取
     * @param [key] String
     * @param o T
     * @return T
     */
    private fun getSharePreference(key: String, o: T): T {
        with(preference) {
            // The default's runtime type picks the getter; any other type throws
            // IllegalArgumentException, and a key stored under a different type throws
            // ClassCastException.
            val res: Any = when (o) {
                is Long -> getLong(key, o)
                is String -> getString(key, o)!!
                is Int -> getInt(key, o)
                is Boolean -> getBoolean(key, o)
                is Float -> getFloat(key, o)
                else -> throw IllegalArgumentException("没有合适的数据类型，无法保存! ")
            }
            // The branch matches the default's type, so res already holds a value of T.
            return res as T
        }
    }

    /**
     * 首选项保存
     * @param [key] String
     * @param o T
     */
    private fun putSharePreference(key: String, o: T) {
        with(preference.edit()) {
            // apply updates memory at once and writes to disk in the background, so an immediate
            // getValue sees the new value.
            when (o) {
                is Long -> putLong(key, o)
                is String -> putString(key, o)
                is Int -> putInt(key, o)
                is Boolean -> putBoolean(key, o)
                is Float -> putFloat(key, o)
                else -> throw IllegalArgumentException("没有合适的数据类型，无法保存!")
            }.apply()
        }
    }

}
