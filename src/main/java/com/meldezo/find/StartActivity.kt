package com.meldezo.find

import android.content.Intent
import android.os.Bundle
import com.ixlarel.zombiebase.BasePermissionActivity

/**
 * Part B's launcher: the start screen while the permission flow of [BasePermissionActivity] runs,
 * then the main screen.
 */
class StartActivity : BasePermissionActivity() {

    override fun init(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_start)
    }

    override fun toMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
    }
}
