/*
 * A LinearLayout that holds a switch for turning network logging on and off. Every constructor
 * calls init, which inflates the switch layout into this view, wires clicks to openLog or
 * closeLog, and syncs the switch once. checkNetWorkLog syncs again from the overlay permission and
 * the stored flag. The host activity calls it on resume, so a permission revoked in settings
 * closes logging without recreating the activity.
 */
package com.zenraren.networklog.ui

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout

import androidx.appcompat.widget.SwitchCompat

import com.zenraren.networklog.NetworkLogConfig
import com.zenraren.networklog.R

/**
 * 在Activity中集成，关掉打开悬浮窗权限开关，不用刷新activity即可关闭网络日志
 */
class NetworkLogConfigView : LinearLayout {
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }


    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }


    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }


    constructor(context: Context?) : super(context) {
        init(context)
    }


    private fun init(context: Context?) {
        // With a null context, nothing is inflated and no click listener is set.
        context?.let {
            addView(LayoutInflater.from(it).inflate(R.layout.network_logconfig_view_layout, null))
            val switch = findViewById<SwitchCompat>(R.id.network_log_switch)
            switch.setOnClickListener {
                // The switch has already toggled when the click listener runs, so isChecked is the
                // new state.
                if (switch.isChecked) {
                    NetworkLogConfig.getInstance().openLog(context)
                } else {
                    NetworkLogConfig.getInstance().closeLog(context)
                }
            }

            checkNetWorkLog(it)

        }
    }

    /**
     * 根据悬浮窗权限同步开关状态
     */
    fun checkNetWorkLog(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            var ops: AppOpsManager =
                context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            // Mode of the overlay app-op for this app, consulted only when canDrawOverlays reports
            // false.
            var permissionCode = ops.checkOpNoThrow(
                "android:system_alert_window",
                Process.myUid(), context.packageName
            );
            if (Settings.canDrawOverlays(context)) {
                findViewById<SwitchCompat>(R.id.network_log_switch).isChecked =
                    NetworkLogConfig.getInstance().isLogEnabled(context)
            } else {
                // MODE_ALLOWED mirrors the stored flag and MODE_ERRORED forces the switch off and
                // closes logging; any other mode leaves the switch as it was.
                if (permissionCode == AppOpsManager.MODE_ALLOWED) {
                    findViewById<SwitchCompat>(R.id.network_log_switch).isChecked =
                        NetworkLogConfig.getInstance().isLogEnabled(context)
                } else if (permissionCode == AppOpsManager.MODE_ERRORED) {
                    findViewById<SwitchCompat>(R.id.network_log_switch).isChecked = false
                    NetworkLogConfig.getInstance().closeLog(context)
                }
            }
        } else {
            // Before Android 6.0 no permission check is made, and the switch simply mirrors the
            // stored flag.
            findViewById<SwitchCompat>(R.id.network_log_switch).isChecked =
                NetworkLogConfig.getInstance().isLogEnabled(context)
        }
    }
}
