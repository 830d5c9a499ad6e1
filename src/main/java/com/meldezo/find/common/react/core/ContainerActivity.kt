/*
 * Hosts the React Native screen. Its component name and launch options come from the shared RNCore
 * fields, so those fields must be set before this activity starts.
 */
package com.meldezo.find.common.react.core

import android.content.Intent
import android.os.Bundle
import com.facebook.react.ReactActivity
import com.facebook.react.ReactActivityDelegate
import com.meldezo.find.R
import com.meldezo.find.StartActivity

class ContainerActivity : ReactActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // With no launch options set, these flags start StartActivity in a fresh task and clear the
    // task that holds this activity.
    if (RNCore.RN_LAUNCH_OPTIONS == null) {
      val intent = Intent(this, StartActivity::class.java)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      startActivity(intent)
      overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
  }

    override fun getMainComponentName(): String? {
      return RNCore.RN_MODULE_NAME
    }

    override fun createReactActivityDelegate(): ReactActivityDelegate {

      return object : ReactActivityDelegate(this, getMainComponentName()) {
        override fun getLaunchOptions(): Bundle? {
          return RNCore.RN_LAUNCH_OPTIONS
        }
      }
    }
  }
