/*
 * Draws house-data markers on an AMap map and passes marker taps to a callback. The constructor
 * registers the manager as the map's marker-click listener and sets up the inflater and
 * synchronized marker lists. addHouseMarker and addMetroMarker first clear every marker held in
 * mOverlayList. Then, for each item with a comma-separated coreCoordinate, they inflate a circle
 * view, fill it and render it into the marker icon. They add the marker and store the item on it.
 * onMarkerClick reads that item back and hands it, with the marker position, to
 * InterfaceClickMark.
 */
package com.meldezo.find.ui.map.utils

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.amap.api.maps.AMap
import com.amap.api.maps.model.BitmapDescriptor
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.ixlarel.zombiebase.ToastUtil
import com.meldezo.find.R
import com.meldezo.find.ui.map.MapActivity
import com.meldezo.find.ui.map.bean.MapHouseItemData
import com.meldezo.find.ui.map.bean.MapMetroHouseItemData
import java.util.Collections

/**
 * Description:地图覆盖物（marker）管理类
 */

class MapOverlayManager(activity: MapActivity, aMap: AMap,interfaceClickMark: InterfaceClickMark) : AMap.OnMarkerClickListener {
    private val TAG = "HouseMapOverlayManager"


    /**
     * These two key strings are exposed through getEXTRA_INFO_BUNDEL_NAME and
     * getEXTRA_IS_SUBWAY_STATION.
     */
    private val EXTRA_INFO_BUNDEL_NAME = "MarkAdditionInfo"
    private val EXTRA_IS_SUBWAY_STATION = "isSubwayStation"
    private val SUBWAY_STATION_CIRCLE_RADIUS = 1000

    /**
     * Layer values rise from the station circle (9) to the location marker (14).
     */
    private val OVEERLAY_LEVLE_SUBWAY_STATION_CIRCLE = 9
    private val OVEERLAY_LEVLE_SUBWAY_LINE = 10
    private val OVEERLAY_LEVLE_SUBWAY_STATION = 11
    private val OVEERLAY_LEVLE_HOUSE_MARK = 12
    private val OVEERLAY_LEVLE_STATION_HOUSE_MARK = 13
    private val OVEERLAY_LEVLE_LOCATION_MARK = 14


    private var mapActivity: MapActivity? = null
    private var aMap: AMap? = null
    /**
     * Overwritten on every tap in onMarkerClick.
     */
    private var mLastClickMarker: Marker? = null
    private var interfaceClickMark:InterfaceClickMark? = null

    private var mBuildingId: Int = 0
    /**
     * Holds every marker added by addHouseMarker or addMetroMarker, so that removeAllHouseMark can
     * take them off the map. Both methods share this list, so a call to one replaces the markers
     * drawn by the other.
     */
    private var mOverlayList: MutableList<Marker>? = null
    private var mLineOVerlayList: MutableList<Marker>? = null
    private var mTargetMarker: Marker? = null
    private var mLatestCircleMarker: Marker? = null
    var bdAs: ArrayList<BitmapDescriptor> = ArrayList<BitmapDescriptor>()
    private var layoutInflater :LayoutInflater? = null

    init {
        this.mapActivity = activity
        this.aMap = aMap
        this.interfaceClickMark = interfaceClickMark
        this.mOverlayList = Collections.synchronizedList(ArrayList<Marker>())
        this.mLineOVerlayList = Collections.synchronizedList(ArrayList<Marker>())
        this.layoutInflater = layoutInflater
        // addHouseMarker and addMetroMarker use this inflater to build the marker views.
        this.layoutInflater = LayoutInflater.from(activity as Context)
        // Taps reach onMarkerClick only if a map was given at construction.
        if (this.aMap != null) {
            this.aMap!!.setOnMarkerClickListener(this)
        }

    }

    fun getEXTRA_INFO_BUNDEL_NAME(): String {
        return EXTRA_INFO_BUNDEL_NAME
    }

    fun getEXTRA_IS_SUBWAY_STATION(): String {
        return EXTRA_IS_SUBWAY_STATION
    }

    //移除marker
    private fun removeAllHouseMark() {
            var marker: Marker
            if (this.mOverlayList != null) {
                // Each marker is removed from the map and then dropped through the iterator.
                // Removing through the iterator avoids a ConcurrentModificationException during
                // the loop.
                val it = this.mOverlayList!!.iterator()
                while (it.hasNext()) {
                    marker = it.next()
                    marker.remove()
                    it.remove()
                }
            }
    }

