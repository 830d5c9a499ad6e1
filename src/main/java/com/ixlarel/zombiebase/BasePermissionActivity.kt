/*
 * Acts as a launch gate: duplicate launches are closed, and otherwise the subclass init runs and
 * storage and phone-state permissions are requested through AndPermission. Granting, or denying
 * only the optional permission, leads to toMainActivity and then finish. A denied mandatory
 * storage permission shows either a retry dialog or a dialog that links to system settings.
 * Returning from settings with request code 166 starts the request again, and the retry dialog
 * calls initPermissionFun directly.
 */
package com.ixlarel.zombiebase

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import com.ixlarel.zombielibrary.R
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission

abstract class BasePermissionActivity : AppCompatActivity() {

    abstract fun init(savedInstanceState: Bundle?)
    abstract fun toMainActivity()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When checkIfFinish has already called finish, neither init nor the permission request
        // runs.
        if (!checkIfFinish()) {
            init(savedInstanceState)

            initPermission()
        }
    }

    private fun checkIfFinish(): Boolean {
        val intent = getIntent()
        // 被带到前台的启动直接关闭
        if (intent!!.flags and Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT != 0) {
            finish()
            return true
        }
        if (!isTaskRoot) {

            // 非任务栈根且由桌面图标启动时直接关闭
            val mainIntent = getIntent()

            if (mainIntent != null) {
                val action = mainIntent.action
                // Both the LAUNCHER category and the MAIN action must match; any other intent
                // reaching a non-root instance falls through and returns false.
                if (mainIntent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return true
                }
            }
        }
        return false
    }

    /**
     * Subclasses can override this open hook, but the deny dialog's retry button calls
     * initPermissionFun directly and does not go through an override.
     */
    open fun initPermission() {
        initPermissionFun()
    }


    open fun requestPermission(permissions: Array<String>) {
        AndPermission.with(this).runtime().permission(permissions)
                .rationale(RuntimeRationale())
                .onGranted {
                    toMainActivity()
                    finish()
                }
                .onDenied {
                    // Only the mandatory storage permissions block progress; if READ_PHONE_STATE
                    // alone is denied, every check is skipped and the flow reaches toMainActivity
                    // below.
                    if (it != null) {
                        for (s: String? in it) {
                            if (s.isNullOrEmpty()) {
                                continue
                            }

                            if (MANDATORY_PERMISSION.contains(s)) {
                                // The live status is checked again; -1 is
                                // PackageManager.PERMISSION_DENIED, so a listed permission that is
                                // now held lets the loop continue.
                                val ret = ActivityCompat.checkSelfPermission(this, s)
                                if (-1 == ret) {
                                    // The always-denied check runs over the whole denied list, not
                                    // only s. For example, storage denied once plus phone state
                                    // permanently denied still opens the settings dialog.
                                    if (AndPermission.hasAlwaysDeniedPermission(this, it)) {
                                        LogU.d("Permission", "总是拒绝" + s + ":无权限")
                                        showSettingDialog(this, it)
                                    } else {
                                        LogU.d("Permission", "$s:无权限")
                                        showDeniedDialog()
                                    }
                                    // Returning after the first mandatory denial shows only one
                                    // dialog and keeps the main screen closed.
                                    return@onDenied
                                }
                            }
                        }
                    }
                    toMainActivity()
                    finish()
                }
                .start()
    }

    /**
     * The dialog cannot be cancelled, so the user must either retry the whole request or close the
     * activity.
     */
    private fun showDeniedDialog() {
        DialogBuilder.buildAlertDialogUEDTheme(this)
                .setTitle("请授权")
                .setMessage("需要一些权限才能正常使用App")
                .setPositiveButton("继续", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        initPermissionFun()
                    }
                })
                .setNegativeButton("退出", object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        finish()
                    }
                })
                .setCancelable(false)
                .show();
    }

    private fun showSettingDialog(context: Context, permissions: List<String>) {
        val permissionNames = Permission.transformText(context, permissions)
        // The readable names of every denied permission are joined one per line into the message.
        val message = context.getString(R.string.message_permission_always_failed, TextUtils.join("\n", permissionNames))

        DialogBuilder.buildAlertDialogUEDTheme(context)
                .setCancelable(false)
                .setTitle(R.string.title_dialog)
                .setMessage(message)
                .setPositiveButton(R.string.setting, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        setSystemSettingPermission()
                    }
                })
                .setNegativeButton(R.string.cancel, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        finish()
                    }
                })
                .show()
    }

    private fun setSystemSettingPermission() {
        // Opens the system permission settings page; its result comes back to onActivityResult
        // with request code 166.
        AndPermission.with(this).runtime().setting().start(166)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Any result code starts the request again, since the user may or may not have changed
        // permissions in settings.
        if (requestCode == 166) {
            initPermission()
        }
    }

    /**
     * This var lambda is the entry point of the request flow; it captures the activity and is
     * called from initPermission and from the retry button.
     */
    var initPermissionFun: () -> Unit = {
        if (Build.VERSION.SDK_INT <= 21) {
            toMainActivity()
            finish()
        } else {
            val permissions = mutableListOf<String>()
            // Mandatory and optional permissions are merged into one request, mandatory first.
            permissions.addAll(MANDATORY_PERMISSION)
            permissions.addAll(OPTIONAL_PERMISSION)

            requestPermission(permissions.toTypedArray())
        }
    }

    companion object {
        /**
         * Only these two permissions stop entry to the main screen when denied.
         */
        val MANDATORY_PERMISSION = arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val OPTIONAL_PERMISSION = arrayOf(
                Manifest.permission.READ_PHONE_STATE)
        private val REQ_CODE_PERMISSION = 0x0000a6
    }
}
