/*
 * Shows one building on a map together with nearby facilities of a chosen category, and plans
 * routes from the user's current position to it. The building's name and coordinates come from the
 * launching intent. During init the map, a nearby-POI search, a suggestion search and a route-plan
 * search are set up, and location permission is requested so a location callback can fill in the
 * start point. Tapping one of six category tabs clears earlier markers and runs a 1000 m keyword
 * search around the building, and its asynchronous result adds icon markers. The title's right
 * text opens a popup for transit, driving or walking; the route result draws the first route line
 * plus a summary marker whose click hands the same trip to the external map app.
 */
package com.meldezo.ui.map;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.BaiduMapUtils;
import unnamed.BaseOverlayManager;
import unnamed.DrivingRouteOverlay;
import unnamed.LocationHelper;
import android.support.annotation.NonNull;
import unnamed.PermissionHelper;
import unnamed.PoiOverlay;
import unnamed.ToastUtils;
import unnamed.TransitRouteOverlay;
import unnamed.WalkingRouteOverlay;

/**
 * 建筑物详情地图页面，地图上展示建筑物，周边公交、教育、医疗、银行、商业繁华、美食
 */
public class BuildMapActivity extends BaseBindActivity implements View.OnClickListener,
        BaiduMap.OnMapLoadedCallback, BaiduMap.OnMarkerClickListener, OnGetPoiSearchResultListener,
        OnGetRoutePlanResultListener, OnGetSuggestionResultListener {

    /**
     * Looked up in initListeners and set to null in onDestroy; the location callback checks for
     * null so that it ignores fixes that arrive after teardown.
     */
    MapView mMapView;
    /**
     * Taken from mMapView in initMap; every marker, info window and route overlay is drawn through
     * it, so nothing may add overlays before initMap has run.
     */
    BaiduMap mBaiduMap;
    /**
     * Parallel to labelTexts and filled in initListeners in the order bus, school, hospital, bank,
     * shop, food; an index into either array is the category number used by selectCategory and
     * getCategoryIconRes, so all three must keep the same order.
     */
    private TextViewTF[] tfIcons;
    private TextView[] labelTexts;
    private PoiSearch mPoiSearch = null;
    private SuggestionSearch mSuggestionSearch = null;

    /**
     * Holds the POI markers and the route summary marker so they can be removed together; the
     * building marker and the drawn route are kept in other fields, so clearing this list leaves
     * them on the map.
     */
    private List<Overlay> overlays = null;
    /**
     * The single building pin; addBuildingMarker replaces it instead of stacking a second one.
     */
    private Overlay buildingMarker = null;

    LatLng myLatLng;            //我的地址
    LatLng buildingLatLng;    //建筑物地址
    /**
     * Starts equal to the building's coordinates and serves as both the centre of nearby searches
     * and the end point of route searches and external route hand-offs.
     */
    LatLng destLatLng;            //目的地地址
    String buildingName;//建筑物名称
    double buildingLng;
    /**************************
     * 服务布局
     **************************/
    //公交布局
    @BindView(R.id.texttf_bus)
    TextViewTF textTfBus;
    @BindView(R.id.text_bus)
    TextView textBus;
    @BindView(R.id.layout_info_bus)
    LinearLayout layoutInfoBus;
    //    学校布局
    @BindView(R.id.texttf_school)
    TextViewTF textTfSchool;
    @BindView(R.id.text_school)
    TextView textSchool;
    @BindView(R.id.layout_info_school)
    LinearLayout layoutInfoSchool;
    //    医院布局
    @BindView(R.id.texttf_hospital)
    TextViewTF textTfHospital;
    @BindView(R.id.text_hospital)
    TextView textHospital;
    @BindView(R.id.layout_info_hospital)
    LinearLayout layoutInfoHospital;
    //    银行布局
    @BindView(R.id.texttf_bank)
    TextViewTF textTfBank;
    @BindView(R.id.text_bank)
    TextView textBank;
    @BindView(R.id.layout_info_bank)
    LinearLayout layoutInfoBank;
    //    商店布局
    @BindView(R.id.texttf_shop)
    TextViewTF textTfShop;
    @BindView(R.id.text_shop)
    TextView textShop;
    @BindView(R.id.layout_info_shop)
    LinearLayout layoutInfoShop;
    //    食品布局
    @BindView(R.id.texttf_food)
    TextViewTF textTfFood;
    @BindView(R.id.text_food)
    TextView textFood;
    @BindView(R.id.layout_info_food)
    LinearLayout layoutInfoFood;

    /**
     * Bundle keys for the extras on POI markers, written in showPoiMarkers and read back in
     * onMarkerClick; route summary markers carry a "routeType" int instead, and its absence is
     * what marks a POI marker.
     */
    private static final String INFO_NAME_KEY = "EXTRA_INFO_NAME";
    private static final String INFO_ADDRESS_KEY = "EXTRA_INFO_ADDRESS";
    private static final String INFO_LATITUDE_KEY = "EXTRA_INFO_LATITUDE";
    private static final String INFO_LONGITUDE_KEY = "EXTRA_INFO_LONGITUDE";

    double buildingLat;
    public String address;
    /**
     * Read when a POI result arrives rather than when the search is sent, so the icon follows
     * whichever tab was selected last.
     */
    public int selectedCategory = 0;

    RouteLine<?> route = null;
    /**
     * The route drawing currently on the map; each route callback clears it before drawing a new
     * one, so one route is shown at a time.
     */
    BaseOverlayManager routeOverlay = null;

    /**
     * Created in initMap and destroyed in onDestroy; its results come back through the
     * on…RouteResult callbacks of this activity.
     */
    RoutePlanSearch mSearch = null;    // 搜索模块，也可去掉地图模块独立使用
    boolean routeRequested = false;

    public int getMenuResId() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        // 0: the content is inflated into the title frame in initViews().
        return 0;
    }

    @Override
    public void initParams() {
        buildingName = getIntent().getStringExtra("locationName");
        // A missing extra yields 0, which addBuildingMarker treats as "no position" and skips the
        // pin.
        buildingLng = getIntent().getDoubleExtra("locationLng", 0);
        buildingLat = getIntent().getDoubleExtra("locationLat", 0);
        context = this;
        buildingLatLng = new LatLng(buildingLat, buildingLng);
        destLatLng = new LatLng(buildingLat, buildingLng);
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_map_build);
        setTitleText(buildingName);
        hideRightImage();
        setRightText("线路");
    }

    @Override
    public void initListeners() {
        // Must run before initData, because initSearch adds the building marker through mBaiduMap
        // and selectCategory relies on the overlays list that initMap creates.
        mMapView = (MapView) findViewById(R.id.bmapView);
        initMap();

        // The order of these two arrays defines the category numbers 0 to 5.
        tfIcons = new TextViewTF[]{textTfBus, textTfSchool, textTfHospital, textTfBank, textTfShop, textTfFood};
        labelTexts = new TextView[]{textBus, textSchool, textHospital, textBank, textShop, textFood};
    }

    @Override
    public void initData() {
        initSearch();
    }

    @Override
    public void initExtras() {
        //    右上角的线路点击事件
        getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //    显示交通路线布局
                new RouteOptionsPopup(context, getRightLayout());
            }
        });
        layoutInfoBus.setOnClickListener(this);
        layoutInfoSchool.setOnClickListener(this);
        layoutInfoHospital.setOnClickListener(this);
        layoutInfoBank.setOnClickListener(this);
        layoutInfoShop.setOnClickListener(this);
        layoutInfoFood.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Maps each tab to its category index; clicks from any other id do nothing.
        switch (v.getId()) {
            case R.id.layout_info_bus:
                selectCategory(0);
                break;
            case R.id.layout_info_school:
                selectCategory(1);
                break;
            case R.id.layout_info_hospital:
                selectCategory(2);
                break;
            case R.id.layout_info_bank:
                selectCategory(3);
                break;
            case R.id.layout_info_shop:
                selectCategory(4);
                break;
            case R.id.layout_info_food:
                selectCategory(5);
                break;
        }
    }

    /**
     * Clears the previous POI or route-summary markers and the info window, recolours the six
     * icons and labels so only the chosen one is highlighted, then starts one nearby search for
     * that tab.
     */
    private void selectCategory(int selectIndex) {
        mBaiduMap.hideInfoWindow();
        selectedCategory = selectIndex;
        // 清除现有标注
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        for (int t = 0; t < tfIcons.length; t++) {
            if (t == selectIndex) {
                tfIcons[t].setTextColor(getResources().getColor(R.color.mainColor_new));
            } else {
                tfIcons[t].setTextColor(getResources().getColor(R.color.color_b4b4b4));
            }
        }
        for (int t = 0; t < labelTexts.length; t++) {
            if (t == selectIndex) {
                labelTexts[t].setTextColor(getResources().getColor(R.color.mainColor_new));
                // The visible label text is the search keyword, so changing a tab's label changes
                // what is searched; only the selected tab triggers a search.
                searchNearby(labelTexts[t].getText().toString());
            } else {
                labelTexts[t].setTextColor(getResources().getColor(R.color.color_787878));
            }
        }
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /**
     * Centres the map on the building at zoom 17, hides zoom buttons, routes marker clicks to this
     * activity and creates the route search and the overlay list.
     */
    private void initMap() {
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(this);
        mBaiduMap.setMyLocationEnabled(true);
        mMapView.showZoomControls(false);

        mBaiduMap.setOnMarkerClickListener(this);

        //    将建筑物置于地图中心
        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(buildingLatLng,
                17.0f);
        mBaiduMap.animateMapStatus(u);

        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
        // Created here so it exists before any path can add a marker to it.
        overlays = Collections.synchronizedList(new ArrayList<Overlay>());
    }

    /**
     * Searches within a 1000 m radius of destLatLng; the result arrives asynchronously in
     * onGetPoiResult, and overlapping searches each add their markers when they return.
     */
    private void searchNearby(String key) {
        mPoiSearch.searchNearby((new PoiNearbySearchOption())
                .radius(1000).location(destLatLng).keyword(key));
    }

    /**
     * When granted, locationListener is registered and will fill myLatLng; until a fix arrives the
     * route options only show a location-failure toast.
     */
    public void requestLocationPermission() {
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestLocationPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                LocationHelper.addCallback(locationListener);
            }

            @Override
            public void onDenied() {
                ToastUtils.showAppToast("没有定位权限，无法定位");
            }
        }, 2237);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Relies on permissionHelper having been created by requestLocationPermission, which
        // initSearch calls during init.
        permissionHelper.handleLocationAndPhoneResult(requestCode, permissions, grantResults);
    }

    /**
     * The building marker needs mBaiduMap from initMap, and mPoiSearch must exist before any tab
     * tap reaches searchNearby.
     */
    private void initSearch() {
        addBuildingMarker();
        // 初始化搜索模块，注册事件监听
        mPoiSearch = PoiSearch.newInstance();
        mPoiSearch.setOnGetPoiSearchResultListener(this);
        mSuggestionSearch = SuggestionSearch.newInstance();
        mSuggestionSearch.setOnGetSuggestionResultListener(this);
        requestLocationPermission();


    }

    private void addBuildingMarker() {
        // Skips the pin when either coordinate is exactly 0, as happens when the intent lacked the
        // extras.
        if (buildingLat == 0 || buildingLng == 0) return;
        View markerView = getLayoutInflater().inflate(R.layout.layout_map_round_location, null);
        LatLng llA = new LatLng(buildingLat, buildingLng);
        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
        // The bottom-centre anchor puts the pin's tip on the building; zIndex 9 keeps it under the
        // route summary marker, which sits at the same point with zIndex 10.
        OverlayOptions ooA = new MarkerOptions().position(llA).icon(bitmap).zIndex(9).draggable(true).anchor(0.5f, 1f);
        // Called again after a failed or ambiguous POI search, so the old pin is removed to keep a
        // single one.
        if (buildingMarker != null) {
            buildingMarker.remove();
        }
        buildingMarker = mBaiduMap.addOverlay(ooA);
    }

    /**
     * Takes longitude before latitude, the order onMarkerClick passes them in; nothing is shown
     * when the activity's own building name is null or empty, whatever name the tapped marker
     * carries.
     */
    private void showBuildingInfoWindow(String buildingName, String buildingAddress, double lng, double lat) {
        if (this.buildingName == null || "".equals(this.buildingName)) return;
        View buildingInfoWindowView = getLayoutInflater().inflate(R.layout.build_map_info_window, null);
        TextView nameText = (TextView) buildingInfoWindowView.findViewById(R.id.text_build_name);
        TextView addressText = (TextView) buildingInfoWindowView.findViewById(R.id.text_build_address);
        nameText.setText(buildingName);
        addressText.setText(buildingAddress);
        LatLng llA = new LatLng(lat, lng);
        // The -80 vertical offset lifts the window off the marker's anchor point.
        InfoWindow mInfoWindow = new InfoWindow(buildingInfoWindowView, llA, -80);
        mBaiduMap.showInfoWindow(mInfoWindow);
    }


    @Override
    public void onGetPoiResult(PoiResult result) {
        // Null or not-found shows a toast and re-adds the building pin; NO_ERROR draws markers;
        // AMBIGUOUS_KEYWORD lists the suggested cities; any other error code leaves the map
        // unchanged.
        if (result == null || result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND) {
            Toast.makeText(context, "未找到结果", Toast.LENGTH_LONG)
                    .show();
            addBuildingMarker();
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            showPoiMarkers(result.getAllPoi());
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
            // Builds e.g. cities A and B into "在A,B,找到结果", with a comma after every city including
            // the last.
            String strInfo = "在";
            for (CityInfo cityInfo : result.getSuggestCityList()) {
                strInfo += cityInfo.city;
                strInfo += ",";
            }
            strInfo += "找到结果";
            addBuildingMarker();
            Toast.makeText(context, strInfo, Toast.LENGTH_LONG)
                    .show();
        }
    }

    /**
     * Adds one marker per POI that has a location, using the icon of the currently selected
     * category and a bundle with name, address and coordinates for the click handler.
     */
    private void showPoiMarkers(List<PoiInfo> poiInfoList) {
        if (poiInfoList == null || poiInfoList.isEmpty()) return;
        for (PoiInfo poiInfo : poiInfoList) {
            int iconResId = getCategoryIconRes(selectedCategory);
            BitmapDescriptor bitmap = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), iconResId));
            Bundle bundle = new Bundle();
            bundle.putString(INFO_NAME_KEY, poiInfo.name);
            bundle.putString(INFO_ADDRESS_KEY, poiInfo.address);
            // POIs without a location get no coordinates in their bundle and no marker at all.
            if (poiInfo.location != null) {
                bundle.putDouble(INFO_LATITUDE_KEY, poiInfo.location.latitude);
                bundle.putDouble(INFO_LONGITUDE_KEY, poiInfo.location.longitude);
            }
            if (poiInfo.location != null) {
                OverlayOptions options = new MarkerOptions().position(poiInfo.location).icon(bitmap).extraInfo(bundle).draggable(false).anchor(0.5f, 1f);
                Overlay overlay = mBaiduMap.addOverlay(options);
                overlays.add(overlay);
            }
        }
    }

    /**
     * Category 0..5 maps to bus, school, hospital, bank, shop, food icons in the same order as the
     * tab arrays; any other value falls back to the bus icon.
     */
    private int getCategoryIconRes(int category) {
        int iconResId = R.drawable.icon_map_round_bus;
        switch (category) {
            case 0:
                iconResId = R.drawable.icon_map_round_bus;
                break;
            case 1:
                iconResId = R.drawable.icon_map_round_school;
                break;
            case 2:
                iconResId = R.drawable.icon_map_round_hospital;
                break;
            case 3:
                iconResId = R.drawable.icon_map_round_bank;
                break;
            case 4:
                iconResId = R.drawable.icon_map_round_shop;
                break;
            case 5:
                iconResId = R.drawable.icon_map_round_food;
                break;
        }
        return iconResId;
    }

    @Override
    public void onMapLoaded() {
        mMapView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
        // Answers the detail search started by PoiDetailOverlay.onPoiClick, showing "name:
        // address" in a toast on success.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(context, result.getName() + ": " + result.getAddress(), Toast.LENGTH_LONG)
                    .show();
        }
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        // Releases all three search objects and unregisters the location callback so no fix
        // reaches this activity after it is gone.
        mPoiSearch.destroy();
        mSuggestionSearch.destroy();
        mSearch.destroy();
        LocationHelper.removeCallback(locationListener);
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Nulling the view makes any late onLocationReceived return early.
        mMapView = null;
        BaiduMapRoutePlan.finish(this);
        super.onDestroy();
    }

    /**
     * Stores each location fix as the route start point; a null fix or a destroyed map view is
     * ignored.
     */
    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationReceived(BDLocation lbsLocation) {
            if (lbsLocation == null || mMapView == null) {
                return;
            }
            LatLng latLng = new LatLng(lbsLocation.getLatitude(), lbsLocation.getLongitude());
            // Stored as converted by BaiduMapUtils.convertToBaidu; every route search and external
            // route hand-off uses this value as its start.
            myLatLng = BaiduMapUtils.convertToBaidu(latLng);
        }

        @Override
        public void onLocationUnavailable() {

        }
    };
    PermissionHelper permissionHelper;

    /**
     * Resets the last route, then starts one asynchronous search from myLatLng to destLatLng
     * chosen by the id of the popup row passed in; callers check that myLatLng is not null first.
     */
    public void SearchPlanRoute(View v) {
        route = null;
        routeRequested = true;
        PlanNode stNode = PlanNode.withLocation(myLatLng);
        PlanNode enNode = PlanNode.withLocation(destLatLng);
        Log.i("---------", "--------stLatLng--------" + myLatLng);
        Log.i("---------", "--------edLatLng--------" + destLatLng);
        Log.i("-------------", "----------edLatLng------------" + new TransitRoutePlanOption()
                .from(stNode).to(enNode));
        // Transit search also needs a city, taken from the app's current city name; an id other
        // than the three rows starts no search.
        if (v.getId() == R.id.layout_bus) {
            mSearch.transitSearch(new TransitRoutePlanOption()
                    .from(stNode).city(app.getCity().getName()).to(enNode));
        } else if (v.getId() == R.id.layout_drive) {
            mSearch.drivingSearch(new DrivingRoutePlanOption()
                    .from(stNode).to(enNode));
        } else if (v.getId() == R.id.layout_walk) {
            mSearch.walkingSearch(new WalkingRoutePlanOption()
                    .from(stNode).to(enNode));
        }
    }

    /**
     * Redraws the current route overlay in place; does nothing before a route has been drawn.
     */
    public void changeRouteIcon(View v) {
        if (routeOverlay == null) {
            return;
        }
        routeOverlay.clearOverlays();
        routeOverlay.drawOverlays();
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        // Any failure or null result shows the toast, including the ambiguous-address case handled
        // next.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        // An ambiguous start or end address stops here, leaving the previous route on the map.
        if ((result != null ? result.error : null) == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
//            建议搜索方式，结果中给出建议搜索列表，可以以此查询到合适的路线检索节点
            return;
        }
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (routeOverlay != null) {
                routeOverlay.clearOverlays();
            }
            // Only the first returned route line is used, both for the summary text and for the
            // drawing.
            route = result.getRouteLines().get(0);
            String intro = BaiduMapUtils.formatDuration(route.getDuration()) + "路程";
            // Route type 2 in the summary marker's bundle makes a tap on it open driving
            // directions in the external app.
            addRouteSummaryMarker(2, intro, getResources().getString(R.string.icon_font_map_around_drive));
            DrivingRouteOverlay overlay = new DrivingRouteOverlay(mBaiduMap);
            routeOverlay = overlay;
            // Marker clicks stay with this activity's onMarkerClick.
            mBaiduMap.setOnMarkerClickListener(this);
            overlay.setRouteLine(result.getRouteLines().get(0));
            overlay.drawOverlays();
            overlay.zoomToFit();
        }
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if ((result != null ? result.error : null) == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
//            建议搜索方式，结果中给出建议搜索列表，可以以此查询到合适的路线检索节点
            return;
        }
        // Unlike driving and walking, the previous route is cleared here for any non-ambiguous
        // response, including failed ones.
        if (routeOverlay != null) {
            routeOverlay.clearOverlays();
        }
        if ((result != null ? result.error : null) == SearchResult.ERRORNO.NO_ERROR) {
            route = result != null ? result.getRouteLines().get(0) : null;
            String intro = BaiduMapUtils.formatDuration(route.getDuration()) + "路程";
            // Route type 1 marks transit for onMarkerClick.
            addRouteSummaryMarker(1, intro, getResources().getString(R.string.icon_font_map_around_bus));
            TransitRouteOverlay overlay = new TransitRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(this);
            routeOverlay = overlay;
            overlay.setRouteLine(result != null ? result.getRouteLines().get(0) : null);
            overlay.drawOverlays();
            overlay.zoomToFit();
        }
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {

            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if ((result != null ? result.error : null) == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
//            建议搜索方式，结果中给出建议搜索列表，可以以此查询到合适的路线检索节点
            return;
        }
        // Same flow as driving, with route type 3 for walking.
        if ((result != null ? result.error : null) == SearchResult.ERRORNO.NO_ERROR) {
            if (routeOverlay != null) {
                routeOverlay.clearOverlays();
            }
            route = result != null ? result.getRouteLines().get(0) : null;
            String intro = BaiduMapUtils.formatDuration(route.getDuration()) + "路程";
            addRouteSummaryMarker(3, intro, getResources().getString(R.string.icon_font_map_around_walking));
            WalkingRouteOverlay overlay = new WalkingRouteOverlay(mBaiduMap);
            mBaiduMap.setOnMarkerClickListener(this);
            routeOverlay = overlay;
            overlay.setRouteLine(result != null ? result.getRouteLines().get(0) : null);
            overlay.drawOverlays();
            overlay.zoomToFit();
        }

    }

    /**
     * Replaces all POI markers with one marker at the building showing its name, the route
     * duration text and an icon glyph; the routeType in its bundle decides which external route a
     * tap opens.
     */
    private void addRouteSummaryMarker(int routeType, String title, String iconStr) {
        // 清除现有标注
        for (Overlay overlay : overlays) {
            overlay.remove();
        }
        overlays.clear();
        View markerView = getLayoutInflater().inflate(R.layout.layout_nearby_service, null);
        TextView nameText = (TextView) markerView.findViewById(R.id.text_building_name);
        TextView descriptionText = (TextView) markerView.findViewById(R.id.text_time_long);
        TextViewTF icon = (TextViewTF) markerView.findViewById(R.id.texttf_icon);
        nameText.setText(buildingName);
        descriptionText.setText(title);
        icon.setText(iconStr);
        LatLng llA = new LatLng(buildingLat, buildingLng);
        markerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(markerView);
        Bundle bundle = new Bundle();
        bundle.putInt("routeType", routeType);
        // zIndex 10 draws it above the building pin (zIndex 9) at the same coordinates.
        OverlayOptions ooA = new MarkerOptions().position(llA).extraInfo(bundle).icon(bitmap).zIndex(10).draggable(true).anchor(0.5f, 1f);
        Overlay overlay = mBaiduMap.addOverlay(ooA);
        overlays.add(overlay);
    }


    /**
     * Dropdown under the title's right text offering transit, driving and walking routes; each row
     * checks for a location fix, starts the search and dismisses the popup.
     */
    public class RouteOptionsPopup extends PopupWindow {

        public RouteOptionsPopup(Context context, View parent) {
            View view = View.inflate(context, R.layout.item_popupwindow, null); //自定义布局
            this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            this.setBackgroundDrawable(null);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            // Shown from the constructor, so creating an instance is enough to display it;
            // focusable plus outside-touchable lets a tap outside dismiss it.
            this.showAsDropDown(parent, -30, -20);
            this.update();
            final LinearLayout layout_bus = (LinearLayout) view.findViewById(R.id.layout_bus);//公交布局
            final LinearLayout layout_drive = (LinearLayout) view.findViewById(R.id.layout_drive);//驾车路线
            final LinearLayout layout_walk = (LinearLayout) view.findViewById(R.id.layout_walk);//步行路线
            layout_bus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a location fix there is no start point, so a toast is shown instead
                    // of a search; the popup closes either way.
                    if (myLatLng != null) {
                        SearchPlanRoute(layout_bus);//路线搜索区域跳转
                    } else {
                        Toast.makeText(BuildMapActivity.this.context, "定位失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                }
            });
            //驾车路线
            layout_drive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myLatLng != null) {
                        SearchPlanRoute(layout_drive);//路线搜索区域跳转
                    } else {
                        Toast.makeText(BuildMapActivity.this.context, "定位失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                }
            });
            //步行路线
            layout_walk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myLatLng != null) {
                        SearchPlanRoute(layout_walk);//路线搜索区域跳转
                    } else {
                        Toast.makeText(BuildMapActivity.this.context, "定位失败，请检查网络", Toast.LENGTH_SHORT).show();
                    }
                    dismiss();
                }
            });
        }
    }


    /**
     * A bundle without "routeType" belongs to a POI marker and opens its info window; routeType 1,
     * 2 or 3 opens transit, driving or walking directions; markers without any bundle, such as the
     * building pin, trigger nothing here.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Bundle extraInfo = marker.getExtraInfo();
        if (extraInfo != null) {
            // getInt returns the -1 default when the key is absent, which is how POI markers are
            // told apart from the summary marker.
            int routeType = extraInfo.getInt("routeType", -1);
            if (routeType == -1) {
                showBuildingInfoWindow(extraInfo.getString(INFO_NAME_KEY), extraInfo.getString(INFO_ADDRESS_KEY),
                        extraInfo.getDouble(INFO_LONGITUDE_KEY), extraInfo.getDouble(INFO_LATITUDE_KEY));
            } else {
                switch (routeType) {
                    case 1:
                        openTransitRouteApp();
                        break;
                    case 2:
                        openDrivingRouteApp();
                        break;
                    case 3:
                        openWalkingRouteApp();
                        break;
                }
            }
        }
        return false;
    }

    /**
     * On a POI tap, looks up that POI by index in the overlay's result and asks mPoiSearch for its
     * details, which arrive in onGetPoiDetailResult.
     */
    class PoiDetailOverlay extends PoiOverlay {

        public PoiDetailOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public boolean onPoiClick(int index) {
            super.onPoiClick(index);
            PoiInfo poi = getPoiResult().getAllPoi().get(index);
            mPoiSearch.searchPoiDetail((new PoiDetailSearchOption())
                    .poiUid(poi.uid));
            return true;
        }
    }

    /**
     * 百度地图跳转
     */
    public void openTransitRouteApp() {
        // Uses the same start, end and city as the in-app transit search; any exception from the
        // hand-off is caught and reported with a toast.
        RouteParaOption ro = new RouteParaOption().startPoint(myLatLng)
                .endPoint(destLatLng).cityName(app.getCity().getName());
        try {
            BaiduMapRoutePlan.openBaiduMapTransitRoute(ro, this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "您的百度地图版本太低，无法打开", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 百度地图跳转
     */
    public void openWalkingRouteApp() {
        // Same hand-off as the transit one, for walking directions.
        RouteParaOption ro = new RouteParaOption().startPoint(myLatLng)
                .endPoint(destLatLng).cityName(app.getCity().getName());
        try {
            BaiduMapRoutePlan.openBaiduMapWalkingRoute(ro, this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "您的百度地图版本太低，无法打开", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * 百度地图跳转
     */
    public void openDrivingRouteApp() {
        // Same hand-off as the transit one, for driving directions.
        RouteParaOption ro = new RouteParaOption().startPoint(myLatLng)
                .endPoint(destLatLng).cityName(app.getCity().getName());
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(ro, this);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "您的百度地图版本太低，无法打开", Toast.LENGTH_SHORT).show();
        }
    }

    public void afterInit() {

    }


}
