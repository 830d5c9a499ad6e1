/*
 * Shows a map around one property and lists nearby places of a chosen kind. The property's
 * coordinates, name and starting tab arrive as string intent extras. initView parses them, picks
 * the tab, starts an asynchronous POI search around those coordinates, then sets up location, the
 * map and click listeners. Each tab or sub-tab click goes through getAroundInfo, which repaints
 * the bottom bar and sends a new search; onPoiSearched then rebuilds the markers and the scrolling
 * list from the result. A row and its marker share one index into poiItems, so selecting either
 * highlights the other, and a single location fix is kept for the navigate button.
 */
package com.meldezo.find.ui.map

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.ixlarel.zombiebase.RuntimePermissionUtil
import com.ixlarel.zombiebase.SystemUtil
import com.ixlarel.zombiebase.aacbase.BaseDataBindingActivity
import com.meldezo.find.R
import com.meldezo.find.bean.detail.MapAroundItemData
import com.meldezo.find.databinding.ActivityAroundMapDetailBinding

/**
 * Acts as its own info-window adapter, marker-click listener, POI search listener and location
 * listener, so every callback reads and writes the fields below directly.
 */
class AroundMapDetailActivity : BaseDataBindingActivity<ActivityAroundMapDetailBinding>()
    , AMap.InfoWindowAdapter, AMap.OnMarkerClickListener, PoiSearch.OnPoiSearchListener, AMapLocationListener {

    override fun getLayout() = R.layout.activity_around_map_detail

    /**
     * Inflates a fresh view for each call and fills its title from the marker, or leaves it empty
     * for a null marker. Only POI markers reach this, because the property marker has its info
     * window disabled.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        var infoWindow = layoutInflater.inflate(R.layout.map_around_info_window, null)
        (infoWindow.findViewById<TextView>(R.id.title)).text = marker?.title
        return infoWindow
    }

    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    private var TAG: String = AroundMapDetailActivity::class.java.simpleName

    var aMap : AMap? = null

    /**
     * Filled from intent extras in initView; estateName is passed to navigation as the destination
     * label, while propertyNumber is only stored.
     */
    private var estateName: String = ""
    private var propertyNumber: String = ""
    /**
     * Parsed from the "latitudeGd" and "longitudeGd" extras and left at 0.0 when an extra is
     * missing; both the property marker and every search centre use them.
     */
    private var latitudeGd: Double = 0.0
    private var longitudeGd: Double = 0.0

    /**
     * Starting tab id; 1 is the id of AroundMatchType.SUBWAY, so without a "clickIndex" extra the
     * screen opens on that tab.
     */
    private var clickIndex = 1

    // poi查询条件类
    private var query: PoiSearch.Query? = null
    /**
     * Reset to 0 by every search and never advanced here, so at most the first 30 results are
     * shown.
     */
    private var currentPage = 0// 当前页面，从0开始计数

    private var matchAroundInfoList = ArrayList<MapAroundItemData>()//周边匹配配套详情
    private var poiResult // poi返回的结果
            : PoiResult? = null
    /**
     * Markers of the current result, removed by clearMapMarker before a new result is drawn; the
     * property marker is never added here, so it survives every tab change.
     */
    private var overlayList = ArrayList<Marker?>()
    /**
     * Replaced by the pois of each accepted result; list rows are built in this order, so a row's
     * child index equals the item's index here.
     */
    private var poiItems // poi数据
            : ArrayList<PoiItem>?  = ArrayList()

    /**
     * Main tab; a sub-tab click leaves it unchanged, so marker and row icons keep following the
     * main tab. It becomes null only when clickIndex matches no type.
     */
    var selectType : AroundMatchType? = AroundMatchType.SUBWAY
    //周边学校、商业文体等二级配套
    var besideMatchType2Code: Int? = -1

    private val handleClick = HandleClick()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun initView(savedInstanceState: Bundle?) {

        SystemUtil.setSystemStatusBar(window, false)

        // The MapView gets onCreate before its map is read on the next line; the lifecycle
        // overrides below forward the remaining calls.
        mBinding.mapView.onCreate(savedInstanceState)
        aMap = mBinding.mapView.map
        intent.getStringExtra("estateName")?.let { this.estateName = it }
        intent.getStringExtra("propertyNumber")?.let { this.propertyNumber = it }
        intent.getStringExtra("latitudeGd")?.let { this.latitudeGd = it.toDouble() }
        intent.getStringExtra("longitudeGd")?.let { this.longitudeGd = it.toDouble() }
        // Replaces the placeholder position declared with houseLatlng; with both coordinate extras
        // missing this becomes (0.0, 0.0).
        houseLatlng = LatLng(latitudeGd, longitudeGd)
        intent.getStringExtra("clickIndex")?.let { clickIndex = it.toInt() }

        // Example: clickIndex "3" gives SCHOOL, which shows four sub-tabs, marks the first and
        // searches with SCHOOL.poiCode. An id outside 1 to 5 gives null, and no branch below
        // starts a search.
        selectType = AroundMatchType.getType(clickIndex)
        if(selectType == AroundMatchType.SCHOOL){
            mBinding.layoutTypeContainer.visibility = View.VISIBLE
            //教育配套
            mBinding.layoutType4.visibility = View.VISIBLE
            mBinding.textType1.setText("幼儿园")
            mBinding.textType2.setText("小学")
            mBinding.textType3.setText("中学")
            mBinding.textType4.setText("大学")
            // Sub-tab 1 is marked because the main type's poiCode sent below is the same code that
            // sub-tab 1 sends.
            besideMatchType2Code = 1
            updateTypeTextStatus()

            selectType?.let {
                getAroundInfo(it.poiCode, it.distance)
            }
        }else if(selectType == AroundMatchType.BUSINESS){
            mBinding.layoutTypeContainer.visibility = View.VISIBLE
            mBinding.layoutTypeContainer.visibility = View.VISIBLE
            // Business has only three sub-tabs, so the fourth is hidden.
            mBinding.layoutType4.visibility = View.GONE
            mBinding.textType1.setText("银行")
            mBinding.textType2.setText("便利店")
            mBinding.textType3.setText("商场")
            besideMatchType2Code = 1
            updateTypeTextStatus()

            selectType?.let {
                getAroundInfo(it.poiCode, it.distance)
            }
        }else{
            // Subway, bus and hospital have no sub-tabs, so only the main-type search runs.
            selectType?.let {
                getAroundInfo(it.poiCode, it.distance)
            }
        }

        //初始化定位和地图
        initMap()

        //初始化按钮点击事件监听
        initListener()
    }

    /**
     * Created once by initLocation, restarted in each onResume, and stopped, destroyed and nulled
     * in onDestroy.
     */
    private var mlocationClient: AMapLocationClient? = null
    private var mLocationOption: AMapLocationClientOption? = null

    /**
     * 初始化定位和频道的地图显示
     */
    private fun initMap() {
        initLocation()
        initMapUi()
        initMapOverlay()
    }

    /**
     * The null check makes repeated calls reuse one client; its listener is this activity, so
     * fixes arrive in onLocationChanged.
     */
    private fun initLocation() {
        if (mlocationClient == null) {
            //初始化定位
            mlocationClient = AMapLocationClient(this)
            //初始化定位参数
            mLocationOption = AMapLocationClientOption()
            //设置定位回调监听
            mlocationClient!!.setLocationListener(this)
            //设置定位模式为高精度模式
            mLocationOption!!.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
            //设置定位参数
            mlocationClient!!.setLocationOption(mLocationOption)

            // onLocationChanged stops the client at the first successful fix, so location runs
            // only until one success.
            mlocationClient!!.startLocation() //启动定位

        }
    }

    // 最近一次定位成功的结果
    private var myLocation: AMapLocation? = null

    /**
     * 初始化Amap对象
     */
    private fun initMapUi() {
        // Shows the map's location button while the map's own location layer stays off; the stored
        // fix in myLocation is used only for navigation.
        aMap?.uiSettings?.isMyLocationButtonEnabled = true
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.setLogoLeftMargin(120); // 设置Logo间距
        aMap?.uiSettings?.setLogoBottomMargin(80);
        aMap?.isMyLocationEnabled = false
        // Routes every marker tap, including taps on the property marker, to onMarkerClick.
        aMap?.setOnMarkerClickListener(this)
        val zoom = CameraUpdateFactory.zoomTo(16f)
    }

    /**
     * Placeholder position, replaced in initView before any marker is drawn.
     */
    var houseLatlng : LatLng = LatLng(31.2380499452,121.500377655)
    /**
     * 初始化房源位置覆盖层
     */
    private fun initMapOverlay() {
        // 初始化房源位置覆盖层
        val markerOptions: MarkerOptions = MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_house_map_location))
            .position(houseLatlng)
        // Added once and never put into overlayList, so clearMapMarker leaves it on the map.
        var marker = aMap?.addMarker(markerOptions)
        marker?.isInfoWindowEnable = false

        // Centres on the property at zoom 16, the same zoom used when a list row is tapped.
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(houseLatlng, 16f))
    }

    /**
     * 初始化按钮点击事件监听
     */
    private fun initListener() {

        // The start point is the last stored fix, or (0.0, 0.0) if none has arrived yet.
        mBinding.textMapNavigate.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                var startLatlng = LatLng(0.0, 0.0)
                if (myLocation !=null){
                    startLatlng = LatLng(myLocation!!.latitude, myLocation!!.longitude)
                }
                // Passes the block and both location permissions to RuntimePermissionUtil. When
                // there is no fix or its address is empty, the block restarts location instead of
                // navigating, so a later tap can proceed once onLocationChanged has stored a fix.
                RuntimePermissionUtil.requestPermission(this@AroundMapDetailActivity, {
                    val address = myLocation?.address
                    if (!TextUtils.isEmpty(address)) {
                        // Passes the fix's address, the property name, and the start and
                        // destination coordinates.
                        CustomBaiduMapTools.selectedMapNav(
                            this@AroundMapDetailActivity,
                            myLocation?.address,
                            estateName,
                            startLatlng,
                            houseLatlng
                        )
                    } else {
                        mlocationClient?.startLocation()
                    }
                }, *arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
            }
        })

        /**
         * 地铁
         */
        mBinding.layoutInfoSubway.setOnClickListener(object : View.OnClickListener{
            // Tabs without sub-tabs set besideMatchType2Code to -1, which no branch of
            // updateTypeTextStatus handles, and hide the sub-tab row.
            override fun onClick(v: View) {
                selectType = AroundMatchType.SUBWAY
                besideMatchType2Code = -1
                mBinding.layoutTypeContainer.visibility = View.GONE
                selectType?.let {
                    getAroundInfo(it.poiCode, it.distance)
                }
            }
        })

        /**
         * 公交
         */
        mBinding.layoutInfoBus.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                selectType = AroundMatchType.BUS
                besideMatchType2Code = -1
                mBinding.layoutTypeContainer.visibility = View.GONE
                selectType?.let {
                    getAroundInfo(it.poiCode, it.distance)
                }
            }
        })

        /**
         * 学校
         */
        mBinding.layoutInfoSchool.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                selectType = AroundMatchType.SCHOOL
                // Set before updateTypeTextStatus so sub-tab 1 is painted as selected when the tab
                // opens.
                besideMatchType2Code = 1
                updateTypeTextStatus()
                mBinding.layoutTypeContainer.visibility = View.VISIBLE
                //教育配套
                mBinding.layoutType4.visibility = View.VISIBLE
                mBinding.textType1.setText("幼儿园")
                mBinding.textType2.setText("小学")
                mBinding.textType3.setText("中学")
                mBinding.textType4.setText("大学")

                selectType?.let {
                    getAroundInfo(it.poiCode, it.distance)
                }
            }
        })

        /**
         * 商圈
         */
        mBinding.layoutInfoBusiness.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                selectType = AroundMatchType.BUSINESS
                besideMatchType2Code = 1
                updateTypeTextStatus()
                mBinding.layoutTypeContainer.visibility = View.VISIBLE
                mBinding.layoutType4.visibility = View.GONE
                mBinding.textType1.setText("银行")
                mBinding.textType2.setText("便利店")
                mBinding.textType3.setText("商场")

                selectType?.let {
                    getAroundInfo(it.poiCode, it.distance)
                }
            }
        })

        /**
         * 医院
         */
        mBinding.layoutInfoHospital.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                selectType = AroundMatchType.HOSIPITAL
                besideMatchType2Code = -1
                mBinding.layoutTypeContainer.visibility = View.GONE
                selectType?.let {
                    getAroundInfo(it.poiCode, it.distance)
                }
            }
        })

        /**
         *  教育/商圈配套：类型代表 -1：周边匹配，1：幼儿园\银行，2：小学\便利店，3：中学\商场，4：大学
         */
        /**
         * 幼儿园/商业银行
         */
        mBinding.layoutType1.setOnClickListener(object : View.OnClickListener{
            // Sub-tab clicks keep selectType and change only the POI type code, so the radius
            // still comes from the main type. Any selectType other than SCHOOL takes the business
            // code, and the row is visible only under SCHOOL or BUSINESS.
            override fun onClick(v: View) {
                besideMatchType2Code = 1
                updateTypeTextStatus()
                if(selectType == AroundMatchType.SCHOOL){
                    getAroundInfo("141204", AroundMatchType.SCHOOL.distance)
                }else{
                    getAroundInfo("160100", AroundMatchType.BUSINESS.distance)
                }
            }
        })
        /**
         * 小学/商业便利店
         */
        mBinding.layoutType2.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                besideMatchType2Code = 2
                updateTypeTextStatus()
                if(selectType == AroundMatchType.SCHOOL){
                    getAroundInfo("141203", AroundMatchType.SCHOOL.distance)
                }else{
                    getAroundInfo("060200", AroundMatchType.BUSINESS.distance)
                }
            }
        })
        /**
         * 中学/商场
         */
        mBinding.layoutType3.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                besideMatchType2Code = 3
                updateTypeTextStatus()
                if(selectType == AroundMatchType.SCHOOL){
                    getAroundInfo("141202", AroundMatchType.SCHOOL.distance)
                }else{
                    getAroundInfo("060100", AroundMatchType.BUSINESS.distance)
                }
            }
        })
        /**
         * 大学
         */
        mBinding.layoutType4.setOnClickListener(object : View.OnClickListener{
            // The fourth sub-tab is made visible only under SCHOOL, so it always searches with a
            // school code.
            override fun onClick(v: View) {
                besideMatchType2Code = 4
                updateTypeTextStatus()
                getAroundInfo("141201", AroundMatchType.SCHOOL.distance)
            }
        })

    }

    /**
     * Paints the sub-tab matching besideMatchType2Code red with its underline bar, and the others
     * grey without bars. A value of -1, or anything outside 1 to 4, matches no branch and leaves
     * the row unchanged.
     */
    private fun updateTypeTextStatus(){
        when(besideMatchType2Code){
            1 -> {
                mBinding.textType1.setTextColor(Color.parseColor("#F72C2C"))
                mBinding.textType2.setTextColor(Color.parseColor("#6E7181"))
                mBinding.textType3.setTextColor(Color.parseColor("#6E7181"))
                mBinding.textType4.setTextColor(Color.parseColor("#6E7181"))
                mBinding.viewBarType1.visibility = View.VISIBLE
                mBinding.viewBarType2.visibility = View.GONE
                mBinding.viewBarType3.visibility = View.GONE
                mBinding.viewBarType4.visibility = View.GONE
            }
            2 -> {
                mBinding.textType1.setTextColor(Color.parseColor("#6E7181"))
                mBinding.textType2.setTextColor(Color.parseColor("#F72C2C"))
                mBinding.textType3.setTextColor(Color.parseColor("#6E7181"))
                mBinding.textType4.setTextColor(Color.parseColor("#6E7181"))
                mBinding.viewBarType1.visibility = View.GONE
                mBinding.viewBarType2.visibility = View.VISIBLE
                mBinding.viewBarType3.visibility = View.GONE
                mBinding.viewBarType4.visibility = View.GONE
            }
            3 -> {
                mBinding.textType1.setTextColor(Color.parseColor("#6E7181"))
                mBinding.textType2.setTextColor(Color.parseColor("#6E7181"))
                mBinding.textType3.setTextColor(Color.parseColor("#F72C2C"))
                mBinding.textType4.setTextColor(Color.parseColor("#6E7181"))
                mBinding.viewBarType1.visibility = View.GONE
                mBinding.viewBarType2.visibility = View.GONE
                mBinding.viewBarType3.visibility = View.VISIBLE
                mBinding.viewBarType4.visibility = View.GONE
            }
            4 -> {
                mBinding.textType1.setTextColor(Color.parseColor("#6E7181"))
                mBinding.textType2.setTextColor(Color.parseColor("#6E7181"))
                mBinding.textType3.setTextColor(Color.parseColor("#6E7181"))
                mBinding.textType4.setTextColor(Color.parseColor("#F72C2C"))
                mBinding.viewBarType1.visibility = View.GONE
                mBinding.viewBarType2.visibility = View.GONE
                mBinding.viewBarType3.visibility = View.GONE
                mBinding.viewBarType4.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Every tab change passes through here. The bottom bar is repainted from selectType before the
     * search is sent, so the highlight changes at once while results arrive later.
     */
    private fun getAroundInfo(typeCode: String, searchDistance: Int) {
        //更新底部样式
        updateBottombar()

        //切换类型，重新查询
        doSearchQuery(typeCode, searchDistance)
    }

    /**
     * 开始进行poi搜索
     */
    private fun doSearchQuery(typeCode: String, searchDistance: Int) {
        currentPage = 0
        // The keyword is empty, so matches depend only on the type code, the area and the circular
        // bound set below.
        query = PoiSearch.Query("", typeCode, "021") // 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域，可以填写 城市编码/城市名
        query!!.setPageSize(30) // 设置每页最多返回多少条poiitem
        query!!.pageNum = currentPage //设置查询页码

        // The centre is the property's parsed coordinates, not the device location; the radius
        // comes from the caller, for example 2000 for SCHOOL and HOSIPITAL and 1000 for the other
        // types.
        val latLonPoint = LatLonPoint(latitudeGd, longitudeGd)
        // A new PoiSearch is built for each call, and its result reaches onPoiSearched through the
        // listener set next.
        val poiSearch = PoiSearch(this, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.setBound(PoiSearch.SearchBound(latLonPoint, searchDistance, true))

        poiSearch.searchPOIAsyn() // 异步搜索
    }


    /**
     * Only logs the item; no single-item lookup is requested here.
     */
    override fun onPoiItemSearched(poiItem: PoiItem?, rcode: Int) {
        Log.i(TAG, "----------onPoiItemSearched----------" + poiItem?.toString())
    }


    /**
     * POI信息查询回调方法
     */
    override fun onPoiSearched(result: PoiResult?, rcode: Int) {

        // Any other code is only logged, and the current markers and list stay as they are.
        if (rcode == 1000) { // 1000 表示查询成功
            if (result != null && result.query != null) { // 搜索poi的结果
                // Each doSearchQuery replaces query, so a response for any other query belongs to
                // an earlier tab and is dropped without touching the list. Markers are cleared
                // only for a response to the current query.
                if (result.query == query) { // 是否是同一条
                    clearMapMarker()
                    poiResult = result
                    poiItems = poiResult!!.pois
                    val suggestionCities = poiResult!!.searchSuggestionCitys!! // 搜索poi的结果

                    // A non-empty pois list draws markers and rows. Otherwise both remaining
                    // branches show the empty list; the only difference is that the no-suggestion
                    // branch also logs.
                    if (poiItems != null && poiItems!!.size > 0) {
                        addMatchOverlay()
                    } else if (suggestionCities != null && suggestionCities.size > 0) {
                        showEmptyMatchList()
                    } else {
                        showEmptyMatchList()
                        Log.i(TAG, "----query --- no_result---")
                    }
                }
            } else {
                Log.i(TAG, "----query --- no_result---")
            }
        } else {
            Log.i(TAG, "----rcode---" + rcode)
        }
    }

    /**
     * 清除Maker
     */
    private fun clearMapMarker() {
        // Each marker is removed from the map before the list is cleared, so no drawn marker is
        // left without a reference.
        if (overlayList!=null && overlayList.isNotEmpty()) {
            for (i in overlayList.indices) {
                overlayList[i]?.remove()
            }
            overlayList.clear()
        }
    }

    /**
     * 初始化附近建筑物item的icon
     */
    private fun initDefaultItemIcon(imageItemIcon : ImageView){
        // In this screen the "on" icons mark unselected rows, and updateSelectItemBg swaps in the
        // "off" icon for the selected row. A null selectType keeps the layout's default image.
        if(selectType == AroundMatchType.SUBWAY){
            imageItemIcon.setImageResource(R.drawable.icon_btn_subway_on)
        }else if(selectType == AroundMatchType.BUS){
            imageItemIcon.setImageResource(R.drawable.icon_btn_bus_on)
        }else if(selectType == AroundMatchType.SCHOOL){
            imageItemIcon.setImageResource(R.drawable.icon_btn_school_on)
        }else if(selectType == AroundMatchType.BUSINESS){
            imageItemIcon.setImageResource(R.drawable.icon_btn_business_on)
        }else if(selectType == AroundMatchType.HOSIPITAL){
            imageItemIcon.setImageResource(R.drawable.icon_btn_hospital_on)
        }
    }

    /**
     * 选中的item高亮显示
     */
    fun updateSelectItemBg(index : Int){
        // index is a position in poiItems and matches the child position, because addMatchOverlay
        // adds rows in poiItems order after emptying the container. Example: tapping the third row
        // passes 2, so child 2 gets the #EEEEEE background and the off icon, and every other row
        // is reset to white with the on icon.
        var matchCount = mBinding.layoutMatchContainer.childCount
        for(i in 0 until matchCount){
            if(i == index){
                var matchItem = mBinding.layoutMatchContainer.getChildAt(i).findViewById<LinearLayout>(R.id.layout_match_item)
                matchItem.setBackgroundColor(Color.parseColor("#EEEEEE"))
                var imageItemIcon = mBinding.layoutMatchContainer.getChildAt(i).findViewById<ImageView>(R.id.image_item_icon)
                if(selectType == AroundMatchType.SUBWAY){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_subway_off)
                }else if(selectType == AroundMatchType.BUS){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_bus_off)
                }else if(selectType == AroundMatchType.SCHOOL){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_school_off)
                }else if(selectType == AroundMatchType.BUSINESS){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_business_off)
                }else if(selectType == AroundMatchType.HOSIPITAL){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_hospital_off)
                }
                //跳转到相应的滚动位置
                mBinding.matchScrollView.post{
                    // Posted so it runs after pending layout, when the row's top offset is known.
                    mBinding.matchScrollView.scrollTo(0, mBinding.layoutMatchContainer.getChildAt(i).top)
                }
            }else {
                var matchItem = mBinding.layoutMatchContainer.getChildAt(i).findViewById<LinearLayout>(R.id.layout_match_item)
                matchItem.setBackgroundColor(Color.parseColor("#FFFFFF"))
                var imageItemIcon = mBinding.layoutMatchContainer.getChildAt(i).findViewById<ImageView>(R.id.image_item_icon)
                if(selectType == AroundMatchType.SUBWAY){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_subway_on)
                }else if(selectType == AroundMatchType.BUS){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_bus_on)
                }else if(selectType == AroundMatchType.SCHOOL){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_school_on)
                }else if(selectType == AroundMatchType.BUSINESS){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_business_on)
                }else if(selectType == AroundMatchType.HOSIPITAL){
                    imageItemIcon.setImageResource(R.drawable.icon_btn_hospital_on)
                }
            }
        }
    }

    /**
     * 添加周边的建筑配套覆盖物
     */
    private fun addMatchOverlay() {


        if (poiItems!=null && poiItems!!.isNotEmpty()) {

            mBinding.layoutMatchList.visibility = View.VISIBLE
            mBinding.textNoData.visibility = View.GONE

            // Scrolls back to the top and drops the old rows, so each new result starts at its
            // first item.
            mBinding.matchScrollView.smoothScrollTo(0, 0)
            //清空列表内容
            mBinding.layoutMatchContainer.removeAllViews()

            for (i in poiItems!!.indices) {
                // Declared before the listener but assigned further down in the same iteration.
                // The listener reads it when tapped, so it sees this iteration's marker, or null
                // when the item was given no marker.
                var marker : Marker? = null
                val poiItem = poiItems!![i]
                //更新列表的内容
                val itemView = layoutInflater.inflate(R.layout.around_match_item_layout, null)
                val matchItemLayout = itemView.findViewById<View>(R.id.layout_match_item)
                //列表条目点击事件监听
                matchItemLayout.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(view : View){
                        // The row is highlighted even when the coordinate checks below return
                        // early, so a row without a marker still shows as selected.
                        updateSelectItemBg(i)
                        //暂时不处理POI坐标无效
                        if (poiItem != null && poiItem.latLonPoint != null &&
                            poiItem.latLonPoint.latitude == 0.0
                        ) {
                            // A zero latitude or longitude skips the camera move, and such items
                            // get no marker below.
                            return
                        }
                        if (poiItem != null && poiItem.latLonPoint != null &&
                            poiItem.latLonPoint.longitude == 0.0
                        ) {
                            return
                        }

                        aMap?.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude),
                            16f))
                        marker?.showInfoWindow()

                        // Raises this marker, restores the previous marker's normal icon and
                        // zIndex 0 through resetlastmarker, then records this marker and gives it
                        // the selected icon. Example: tapping row B after row A leaves A with its
                        // normal icon and B with the selected one.
                        marker?.zIndex = 3f;
                        resetlastmarker();
                        mlastMarker?.zIndex = 0f
                        mlastMarker = marker
                        mlastMarker?.setIcon(BitmapDescriptorFactory.fromResource(getSelectedIconResourceId(selectType!!.id)));
                    }
                })

                var itemIcon =  itemView.findViewById<ImageView>(R.id.image_item_icon)
                initDefaultItemIcon(itemIcon)
                val itemName = itemView.findViewById<TextView>(R.id.text_match_info)
                val itemDesc = itemView.findViewById<TextView>(R.id.text_desc_info)
                val itemDistance = itemView.findViewById<TextView>(R.id.text_distance)

                itemName.text = poiItem?.title
                itemDesc.text = poiItem?.snippet
                itemDistance.text = "${poiItem?.distance}米"

                mBinding.layoutMatchContainer.addView(itemView)

                // 坐标有效时添加配套位置覆盖物
                if (poiItem != null && poiItem.latLonPoint != null && poiItem.latLonPoint.latitude != 0.0 &&
                        poiItem.latLonPoint.longitude != 0.0) {
                    val mapLatLng = LatLng(poiItem.latLonPoint.latitude, poiItem.latLonPoint.longitude)

                    // The icon follows the main tab through getIconResourceId, even after a
                    // sub-tab search.
                    val markerOptions: MarkerOptions = MarkerOptions().icon(BitmapDescriptorFactory.fromResource(getIconResourceId(selectType!!.id)))
                        .position(mapLatLng).title(poiItem.title).draggable(true)
                    marker = aMap?.addMarker(markerOptions)
                    marker?.setInfoWindowEnable(true)
                    // The item is stored on the marker so onMarkerClick can find its row by poiId.
                    marker?.`object` = poiItem
                    overlayList.add(marker)
                    // Set for each added marker; the adapter is this activity, so every info
                    // window uses getInfoWindow's view.
                    aMap?.setInfoWindowAdapter(this)
                }
            }

        } else {
            mBinding.layoutMatchList.visibility = View.GONE
        }
    }

    /**
     * Used for a successful answer with no items. It shows the panel with the no-data text and no
     * rows; the markers were already cleared in onPoiSearched.
     */
    private fun showEmptyMatchList(){
        mBinding.layoutMatchList.visibility = View.VISIBLE
        //清空列表
        mBinding.layoutMatchContainer.removeAllViews()
        mBinding.textNoData.visibility = View.VISIBLE
    }

    /**
     * 获取Marker的icon
     * @param typeCode 周边匹配的类型
     */
    private fun getIconResourceId(typeCode: Int) : Int{
        // Maps a type id to its marker icon; an unknown id falls back to the business icon, which
        // is also BUSINESS's own icon.
        var iconResId = R.drawable.icon_around_business
        if(typeCode == AroundMatchType.SUBWAY.id){
            iconResId = R.drawable.icon_around_subway
        }else if(typeCode == AroundMatchType.BUS.id){
            iconResId = R.drawable.icon_around_bus
        }else if(typeCode == AroundMatchType.SCHOOL.id){
            iconResId = R.drawable.icon_around_school
        }else if(typeCode == AroundMatchType.BUSINESS.id){
            iconResId = R.drawable.icon_around_business
        }else if(typeCode == AroundMatchType.HOSIPITAL.id){
            iconResId = R.drawable.icon_around_hospital
        }
        return iconResId
    }

    /**
     * 获取选中Item配套的Icon
     * @param typeCode 周边匹配的类型
     */
    fun getSelectedIconResourceId(typeCode: Int) : Int{
        // The same mapping for the selected-state icon, with the same business fallback.
        var selectedIconResId = R.drawable.icon_around_business_current
        if(typeCode == AroundMatchType.SUBWAY.id){
            selectedIconResId = R.drawable.icon_around_subway_current
        }else if(typeCode == AroundMatchType.BUS.id){
            selectedIconResId = R.drawable.icon_around_bus_current
        }else if(typeCode == AroundMatchType.SCHOOL.id){
            selectedIconResId = R.drawable.icon_around_school_current
        }else if(typeCode == AroundMatchType.BUSINESS.id){
            selectedIconResId = R.drawable.icon_around_business_current
        }else if(typeCode == AroundMatchType.HOSIPITAL.id){
            selectedIconResId = R.drawable.icon_around_hospital_current
        }
        return selectedIconResId
    }

    /**
     * The tab equal to selectType gets its "on" icon and the red label color, and the others get
     * normal icons and grey labels; a null selectType shows all five as unselected.
     */
    private fun updateBottombar(){
        mBinding.imageBtnSubway.setImageResource(if(selectType == AroundMatchType.SUBWAY) R.drawable.icon_btn_subway_on else  R.drawable.icon_btn_subway_normal)
        mBinding.imageBtnBus.setImageResource(if(selectType == AroundMatchType.BUS) R.drawable.icon_btn_bus_on else R.drawable.icon_btn_bus_normal)
        mBinding.imageBtnSchool.setImageResource(if(selectType == AroundMatchType.SCHOOL) R.drawable.icon_btn_school_on else R.drawable.icon_btn_school_normal)
        mBinding.imageBtnBusiness.setImageResource(if(selectType == AroundMatchType.BUSINESS) R.drawable.icon_btn_business_on else R.drawable.icon_btn_business_normal)
        mBinding.imageBtnHospital.setImageResource(if(selectType == AroundMatchType.HOSIPITAL) R.drawable.icon_btn_hospital_on else R.drawable.icon_btn_hospital_normal)

        mBinding.textSubway.setTextColor(if(selectType == AroundMatchType.SUBWAY) resources.getColor(R.color.color_f72c2c) else  resources.getColor(R.color.color_787878))
        mBinding.textBus.setTextColor(if(selectType == AroundMatchType.BUS) resources.getColor(R.color.color_f72c2c) else resources.getColor(R.color.color_787878))
        mBinding.textSchool.setTextColor(if(selectType == AroundMatchType.SCHOOL) resources.getColor(R.color.color_f72c2c) else resources.getColor(R.color.color_787878))
        mBinding.textBusiness.setTextColor(if(selectType == AroundMatchType.BUSINESS) resources.getColor(R.color.color_f72c2c) else resources.getColor(R.color.color_787878))
        mBinding.textHospital.setTextColor(if(selectType == AroundMatchType.HOSIPITAL) resources.getColor(R.color.color_f72c2c) else resources.getColor(R.color.color_787878))
    }

    /**
     * 同步MapView的生命周期
     */
    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
        // Restarts location on every resume. onLocationChanged stops it again after the next
        // successful fix, so each resume refreshes myLocation once.
        mlocationClient?.startLocation()
    }

    /**
     * 同步MapView的生命周期
     */
    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    /**
     * 同步MapView的生命周期，并释放定位客户端
     */
    override fun onDestroy() {
        // Stops and destroys the location client, then nulls it so a later initLocation call would
        // build a new one.
        super.onDestroy()
        mBinding.mapView.onDestroy()

        if (null != mlocationClient) {
            //停止定位
            mlocationClient!!.stopLocation()
            //销毁定位客户端
            mlocationClient!!.onDestroy()
        }
        mlocationClient = null
    }


    /**
     * 同步MapView的状态保存
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }

    /**
     * The marker now showing the selected icon, or null. Row taps and marker taps set it, and
     * resetlastmarker clears it.
     */
    var mlastMarker: Marker? = null

    /**
     * Gives the remembered marker the normal icon for the main type and zIndex 0, then forgets it;
     * it does nothing when no marker is selected.
     */
    fun resetlastmarker() {
        if (mlastMarker != null) {
            //取消上一次选中的状态
            mlastMarker?.setIcon(BitmapDescriptorFactory.fromResource(getIconResourceId(selectType!!.id)));
        }
        mlastMarker?.zIndex = 0f;
        mlastMarker = null
    }

    /**
     * Returns true on every path. A marker with no attached object, such as the property marker,
     * only clears the current selection.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {

        if (marker == null || marker.`object` == null) {
            resetlastmarker();
            return true
        }
        try {
            val currentMarker = marker

            // Finds rows with the same poiId and highlights them. Each updateSelectItemBg call
            // resets all other rows, so if ids repeat, the last match stays highlighted.
            var poi: PoiItem?  = marker.`object` as PoiItem
            if( poiItems!=null && poiItems!!.isNotEmpty()){
                for (i in poiItems!!.indices) {
                    val poiItem = poiItems!![i]

                    if (poiItem?.poiId.equals(poi?.poiId)) {

                        updateSelectItemBg(i)
                    }
                }
            }
            // Both branches leave this marker remembered, and the else branch first restores the
            // previous one. Tapping the same marker twice resets it and then gives it the selected
            // icon and zIndex 3 again.
            if (mlastMarker == null) {
                mlastMarker = currentMarker
            } else {
                //将之前被点击的marker置为原来的状态
                resetlastmarker();
                mlastMarker = currentMarker
            }

            currentMarker?.setIcon(BitmapDescriptorFactory.fromResource(getSelectedIconResourceId(selectType!!.id)));
            currentMarker.zIndex = 3f;
            currentMarker.showInfoWindow();
        } catch (e: Exception) {
        }

        return true

    }


    /**
     * Only errorCode 0 counts as success. A failure is logged and does not stop the client, so a
     * later fix can still arrive.
     */
    override fun onLocationChanged(amapLocation: AMapLocation?) {
        if (amapLocation != null) {
            if (amapLocation.errorCode == 0) {
                //定位成功，保存定位结果
                myLocation = amapLocation
                //定位成功后停止定位
                mlocationClient?.stopLocation()
            } else {
                //定位失败
                Log.e(
                    "AmapErr", "定位失败," + amapLocation.errorCode + ": "
                            + amapLocation.errorInfo
                )
            }
        }
    }

    /**
     * The private constructor limits instances to the five companion values, and as a data class
     * its == compares all four fields. id is the clickIndex value and the icon key, poiCode is the
     * default search type code, and distance is the search radius.
     */
    data class AroundMatchType private constructor(val id : Int, val typeName : String, val poiCode: String, val distance : Int){
        companion object{
            val SUBWAY = AroundMatchType(1, "地铁", "150500", 1000)
            val BUS = AroundMatchType(2, "公交", "150700", 1000)
            val SCHOOL = AroundMatchType(3, "学校", "141204", 2000)
            val BUSINESS = AroundMatchType(4, "商业", "160100", 1000)
            val HOSIPITAL = AroundMatchType(5, "医疗", "090000", 2000)

            /**
             * A fixed order that getType scans from the start.
             */
            fun arrayAll() : Array<AroundMatchType> {
                return  arrayOf(SUBWAY, BUS, SCHOOL, BUSINESS, HOSIPITAL)
            }

            /**
             * Returns the first type whose id equals code, or null; for example 5 gives HOSIPITAL,
             * and 0 or 6 give null.
             */
            fun getType(code : Int) : AroundMatchType? {
                var aroundType : AroundMatchType? = null
                for(item in arrayAll()){
                    if(item.id == code){
                        aroundType = item
                        break
                    }
                }
                return aroundType
            }
        }
    }

    inner class HandleClick {

        fun clickPlay() {
        }
    }

    override fun initData() {
    }
}
