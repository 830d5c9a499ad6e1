/*
 * Wraps an AMap map view. initMapSetting fixes its controls and gestures. setPointRange turns four
 * screen points around the view center into coordinates, and isInside checks whether the camera
 * target still lies between them. setPointRange must run after the view is measured and before
 * isInside; until then the four bounds stay null and read as 0.0. The camera position passed to
 * setPreCameraPosioint is kept so isMapLevelscaled can compare zoom levels.
 */
package com.meldezo.find.ui.map.utils

import android.content.Context
import android.graphics.Point
import com.amap.api.maps.AMap
import com.amap.api.maps.LocationSource
import com.amap.api.maps.MapView
import com.amap.api.maps.model.CameraPosition
import com.amap.api.maps.model.LatLng

/**
 * 高德地图辅助类
 */
class MapUtil(mapView: MapView, context: Context) {

    private val requestByStatusChanged: Boolean = true //记录当前是地图状态改变还是地址变化导致的请求
    private var preCameraPosition: CameraPosition? = null// 上一次的地图位置

    private var mMapView: MapView? = null
    private var aMap: AMap? = null
    private var mContext: Context? = null

    private var mTopLeftLatLng: LatLng? = null// 左上角经纬度

    private var mTopRightLatLng: LatLng? = null// 右上角经纬度

    private var mBottomLeftLatLng: LatLng? = null// 左下角经纬度

    private var mBottomRightLatLng: LatLng? = null// 右下角经纬度

    private var mQuarterTopPoint: LatLng? = null // 上一四分之一处经纬度

    private var mQuarterBottomPoint: LatLng? = null// 下一四分之一处经纬度

    private var mQuarterLeftPoint: LatLng? = null// 左一四分之一处经纬度

    private var mQuarterRightPoint: LatLng? = null// 右一四分之一处经纬度

    init {
        this.mMapView = mapView
        this.aMap = mapView.map
        this.mContext = context
    }

    /**
     * 属性设置
     */
    fun initMapSetting(locationSource: LocationSource) {
        val mapUiSetting = aMap?.uiSettings
        mapUiSetting?.logoPosition = 0 // logo 位于左下角
        mapUiSetting?.isScaleControlsEnabled = false
        mapUiSetting?.isZoomControlsEnabled = false
        aMap?.setLocationSource(locationSource)
        mapUiSetting?.isMyLocationButtonEnabled = true
        // The location source is attached while the location layer stays off, so AMap draws no
        // location dot of its own.
        aMap?.isMyLocationEnabled = false // hide my_map location dot

        mapUiSetting?.isScrollGesturesEnabled = true //sets scroll available or not on the my_map
        mapUiSetting?.isZoomGesturesEnabled = true
        mapUiSetting?.isTiltGesturesEnabled = false//sets tilt available or not on the my_map
        mapUiSetting?.isRotateGesturesEnabled = false
    }

    /**
     * If setPointRange has not run, all four bounds fall back to 0.0, so only a center of exactly
     * (0.0, 0.0) counts as inside.
     */
    fun isInside(): Boolean {
        val center = getMapCenter()
        val centerLng = center.longitude
        val centerLat = center.latitude
        val leftLng = mQuarterLeftPoint?.longitude ?:0.0
        val rightLng = mQuarterRightPoint?.longitude ?:0.0
        val bottomLat = mQuarterBottomPoint?.latitude?:0.0//底部一四分之一处的纬度值
        val topLat = mQuarterTopPoint?.latitude?:0.0//顶部四分之一处的纬度值
        return centerLng >= leftLng && centerLng <= rightLng && centerLat >= bottomLat && centerLat <= topLat
    }

    /**
     * 地图的经纬度
     */
    fun getMapCenter(): LatLng {
        // Returned both when the camera or its target is null and when reading the camera throws.
        val defaultCenter = LatLng(0.0, 0.0)
        try {
            val cameraPosition = aMap?.cameraPosition
            return cameraPosition?.target?:defaultCenter
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return defaultCenter
    }

    /**
     * 绘制范围坐标点
     */
    fun setPointRange() {
        if (aMap == null) {
            return
        }

        try {

            // Before layout the measured size is 0, so all four points collapse onto screen (0,0).
            val width = mMapView?.measuredWidth?:0
            val height = mMapView?.measuredHeight?:0//获取地图宽高
            // Each point sits one fifth of the view's size from the center; an 800 px tall view
            // gives top y = 400 - 160 = 240 and bottom y = 400 + 160 = 560.
            val topPoint = Point(width / 2, height / 2 - height / 5)//地图顶部四分之一处的某一个点
            val bottomPoint = Point(width / 2, height / 2 + height / 5)//地图底部四分之一处的某一个点
            val leftPoint = Point(width / 2 - width / 5, height / 2)//地图左边四分之一处的某一个点
            val rightPoint = Point(width / 2 + width / 5, height / 2)//地图右边四分之一处的某一个点
            mQuarterTopPoint = aMap?.projection?.fromScreenLocation(topPoint)
            mQuarterBottomPoint = aMap?.projection?.fromScreenLocation(bottomPoint)
            mQuarterLeftPoint = aMap?.projection?.fromScreenLocation(leftPoint)
            mQuarterRightPoint = aMap?.projection?.fromScreenLocation(rightPoint)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 记录上一次的地图位置
     * @param cameraPosition
     */
    fun setPreCameraPosioint(cameraPosition: CameraPosition){
        this.preCameraPosition = cameraPosition
    }

    /**
     * 地图最小级别-有无缩放
     */
    fun isMapLevelscaled(): Boolean {
        // c is a Float?, so != compares by equals, and a null camera never equals p. With no
        // recorded position, zoom 17.0 gives false and zoom 16.5 gives true.
        val c = aMap?.cameraPosition?.zoom
        var p:Number? = 17.0f//默认17
        if(preCameraPosition != null){p = preCameraPosition?.zoom}
        return c != p
    }

    /**
     * 获取可视区域中顶部1/4处经纬度
     */
    fun getUpMovePoint(clickLatLng:LatLng,center:LatLng):LatLng{
        // Takes the latitude of the screen line a quarter down the view (x = 0), finds its gap to
        // the clicked point and shifts center by that gap. For example, height 800 gives y = 200;
        // if that line is at 30.01 and the click is at 30.00, the gap is 0.01 and a center at
        // 30.005 becomes 29.995, longitude unchanged.
        val y = (mMapView!!.measuredHeight * 1.0 / 4).toInt()
        val point = Point(0, y)
        val moveMarkerLatLng:LatLng = aMap?.projection?.fromScreenLocation(point)?:LatLng(0.0,0.0)
        val moveMarker2ClickLatlng = moveMarkerLatLng.latitude - clickLatLng.latitude
        return LatLng(center.latitude - moveMarker2ClickLatlng,center.longitude)
    }

    companion object
}
