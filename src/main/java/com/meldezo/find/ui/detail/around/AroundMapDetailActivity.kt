/*
 * Shows a map centred on one house and lets the user pick a category of nearby places from a
 * bottom bar, with a second row of sub-type tabs that only the SCHOOL category reveals. initView
 * reads the house JSON and a starting category index from the intent, places the house marker,
 * wires the click handlers and calls getAroundInfo. Every category or sub-type click rewrites the
 * shared selectType and besideMatchType2Code fields, restyles the tabs and calls getAroundInfo
 * again. addMatchOverlay turns matchAroundInfoList into list rows and map markers, tracking the
 * markers in overlayList so the next rebuild can remove them.
 */
package com.meldezo.find.ui.detail.around

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.BitmapDescriptorFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.ixlarel.zombiebase.SystemUtil
import com.ixlarel.zombiebase.aacbase.AACBaseActivity
import com.ixlarel.zombiebase.aacbase.BaseRequest
import com.meldezo.find.R
import com.meldezo.find.bean.detail.HousePropertyInfo
import com.meldezo.find.bean.detail.HousingAroundMatchParam
import com.meldezo.find.bean.detail.MapAroundItemData
import com.meldezo.find.databinding.ActivityAroundMapDetailBinding
import com.meldezo.find.ui.detail.MapAroundModel
import com.meldezo.find.ui.detail.MapAroundRepository
import com.meldezo.find.webapi.Api

/**
 * Because the only constructor parameter has a default, Kotlin also emits a no-argument
 * constructor, which the platform needs to instantiate an Activity.
 */
