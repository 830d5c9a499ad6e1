/*
 * Funnels both public calls into one method that drops empty text and posts the toast to the main
 * looper.
 */
package com.ixlarel.zombiebase

import android.view.Gravity
import android.widget.Toast

/**
 * Toasts on the application context, from any thread.
 */
object ToastUtil {

    fun show(msg: String?) {
        showToast(msg, Gravity.NO_GRAVITY)
    }

    fun showInCenter(msg: String?) {
        showToast(msg, Gravity.CENTER)
    }

    private fun showToast(msg: String?, gravity: Int) {
        // Null or empty text shows nothing and posts nothing.
        if (msg.isNullOrEmpty()) return
        val context = BaseApplication.baseApplication
        android.os.Handler(android.os.Looper.getMainLooper()).post {
            val toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT)
            // NO_GRAVITY keeps the platform's default placement, so only showInCenter moves the
            // toast.
            if (gravity != Gravity.NO_GRAVITY) toast.setGravity(gravity, 0, 0)
            toast.show()
        }
    }
}
