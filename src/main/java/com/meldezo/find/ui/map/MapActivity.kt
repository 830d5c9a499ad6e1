/*
 * Shows housing data as map markers at three levels of detail chosen from the zoom: district (type
 * 1), area (type 2) and single estates (type 3). initView builds the map and its listeners.
 * initData subscribes to the view model's live data and sends the first district-level request.
 * Each time the camera settles, the zoom picks a level and request sends the shared
 * mapHouseRequestParam. Each response clears the map and redraws markers typed with the level held
 * in that same object, and tapping a marker zooms in a level or recenters on an estate.
 */
package com.meldezo.find.ui.map

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.ixlarel.zombiebase.DeviceUtil
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.model.LatLng
import com.meldezo.find.R
import com.meldezo.find.databinding.ActivityHouseMapBinding
import com.meldezo.find.ui.map.bean.MapHouseItemData
import com.meldezo.find.ui.map.bean.MapHouseRequestParam
import com.meldezo.find.ui.map.bean.MapHouseResponse
import com.meldezo.find.ui.map.view.MyLocationClient
import com.meldezo.find.webapi.Api

/**
 * The layout id comes in through the constructor with a default value and is handed back by
 * getLayout; the binding, view model and repository types are fixed by the base class generics.
 */
class MapActivity(private val layout: Int = R.layout.activity_find_house_map) :AACBaseActivity<ActivityHouseMapBinding,MapModel,MapRepository>() {



    private var mapView: MapView? = null
    private var myLocationClient: MyLocationClient? = null
    private val TAG = javaClass.simpleName


    /**
     * One request object is reused for every call: request writes its zoomLevel, the status
     * listener writes the bounds at estate level, and addMarkers reads zoomLevel back to type the
     * returned items.
     */
    private val mapHouseRequestParam = MapHouseRequestParam()


    override fun getLayout(): Int {
        return layout
    }

    /**
     * Delegates retry to the repository view model whose live data this screen observes.
     */
    override fun retry() {
        mViewModel.findHouseMapRepositoryVM.retry()
    }

    override fun getViewModelClass(): Class<MapModel> {
        return MapModel::class.java
    }

    override fun createRepository(): MapRepository {
        return MapRepository(Api.getHouseMapApi())
    }

    override fun initView(savedInstanceState: Bundle?) {
        mapView = findViewById(R.id.map_view)
        initMap(this, mapView)
    }

