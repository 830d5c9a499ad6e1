package com.tw.im.session

import android.content.Context
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.netease.nim.uikit.api.model.location.LocationProvider

/** Where the user is, for location messages: one fix from the location client. */
class NimTwLocationProvider : LocationProvider {

    override fun requestLocation(context: Context, callback: LocationProvider.Callback) {
        val client = LocationClient(context.applicationContext)
        client.registerLocationListener(object : BDAbstractLocationListener() {
            override fun onReceiveLocation(location: BDLocation?) {
                client.unRegisterLocationListener(this)
                client.stop()
                if (location != null) {
                    callback.onSuccess(location.longitude, location.latitude, location.addrStr ?: "")
                }
            }
        })
        client.start()
    }

    override fun openMap(context: Context, longitude: Double, latitude: Double, address: String?) {
    }
}
