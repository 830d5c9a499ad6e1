/*
 * Registers the app's native modules and its map view manager with React Native, so that
 * JavaScript can reach each of them by name.
 */
package com.meldezo.find.common.react.module

import com.facebook.react.ReactPackage
import com.facebook.react.bridge.NativeModule
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.ViewManager
import com.meldezo.find.ui.map.view.MapViewManager

class RegisterPackage : ReactPackage {

    /**
     * Creates a new instance of each of the eleven modules on every call, and all of them share
     * the given React context.
     */
    override fun createNativeModules(reactContext: ReactApplicationContext): List<NativeModule> {
        val modules = ArrayList<NativeModule>()
        modules.add(IMModule(reactContext))
        modules.add(LoginModule(reactContext))
        modules.add(StartActivityModule(reactContext))
        modules.add(RNTextInputMaskModule(reactContext))
        modules.add(ShareSDKModule(reactContext))
        modules.add(ActivityResultModule(reactContext))
        modules.add(IntentResultModule(reactContext))
        modules.add(RnUtilModule(reactContext))
        modules.add(DialogModule(reactContext))
        modules.add(FileUploadModule(reactContext))
        modules.add(CalendarsModule(reactContext))
        return modules
    }

    /**
     * MapViewManager is the only native view manager exposed by this package.
     */
    override fun createViewManagers(reactContext: ReactApplicationContext): List<ViewManager<*, *>> {
        return arrayListOf(MapViewManager())
    }
}
