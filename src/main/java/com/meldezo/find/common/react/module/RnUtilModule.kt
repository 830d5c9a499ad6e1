/*
 * Exposes small native helpers to React Native JavaScript: a toast, a confirm-then-dial dialog, a
 * one-shot location lookup returned through a promise, and a calendar reminder. Every helper
 * except the toast needs the current activity; without one the call does nothing, and any promise
 * is left unsettled. Location and calendar work run only inside the grant callback passed to
 * RuntimePermissionUtil.
 */
package com.meldezo.find.common.react.module

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.provider.Settings
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.ixlarel.zombiebase.CalendarReminderUtils
import com.ixlarel.zombiebase.DialogBuilder
import com.ixlarel.zombiebase.LogU
import com.ixlarel.zombiebase.PermissionPageUtils
import com.ixlarel.zombiebase.RuntimePermissionUtil
import com.ixlarel.zombiebase.ToastOneUtil
import com.ixlarel.zombiebase.ToastUtil
import com.ixlarel.zombiebase.tools.SystemUtil
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.meldezo.find.common.ReactNativeParam
import java.text.ParseException
import java.text.SimpleDateFormat

class RnUtilModule(reactContext: ReactApplicationContext):ReactContextBaseJavaModule(reactContext) {

    override fun getName(): String {
        return this.javaClass.simpleName
    }

    @ReactMethod
    fun showNativeToast(message:String){
        ToastOneUtil.showToastS(message)
    }

    @ReactMethod
    fun showConfirmCall(phoneNumber:String){
        // Without a current activity nothing is shown, and the number is dialled only from the
        // dialog's confirm button.
        val activity=reactApplicationContext.currentActivity
        activity?.let {
            DialogBuilder.showSBTSDoubDialog(activity,"确认拨打$phoneNumber",DialogInterface.OnClickListener{_,_->
                SystemUtil.callPhone(activity,phoneNumber)
            })
        }
    }

    /**
     * Resolves with a map that holds status "1" plus longitude and latitude strings, or status "0"
     * on failure or denied permission. It is never rejected.
     */
    @ReactMethod
    fun getLocation(promise: Promise){
        val activity=reactApplicationContext.currentActivity
        activity?.let{
            RuntimePermissionUtil.requestPermissionNoSettingDialog(activity,{
                // A fresh client is made for each call and set up for a single high-accuracy fix
                // without cached results. It is torn down in its own listener.
                val mLocationClient = AMapLocationClient(activity.applicationContext)
                val option = AMapLocationClientOption()
                // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
                option.locationMode = AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
                // 只定位一次
                option.isOnceLocation = true
                // 关闭缓存机制
                option.isLocationCacheEnable = false
                mLocationClient.setLocationOption(option)
                mLocationClient.setLocationListener { amapLocation ->
                    // 定位回调，设置相关消息
                    if (null != amapLocation) {
                        val str = amapLocation.toStr()
                        LogU.i("yc", str)
                        val b = ReactNativeParam.startParam()
                        // A locationType of 0 is treated as failure: the user is offered the
                        // system location settings, and status "0" is sent without coordinates.
                        if (amapLocation.locationType != 0) {
                            b.putString("longitude", amapLocation.longitude.toString() + "")
                            b.putString("latitude", amapLocation.latitude.toString() + "")
                            b.putString("status", "1")
                        } else {
                            DialogBuilder.showSBTSDoubleDialogOk(activity, "定位失败,请在设置中打开定位服务", null, DialogInterface.OnClickListener{ _, _ ->
                                activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                            }, false, "提示", "去设置")
                            b.putString("status", "0")
                        }
                        promise.resolve(Arguments.fromBundle(b))
                    }
                    // Stopping and destroying the client after its first callback limits each
                    // client to a single use.
                    mLocationClient.stopLocation()
                    mLocationClient.onDestroy()
                };

                // 启动定位
                mLocationClient.startLocation()
            },{
                // Denial path: a dialog leads to the app's permission page, and the promise is
                // still resolved with status "0".
                DialogBuilder.showSBTSDoubleDialogOk(activity, "您的定位权限没有打开, 请到设置中开启", null, DialogInterface.OnClickListener{ _, _ ->
                    val pageUtils = PermissionPageUtils()
                    pageUtils.jumpPermissionPage(activity) //跳转到权限打开界面
                }, false, "提示", "去设置")
                val b = ReactNativeParam.startParam()
                b.putString("status", "0")
                promise.resolve(Arguments.fromBundle(b))
            },Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }




     @ReactMethod
     fun addCalendarEvent(title:String, description:String, start:String, end:String, previousDate:Int) {
         // Zero marks a string that was not parsed, so a failed parse of either start or end ends
         // in the toast branch.
         var startTime: Long = 0
         var endTime: Long = 0

         val inputDateFormat = "yyyy-MM-dd HH:mm:ss"
         // Parsing uses the device default time zone. For example, "09:00" alone does not fit the
         // pattern, throws ParseException and leaves both times at 0.
         val sdf = SimpleDateFormat(inputDateFormat)
         try {
             val date = sdf.parse(start)
             startTime = date.time

             val date2 = sdf.parse(end)
             endTime = date2.time
         } catch (e: ParseException) {
             // The exception is only printed, so a bad date never reaches JavaScript as an error.
             e.printStackTrace()
         }

         if (startTime != 0L && endTime != 0L) {

             // With no current activity nothing is added, and no toast appears either.
             val activity = reactApplicationContext.currentActivity
             activity?.let {
                 RuntimePermissionUtil.requestPermission(it,
                     {
                         // previousDate is passed through unchanged. No handler is given for a
                         // denied permission, so a denial adds nothing and shows nothing.
                         CalendarReminderUtils.addSingleCalendarEvent(it.applicationContext, title, description, startTime, endTime, previousDate)
                     },
                     Manifest.permission.READ_CALENDAR,
                     Manifest.permission.WRITE_CALENDAR)
             }
         } else {
            // Reached only when a date string could not be parsed.
            ToastUtil.showInCenter("添加失败")
         }
     }

}
