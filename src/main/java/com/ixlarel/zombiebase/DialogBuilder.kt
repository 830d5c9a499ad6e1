package com.ixlarel.zombiebase

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.app.AlertDialog

/**
 * The app's dialogs: alert builders in its themes, a loading dialog, notices and choices. The
 * platform AlertDialog is used: both support 28 and androidx AppCompat are in this app, and their
 * alert layouts share names.
 */
object DialogBuilder {

    fun buildAlertDialog(context: Context): AlertDialog.Builder {
        return AlertDialog.Builder(context)
    }

    fun buildAlertDialogAndroidTheme(context: Context): AlertDialog.Builder {
        return AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
    }

    fun buildAlertDialogUEDTheme(context: Context): AlertDialog.Builder {
        return AlertDialog.Builder(context, android.R.style.Theme_DeviceDefault_Light_Dialog_Alert)
    }

    /** A loading dialog, shown; [cancelable] lets back close it. */
    fun showLoading(context: Context, cancelable: Boolean = true): androidx.appcompat.app.AlertDialog {
        val layout = LinearLayout(context)
        layout.gravity = Gravity.CENTER
        layout.addView(ProgressBar(context))
        val text = TextView(context)
        text.text = "加载中..."
        layout.addView(text)
        // androidx's alert layout under the app's own name (the support library's one wins the merge)
        val dialog = androidx.appcompat.app.AlertDialog.Builder(context, com.ixlarel.zombielibrary.R.style.NetworkLogAlertDialogTheme)
            .setView(layout)
            .setCancelable(cancelable)
            .create()
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        return dialog
    }

    /** The loading dialog of [showLoading], at the top of the window (over a screen's keyboard). */
    fun showLoadingTop(context: Context, cancelable: Boolean = true): androidx.appcompat.app.AlertDialog {
        val dialog = showLoading(context, cancelable)
        dialog.window?.setGravity(Gravity.TOP)
        return dialog
    }

    /** A progress dialog with [msg] and a "取消" button that runs [cancel]; shown. */
    fun showCancelableProgressTextHorDialog(
        context: Context,
        msg: String?,
        cancel: DialogInterface.OnClickListener?,
        cancelable: Boolean = false
    ): AlertDialog {
        return buildAlertDialogUEDTheme(context)
            .setMessage(msg)
            .setView(ProgressBar(context))
            .setCancelable(cancelable)
            .setNegativeButton("取消", cancel)
            .show()
    }

    /** A notice with one "确定" button, which runs [listener] when given. */
    fun showSBTSDialog(
        context: Context,
        msg: String?,
        listener: DialogInterface.OnClickListener? = null,
        cancelable: Boolean = true
    ): AlertDialog {
        return buildAlertDialogUEDTheme(context)
            .setMessage(msg)
            .setCancelable(cancelable)
            .setPositiveButton("确定", listener)
            .show()
    }

    /** Confirm / cancel; [positive] runs on confirm. */
    fun showSBTSDoubDialog(context: Context, msg: String?, positive: DialogInterface.OnClickListener?): AlertDialog {
        return showSBTSDoubleDialogOkAndCancel(context, msg, null, positive, true, null, "确定", "取消")
    }

    fun showSBTSDoubleDialog(
        context: Context, msg: String?, negative: DialogInterface.OnClickListener?,
        positive: DialogInterface.OnClickListener?, cancelable: Boolean
    ): AlertDialog {
        return showSBTSDoubleDialogOkAndCancel(context, msg, negative, positive, cancelable, null, "确定", "取消")
    }

    fun showSBTSDoubleDialogOk(
        context: Context, msg: String?, negative: DialogInterface.OnClickListener?,
        positive: DialogInterface.OnClickListener?, cancelable: Boolean, title: String?, okTitle: String?
    ): AlertDialog {
        return showSBTSDoubleDialogOkAndCancel(context, msg, negative, positive, cancelable, title, okTitle, "取消")
    }

    /** A titled message with a confirm and a cancel button of the given texts. */
    fun showSBTSDoubleDialogOkAndCancel(
        context: Context, msg: String?, negative: DialogInterface.OnClickListener?,
        positive: DialogInterface.OnClickListener?, cancelable: Boolean, title: String?,
        okTitle: String?, cancelTitle: String?
    ): AlertDialog {
        val builder = buildAlertDialogUEDTheme(context)
            .setMessage(msg)
            .setCancelable(cancelable)
            .setPositiveButton(okTitle ?: "确定", positive)
            .setNegativeButton(cancelTitle ?: "取消", negative)
        if (!title.isNullOrEmpty()) builder.setTitle(title)
        return builder.show()
    }

    fun showSBTSDoubleDialogNewView(
        context: Context, msg: String?, negative: DialogInterface.OnClickListener?,
        positive: DialogInterface.OnClickListener?, cancelable: Boolean, title: String?,
        okTitle: String?, cancelTitle: String?
    ): AlertDialog {
        return showSBTSDoubleDialogOkAndCancel(context, msg, negative, positive, cancelable, title, okTitle, cancelTitle)
    }

    /** A list to pick one of [items] ([checked] marked, -1 none); [onChoose] gets the index. */
    fun showSingleChoiceDialog(
        context: Context, title: String?, items: Array<String>, checked: Int, onChoose: (Int) -> Unit
    ): AlertDialog {
        return buildAlertDialogUEDTheme(context)
            .setTitle(title)
            .setSingleChoiceItems(items, checked) { dialog, which ->
                dialog.dismiss()
                onChoose(which)
            }
            .show()
    }

    /** Like [showSingleChoiceDialog], placed by [gravity] at the offset [x], [y] (pixels). */
    fun showChoiceDialog(
        context: Context, title: String?, items: Array<String>, checked: Int, gravity: Int,
        x: Int, y: Int, onChoose: (Int) -> Unit
    ): AlertDialog {
        val dialog = showSingleChoiceDialog(context, title, items, checked, onChoose)
        dialog.window?.let {
            val params = it.attributes
            params.gravity = gravity
            params.x = x
            params.y = y
            it.attributes = params
        }
        return dialog
    }

    /**
     * The phone numbers of [json] (an array of objects, or one object; each entry's "name" and
     * "phone" / "mobile" / "tel"), tapping one asks to call it.
     */
    fun showCallPhoneListViewDialog(context: Context, title: String?, json: String?): AlertDialog {
        val entries = ArrayList<Pair<String, String>>()
        val parsed = try {
            com.alibaba.fastjson.JSON.parse(json)
        } catch (e: Exception) {
            null
        }
        val objects = when (parsed) {
            is com.alibaba.fastjson.JSONArray -> parsed.filterIsInstance<com.alibaba.fastjson.JSONObject>()
            is com.alibaba.fastjson.JSONObject -> listOf(parsed)
            else -> emptyList()
        }
        for (item in objects) {
            val phone = item.getString("phone") ?: item.getString("mobile") ?: item.getString("tel") ?: continue
            entries.add(Pair((item.getString("name") ?: "") + " " + phone, phone))
        }
        return buildAlertDialogUEDTheme(context)
            .setTitle(title)
            .setItems(entries.map { it.first.trim() }.toTypedArray()) { _, which ->
                showSBTSDoubDialog(context, "确认拨打" + entries[which].second,
                    DialogInterface.OnClickListener { _, _ ->
                        com.ixlarel.zombiebase.tools.SystemUtil.callPhone(context, entries[which].second)
                    })
            }
            .setNegativeButton("取消", null)
            .show()
    }
}