class AroundMapDetailActivity (private val layout: Int = R.layout.activity_around_map_detail) :
    AACBaseActivity<ActivityAroundMapDetailBinding, MapAroundModel, MapAroundRepository>(),
    AMap.InfoWindowAdapter {
    /**
     * Taken from the MapView in initView; all later map calls go through safe calls, so they do
     * nothing while it is null.
     */
    var aMap: AMap? = null
    /**
     * Stays null when the intent has no house JSON or parsing fails; getAroundInfo then builds no
     * query.
     */
    private var housePropertyInfo: HousePropertyInfo? = null
    /**
     * Default 1 matches SUBWAY's id, so with no "index" extra the screen opens on SUBWAY.
     */
    private var clickIndex = 1
    /**
     * Filled outside the shown code; addMatchOverlay renders one row per entry and a marker only
     * for entries with non-zero coordinates.
     */
    private var matchAroundInfoList: ArrayList<MapAroundItemData?> = ArrayList()
    /**
     * Holds every marker added by addMatchOverlay, but not the house marker, so clearMapMarker
     * leaves the house pin on the map.
     */
    private val overlayList = ArrayList<Marker?>()
    /**
     * Null when getType finds no category for clickIndex; every bottom-bar tab is then drawn
     * unselected.
     */
    var selectType: AroundMatchType? = AroundMatchType.SUBWAY
    /**
     * -1 means no sub-type is sent; only the SCHOOL tab and the three sub-type tabs set 2, 3 or 4.
     */
    var besideMatchType2Code: Int? = -1
    /**
     * Fallback map centre and house-marker position, replaced in initView when the house JSON
     * carries coordinates.
     */
    var houseLatlng = LatLng(31.2380499452,121.500377655)

    override fun getLayout(): Int {
        return layout
    }


    /**
     * Delegates to the view model's loginRpyVM, the same object initData issues its request
     * through.
     */
    override fun retry() {
        mViewModel.loginRpyVM.retry()
    }

    override fun getViewModelClass(): Class<MapAroundModel> {
        return MapAroundModel::class.java
    }

    override fun createRepository(): MapAroundRepository {
        return MapAroundRepository(Api.getatApi())
    }

    /**
     * Order matters: the MapView must get onCreate before its map is read, and the house position
     * and selectType must be set before initMap and getAroundInfo use them.
     */
    override fun initView(savedInstanceState: Bundle?) {
        SystemUtil.setSystemStatusBar(window, false)
        mBinding.mapView.onCreate(savedInstanceState)
        aMap = mBinding.mapView.map
        // The extra is read as Serializable and then cast to String, so the caller must put the
        // JSON as a String.
        val houseInfoExtra = intent.getSerializableExtra("houseInfoData")
        if (null != houseInfoExtra) {
            val jsonStr = houseInfoExtra as String
            if (!TextUtils.isEmpty(jsonStr)){
                try {
                    // A parse failure is logged and leaves housePropertyInfo null, so the default
                    // coordinates stay in use.
                    housePropertyInfo = JSON.parseObject(jsonStr, HousePropertyInfo::class.java) as HousePropertyInfo
                } catch (e: Exception) {
                    Log.i("aroundMapTag","Exception: ${e.toString()}")
                }

                housePropertyInfo?.let {
                    Log.i("aroundMapTag","latitudeGD: ${it.latitudeGD}, longitudeGD: ${it.longitudeGD}")
                    // Replaces the fallback position before initMapOverlay places the house marker
                    // there.
                    houseLatlng = LatLng(it.latitudeGD, it.longitudeGD)
                }
            }

        }
        val indexExtra = intent.getSerializableExtra("index")
        if (null != indexExtra) {
            // The extra must be a Double; the fraction is truncated, so 3.0 becomes 3, which
            // getType maps to SCHOOL.
            clickIndex = (indexExtra as Double).toInt()
        }
        selectType = AroundMatchType.getType(clickIndex)
        initMap()
        initListener()
        getAroundInfo()
    }

    /**
     * Sends an empty BaseRequest through loginRpyVM with no-op success and failure callbacks.
     */
    override fun initData() {
        mViewModel.loginRpyVM.request(this, BaseRequest(), {
        }, {
        })
    }

    /**
     * Used for every marker because getInfoWindow returns a full view; AMap consults
     * getInfoContents only when this returns null.
     */
    override fun getInfoWindow(marker: Marker?): View? {
        // A fresh view is inflated on each call and shows only the marker's title, which
        // addMatchOverlay sets to besideMatchName.
        val infoWindow: View = layoutInflater.inflate(R.layout.map_around_info_window, null)
        val textview = infoWindow.findViewById<TextView>(R.id.title)
        textview.setText(marker?.title)
        return infoWindow
    }

    /**
     * Returning null here is harmless since getInfoWindow always supplies the window.
     */
    override fun getInfoContents(marker: Marker?): View? {
        return null
    }

    private fun initMap() {
        initMapUi()
        initMapOverlay()
    }

    private fun initMapUi() {
        aMap?.uiSettings?.isMyLocationButtonEnabled = true // 设置默认定位按钮是否显示
        aMap?.uiSettings?.isZoomControlsEnabled = false
        aMap?.uiSettings?.setLogoLeftMargin(120)
        aMap?.uiSettings?.setLogoBottomMargin(80)
        aMap?.isMyLocationEnabled = false // 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位

        CameraUpdateFactory.zoomTo(17f)
    }

    /**
     * Places the house pin with its info window disabled, so tapping it opens no popup, then
     * centres the camera on it at zoom 17.
     */
    private fun initMapOverlay() {
        val options = MarkerOptions()
            .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_house_map_location))
            .position(houseLatlng)
        val marker = aMap?.addMarker(options)
        marker?.isInfoWindowEnable = false
        aMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(houseLatlng, 17f))
    }

    /**
     * Each category tab resets the sub-type to -1 and hides the sub-type row, except SCHOOL, which
     * shows the row and preselects code 2; every handler ends in getAroundInfo so the bar and
     * query reflect the new state.
     */
    private fun initListener() {
        mBinding.layoutInfoSubway.setOnClickListener {
            selectType = AroundMatchType.SUBWAY
            besideMatchType2Code = -1
            mBinding.layoutTypeContainer.visibility = View.GONE
            getAroundInfo()
        }
        mBinding.layoutInfoBus.setOnClickListener {
            selectType = AroundMatchType.BUS
            besideMatchType2Code = -1
            mBinding.layoutTypeContainer.visibility = View.GONE
            getAroundInfo()
        }
        mBinding.layoutInfoSchool.setOnClickListener {
            selectType = AroundMatchType.SCHOOL
            //高中
            besideMatchType2Code = 2
            mBinding.layoutTypeContainer.visibility = View.VISIBLE
            updateTypeTextStatus()
            getAroundInfo()
        }
        mBinding.layoutInfoBusiness.setOnClickListener {
            selectType = AroundMatchType.BUSINESS
            besideMatchType2Code = -1
            mBinding.layoutTypeContainer.visibility = View.GONE
            getAroundInfo()
        }
        mBinding.layoutInfoHospital.setOnClickListener {
            selectType = AroundMatchType.HOSIPITAL
            besideMatchType2Code = -1
            mBinding.layoutTypeContainer.visibility = View.GONE
            getAroundInfo()
        }
        // The three sub-type tabs change only besideMatchType2Code and keep selectType as set by
        // the category tab.
        mBinding.layoutType1.setOnClickListener {
            //高中
            besideMatchType2Code = 2
            updateTypeTextStatus()
            getAroundInfo()
        }
        mBinding.layoutType2.setOnClickListener {
            //本科
            besideMatchType2Code = 3
            updateTypeTextStatus()
            getAroundInfo()
        }
        mBinding.layoutType3.setOnClickListener {
            //中学
            besideMatchType2Code = 4
            updateTypeTextStatus()
            getAroundInfo()
        }
    }

    /**
     * Highlights the tab whose code matches besideMatchType2Code in red with its bar visible and
     * greys the other two; for -1 or any other value nothing changes, so the last styling stays.
     */
    private fun updateTypeTextStatus() {
        if (besideMatchType2Code == 2) {
            mBinding.textType1.setTextColor(Color.parseColor("#F72C2C"))
            mBinding.textType2.setTextColor(Color.parseColor("#6E7181"))
            mBinding.textType3.setTextColor(Color.parseColor("#6E7181"))
            mBinding.viewBarType1.visibility = View.VISIBLE
            mBinding.viewBarType2.visibility = View.GONE
            mBinding.viewBarType3.visibility = View.GONE
        } else if (besideMatchType2Code == 3) {
            mBinding.textType1.setTextColor(Color.parseColor("#6E7181"))
            mBinding.textType2.setTextColor(Color.parseColor("#F72C2C"))
            mBinding.textType3.setTextColor(Color.parseColor("#6E7181"))
            mBinding.viewBarType1.visibility = View.GONE
            mBinding.viewBarType2.visibility = View.VISIBLE
            mBinding.viewBarType3.visibility = View.GONE
        } else if (besideMatchType2Code == 4) {
            mBinding.textType1.setTextColor(Color.parseColor("#6E7181"))
            mBinding.textType2.setTextColor(Color.parseColor("#6E7181"))
            mBinding.textType3.setTextColor(Color.parseColor("#F72C2C"))
            mBinding.viewBarType1.visibility = View.GONE
            mBinding.viewBarType2.visibility = View.GONE
            mBinding.viewBarType3.visibility = View.VISIBLE
        }
    }

    /**
     * Restyles the bottom bar first, which also runs when housePropertyInfo is null, even though
     * the query is skipped then.
     */
    private fun getAroundInfo() {
        updateBottombar()
        // Copied to a local val so the null check smart-casts; the mutable property cannot be
        // smart-cast.
        val housePropertyInfo = housePropertyInfo
        if (null != housePropertyInfo) {
            val param = HousingAroundMatchParam()
            param.estateId = housePropertyInfo.estateId.toString()
            // The sub-type is only filled when one is chosen, e.g. SCHOOL with the high-school tab
            // gives "2"; other categories leave it unset.
            if (besideMatchType2Code != -1) {
                param.besideMatchType2Code = besideMatchType2Code.toString()
            }
            selectType?.id
            selectType?.let {
                // The category id is sent as text, e.g. BUS becomes "2"; with a null selectType
                // the field stays unset.
                param.besideMatchType1Code = selectType?.id.toString()
            }
            // The progress overlay is shown only when a query was built.
            mBinding.layoutLoadProgress.visibility = View.VISIBLE
        }
    }

    /**
     * With an empty list the range is 0..-1, so the loop does not run; clearing afterwards keeps
     * the list in step with the map.
     */
    private fun clearMapMarker() {
        if (null != overlayList) {
            val size = overlayList.size - 1
            for (i in 0..size) {
                val marker = overlayList[i]
                marker?.remove()
            }
            overlayList.clear()
        }
    }

    /**
     * Paints the row at index grey and every other row white; an index outside the rows leaves all
     * of them white.
     */
    fun updateSelectItemBg(index: Int) {
        val size = mBinding.layoutMatchContainer.childCount - 1
        for (i in 0..size) {
            if (i == index) {
                val layoutMatchItem = mBinding.layoutMatchContainer.getChildAt(i)
                    .findViewById<LinearLayout>(R.id.layout_match_item)
                layoutMatchItem.setBackgroundColor(Color.parseColor("#EEEEEE"))
            } else {
                val layoutMatchItem = mBinding.layoutMatchContainer.getChildAt(i)
                    .findViewById<LinearLayout>(R.id.layout_match_item)
                layoutMatchItem.setBackgroundColor(Color.parseColor("#FFFFFF"))
            }
        }
    }

    /**
     * Old markers are removed first so a new category does not pile markers on top of the previous
     * results.
     */
    private fun addMatchOverlay() {
        clearMapMarker()
        if (null != matchAroundInfoList) {
            // An empty result hides the whole list panel instead of showing an empty one.
            if (matchAroundInfoList!!.size > 0) {
                mBinding.layoutMatchList.visibility = View.VISIBLE
                // Scrolls back to the top because the rows are about to be replaced with a new
                // result set.
                mBinding.matchScrollView.smoothScrollTo(0, 0)
                mBinding.layoutMatchContainer.removeAllViews()
                run {
                    for (i in 0 until matchAroundInfoList!!.size) {
                        // Copied into a val so each row's listener keeps its own index rather than
                        // a shared loop variable.
                        val position: Int = i
                        val matchItemView = layoutInflater.inflate(R.layout.around_match_item_layout, null)
                        val layoutMatchItem = matchItemView.findViewById<View>(R.id.layout_match_item)
                        layoutMatchItem.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View?) {
                                updateSelectItemBg(position)
                                val infoData = matchAroundInfoList!![position]
                                // Entries with a zero latitude or longitude are treated as having
                                // no location; their row still highlights but the camera does not
                                // move.
                                if (null != infoData && 0.0 != infoData.latitudeGD && 0.0 != infoData.longitudeGD) {
                                    aMap?.moveCamera(
                                        CameraUpdateFactory.newLatLngZoom(
                                            LatLng(
                                                infoData.latitudeGD,
                                                infoData.longitudeGD
                                            ), 17f
                                        )
                                    )
                                }
                            }
                        })
                        val textMatchInfo = matchItemView.findViewById<TextView>(R.id.text_match_info)
                        val textDistance = matchItemView.findViewById<TextView>(R.id.text_distance)
                        val infoData = matchAroundInfoList!![i]
                        if (null != infoData) {
                            textMatchInfo.text = infoData.besideMatchName
                            if (!TextUtils.isEmpty(infoData.besideMatchDistance)) {
                                // The distance text gets the metre unit appended, e.g. "350" shows
                                // as "350米"; an empty distance leaves the field as inflated.
                                textDistance.text = infoData.besideMatchDistance + "米"
                            }
                        }
                        mBinding.layoutMatchContainer.addView(matchItemView)
                    }
                }
                // Markers use the same zero-coordinate rule as the row clicks, so rows and markers
                // can differ in count.
                var i = 0
                while (i < matchAroundInfoList!!.size) {
                    val matchAroundItemData = matchAroundInfoList!![i]
                    if (null != matchAroundItemData && 0.0 != matchAroundItemData.latitudeGD && 0.0 != matchAroundItemData.longitudeGD) {
                        val location = LatLng(matchAroundItemData.latitudeGD, matchAroundItemData.longitudeGD)
                        val options = MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromResource(getIconResourceId(matchAroundItemData.besideMatchType1Code)))
                            .position(location)
                            .title(matchAroundItemData.besideMatchName)
                            .draggable(true)
                        val ma = aMap?.addMarker(options)
                        ma?.isInfoWindowEnable = true
                        overlayList.add(ma)
                        // Registers this activity as the adapter so tapping these markers shows
                        // the view built in getInfoWindow.
                        aMap?.setInfoWindowAdapter(this)
                    }
                    i++
                }
            } else {
                mBinding.layoutMatchList.visibility = View.GONE
            }
        }
    }

    /**
     * Codes 1 to 5 each map to their category icon; any other code falls back to the business
     * icon.
     */
    private fun getIconResourceId(besideMatchType1Code: Int): Int {
        if (besideMatchType1Code == AroundMatchType.SUBWAY.id) {
            return R.drawable.icon_around_subway
        } else if (besideMatchType1Code == AroundMatchType.BUS.id) {
            return R.drawable.icon_around_bus
        } else if (besideMatchType1Code == AroundMatchType.SCHOOL.id) {
            return R.drawable.icon_around_school
        } else if (besideMatchType1Code == AroundMatchType.BUSINESS.id) {
            return R.drawable.icon_around_business
        } else if (besideMatchType1Code == AroundMatchType.HOSIPITAL.id) {
            return R.drawable.icon_around_hospital
        }
        return R.drawable.icon_around_business
    }

    /**
     * At most one tab is drawn on, the one equal to selectType; as a data class, AroundMatchType
     * compares by id and typeName.
     */
    private fun updateBottombar() {
        mBinding.imageBtnSubway.setImageResource(if (selectType == AroundMatchType.SUBWAY) R.drawable.icon_btn_subway_on else R.drawable.icon_btn_subway_off)
        mBinding.imageBtnBus.setImageResource(if (selectType == AroundMatchType.BUS) R.drawable.icon_btn_bus_on else R.drawable.icon_btn_bus_off)
        mBinding.imageBtnSchool.setImageResource(if (selectType == AroundMatchType.SCHOOL) R.drawable.icon_btn_school_on else R.drawable.icon_btn_school_off)
        mBinding.imageBtnBusiness.setImageResource(if (selectType == AroundMatchType.BUSINESS) R.drawable.icon_btn_business_on else R.drawable.icon_btn_business_off)
        mBinding.imageBtnHospital.setImageResource(if (selectType == AroundMatchType.HOSIPITAL) R.drawable.icon_btn_hospital_on else R.drawable.icon_btn_hospital_off)
        mBinding.textSubway.setTextColor(if (selectType == AroundMatchType.SUBWAY) resources.getColor(R.color.color_f72c2c) else resources.getColor(R.color.color_787878))
        mBinding.textBus.setTextColor(if (selectType == AroundMatchType.BUS) resources.getColor(R.color.color_f72c2c) else resources.getColor(R.color.color_787878))
        mBinding.textSchool.setTextColor(if (selectType == AroundMatchType.SCHOOL) resources.getColor(R.color.color_f72c2c) else resources.getColor(R.color.color_787878))
        mBinding.textBusiness.setTextColor(if (selectType == AroundMatchType.BUSINESS) resources.getColor(R.color.color_f72c2c) else resources.getColor(R.color.color_787878))
        mBinding.textHospital.setTextColor(if (selectType == AroundMatchType.HOSIPITAL) resources.getColor(R.color.color_f72c2c) else resources.getColor(R.color.color_787878))
    }


    /**
     * 周边匹配类型
     */
     data class AroundMatchType private constructor(val id: Int, val typeName: String) {

        /**
         * The five constants are the only instances, since the constructor is private; their ids 1
         * to 5 are what clickIndex and besideMatchType1Code are matched against.
         */
        companion object {
            val SUBWAY = AroundMatchType(1, "地铁")
            val BUS = AroundMatchType(2, "公交")
            val SCHOOL = AroundMatchType(3, "学校")
            val BUSINESS = AroundMatchType(4, "商业")
            val HOSIPITAL = AroundMatchType(5, "医疗")

            /**
             * Builds a new array on each call; getType relies on its order only to stop at the
             * first id match.
             */
            fun arrayAll() =
                arrayOf(
                    SUBWAY,
                    BUS,
                    SCHOOL,
                    BUSINESS,
                    HOSIPITAL
                )

            /**
             * Linear search by id; an id outside 1 to 5, such as 0, returns null.
             */
            fun getType(index: Int): AroundMatchType? {
                var type: AroundMatchType? = null
                for (matchType in arrayAll()) {
                    if (matchType.id == index) {
                        type = matchType
                        break
                    }
                }
                return type
            }
        }

    }

    /**
     * The MapView needs the activity's lifecycle calls forwarded so it can resume, pause, free and
     * save its state.
     */
    override fun onResume() {
        super.onResume()
        mBinding.mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mBinding.mapView.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        mBinding.mapView.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mBinding.mapView.onSaveInstanceState(outState)
    }

}
