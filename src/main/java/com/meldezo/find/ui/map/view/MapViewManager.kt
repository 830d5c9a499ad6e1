/*
 * Hosts a Baidu map inside an inflated FrameLayout as a React Native native view, taking commands
 * from JavaScript and sending touch and camera events back. Commands come in through
 * receiveCommand, keyed by the numbers that getCommandsMap gives each command name. They replace
 * markers, queue a highlight, move the camera, start location and pause or resume the map. Map,
 * marker and camera-finish callbacks registered in addEventEmitters leave through receiveEvent as
 * the bubbling events declared at the end. State is held on the manager and not per view: each
 * createViewInstance replaces mapView, and the MapView's tag holds the currently selected marker.
 */
package com.meldezo.find.ui.map.view

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.ixlarel.zombiebase.DeviceUtil
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.LogoPosition
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.Marker
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.Overlay
import com.baidu.mapapi.map.OverlayOptions
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.LifecycleEventListener
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.SimpleViewManager
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.meldezo.find.R

/**
 * reactContext is set in createViewInstance; while it is null, receiveEvent drops every event.
 */
class MapViewManager(var reactContext: ReactContext? = null) : SimpleViewManager<FrameLayout>(), LifecycleEventListener {

    /**
     * receiveCommand parses the incoming command id string to an Int and matches it against these
     * numbers. The lower-case event names are the native names, and the ON* names are the
     * JavaScript props they bubble to.
     */
    companion object {
        const val COMMAND_SET_MARKERS = 10000
        const val COMMAND_CLEAR = 10001
        const val COMMAND_RESET_MARKER = 10002
        const val COMMAND_LOCATION = 10003
        const val COMMAND_MOVE = 10004
        const val COMMAND_HIGH_LIGHT = 10005
        const val CLICK_MARKER = "clickMarker"
        const val CLICK_MAP = "clickMap"
        const val ZOOM_CHANGE = "zoomChanged"
        const val ONCLICK_MARKER = "onClickMarker"
        const val ON_ZOOM_CHANG = "onZoomChange"
        const val ONCLICK_MAP = "onClickMap"
        const val COMMAND_LIFECYCLE = 10006

    }

    /**
     * Only "onResume" or "onPause" is ever stored here. Host resume and pause are forwarded to the
     * MapView only while this is "onResume", so JavaScript can keep the map paused while the host
     * activity runs.
     */
    private var mapViewLifeCycle: String = "onResume"
    private val TAG = javaClass.simpleName;
    private var mapView: MapView? = null
    //点击展示
    private var clickedEstateMarker: Marker? = null
    //当前最大zindex
    private var currentClickZIndex: Int = 0

    /**
     * Created in initMap, started by the location command and stopped in onDropViewInstance.
     */
    private var myLocationClient: MyLocationClient? = null

    /**
     * Set by the highLight command and read by the next setMarkers. It is cleared there right away
     * for an estate marker, or after 2000 ms otherwise.
     */
    private var highLightData: HashMap<String, Any>? = null


    /**
     * The returned FrameLayout is the root that React Native later passes to receiveCommand and
     * addEventEmitters. Its id is the target of every event.
     */
    override fun createViewInstance(reactContext: ThemedReactContext): FrameLayout {
        this.reactContext = reactContext
        val view = View.inflate(reactContext, R.layout.map_view_root, null) as FrameLayout
        mapView = view.findViewById(R.id.map_view)
        initMap(reactContext, mapView)
        return view
    }

    /**
     * Once the map loads it animates to a fixed point at zoom 12. Only zoom gestures stay enabled,
     * zoom is limited to 11–19, and the my-location layer uses a custom icon.
     */
    private fun initMap(context: Context, mapView: MapView?) {


        mapView?.map?.setOnMapLoadedCallback {
            mapView.map?.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(LatLng(31.249162, 121.487899), 12f))
        }

        val uiSettings: UiSettings? = mapView?.map?.uiSettings
        uiSettings?.apply {
            isZoomGesturesEnabled = true
            isOverlookingGesturesEnabled = false
            isRotateGesturesEnabled = false
        }

