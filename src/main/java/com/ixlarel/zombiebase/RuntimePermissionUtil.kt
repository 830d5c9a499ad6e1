/*
 * Routes three public entry points into one private request that differs only in whether a denial
 * callback is given and whether the settings prompt may appear. When every permission is already
 * granted, the library is skipped. Otherwise the library shows RuntimeRationale when needed and
 * reports the grant or denial through the callbacks.
 */
package com.ixlarel.zombiebase

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

/**
 * Asks for runtime permissions: [onGranted] runs at once when all are granted already, else once the
 * user grants them; on a denial [onDenied]
 * runs, and (with the setting dialog) permissions denied for good send the user to the settings.
 */
object RuntimePermissionUtil {

    fun requestPermission(context: Context, onGranted: () -> Unit, vararg permissions: String) {
        request(context, onGranted, null, true, *permissions)
    }

    fun requestPermission(context: Context, onGranted: () -> Unit, onDenied: (() -> Unit)?, vararg permissions: String) {
        request(context, onGranted, onDenied, true, *permissions)
    }

    fun requestPermissionNoSettingDialog(context: Context, onGranted: () -> Unit, onDenied: (() -> Unit)?, vararg permissions: String) {
        request(context, onGranted, onDenied, false, *permissions)
    }

    private fun request(
        context: Context, onGranted: () -> Unit, onDenied: (() -> Unit)?, settingDialog: Boolean,
        vararg permissions: String
    ) {
        // With an empty permission list, all returns true, so onGranted runs at once without
        // asking.
        if (permissions.all {
                ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
            }) {
            onGranted()
            return
        }
        AndPermission.with(context).runtime().permission(*permissions)
            .rationale(RuntimeRationale())
            .onGranted { onGranted() }
            .onDenied { denied ->
                if (settingDialog && AndPermission.hasAlwaysDeniedPermission(context, denied)) {
                    val names = Permission.transformText(context, denied)
                    // The prompt can't be dismissed with back. Its button opens the settings page
                    // only when the context is an Activity, and its cancel button has no listener.
                    DialogBuilder.showSBTSDoubleDialogOk(context,
                        context.getString(com.ixlarel.zombielibrary.R.string.message_permission_always_failed,
                            android.text.TextUtils.join("\n", names)),
                        null, android.content.DialogInterface.OnClickListener { _, _ ->
                            if (context is android.app.Activity) PermissionPageUtils().jumpPermissionPage(context)
                        }, false, "提示", "去设置")
                }
                // Runs right after the prompt is shown, without waiting for the user's choice, and
                // also when no prompt appears.
                onDenied?.invoke()
            }
            .start()
    }
}
