/*
 * Stores the on/off flag for network logging in a private SharedPreferences file, and starts or
 * stops FloatingButtonService to match it. getInstance creates one shared instance lazily. openLog
 * writes the flag as true before it tries to start the service, so the flag check in
 * startFloatingwindow passes. closeLog writes false and stops the service. On Android 6.0 and
 * later, starting the service first needs the overlay permission. Without it, a dialog sends an
 * Activity to the system settings screen, and that Activity's result handler does the starting.
 */
package com.zenraren.networklog

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.provider.Settings

import androidx.appcompat.app.AlertDialog

import com.zenraren.networklog.ui.FloatingButtonService

class NetworkLogConfig {

    companion object {
        private var networkLogConfig: NetworkLogConfig? = null

        /**
         * Created on the first call and reused after that; the instance holds no state of its own,
         * since the flag lives in preferences.
         */
        fun getInstance(): NetworkLogConfig {

            if (networkLogConfig == null) {
                networkLogConfig =
                    NetworkLogConfig()
            }

            return networkLogConfig!!
        }
    }

    fun startFloatingwindow(context: Context) {
        try {
            // Reads the stored flag, so a call made after closeLog starts nothing.
            if (getInstance().isLogEnabled(context)) {
                val i = Intent(context, FloatingButtonService::class.java)
                context.startService(i)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun stopFloatingwindow(context: Context) {
        try {
            val i = Intent(context, FloatingButtonService::class.java)
            context.stopService(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startFloatingwindowWithPermission(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // When the permission is missing, the service is not started here; the dialog has one
            // button and cannot be dismissed, and the settings screen opens only when context is
            // an Activity.
            if (!Settings.canDrawOverlays(context)) {
                //没有悬浮窗权限
                val builder = AlertDialog.Builder(context)
                builder.setTitle("当前无权限，需要打开悬浮窗权限")
                builder.setNegativeButton("确定", DialogInterface.OnClickListener { dialog, which ->
                    if (context is Activity) {
                        // Request code 1234 is the one that
                        // NetworkLogConfigActivity.onActivityResult checks before it starts the
                        // service.
                        context.startActivityForResult(
                            Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + context.packageName)
                            ), 1234
                        )
                    }
                })
                builder.setCancelable(false)
                builder.create().show();
            } else {
                startFloatingwindow(context)
            }
        } else
            startFloatingwindow(context)
    }

    private fun getSharedPreferences(context: Context): SharedPreferences? {
        return context.getSharedPreferences("networkLog", Context.MODE_PRIVATE)
    }

    fun isLogEnabled(context: Context): Boolean {
        // Returns false when the key has never been written.
        return getSharedPreferences(context)?.getBoolean("debug_network_log", false)
            ?: false
    }

    fun openLog(context: Context) {
        getSharedPreferences(context)?.edit()?.putBoolean("debug_network_log", true)
            ?.apply()
        // The flag is already true at this point, so the flag check inside startFloatingwindow
        // lets the service start.
        startFloatingwindowWithPermission(context)
    }

    fun closeLog(context: Context) {
        getSharedPreferences(context)?.edit()?.putBoolean("debug_network_log", false)
            ?.apply()
        stopFloatingwindow(context)
    }

}