        mapView?.showZoomControls(false)
        mapView?.map?.setMaxAndMinZoomLevel(19f, 11f)
        mapView?.map?.isMyLocationEnabled = true
        //百度logo设置在右下角
        mapView?.setLogoPosition(LogoPosition.logoPostionRightBottom)

        mapView?.map?.setMyLocationConfiguration(MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true, BitmapDescriptorFactory.fromResource(R.drawable.icon_my_location)))

        //定位
        myLocationClient = MyLocationClient(context)

        // This runs on every createViewInstance, so each view registers this manager once more;
        // onDropViewInstance removes it.
        reactContext?.addLifecycleEventListener(this)
    }

    /**
     * Expects args[0] to be a map with a "markers" array. The map is cleared before parsing, so a
     * payload that throws, for example on a wrong-typed field, leaves the map empty; the exception
     * is only printed.
     */
    private fun setMarkers(args: ReadableArray?) {
        args?.getMap(0)?.let {
            try {
                Log.i(TAG, "setMarkers")
                clear()
                // toHashMap turns JavaScript numbers into Double and arrays into ArrayList, which
                // is why values are later cast to Double and the list to ArrayList.
                val markerData = it.toHashMap()
                if (markerData.containsKey("markers")) {
                    val markers = markerData["markers"]
                    addMarkers(mapView, markers as ArrayList<*>)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds options for every entry and compares each marker's coordinates with highLightData.
     * The matching marker is redrawn selected and held aside. All other markers go to the map in
     * one batch, and the highlighted one is added alone so that its Marker overlay is returned.
     */
    private fun addMarkers(mapView: MapView?, markers: ArrayList<*>?) {
        Log.i(TAG, "addMarkers ${markers?.size}")
        var highLightMarker: MarkerOptions? = null
        val options = ArrayList<OverlayOptions?>()
        markers?.forEach {
            if (it is HashMap<*, *>) {
                val markerOptions = addMarker(mapView, it as HashMap<String, Any>, false)
                markerOptions?.let {
                    // The bundle built in addMarker stores the marker's own data map under the key
                    // "extraInfo".
                    it.extraInfo?.run {
                        val extraInfo = this.get("extraInfo") as HashMap<String, Any>
                        val clickLatLng = LatLng(extraInfo["latitude"] as Double, extraInfo["longitude"] as Double)

                        highLightData?.run {
                            val highLightClickLatLng = LatLng(this["latitude"] as Double, this["longitude"] as Double)
                            // Doubles are compared exactly. A highlight of (31.2, 121.4) matches
                            // only a marker whose latitude and longitude are exactly 31.2 and
                            // 121.4.
                            if (highLightClickLatLng.latitude == clickLatLng.latitude && highLightClickLatLng.longitude == clickLatLng.longitude) {
                                val markerType = extraInfo["markerType"] as Double
                                getMarkerViewByType(mapView, extraInfo, markerType, true)?.let { view ->
                                    it.icon(BitmapDescriptorFactory.fromView(view))
                                }
                                highLightMarker = it
                            }
                        }

                    }
                }

                // A null entry (unknown markerType) is left out of the list.
                if (markerOptions != null) options.add(markerOptions)
            }

        }
        // It is removed from the batch so it is not added twice; it is added on its own below.
        if (highLightMarker != null) options.remove(highLightMarker)
        mapView?.map?.addOverlays(options)
        highLightData?.let {
            if (highLightMarker == null) {
                // When no marker in the list matched, a selected marker is built from the
                // highlight data itself. That data then needs markerType, name and coordinates
                // like a normal marker.
                highLightMarker = addMarker(mapView, it, true)
            }
            val overlay: Overlay? = mapView?.map?.addOverlay(highLightMarker)
            overlay?.let {
                val extraInfo = it.extraInfo["extraInfo"] as HashMap<*, *>
                val type = extraInfo["markerType"]
                // For an estate marker (3.0), a click is simulated: JavaScript gets clickMarker,
                // and the marker is selected and centred. Other types keep the highlight for 2000
                // ms. The identity check stops the timer from clearing a newer highlight set in
                // the meantime. A setMarkers within that window highlights the same marker again.
                if (type == 3.0) {
                    val marker = overlay as Marker
                    // The MapView's parent is the inflated root, whose id clickMarker uses as the
                    // event target.
                    val recipe: FrameLayout? = mapView?.parent as FrameLayout
                    clickMarker(marker, recipe!!)
                    highLightData = null
                } else {
                    val pendingHighLight = highLightData
                    mapView?.postDelayed({
                        if (highLightData === pendingHighLight) highLightData = null
                    }, 2000)
                }
            }

        }

    }

    /**
     * Returns null when mapView is null or markerType has no view. Estate markers (type 3) animate
     * with grow, and the others appear without animation. The full data map goes into the bundle
     * so that click and camera handlers can rebuild the icon later.
     */
    private fun addMarker(mapView: MapView?, marker: HashMap<String, Any>, isSelected: Boolean): MarkerOptions? {
        mapView?.let {
            val point = LatLng(marker["latitude"] as Double, marker["longitude"] as Double)

            val view = getMarkerViewByType(it, marker, marker["markerType"] as Double, isSelected)
            view?.let {
                return MarkerOptions().icon(BitmapDescriptorFactory.fromView(view))
                        .animateType(if ((marker["markerType"] as Double).toInt() == 3) MarkerOptions.MarkerAnimateType.grow else MarkerOptions.MarkerAnimateType.none)
                        .position(point)
                        .perspective(true)
                        .draggable(false)
                        .extraInfo(Bundle().apply { putSerializable("extraInfo", marker) })
            }
        }
        return null
    }

    /**
     * markerType 1, 2 and 3 choose the area, plate and estate views. The Double is truncated, so
     * 2.7 picks plate. Any other value, or a missing context, returns null.
     */
    private fun getMarkerViewByType(mapView: MapView?,
                                    markerData: HashMap<String, Any>,
                                    markerType: Double,
                                    isSelected: Boolean): View? {
        var view: View? = null
        mapView?.context?.let {
            when (markerType.toInt()) {
                1 -> view = getAreaMarkerView(it, markerData, isSelected)
                2 -> view = getPlateMarkerView(it, markerData, isSelected)
                3 -> view = getEstateMarkerView(it, markerData, isSelected)
            }
        }
        return view
    }

    /**
     * Uses the vertical layout, blue when selected and red otherwise. avgPrice 3.456 shows as
     * "3.46万" and is hidden when absent. count 12.0 shows as "12套", and a missing count shows
     * "0套".
     */
    private fun getAreaMarkerView(context: Context, markerData: HashMap<String, Any>, selected: Boolean): View {
        val view: View = View.inflate(context, R.layout.marker_layout_custom_vertical, null)
        val root = view.findViewById<View>(R.id.root)
        root.setBackgroundResource(if (selected) R.drawable.map_area_round_blue else R.drawable.map_area_round_red)

        val areaName = markerData["name"]
        val avgPrice = markerData["avgPrice"]
        val count = markerData["count"]
        val lineOne = view.findViewById<TextView>(R.id.lineOne)
        // A missing name is shown as the text "null", because toString is called on a nullable
        // value.
        lineOne.text = areaName.toString()
        val lineTwo = view.findViewById<TextView>(R.id.lineTwo)
        if (avgPrice== null) {
            lineTwo.visibility = View.GONE
        } else {
            lineTwo.visibility = View.VISIBLE
            lineTwo.text = "${String.format("%.2f", avgPrice as Double)}万"
        }
        val lineThree = view.findViewById<TextView>(R.id.lineThree)
        lineThree.text = if (count == null) "0套" else "${String.format("%.0f", count as Double)}套"
        return view
    }

    /**
     * Builds the same layout and backgrounds as the area view; only the plate data differs.
     */
    private fun getPlateMarkerView(context: Context, markerData: HashMap<String, Any>, selected: Boolean): View {
        val view: View = View.inflate(context, R.layout.marker_layout_custom_vertical, null)
        val root = view.findViewById<View>(R.id.root)
        root.setBackgroundResource(if (selected) R.drawable.map_area_round_blue else R.drawable.map_area_round_red)
        val name = markerData["name"]
        val avgPrice = markerData["avgPrice"]
        val count = markerData["count"]
        val lineOne = view.findViewById<TextView>(R.id.lineOne)
        lineOne.text = name.toString()

        val lineTwo = view.findViewById<TextView>(R.id.lineTwo)
        if (avgPrice== null) {
            lineTwo.visibility = View.GONE
        } else {
            lineTwo.visibility = View.VISIBLE
            lineTwo.text = "${String.format("%.2f", avgPrice as Double)}万"
        }
        val lineThree = view.findViewById<TextView>(R.id.lineThree)
        lineThree.text = if (count == null) "0套" else "${String.format("%.0f", count as Double)}套"
        return view
    }

    /**
     * Uses the horizontal layout with the estate backgrounds; the text rules match the area view.
     */
    private fun getEstateMarkerView(context: Context, markerData: HashMap<String, Any>, selected: Boolean): View {
        val view: View = View.inflate(context, R.layout.marker_layout_custom_horizontal, null)
        val root = view.findViewById<View>(R.id.root)
        root.setBackgroundResource(if (selected) R.drawable.map_estate_round_blue else R.drawable.map_estate_round_red)
        val estateName = markerData["name"]
        val avgPrice = markerData["avgPrice"]
        val count = markerData["count"]

        val lineOne = view.findViewById<TextView>(R.id.lineOne)
        lineOne.text = estateName.toString()

        val lineTwo = view.findViewById<TextView>(R.id.lineTwo)
        if (avgPrice== null) {
            lineTwo.visibility = View.GONE
        } else {
            lineTwo.visibility = View.VISIBLE
            lineTwo.text = "${String.format("%.2f", avgPrice as Double)}万"
        }
        val lineThree = view.findViewById<TextView>(R.id.lineThree)
        lineThree.text = if (count == null) "0套" else "${String.format("%.0f", count as Double)}套"
        return view
    }

    /**
     * Removes every overlay from the map. Used by setMarkers and by the clear command.
     */
    private fun clear() {
        mapView?.map?.clear()
    }

    /**
     * mapView.tag holds the marker last selected in clickMarker; it is redrawn unselected here.
     * The tag is kept, so a later click still compares against that marker.
     */
    private fun resetMarker(mapView: MapView) {

        mapView.tag?.run {
            val marker = this as Marker
            val extraInfo = marker.extraInfo["extraInfo"] as HashMap<String, Any>
            getMarkerViewByType(mapView, extraInfo, extraInfo["markerType"] as Double, false)?.let {
                marker.setIcon(BitmapDescriptorFactory.fromView(it))
            }
        }
    }

    /**
     * Does nothing unless args[0] has both latitude and longitude. The target is placed at screen
     * point (width/2, height/4), e.g. (540, 585) on a 1080×2340 screen, so it appears in the upper
     * quarter. The zoom is changed only when "zoom" is present.
     */
    private fun animateMapStatus(args: ReadableArray?) {
        val readableMap: ReadableMap? = args?.getMap(0)
        readableMap?.run {
            if (this.hasKey("latitude") && this.hasKey("longitude")) {
                //动画移动
                if (this.hasKey("zoom")) {
                    mapView?.map?.apply {
                        val mapStatusBuild = MapStatus.Builder()
                        mapStatusBuild.target(LatLng(this@run.getDouble("latitude"),
                                this@run.getDouble("longitude")))
                        mapStatusBuild.zoom(this@run.getDouble("zoom").toFloat())

                        val point = android.graphics.Point()
                        point.x = DeviceUtil.getNScreenWidth() / 2
                        point.y = DeviceUtil.getNScreenHeight() / 4
                        mapStatusBuild.targetScreen(point)

                        // Inside apply, this resolves to BaiduMap.animateMapStatus and not to this
                        // method, which takes a ReadableArray.
                        animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuild.build()))
                    }
                } else {
                    mapView?.map?.apply {
                        val mapStatusBuild = MapStatus.Builder()
                        mapStatusBuild.target(LatLng(this@run.getDouble("latitude"),
                                this@run.getDouble("longitude")))

                        val point = android.graphics.Point()
                        point.x = DeviceUtil.getNScreenWidth() / 2
                        point.y = DeviceUtil.getNScreenHeight() / 4
                        mapStatusBuild.targetScreen(point)

                        animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuild.build()))
                    }
                }

            }
        }
    }

    /**
     * A map without both coordinates leaves the previous highlight unchanged, and null args clear
     * it. The highlight takes effect only on the next setMarkers.
     */
    private fun setHighLightMarker(args: ReadableArray?, root: FrameLayout) {
        if (args != null) {
            val highLightMarker = args.getMap(0)
            highLightMarker?.run {
                if (hasKey("latitude") && hasKey("longitude")) {
                    highLightData = this.toHashMap()
                }
            }
        } else {
            highLightData = null
        }
    }

    /**
     * First tells JavaScript which marker was clicked, then redraws it selected on top and redraws
     * the previously tagged marker unselected. It then stores the clicked marker in the tag and
     * moves the camera. Area markers (1) zoom to 15 and plate markers (2) to 18 over 700 ms.
     * Estate markers keep their zoom.
     */
    private fun clickMarker(marker: Marker, root: FrameLayout) {
        val extraInfo = marker.extraInfo["extraInfo"] as HashMap<String, Any>

        // Converts the stored HashMap into the WritableMap that the event bridge needs.
        val hashmap = Arguments.makeNativeMap(extraInfo)

        receiveEvent(root.id, CLICK_MARKER, hashmap)

        val mapView = root.findViewById<MapView>(R.id.map_view)

        getMarkerViewByType(mapView, extraInfo, extraInfo["markerType"] as Double, true)?.let {
            // For example, the third selection drawn gets zIndex 3 and covers the two earlier
            // ones.
            currentClickZIndex++
            marker.zIndex = currentClickZIndex
            marker.setIcon(BitmapDescriptorFactory.fromView(it))
            Log.i(TAG, "index marker ${marker.zIndex}")
        }

        // Markers are compared by reference, so clicking the already selected marker does not
        // redraw it unselected.
        if (mapView?.tag != marker&& mapView?.tag != null) {
            (mapView?.tag as Marker).run {
                val lastExtraInfo = this.extraInfo["extraInfo"] as HashMap<String, Any>
                getMarkerViewByType(mapView, lastExtraInfo, lastExtraInfo["markerType"] as Double, false)?.let {
                    setIcon(BitmapDescriptorFactory.fromView(it))
                }
            }
        }

        mapView?.tag = marker

        if ((extraInfo["markerType"] as Double).toInt() != 3) {
            var zoom = 0f
            when ((extraInfo["markerType"] as Double).toInt()) {
                1 -> {
                    zoom = 15f
                }
                2 -> {
                    zoom = 18f
                }
            }

            mapView?.map?.run {
                animateMapStatus(MapStatusUpdateFactory.newLatLng(LatLng(extraInfo["latitude"] as Double, extraInfo["longitude"] as Double)))
            }
            mapView?.map?.animateMapStatus(MapStatusUpdateFactory.zoomTo(zoom), 700)

            return
        }

        mapView?.map?.run {
            val mapStatusBuild = MapStatus.Builder()
            mapStatusBuild.target(LatLng(extraInfo["latitude"] as Double, extraInfo["longitude"] as Double))

            val point = android.graphics.Point()
            point.x = DeviceUtil.getNScreenWidth() / 2
            point.y = DeviceUtil.getNScreenHeight() / 4
            mapStatusBuild.targetScreen(point)

            val mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatusBuild.build())
            animateMapStatus(mapStatusUpdate)

            // Kept so that onMapStatusChangeFinish can redraw this marker selected once the move
            // ends, instead of sending zoomChanged.
            clickedEstateMarker = marker
        }
    }

    private fun startLocation(context: Context) {
        // Uses the current mapView field and not the view the command was sent to.
        myLocationClient?.startLocation(mapView)
    }


    /**
     * Exceptions from the map are printed and swallowed.
     */
    override fun onHostResume() {
        try {
            if (mapViewLifeCycle == "onResume")
                mapView?.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Also gated on "onResume", so a map that JavaScript already paused is not paused a second
     * time.
     */
    override fun onHostPause() {
        try {
            if (mapViewLifeCycle == "onResume")
                mapView?.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Map teardown happens per view in onDropViewInstance.
     */
    override fun onHostDestroy() {
        // Empty

    }

    /**
     * A command id that is not numeric throws from toInt, and unknown numbers are ignored.
     */
    override fun receiveCommand(root: FrameLayout, commandId: String?, args: ReadableArray?) {
        super.receiveCommand(root, commandId, args)
        when (commandId?.toInt()) {
            COMMAND_SET_MARKERS -> setMarkers(args)
            COMMAND_CLEAR -> clear()
            COMMAND_LOCATION -> startLocation(root.context)
            COMMAND_RESET_MARKER -> {
                // The MapView is looked up in the given root rather than taken from the field.
                val rootMapView = root.findViewById<MapView>(R.id.map_view)
                resetMarker(rootMapView)
            }
            COMMAND_MOVE -> animateMapStatus(args)
            COMMAND_HIGH_LIGHT -> {
                // 显示完某一条高亮后,reset
                this.setHighLightMarker(args, root)
            }
            COMMAND_LIFECYCLE -> {
                lifeCycle(args)
            }
        }
    }

    /**
     * These names are the ones JavaScript uses to send commands; each maps to a constant handled
     * in receiveCommand.
     */
    override fun getCommandsMap(): MutableMap<String, Int> {
        val map = HashMap<String, Int>()
        map["setMarkers"] = COMMAND_SET_MARKERS
        map["clear"] = COMMAND_CLEAR
        map["resetMarker"] = COMMAND_RESET_MARKER
        map["location"] = COMMAND_LOCATION
        map["moveMap"] = COMMAND_MOVE
        map["highLight"] = COMMAND_HIGH_LIGHT
        map["lifeCycle"] = COMMAND_LIFECYCLE
        return map
    }

    /**
     * The component name that JavaScript uses to refer to this view.
     */
    override fun getName(): String {
        return "MapView"
    }

    /**
     * Runs after createViewInstance for each view and hooks the map's listeners to that view's id.
     */
    override fun addEventEmitters(reactContext: ThemedReactContext, view: FrameLayout) {
        super.addEventEmitters(reactContext, view)

        view.findViewById<MapView>(R.id.map_view).map.setOnMapClickListener(object : BaiduMap.OnMapClickListener {
            override fun onMapClick(p0: LatLng?) {
                //拦截 pass
                receiveEvent(view.id, CLICK_MAP, null)
            }

            override fun onMapPoiClick(p0: MapPoi?): Boolean {
                receiveEvent(view.id, CLICK_MAP, null)
                return false
            }
        })

        view.findViewById<MapView>(R.id.map_view).map.setOnMarkerClickListener { marker ->
            this.clickMarker(marker, view)
            // Returning true marks the click as handled here.
            true
        }


        view.findViewById<MapView>(R.id.map_view)?.map?.setOnMapStatusChangeListener(object : BaiduMap.OnMapStatusChangeListener {


            override fun onMapStatusChangeStart(p0: MapStatus?) {

            }

            override fun onMapStatusChangeStart(p0: MapStatus?, p1: Int) {
            }

            // A pending estate click consumes this callback. The marker is redrawn selected on top
            // and cleared, and no zoomChanged event is sent. Otherwise JavaScript receives the
            // zoom and the visible bounds.
            override fun onMapStatusChangeFinish(p0: MapStatus?) {
                //地图放大展示 点击气泡  重置点击展示内容
                if (clickedEstateMarker != null) {
                    if (mapView != null) {
                        clickedEstateMarker?.extraInfo?.get("extraInfo")?.let {
                            val extraInfo = it as HashMap<String, Any>
                            getMarkerViewByType(mapView, extraInfo, extraInfo["markerType"] as Double, true)?.let {
                                currentClickZIndex++
                                clickedEstateMarker?.zIndex = currentClickZIndex
                                clickedEstateMarker?.setIcon(BitmapDescriptorFactory.fromView(it))
                            }
                        }
                    }
                    clickedEstateMarker = null
                } else {
                    Log.i(TAG, "${p0?.zoom}")
                    p0?.let {
                        val zoom = it.zoom
                        val writableMap = Arguments.createMap()
                        writableMap.putDouble("zoom", zoom.toDouble())
                        val bound = p0.bound
                        val boundMap = Arguments.createMap()
                        // The northeast corner gives the maximum latitude and longitude, and the
                        // southwest corner gives the minimums.
                        boundMap.putDouble("maxLatitude", bound.northeast.latitude)
                        boundMap.putDouble("maxLongitude", bound.northeast.longitude)
                        boundMap.putDouble("minLatitude", bound.southwest.latitude)
                        boundMap.putDouble("minLongitude", bound.southwest.longitude)
                        writableMap.putMap("bound", boundMap)
                        receiveEvent(view.id, ZOOM_CHANGE, writableMap)
                    }
                }
            }

            override fun onMapStatusChange(p0: MapStatus?) {

            }
        });
    }

    /**
     * Dispatches to the view whose id is targetTag; nothing is sent while reactContext is null.
     */
    fun receiveEvent(targetTag: Int, eventName: String, event: WritableMap?) {
        reactContext?.let {
            it.getJSModule<RCTEventEmitter>(RCTEventEmitter::class.java)?.receiveEvent(targetTag, eventName, event)

        }
    }


    /**
     * Maps native names to bubbled props: clickMarker to onClickMarker, clickMap to onClickMap,
     * zoomChanged to onZoomChange.
     */
    override fun getExportedCustomBubblingEventTypeConstants(): MutableMap<String, Any> {
        val builder = MapBuilder.builder<String, Any>()

        return builder
                .put(CLICK_MARKER, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", ONCLICK_MARKER)))
                .put(CLICK_MAP, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", ONCLICK_MAP)))
                .put(ZOOM_CHANGE, MapBuilder.of("phasedRegistrationNames", MapBuilder.of("bubbled", ON_ZOOM_CHANG)))
                .build()
    }

    /**
     * Destroys this view's MapView, unregisters from lifecycle events, stops location and resets
     * selection state. mapView and reactContext are not reset.
     */
    override fun onDropViewInstance(view: FrameLayout) {
        super.onDropViewInstance(view)
        view.findViewById<MapView>(R.id.map_view)?.onDestroy()
        reactContext?.removeLifecycleEventListener(this)
        myLocationClient?.stopLocation()
        highLightData = null
        clickedEstateMarker = null
        currentClickZIndex = 0
        Log.i(TAG, "onDropViewInstance ")
    }

    /**
     * Reads args[0].lifeCycle. "onDestroy" or any other value leaves the flag unchanged, but
     * handleMapState still reapplies the current flag.
     */
    private fun lifeCycle(args: ReadableArray?) {
        val lifeCycle = args?.getMap(0)?.getString("lifeCycle")
        when (lifeCycle) {
            "onPause" -> {
                mapViewLifeCycle = "onPause"
            }
            "onResume" -> {
                mapViewLifeCycle = "onResume"
            }
            "onDestroy" -> {
                //do nothing
            }
        }
        handleMapState()

    }

    /**
     * Calls onResume or onPause on the map straight away to match the flag; exceptions are printed
     * and swallowed.
     */
    private fun handleMapState() {
        try {
            if (mapViewLifeCycle == "onResume") {
                mapView?.onResume()
            } else if (mapViewLifeCycle == "onPause") {
                mapView?.onPause()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
