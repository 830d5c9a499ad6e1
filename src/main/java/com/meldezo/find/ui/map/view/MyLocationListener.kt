/*
 * Receives Baidu location callbacks and applies them to whichever MapView MyLocationClient
 * assigned. A GPS, network or offline result becomes the map's location data, and the map animates
 * to that point at zoom 18. Any other result type shows a failure dialog, and its text depends on
 * whether location providers are switched on.
 */
package com.meldezo.find.ui.map.view

import android.content.Context
import android.location.LocationManager
import com.ixlarel.zombiebase.DialogBuilder
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.model.LatLng

class MyLocationListener(var mapView: MapView? = null) : BDAbstractLocationListener() {
    override fun onReceiveLocation(location: BDLocation?) {
        /**
         * 61 ： GPS定位结果
         * 66 ： 离线定位结果
         * 161： 网络定位结果
         * 其余为定位失败
         */
        if (null == location || mapView == null) {
            // Results are dropped until a map view has been set, which startLocation does before
            // starting the client.
            return
        }
        when {
            // 定位成功回调信息，设置相关消息
            location.locType == BDLocation.TypeGpsLocation || location.locType == BDLocation.TypeNetWorkLocation || location.locType == BDLocation.TypeOffLineLocation -> {
                // 获取经纬度
                val locData = MyLocationData.Builder()
                        //accuracy   定位精度
                        .accuracy(location.radius)
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(location.direction)
                        //latitude    GPS纬度
                        .latitude(location.latitude)
                        // longitude   GPS经度
                        .longitude(location.longitude)
                        .build()
                // 设置定位数据
                mapView?.map?.setMyLocationData(locData)
                //设置缩放级别
                mapView?.map?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(location.latitude, location.longitude),18f))
            }
            else -> {
                mapView?.context?.let {
                    val locationManager = (it?.getSystemService(Context.LOCATION_SERVICE) as LocationManager?)
                    // The message asking to turn on location services appears only when both the
                    // GPS and network providers are off. If either provider is on, or no
                    // LocationManager is returned, the retry message is shown instead.
                    if (locationManager != null && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                        DialogBuilder.showSBTSDialog(it, "定位失败,请在设置中打开定位服务", null)
                    } else {
                        DialogBuilder.showSBTSDialog(it, "定位失败,请重试", null)
                    }
                }
            }
        }
    }
}
