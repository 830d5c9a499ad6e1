/*
 * Sends a named event from native code to JavaScript, with its Bundle data turned into a React
 * map. The event goes out through the React instance manager from the application's React Native
 * host. When there is no manager or no current React context yet, the event is dropped without
 * notice.
 */
package com.meldezo.find.common.react

import android.os.Bundle

import com.ixlarel.zombiebase.LogU
import com.facebook.react.bridge.Arguments
import com.facebook.react.modules.core.RCTNativeAppEventEmitter
import com.meldezo.MyApplication

class BridgeEventUtil{
    companion object {
        fun sendEvent(eventName :String,args : Bundle){
            try {
                val map = Arguments.fromBundle(args)
                val reactInstanceManager = MyApplication.getInstance().reactNativeHost.reactInstanceManager
                reactInstanceManager?.let {
                    val context = reactInstanceManager.currentReactContext
                    context?.let {
                        val jsModule =
                                context.getJSModule(RCTNativeAppEventEmitter::class.java)
                        jsModule?.emit(eventName, map)
                    }

                }
            } catch (e: Exception) {
                // Failures are only logged, and nothing is logged when the exception has no
                // message.
                e.message?.let { LogU.e(it) }
            }

        }
    }
}
