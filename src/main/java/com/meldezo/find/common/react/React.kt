/*
 * Opens a named React Native screen. It writes the screen name, a pop back action and optional
 * JSON params into the caller's own Bundle, then starts MainRoute through RNCore.
 */
package com.meldezo.find.common.react

import android.os.Bundle

import com.alibaba.fastjson.JSON
import com.meldezo.find.common.react.core.RNCore

object React {

     @JvmStatic
     fun startScreen(
             any: Any,
             screenName: String?,
             args: Bundle,
             hashMap: HashMap<String, Any> = HashMap(),
             requestCode: Int? = null
     ) {
          args.putString(RnKeys.initialScreenName, screenName)
          args.putString(RnKeys.backAction, "pop")
          // An empty map adds no params key.
          if (hashMap.isNotEmpty()) {
               args.putString(RnKeys.params, JSON.toJSONString(hashMap))
          }
          // A null requestCode starts the activity plainly; any other value, 0 included, starts it
          // for a result.
          if (requestCode == null) {
               RNCore.startReactActivity(any, ROUTES.MainRoute,args)
          } else {
               RNCore.startReactActivityForResult(any, ROUTES.MainRoute,requestCode,args)
          }
     }
}
