/*
 * Stores the React Native module name and launch options in shared fields, then starts
 * ContainerActivity, which reads those fields when it is created. Each start call overwrites the
 * fields first.
 */
package com.meldezo.find.common.react.core

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * The type Rn core.
 * 启动Activity
 */
object RNCore {
  var RN_MODULE_NAME: String = "MainRoute"
  var RN_LAUNCH_OPTIONS: Bundle? = null

  /**
   * 设置参数
   */
  @JvmStatic
  fun initLaunchOption(moduleName: String, initialProperties: Bundle? = null) {
    RN_MODULE_NAME = moduleName
    RN_LAUNCH_OPTIONS = initialProperties
  }

  /**
   * 启动
   */
  @JvmStatic
  fun startReactActivity(any: Any, moduleName: String, initialProperties: Bundle? = null) {
    initLaunchOption(moduleName, initialProperties)
    // Activity is matched before Context because an Activity is also a Context. Only the Context
    // branch adds FLAG_ACTIVITY_NEW_TASK, which is needed when starting from outside an Activity.
    when (any) {
      is Activity -> any.startActivity(Intent(any, ContainerActivity::class.java))

      is Fragment -> any.startActivity(Intent(any.context, ContainerActivity::class.java))

      is Context -> any.startActivity(Intent(any, ContainerActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

      else -> {
      }
    }
  }

  /**
   * 启动
   */
  @JvmStatic
  fun startReactActivityForResult(any: Any, moduleName: String, requestCode: Int, initialProperties: Bundle?) {
    initLaunchOption(moduleName, initialProperties)
    // There is no Context branch here, so other types start nothing, but the fields have already
    // been overwritten.
    when (any) {
      is Activity -> any.startActivityForResult(Intent(any, ContainerActivity::class.java), requestCode)

      is Fragment -> any.startActivityForResult(Intent(any.context, ContainerActivity::class.java), requestCode)

      else -> {
      }
    }
  }
}
