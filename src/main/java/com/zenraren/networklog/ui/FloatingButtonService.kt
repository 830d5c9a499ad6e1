/*
 * Keeps a small button floating over other windows and opens DebugLogActivity when it is tapped.
 * onCreate adds the button to the WindowManager and keeps both in fields, and onDestroy removes
 * the button again through them.
 */
package com.zenraren.networklog.ui

import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.view.Gravity
import android.view.WindowManager
import android.widget.Button

import com.zenraren.networklog.R

/**
 * The floating button shown over the app while the network log is on: a tap opens
 * [DebugLogActivity]. Without the overlay permission it stops itself.
 */
class FloatingButtonService : Service() {

    private var windowManager: WindowManager? = null
    private var button: Button? = null

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // From Android 6.0 an overlay needs the user's permission. Without it the service stops
        // before adding a view, and onDestroy then finds no button to remove.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            stopSelf()
            return
        }
        // Android 8.0 and later accept only TYPE_APPLICATION_OVERLAY for such windows, so older
        // versions use TYPE_PHONE.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        else
            @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, type,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        )
        // The button sits at the end edge, centred vertically.
        params.gravity = Gravity.END or Gravity.CENTER_VERTICAL
        val floating = Button(this)
        floating.id = R.id.network_log_floating_button
        floating.setText(R.string.network_log_title)
        floating.setOnClickListener {
            // A service is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to start one from
            // here.
            startActivity(Intent(this, DebugLogActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        wm.addView(floating, params)
        // The fields are set only after addView succeeds.
        windowManager = wm
        button = floating
    }

    override fun onDestroy() {
        // removeView runs only when a button was actually added.
        button?.let { windowManager?.removeView(it) }
        button = null
        super.onDestroy()
    }
}
