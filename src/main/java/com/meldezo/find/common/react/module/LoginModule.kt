/*
 * Bridges app login state to React Native. login resolves the launch parameters from
 * ReactNativeParam when the user is already logged in; otherwise it starts EntranceLoginActivity
 * with the promise through the inherited startActivityForResult. refreshToken relies on the main
 * activity held by the application's lifecycle callback to do the refresh. updateUserData passes a
 * key/value pair to UserInfo.updateData.
 */
package com.meldezo.find.common.react.module

import android.content.Intent
import android.os.Bundle

import com.ixlarel.zombiebase.UserInfo
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.meldezo.MyApplication
import com.meldezo.find.R
import com.meldezo.find.common.ReactNativeParam
import com.meldezo.find.ui.account.quicklogin.ui.EntranceLoginActivity

class LoginModule(val context: ReactApplicationContext) : ActivityResultModule(context) {
    override fun getName(): String {
        return this::class.java.simpleName
    }
    @ReactMethod
    fun login(promise: Promise){
        try{
            val hasLogin = UserInfo.getHaveLogin()
            if (hasLogin) {
                val bundle = ReactNativeParam.startParam()
                promise.resolve(Arguments.fromBundle(bundle))
            } else{
                if (currentActivity != null) {
                    startActivityForResult(Intent(currentActivity, EntranceLoginActivity::class.java), promise
                    )
                    currentActivity!!.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
                } else {
                    promise.reject("E_NO_ACTIVITY", "No activity in the foreground")
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    @ReactMethod
    fun  refreshToken(promise: Promise){
        val mainActivity = MyApplication.getInstance().activityLifecycleCallback.mainActivity
        // The refresh runs only when the lifecycle callback currently holds a main activity.
        mainActivity?.run{
            refreshToken { isSuccess->
                if(isSuccess){
                    // On success, JavaScript gets the full start parameters plus ok "1". On
                    // failure, it gets a bundle holding only ok "0", so callers should check ok
                    // before reading other keys.
                    val bundle = ReactNativeParam.startParam()
                    bundle.putString("ok","1")
                    promise.resolve(Arguments.fromBundle(bundle))
                }else{
                    val bundle = Bundle()
                    bundle.putString("ok","0")
                    promise.resolve(Arguments.fromBundle(bundle))
                }

            }
        }
    }

    @ReactMethod
    fun  updateUserData(key: String, value: String,promise: Promise){
        val flag = UserInfo.updateData(key, value)
        // Whatever UserInfo.updateData returns for the pair is resolved as is.
        promise.resolve(flag)
    }


}
