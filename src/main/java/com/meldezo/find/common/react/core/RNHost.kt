/*
 * Provides one ReactNativeHost for the app, setting developer support, the native packages to
 * register and the JS entry module. getInstance creates the host on its first call and returns
 * that same object afterwards.
 */
package com.meldezo.find.common.react.core

import android.app.Application
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.shell.MainReactPackage
import com.reactnativecommunity.art.ARTPackage
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage
import com.reactnativecommunity.geolocation.GeolocationPackage
import com.reactnativecommunity.webview.RNCWebViewPackage
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage
import com.swmansion.reanimated.ReanimatedPackage
import com.swmansion.rnscreens.RNScreensPackage
import com.meldezo.find.common.react.module.RegisterPackage
import com.th3rdwave.safeareacontext.SafeAreaContextPackage
import org.reactnative.maskedview.RNCMaskedViewPackage

class RNHost private constructor(application: Application, private val debugMode: Boolean) :
  ReactNativeHost(application) {
  /**
   * Returns the flag given to the constructor, which stays fixed for the singleton's lifetime.
   */
  override fun getUseDeveloperSupport(): Boolean {
    return debugMode
  }

  /**
   * Each call builds a new list of new package instances.
   */
  override fun getPackages(): List<ReactPackage> {
    return listOf<ReactPackage>(
      MainReactPackage(),
      RNGestureHandlerPackage(),
      SafeAreaContextPackage(),
      RegisterPackage(),
      RNScreensPackage(),
      ReanimatedPackage(),
      GeolocationPackage(),
      RNCMaskedViewPackage(),
      AsyncStoragePackage(),
      ARTPackage(),
      RNCWebViewPackage()
    )
  }

  override fun getJSMainModuleName(): String {
    return DEFAULT_JS_MAIN_MODULE_NAME
  }

  companion object {
    private const val DEFAULT_JS_MAIN_MODULE_NAME = "index"
    private var instance: RNHost? = null
    /**
     * The application and developerSupport passed on the first call are kept; on later calls both
     * arguments are ignored.
     */
    fun getInstance(application: Application, developerSupport: Boolean): RNHost {
      if (instance == null) {
        instance = RNHost(application, developerSupport)
      }
      return instance!!
    }
  }
}
