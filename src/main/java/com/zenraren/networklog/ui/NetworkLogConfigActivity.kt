/*
 * Hosts NetworkLogConfigView and receives the return from the overlay-permission settings screen.
 * Each time the activity comes back, onResume re-syncs the switch with the permission and the
 * stored flag. On Android 6.0 and later, onActivityResult starts the floating window for request
 * code 1234, and startFloatingwindow checks the flag again before starting anything.
 */
package com.zenraren.networklog.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle

import com.zenraren.networklog.NetworkLogConfig
import com.zenraren.networklog.R

/**
 * 在activty中集成conifg，关掉悬浮窗权限后，需要用到这个返回
 */
class NetworkLogConfigActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_network_log_config_layout)
    }


    override fun onResume() {
        super.onResume()
        findViewById<NetworkLogConfigView>(R.id.network_log_config_view).checkNetWorkLog(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            when (requestCode) {
                1234 -> NetworkLogConfig.getInstance().startFloatingwindow(this)
            }
        } else {
            // Other OS 
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

}