    private fun initMap(context: Context, mapView: MapView?) {
        // Placing the scale control uses the view's measured size, so it is done once the map
        // reports loaded; the scale sits 20 px in from the bottom-right corner, then the camera
        // animates to the default center at zoom 12.
        mapView?.map?.setOnMapLoadedCallback(object : BaiduMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                // 修改比例尺的位置
                mapView.setScaleControlPosition(
                    Point(
                        mapView.measuredWidth - mapView.scaleControlViewWidth - 20,
                        mapView.measuredHeight - mapView.scaleControlViewHeight - 20
                    )
                )

                //默认的地图中心位置
                mapView.map?.animateMapStatus(
                    MapStatusUpdateFactory.newLatLngZoom(
                        LatLng(31.249162, 121.487899), 12f
                    )
                )
            }
        })
        // Only pinch zoom stays on; tilt and rotation are off so the map stays flat and unrotated,
        // and the built-in zoom buttons are hidden.
        val uiSettings = mapView?.map?.uiSettings
        uiSettings?.isZoomGesturesEnabled = true
        uiSettings?.isOverlookingGesturesEnabled = false
        uiSettings?.isRotateGesturesEnabled = false
        mapView?.showZoomControls(false)

        //set min and max zoom level  地图缩放级别保持在11-19级
        mapView?.map?.setMaxAndMinZoomLevel(19f, 11f)
        //打开定位图层
        mapView?.map?.isMyLocationEnabled = true
        mapView?.setLogoPosition(LogoPosition.logoPostionRightBottom)
        // NORMAL mode draws the location icon without moving the camera, and true turns on the
        // direction arrow for the custom icon.
        val myConfig = MyLocationConfiguration(
            MyLocationConfiguration.LocationMode.NORMAL,
            true,
            BitmapDescriptorFactory.fromResource(R.drawable.icon_my_location)
        )
        mapView?.map?.setMyLocationConfiguration(myConfig)

        // Returning true consumes the tap, so the map does no default marker handling after
        // clickMarker.
        mapView?.map?.setOnMarkerClickListener(object : BaiduMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                clickMarker(marker)
                return true
            }
        })


        mapView?.map?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {
            override fun onMapStatusChangeStart(mapStatus: MapStatus?) {}
            override fun onMapStatusChangeStart(mapStatus: MapStatus?, i: Int) {}
            override fun onMapStatusChange(mapStatus: MapStatus?) {}
            // The level comes from the settled zoom, which setMaxAndMinZoomLevel keeps between 11
            // and 19: zoom 13.5 requests level 1, 15 requests level 2, and 16 or above requests
            // level 3. Only level 3 writes the visible bounds, as strings taken from the northeast
            // and southwest corners.
            override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
                if (mapStatus != null) {
                    if (mapStatus.zoom < 14) {
                        //区
                        request(1)
                    } else if (mapStatus.zoom >= 14 && mapStatus.zoom < 16) {
                        //片区
                        request(2)
                    } else {
                        //楼盘
                        val latLngBounds = mapStatus.bound
                        mapHouseRequestParam.maxLatitude =
                            latLngBounds.northeast.latitude.toString()
                        mapHouseRequestParam.maxLongitude =
                            latLngBounds.northeast.longitude.toString()
                        mapHouseRequestParam.minLatitude =
                            latLngBounds.southwest.latitude.toString()
                        mapHouseRequestParam.minLongitude =
                            latLngBounds.southwest.longitude.toString()
                        request(3)
                    }
                }
            }
        })

        myLocationClient = MyLocationClient(context)
    }



    override fun initData() {
        // Every response replaces what is drawn: all overlays are cleared before the new list is
        // added, so markers from another level do not stay on screen.
        mViewModel.findHouseMapRepositoryVM.liveData
            .observe(this,object :Observer<MapHouseResponse>{
                override fun onChanged(response: MapHouseResponse) {
                    val list:ArrayList<MapHouseItemData>? = response.data
                    mapView?.map?.clear()
                    addMarkers(mapView, list)
                }
            })
        // The first load is at district level, before any camera change has fired the status
        // listener.
        request(1)

    }




     /**
      * Sets the level on the shared parameter object and passes that same object on, so bounds
      * written earlier are sent along too.
      */
     private fun request(zoomLevel:Int){
         mapHouseRequestParam.zoomLevel = zoomLevel
         mViewModel.findHouseMapRepositoryVM.request(mapHouseRequestParam)

     }


     /**
      * The item comes from the Bundle that addMarker stored under the key extraInfo. An estate is
      * centered at half the screen width and a quarter of its height, which puts it in the upper
      * part of the screen. A district marker pans there and zooms to 15, and an area marker zooms
      * to 18. Each of these lands in the next level's zoom band, so the status listener then
      * requests that level.
      */
     private fun clickMarker(marker:Marker){
         val data = marker.extraInfo["extraInfo"] as MapHouseItemData
         mapView?.tag = marker
         if (3==data.markerType){
             var builder: MapStatus.Builder = MapStatus.Builder()
             val latLng = data.overlayLatlng
             if (latLng!=null){
                 builder.target(latLng)
                 val screenPoint = Point()
                 screenPoint.x= DeviceUtil.nScreenWidth / 2
                 screenPoint.y =DeviceUtil.nScreenHeight / 4
                 builder.targetScreen(screenPoint)
                 val mapStatus = builder.build()
                 mapView?.map?.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus))
             }

         }else{
             var level = 0f
             if(1 == data.markerType){
                 level = 15f
             }else if (2 == data.markerType){
                 level = 18f
             }
             val latLng = data.overlayLatlng
             if (latLng!=null){
                 mapView?.map?.animateMapStatus(
                     MapStatusUpdateFactory.newLatLng(latLng)
                 )
                 mapView?.map?.animateMapStatus(
                     MapStatusUpdateFactory.zoomTo(level),700)
             }
         }
     }

    //添加标注Marker  markerType : 1 行政区 2.片区 3.楼盘
    private fun addMarkers(mapView: MapView?,markers: ArrayList<MapHouseItemData>?) {
        // coreCoordinate is read longitude first: "121.5,31.2" gives LatLng(31.2, 121.5). Items
        // whose coordinate is empty or has no comma keep their earlier overlayLatlng and
        // markerType and still go to addMarker.
        Log.i(TAG, "addMarkers ${markers?.size}")
        val list = ArrayList<OverlayOptions?>()
        markers?.forEach {
            val coreCoordinate = it.coreCoordinate
            if (!TextUtils.isEmpty(coreCoordinate)&&coreCoordinate!=null){
                if (coreCoordinate.contains(",")){
                    val splits = coreCoordinate.split(",")
                    val lat = splits[1].toDouble()
                    val lon = splits[0].toDouble()
                    it.overlayLatlng = LatLng(lat, lon)
                    it.markerType = mapHouseRequestParam.zoomLevel
                }
            }
            // addMarker returns null when no view can be built, for example for a type other than
            // 1 to 3, and such items are left out of the batch.
            addMarker(mapView, it,false)?.let { options -> list.add(options) }
        }
       // The list only ever receives non-null options, which is what the cast to a list of
       // non-null OverlayOptions relies on; all markers are added in one call.
       mapView?.map?.addOverlays(list as MutableList<OverlayOptions>)
    }

    /**
     * Builds the options from the item's current overlayLatlng and markerType; only estates get
     * the grow animation, and the item itself is attached so clickMarker can read it back.
     */
    private fun addMarker(mapView:MapView?,marker: MapHouseItemData,isSelected:Boolean):MarkerOptions? {
        mapView?.let {
            val markerView = getMarkerViewByType(mapView, marker, marker.markerType,isSelected)
            markerView?.let {
                return MarkerOptions()
                    .icon(BitmapDescriptorFactory.fromView(markerView))
                    .animateType(if (marker.markerType == 3) MarkerOptions.MarkerAnimateType.grow else MarkerOptions.MarkerAnimateType.none)
                    .position(marker.overlayLatlng)
                    .perspective(true)
                    .draggable(false)
                    .extraInfo(Bundle().apply { putSerializable("extraInfo", marker) })
            }
        }

        return null
    }

    /**
     * Returns null when the map view or its context is missing, or when the type is not 1, 2 or 3.
     */
    private fun getMarkerViewByType(mapView: MapView?, markerData: MapHouseItemData, markerType: Int?, isSelected:Boolean):View?{
        var markerView : View? = null
        if (mapView!=null&& mapView.context!=null){
            when(markerType){
                //标注的样式
                1 -> {
                    markerView = getAreaMarkerView(mapView.context, markerData,isSelected)
                }
                2 -> {
                    markerView = getPlateMarkerView(mapView.context, markerData, isSelected)
                }
                3 -> {
                    markerView = getEstateMarkerView(mapView.context, markerData, isSelected)
                }
            }
        }

        return markerView
    }

    //根据不同的级别展示不同的标注样式

    /**
     * 1.区
     *
     * 2.板块
     *
     * 3.楼盘
     */
    private fun getAreaMarkerView(context: Context, markerData: MapHouseItemData,selected:Boolean):View {
        // District and area markers share the vertical layout and the round area backgrounds, blue
        // when selected and red otherwise; addMarkers always passes false.
        val markerView = View.inflate(context, R.layout.marker_layout_custom_vertical, null)
        markerView.findViewById<View>(R.id.root).setBackgroundResource(
            if (selected)
            R.drawable.map_area_round_blue
           else
               R.drawable.map_area_round_red
        )

        val name = markerData.name
        val avgPrice = markerData.avgPrice
        val sellNum = markerData.sellNum

        val lineOne = markerView.findViewById<View>(R.id.lineOne) as TextView
        lineOne.text = name.toString()

        val lineTwo = markerView.findViewById<View>(R.id.lineTwo) as TextView
        // Average price uses two decimals, so 3.456 shows as 3.46万, and is blank when missing; the
        // count has no decimals, so 12 shows as 12套, and a missing count shows 0套.
        lineTwo.text = if (avgPrice == null) "" else String.format("%.2f", avgPrice.toDouble()) + "万"

        val lineThree = markerView.findViewById<View>(R.id.lineThree) as TextView
        lineThree.text = if (sellNum == null) "0套" else String.format("%.0f", sellNum.toDouble()) + "套"
        return markerView
    }


    private fun getPlateMarkerView(context: Context, markerData: MapHouseItemData,selected: Boolean): View {
        val markerView = View.inflate(context, R.layout.marker_layout_custom_vertical, null)
        markerView.findViewById<View>(R.id.root).setBackgroundResource(
            if (selected)
                R.drawable.map_area_round_blue
            else
                R.drawable.map_area_round_red
        )
        val name = markerData.name
        val avgPrice = markerData.avgPrice
        val sellNum = markerData.sellNum

        val lineOne = markerView.findViewById<View>(R.id.lineOne) as TextView
        lineOne.text = name.toString()

        val lineTwo = markerView.findViewById<View>(R.id.lineTwo) as TextView
        lineTwo.text = if (avgPrice == null) "" else String.format("%.2f", avgPrice.toDouble()) + "万"

        val lineThree = markerView.findViewById<View>(R.id.lineThree) as TextView
        lineThree.text = if (sellNum == null) "0套" else String.format("%.0f", sellNum.toDouble()) + "套"
        return markerView
    }

    private fun getEstateMarkerView(context: Context, markerData: MapHouseItemData,selected: Boolean): View {
        // Estates use the horizontal layout and their own backgrounds, filled with the same three
        // lines as the other levels.
        val markerView = View.inflate(context, R.layout.marker_layout_custom_horizontal, null)
        markerView.findViewById<View>(R.id.root).setBackgroundResource(
            if (selected)
                R.drawable.map_estate_round_blue
            else
                R.drawable.map_estate_round_red
            )
        val name = markerData.name
        val avgPrice = markerData.avgPrice
        val sellNum = markerData.sellNum

        val lineOne = markerView.findViewById<View>(R.id.lineOne) as TextView
        lineOne.text = name.toString()

        val lineTwo = markerView.findViewById<View>(R.id.lineTwo) as TextView
        lineTwo.text = if (avgPrice == null) "" else String.format("%.2f", avgPrice.toDouble()) + "万"

        val lineThree = markerView.findViewById<View>(R.id.lineThree) as TextView
        lineThree.text = if (sellNum == null) "0套" else String.format("%.0f", sellNum.toDouble()) + "套"
        return markerView
    }



    inner class HandlerClick {
        fun clickToSearch() {
        }
    }

    /**
     * 生命周期
     */
    override fun onResume() {
        // Each lifecycle step goes to the bound map view after the activity's own call, so the map
        // pauses, resumes, saves state and is destroyed together with the screen.
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.mapView.onDestroy()
    }
}
