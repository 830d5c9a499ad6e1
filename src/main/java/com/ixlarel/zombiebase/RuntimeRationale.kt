package com.ixlarel.zombiebase

import android.content.Context
import android.text.TextUtils
import com.ixlarel.zombielibrary.R
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor
import com.yanzhenjie.permission.runtime.Permission

/**
 * Explains, before asking again, why the app needs permissions the user has denied; "continue"
 * asks again, "cancel" gives up the request.
 */
class RuntimeRationale : Rationale<List<String>> {

    override fun showRationale(context: Context, permissions: List<String>, executor: RequestExecutor) {
        val names = Permission.transformText(context, permissions)
        val message = context.getString(R.string.message_permission_rationale, TextUtils.join("\n", names))
        DialogBuilder.buildAlertDialogUEDTheme(context)
            .setCancelable(false)
            .setTitle(R.string.title_dialog)
            .setMessage(message)
            .setPositiveButton(R.string.resume) { _, _ -> executor.execute() }
            .setNegativeButton(R.string.cancel) { _, _ -> executor.cancel() }
            .show()
    }
}
