/*
 * Drives a Baidu LocationClient set up for GPS and bd09ll coordinates, and feeds its results to
 * one shared MyLocationListener. startLocation asks for fine and coarse location permission. Once
 * that is granted, it points the listener at the given map view, starts the client and requests a
 * fix. stopLocation detaches the listener and stops the client.
 */
package com.meldezo.find.ui.map.view

import android.Manifest
import android.content.Context
import com.ixlarel.zombiebase.RuntimePermissionUtil
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.MapView

class MyLocationClient(val context: Context?) {

    private var mLocationClient: LocationClient
    private val myLocationListener: MyLocationListener = MyLocationListener()
    private val option = LocationClientOption()

    init {
        // Falls back to the given context itself when its applicationContext is null.
        mLocationClient = LocationClient(context?.applicationContext ?: context)

        option.run {
            isOpenGps = true//----------------------optional：是否开启gps定位
            coorType = "bd09ll"//--------------confirm：设置定位结果类型
            scanSpan = 0//-----------------------confirm：设置发起定位请求的间隔
        }

        // 设置定位参数-----------------------必要
        mLocationClient.setLocOption(option)
        mLocationClient.registerLocationListener(myLocationListener)
    }

    fun startLocation(mapView: MapView?) {
        // With a null context no permission is requested and nothing starts.
        context?.let { it ->
            RuntimePermissionUtil.requestPermission(it, {
                myLocationListener.mapView = mapView
                // Removes the registration made in init or by an earlier call before adding it
                // again.
                mLocationClient.unRegisterLocationListener(myLocationListener)
                mLocationClient.registerLocationListener(myLocationListener)
                mLocationClient.start()
                mLocationClient.requestLocation()
            },Manifest.permission.ACCESS_FINE_LOCATION,Manifest.permission.ACCESS_COARSE_LOCATION)
        }
    }

    // 注销定位监听并停止定位
    fun stopLocation() {
        mLocationClient.unRegisterLocationListener(myLocationListener)
        mLocationClient.stop()
    }
}
