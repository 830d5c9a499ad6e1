package com.tw.im.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.tw.im.R
import com.tw.im.main.fragment.IMTabFragment

/**
 * The messages screen on its own (opened from the JS screens): logs into IM with the "account"
 * and "token" extras and lists the recent contacts.
 */
class IMActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this)
        container.id = R.id.im_activity_container
        setContentView(container)
        val fragment = IMTabFragment()
        supportFragmentManager.beginTransaction().replace(R.id.im_activity_container, fragment).commitNow()
        val account = intent.getStringExtra("account")
        val token = intent.getStringExtra("token")
        if (!account.isNullOrEmpty() && !token.isNullOrEmpty()) {
            fragment.login(account, token)
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, extras: Intent?) {
            if (context == null) return
            val intent = Intent(context, IMActivity::class.java)
            if (extras != null) intent.putExtras(extras)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