    //添加楼盘marker
    fun addHouseMarker(dataList: ArrayList<MapHouseItemData>) {
        // An empty list returns at once and leaves the current markers on screen. A non-empty list
        // clears them all before adding new ones.
        if (dataList != null) {
            if (dataList.size > 0) {
                var marker: Marker?

                removeAllHouseMark()

                for (item in dataList){
                        // Items with a null coreCoordinate, or one with no comma, get no marker.
                        // marker is reset for each item so that a failed add cannot reuse the
                        // previous marker.
                        if (item.coreCoordinate != null) {
                            marker = null
                            if (item.coreCoordinate!!.contains(",")) {
                                val clcs = item.coreCoordinate?.split(",")

                                val dLong = clcs?.get(0).toString().toDouble()

                                val dLa = clcs?.get(1).toString().toDouble()

                                val coord = LatLng(dLa, dLong)

                                //1.覆盖物基础属性
                                val markerOptions = MarkerOptions()
                                        .position(coord)
                                        .draggable(true)

                                //2.覆盖物显示属性
                                var view = layoutInflater?.inflate(R.layout.layout_map_circlewindow, null)
                                // A fresh view is inflated for each item, so each icon gets its
                                // own text.
                                var circleWin = view?.findViewById<RelativeLayout>(R.id.circleWin)
                                var name = view?.findViewById<TextView>(R.id.name)
                                var price= view?.findViewById<TextView>(R.id.price)
                                var count = view?.findViewById<TextView>(R.id.count)

                                circleWin?.setBackgroundResource(R.drawable.ic_map_area_marker_normal)
                                name?.setText(getNotNullString(item.name))
                                price?.setText(getNotNullString(item.avgPrice))
                                // For example, sellNum "25" shows "25套"; a null or empty sellNum
                                // shows just "套".
                                count?.setText(getNotNullString(item.sellNum)+"套")

                                //3.BitmapDescriptor生成
                                val bd = BitmapDescriptorFactory.fromView(view)
                                // The icon is set on the options before addMarker, which builds
                                // the marker from them.
                                markerOptions.icon(bd)

                                //4.覆盖物加到地图
                                if (this.aMap != null) {
                                    // If aMap is null, marker stays null, so nothing is stored or
                                    // tagged.
                                    marker = this.aMap?.addMarker(markerOptions)
                                }
                                if (marker != null) {
                                    this.mOverlayList?.add(marker)
                                }
                                // The item stored here is what onMarkerClick reads back through
                                // marker.object.
                                marker?.setObject(item)
                            }
                        }
                    }



            }
        }
    }

    //添加地铁站marker
    fun addMetroMarker(dataList: ArrayList<MapMetroHouseItemData>) {
        // Follows the same flow as addHouseMarker, but for metro items. It also clears and refills
        // mOverlayList.
        if (dataList != null) {
            if (dataList.size > 0) {
                var marker: Marker?

                removeAllHouseMark()

                for (item in dataList){
                        if (item.coreCoordinate != null) {
                            marker = null
                            if (item.coreCoordinate!!.contains(",")) {
                                val clcs = item.coreCoordinate?.split(",")

                                // Longitude first, then latitude, as in addHouseMarker.
                                val dLong = clcs?.get(0).toString().toDouble()

                                val dLa = clcs?.get(1).toString().toDouble()

                                val coord = LatLng(dLa, dLong)

                                //1.覆盖物基础属性
                                val markerOptions = MarkerOptions()
                                        .position(coord)
                                        .draggable(true)

                                //2.覆盖物显示属性
                                var view = layoutInflater?.inflate(R.layout.layout_map_circlewindow, null)
                                var circleWin = view?.findViewById<RelativeLayout>(R.id.circleWin)
                                var name = view?.findViewById<TextView>(R.id.name)
                                var price= view?.findViewById<TextView>(R.id.price)
                                var count = view?.findViewById<TextView>(R.id.count)

                                circleWin?.setBackgroundResource(R.drawable.ic_map_area_marker_normal)
                                name?.setText(getNotNullString(item.name))
                                price?.setText(getNotNullString(item.avgPrice))
                                count?.setText(getNotNullString(item.sellNum)+"套")

                                //3.BitmapDescriptor生成
                                val bd = BitmapDescriptorFactory.fromView(view)
                                markerOptions.icon(bd)

                                //4.覆盖物加到地图
                                if (this.aMap != null) {
                                    // With no map, marker stays null and the item is skipped.
                                    marker = this.aMap?.addMarker(markerOptions)
                                }
                                if (marker != null) {
                                    this.mOverlayList?.add(marker)
                                }
                                // Stores the metro item as the marker's object.
                                marker?.setObject(item)
                            }
                        }
                    }



            }
        }
    }


    /**
     * Records the tapped marker and shows a toast with its object. It then casts the object to
     * MapHouseItemData, rebuilds a LatLng from the marker position and calls interfaceClickMark.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        mLastClickMarker = marker

            ToastUtil.show("----点击了----"+marker?.`object`?.toString())
            var data = marker?.`object` as MapHouseItemData
            var clickLatlng = LatLng(marker!!.position.latitude, marker!!.position.longitude)

            interfaceClickMark?.onClickMarker(data,clickLatlng)

        // Returning false lets the map's default click handling run as well.
        return false
    }


    /**
     * Null and empty text both become "", so the text views never show "null".
     */
    private fun getNotNullString(title: String?): String? {
        return if (TextUtils.isEmpty(title)) "" else title
    }


    /**
     * Implemented by the caller to receive a tapped marker's item and its map position.
     */
    interface InterfaceClickMark{
        fun onClickMarker(itemData:MapHouseItemData,clickLatlng:LatLng)
    }

}
