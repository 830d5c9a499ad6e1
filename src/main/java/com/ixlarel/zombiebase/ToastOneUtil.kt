/*
 * Shows centered toasts whose view is inflated from the common_radius_toast layout, writing the
 * message into its toast_message text view. One toast is held in shared state: getToast creates it
 * lazily and the short and long helpers reuse it, while showNewToastShort and makeToast replace it
 * with a newly built one. Empty messages are ignored, and makeToast only builds a toast without
 * showing it.
 */
package com.ixlarel.zombiebase

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.ixlarel.zombielibrary.R
import com.blankj.utilcode.util.Utils

object ToastOneUtil {

    /**
     * Shared by every show path; it stays null until getToast, showNewToastShort or makeToast
     * assigns it, and each of those later calls reuses whatever was assigned last.
     */
    private var toast: Toast? = null

    /**
     * 弹出Toast
     */
    fun showToastShort(infoString: String): Toast? = showToastText(infoString, Toast.LENGTH_SHORT)

    /**
     * 弹出Toast
     */
    fun showToastS(infoString: String) = showToastText2(infoString, Toast.LENGTH_SHORT)

    /**
     * 弹出Toast
     */
    fun showToastLong(infoString: String): Toast? = showToastText(infoString, Toast.LENGTH_LONG)

    /**
     * 弹出Toast
     */
    fun showNewToastShort(infoString: String) {
        // An empty message returns before any toast is built, leaving the shared one unchanged.
        if (TextUtils.isEmpty(infoString)) {
            return
        }
        toast = Toast(BaseApplication.baseApplication)
        val inflater = BaseApplication.baseApplication
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.common_radius_toast, null)
        toast?.view = view
        // If the found view is not a TextView the safe cast gives null, so the text is not set but
        // the toast still shows.
        val message = toast?.view?.findViewById(R.id.toast_message) as? TextView
        message?.text = infoString
        toast?.setDuration(Toast.LENGTH_SHORT)
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
    }

    /**
     * 设置弹出的Toast
     */
    private fun setToast(value: Toast?) {
        this.toast = value
    }

    /**
     * 获取Toast，不存在时创建
     */
    internal fun getToast(): Toast? {
        // A toast is only built when none is held; otherwise the existing toast and its view are
        // reused as they are.
        if (toast == null) {
            toast = Toast(BaseApplication.baseApplication)
            val inflater = BaseApplication.baseApplication
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.common_radius_toast, null)
            toast?.view = view
            setToast(toast)
        }
        // Duration is reset to short on every call, so callers set their own duration afterwards.
        toast?.setDuration(Toast.LENGTH_SHORT)
        return toast
    }

    /**
     * 弹出Toast
     */
    private fun showToastText(infoStr: String, duration: Int): Toast? {
        if (TextUtils.isEmpty(infoStr)) {
            return null
        }
        toast = getToast()
        val message = toast?.view?.findViewById(R.id.toast_message) as? TextView
        message?.text = infoStr
        // This overrides getToast's short default, so showToastLong ends up with LENGTH_LONG.
        toast?.setDuration(duration)
        toast?.setGravity(Gravity.CENTER, 0, 0)
        toast?.show()
        return toast
    }

    /**
     * 在主线程弹出Toast
     */
    private fun showToastText2(infoStr: String, duration: Int) {
        if (TextUtils.isEmpty(infoStr)) {
            return
        }
        // The empty check runs on the caller's thread; lookup, text, duration and show all run
        // inside this block on the main thread.
        com.blankj.utilcode.util.ThreadUtils.runOnUiThread {
            setToast(getToast())
            val message = toast?.view?.findViewById(R.id.toast_message) as? TextView
            message?.text = infoStr
            toast?.setDuration(duration)
            toast?.setGravity(Gravity.CENTER, 0, 0)
            toast?.show()
        }
    }

    /**
     * 创建Toast（不弹出）
     */
    fun makeToast(context: Context, infoStr: String, duration: Int): Toast? {
        if (TextUtils.isEmpty(infoStr)) {
            return null
        }
        // Replaces the shared toast, so later reuse paths show this view, built from the
        // application context of the given context. This method never calls show().
        toast = Toast(context.applicationContext)
        toast?.view = LayoutInflater.from(context.applicationContext).inflate(R.layout.common_radius_toast, null)
        val message = toast?.view?.findViewById(R.id.toast_message) as? TextView
        message?.text = infoStr
        toast?.setDuration(duration)
        toast?.setGravity(Gravity.CENTER, 0, 0)
        return toast
    }

}
