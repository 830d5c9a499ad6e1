/*
 * Shows stores as markers on a Baidu map, lets the user pick one to see a card with its name,
 * distance and address, and offers calling it, listing its brokers or opening a driving route.
 * Once the map loads, location permission is requested; each location fix moves the camera and,
 * half a second later, loads the stores inside the visible bounds. Marker taps go through
 * StoreSelectListener to selectStore, while map taps and the back key close the card through
 * hideStoreInfo. A result from the store search screen loads a store list by store or building id
 * instead. The shared fields currentLocation, selectedStore, infoId and isFirstRequest decide what
 * each later request and click does.
 */
package com.meldezo.ui.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.utils.DistanceUtil;
import com.baidu.mapapi.utils.route.BaiduMapRoutePlan;
import com.baidu.mapapi.utils.route.RouteParaOption;
import com.calvator.fangtoo.bean.BuildingQueryResultBean;
import com.calvator.fangtoo.bean.GetStoreListModel;
import com.calvator.fangtoo.bean.StoreBean;
import com.calvator.fangtoo.bean.StoreListResult;
import com.calvator.fangtoo.bean.StoreMapRequest;
import com.calvator.fangtoo.bean.StoreMapResult;
import com.calvator.fangtoo.bean.StoreQueryTipsResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.broker.BrokerJustSimpleListActivity;
import com.meldezo.ui.map.BaiduMapManager;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.AppUtils;
import unnamed.BaiduMapUtils;
import unnamed.BaseOverlayManager;
import unnamed.DebugLog;
import unnamed.LocationHelper;
import unnamed.MyLocationHelper;
import android.support.annotation.NonNull;
import unnamed.NumberUtil;
import unnamed.PermissionHelper;
import unnamed.ServiceLocator;
import unnamed.StoreMapOverlayManager;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.WalkingRouteOverlay;

/**
 * The activity is its own listener for map taps, map loading, map status changes and route-plan
 * results, so these callbacks are where the card and the store reloads are driven from.
 */
public class StoreMapActivity extends BaseBindActivity implements View.OnClickListener, BaiduMap.OnMapClickListener, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener, OnGetRoutePlanResultListener, OnGetSuggestionResultListener {

    @BindView(R.id.top_title_contentview)
    View titleView;

    @BindView(R.id.map_view)
    MapView mMapView;
    @BindView(R.id.rl_select_left)
    RelativeLayout layoutSelectLeft;

    BaiduMap baiduMap;// 百度地图核心类
    /**
     * Stays null until the first location fix reaches updateLocation, so distance text, the search
     * intent and the route start point all depend on a fix having arrived.
     */
    LatLng currentLocation;//定位点

    /**
     * Read by showRouteOverlay as the position of the route info marker; buildingName supplies its
     * label.
     */
    double targetLatitude, targetLongitude;// 目标点
    String buildingName; // 目标点名称

    @BindView(R.id.filte_view)
    View filteView;
    /**
     * Holds the route info markers added by showRouteOverlay; each call removes and clears the
     * previous ones before adding a new one.
     */
    private List<Overlay> overlays = null;
    /**
     * Keeps the saved map status and bounds that onMapStatusChangeFinish compares against to
     * decide whether stores must be reloaded.
     */
    private BaiduMapManager mapManager = null;//// 管理地图状态(缩放|移动)的管理器
    /**
     * Draws the store markers and receives marker taps, reporting a chosen store through
     * StoreSelectListener; installed as the marker click listener in initMap.
     */
    private StoreMapOverlayManager markerClickListener = null;
    RouteLine<?> routeLine = null;//用于保存每次的路线
    /**
     * Route overlay drawn by onGetWalkingRouteResult; clearCurrentOverlay removes it before a
     * store is selected or search results are applied.
     */
    BaseOverlayManager currentOverlay = null;//当前的路线的覆盖物
    RoutePlanSearch routePlanSearch = null; //路径搜索
    boolean isSearching = false;
    /**
     * Stays true until the first requestStoreMap2 call succeeds or fails, and until then
     * onMapStatusChangeFinish does not start another store request.
     */
    boolean isFirstRequest = true;

    /**
     * Store whose card is shown; hideStoreInfo leaves it set, and the call, broker and route
     * buttons as well as updateMarkers read it.
     */
    StoreBean selectedStore = null;

    /**
     * Store id passed in by the caller; while non-empty, requestStoreMap2 shows only the store
     * with this id and selects it, and selectStore clears it so later responses show every store.
     */
    private String infoId = null;
    private double infoLatitude = 0;
    private double infoLongitude = 0;
    private String selectedStoreId = null;

    /**
     * Built in initParams only when both passed coordinates are non-zero; updateLocation centres
     * on it instead of the user's position while infoId is also set.
     */
    LatLng targetLatLng = null;

    /**
     * Bridges marker taps from StoreMapOverlayManager into selectStore.
     */
    class StoreSelectListener implements StoreMapOverlayManager.StoreSelectListener {

        @Override
        public void onStoreSelected(StoreBean store, LatLng latLng, boolean forceToCentral) {
            // When a marker is chosen with forceToCentral while no card is open, the search box is
            // emptied and its delete icon hidden, so a previous query is no longer shown.
            if (forceToCentral && View.GONE == layoutStoreInfo.getVisibility()) {
                searchEdit.setText("");
                deleteIcon.setVisibility(View.GONE);
            }
            selectStore(store, latLng);
        }
    }
    /**
     * Map centre captured in selectStore just before the camera moves to the chosen store.
     */
    private LatLng lastMapCenter;

    @BindView(R.id.search_view)
    RelativeLayout layoutSearch;
    @BindView(R.id.layout_tel)
    LinearLayout layoutTel;
    @BindView(R.id.layout_borker)
    LinearLayout layoutBorker;
    @BindView(R.id.layout_route)
    LinearLayout layoutRoute;
    @BindView(R.id.layout_store_info)
    CardView layoutStoreInfo;
    @BindView(R.id.text_store_name)
    TextView textStoreName;
    @BindView(R.id.text_distance)
    TextView textDistance;
    @BindView(R.id.text_store_address)
    TextView textStoreAddress;

    //从地图搜索页面返回监听
    public static final int REQUEST_SEARCH_STORE=0xB3;

    /**
     * Stays -1 until initViews measures the title view; getTitleBarHeight reports this value.
     */
    int statusBarHeight = -1;

    @Override
    public int getTitleBarHeight() {
        return statusBarHeight;
    }


    /**
     * Missing extras default to 0, so a target point exists only when both coordinates are
     * non-zero; a real coordinate of exactly 0 is treated as absent.
     */
    @Override
    public void initParams() {
        context = this;
        Intent intent = getIntent();
        infoId = intent.getStringExtra(INFO_ID_KEY);
        infoLatitude = intent.getDoubleExtra(INFO_LATITUDE_KEY,0);
        infoLongitude = intent.getDoubleExtra(INFO_LONGITUDE_KEY,0);
        if(infoLatitude!=0 && infoLongitude!=0){
            targetLatLng = new LatLng(infoLatitude, infoLongitude);
        }

    }

    @Override
    public void initStatus() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_map;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Measured only after super.initViews, which has bound titleView.
        statusBarHeight = SystemUtils.getTitleBarHeight(titleView);
    }

    /**
     * Map setup happens in this hook: the title bar is hidden and initMap registers all map
     * listeners.
     */
    @Override
    public void initListeners() {
        hideTitleBar();
        setTitleBarVisible(false);
        initMap();
    }


    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {
        // Only the back arrow uses the plain click listener; the other buttons use the @OnClick
        // bindings below.
        layoutSelectLeft.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_select_left:
                this.finish();
                break;
        }
    }

    PermissionHelper permissionHelper;


    /**
     * A first back press only closes an open store card; the activity finishes only when
     * hideStoreInfo had nothing to hide.
     */
    @Override
    public void onBackPressed() {
        if(!hideStoreInfo()){
            super.onBackPressed();
        }
    }

    /**
     * Opens the store search screen with the current location, which is null before the first fix;
     * its answer arrives in onActivityResult under REQUEST_SEARCH_STORE.
     */
    @OnClick(R.id.et_search_text )
    public void clickToSearch() {
        Intent intent = new Intent(this, StoreSearchActivity.class);
        intent.putExtra("PARAM_IS_FROM_MAP", true);
        intent.putExtra("PARAM_LOCATION_LATLNG", currentLocation);
        startActivityForResult(intent, REQUEST_SEARCH_STORE);
    }



    @Override
    public void onPause() {
        // The Baidu MapView must receive the activity's pause and resume calls to stop and restart
        // its rendering.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    /***
     * 初始化百度地图（地图操作的主接口）
     */
    private void initMap() {
        // Everything below needs the BaiduMap, so it is fetched first; onMapLoaded is then called
        // back when the map is ready.
        baiduMap = mMapView.getMap();
        baiduMap.setOnMapLoadedCallback(this);

        baiduMap.setMyLocationEnabled(true);// 打开定位图层

        mMapView.showZoomControls(false); // 不显示缩放控件
        routePlanSearch = RoutePlanSearch.newInstance();// 初始化搜索模块
        routePlanSearch.setOnGetRoutePlanResultListener(this);
        // Synchronized list holding the route info markers, iterated and cleared by
        // showRouteOverlay.
        overlays = Collections.synchronizedList(new ArrayList<Overlay>());// 初始化当前的覆盖物列表
        MyLocationHelper.enableMyLocation(baiduMap);// 设置当前自己的定位图标
        baiduMap.setOnMapClickListener(this);//监听地图触摸事件,
        baiduMap.setOnMapStatusChangeListener(this);
        mapManager = new BaiduMapManager(baiduMap, mMapView, this);
        // Seeds the manager with the initial map status so the first status-change comparison has
        // a baseline.
        mapManager.setSavedMapStatus(baiduMap.getMapStatus());


        markerClickListener = new StoreMapOverlayManager(baiduMap, this, new StoreSelectListener());
        baiduMap.setOnMarkerClickListener(markerClickListener);
    }

    /**
     * 监听地图的触摸事件
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // A tap anywhere on the map that is not a marker closes the store card.
        hideStoreInfo();
    }

    /**
     * 设置点击的POI
     */
    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        // Returning false leaves POI taps unhandled by this activity.
        return false;
    }

    /**
     * Clearing infoId and selectedStoreId makes later requestStoreMap2 responses show all stores
     * rather than filter for one id.
     */
    private void selectStore(StoreBean store, LatLng latLng) {
        infoId = null;
        selectedStoreId = null;

        clearCurrentOverlay();

        lastMapCenter = baiduMap.getMapStatus().target;

        // The card is filled before the camera moves, and the map status is saved right before the
        // animation so the manager's comparisons start from the view the user left.
        showStoreInfo(store);
        // 保存地图状态
        mapManager.setSavedMapStatus(baiduMap.getMapStatus());
        // 地图中心移动到点击处
        mapManager.animateToLatLng(latLng, false);
    }

    private void showStoreInfo(StoreBean store) {
        // A null store changes nothing, leaving the card and selectedStore as they were.
        if (store != null) {
            selectedStore = store;
            textStoreName.setText(store.StoreName);

            // Distance is shown only when the store has coordinates and a location fix exists.
            // currentLocation is null until the first location fix.
            if(store.isNotNullPoint() && currentLocation != null){
                double lat = NumberUtil.toDouble(store.BLat);
                double lng = NumberUtil.toDouble(store.BLng);
                LatLng latLng = new LatLng(lat,lng);
                textDistance.setText(formatDistance(latLng, currentLocation));
                textDistance.setVisibility(View.VISIBLE);
            }else{
                textDistance.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(store.Address)){
                textStoreAddress.setText(store.Address);
                textStoreAddress.setVisibility(View.VISIBLE);
            }else{
                textStoreAddress.setVisibility(View.GONE);
            }
            layoutStoreInfo.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Uses metres below 1000 and kilometres with one decimal above. Example: 1234.5 m gives
     * 1.2345, formatted "1.2km"; 850.7 m is cast to int and shown as "850m".
     */
    private String formatDistance(LatLng point1, LatLng point2){
        double distance = DistanceUtil.getDistance(point1, point2);
        if(distance >= 1000){
            DecimalFormat df = new DecimalFormat("######0.0");
            return df.format(distance / 1000) + "km";
        }
        return (int)distance + "m";
    }

    /**
     * Returns true only when a visible card with a selected store was closed; then the map pans
     * from the current centre by the offset computeHalfOffset derives from the store position, and
     * the selected marker icon is refreshed. onBackPressed relies on the false result to finish
     * the activity.
     */
    private boolean hideStoreInfo() {
        boolean hide = false;
        if(View.VISIBLE == layoutStoreInfo.getVisibility() && selectedStore != null) {
            layoutStoreInfo.setVisibility(View.GONE);
            LatLng mapCenter = baiduMap.getMapStatus().target;
            LatLng storeLatLng = new LatLng(selectedStore.BLat, selectedStore.BLng);
            LatLng targetLatLng = mapManager.computeHalfOffset(storeLatLng, mapCenter);
            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(targetLatLng);
            mapManager.animateToStatus(mapStatusUpdate, false);
            markerClickListener.refreshSelectedIcon();
            hide = true;
        }
        return hide;
    }

    /***
     * 隐藏当前的覆盖物
     */
    private void clearCurrentOverlay() {
        // Does nothing when no route overlay is drawn; otherwise removes its overlays and drops
        // the reference so it is not cleared twice.
        if (currentOverlay != null) {
            currentOverlay.clearOverlays();
            currentOverlay = null;
        }
    }

    /**
     * Runs for each fix the location callback delivers: it updates the location layer (direction
     * fixed at 0), animates to zoom 17 on the passed target when infoId and targetLatLng are both
     * set, else on the user's position, then schedules a store request.
     */
    private void updateLocation(BDLocation location) {
        currentLocation = new LatLng(location.getLatitude(), location.getLongitude());

        // 设置定位数据
        MyLocationData locData = new MyLocationData.Builder()
                .direction(0) // 此处设置开发者获取到的方向信息，顺时针0-360
                .latitude(currentLocation.latitude).longitude(currentLocation.longitude).build();
        baiduMap.setMyLocationData(locData);

        if(!TextUtils.isEmpty(infoId) && targetLatLng != null){
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(targetLatLng, 17);
            baiduMap.animateMapStatus(u);
        }else{
            // 移动到当前定位点
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(currentLocation, 17);
            baiduMap.animateMapStatus(u);
        }


        //请求门店地图
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                requestStoreMap2();
            }
        }, 500);
    }

    /**
     * Ignores null fixes, and ignores fixes after onDestroy has set mMapView to null.
     */
    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationReceived(BDLocation location) {
            if (location != null && mMapView != null) {
                updateLocation(location);
            }
        }

        @Override
        public void onLocationUnavailable() {

        }
    };


    /**
     * Called from onMapLoaded; only on a grant is the location callback registered, which
     * onDestroy removes again.
     */
    public void requestLocationPermission() {
        permissionHelper = new PermissionHelper(this);
        permissionHelper.requestLocationPermission(new PermissionHelper.PermissionCallback(){

            @Override
            public void onGranted() {
                LocationHelper.addCallback(locationListener);
            }

            @Override
            public void onDenied() {
                ToastUtils.showAppToast("没有定位权限，无法定位");
            }
        }, 0x8bd);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Relies on permissionHelper having been created in requestLocationPermission.
        permissionHelper.handleLocationAndPhoneResult(requestCode, permissions, grantResults);
    }

    /**
     * 根据缩放重新获取门店信息
     */
    public void requestStoreMap2() {
        // Returns without a request until the map reports a status with visible bounds.
        if (baiduMap == null || baiduMap.getMapStatus() == null || baiduMap.getMapStatus().bound == null) {
            return;
        }

        double southLatitude = baiduMap.getMapStatus().bound.southwest.latitude;
        double southLongitude = baiduMap.getMapStatus().bound.southwest.longitude;
        double northLatitude = baiduMap.getMapStatus().bound.northeast.latitude;
        double northLongitude = baiduMap.getMapStatus().bound.northeast.longitude;

        StoreMapRequest storeMapRequest = new StoreMapRequest();
        storeMapRequest.setCity(app.getCity().getDomain());
        storeMapRequest.setToken(prefs.getString("Token", null));
        // Min and max keep the box ordered whatever the corner values. Example: southwest (39.90,
        // 116.30) and northeast (40.00, 116.45) give SLat 39.90, ELat 40.00, SLng 116.30, ELng
        // 116.45.
        storeMapRequest.setELat(Math.max(northLatitude, southLatitude));
        storeMapRequest.setSLat(Math.min(northLatitude, southLatitude));
        storeMapRequest.setELng(Math.max(northLongitude, southLongitude));
        storeMapRequest.setSLng(Math.min(northLongitude, southLongitude));

        //日志
        DebugLog.info("storeMapTag", "---------requestStoreMap()-------------");
        DebugLog.info("storeMapTag", "storeMapRequest：" + storeMapRequest.toString());

        ServiceLocator.getServiceTen().getStoreMap(storeMapRequest).enqueue(new BaseCallBack<StoreMapResult>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(StoreMapResult storeMapResult) {
                if (storeMapResult != null) {
                    // With a target id, only stores whose StoreId equals infoId are kept; the
                    // first match replaces the markers, is selected at targetLatLng and gets its
                    // own marker, and because selectStore clears infoId later responses take the
                    // other branch.
                    if (!TextUtils.isEmpty(infoId)) {
                        List<StoreBean> storeBeanList = new ArrayList<StoreBean>();
                        if (storeMapResult.StoreList != null) {
                            for (int i = 0; i < storeMapResult.StoreList.size(); i++) {
                                if (infoId.equals(storeMapResult.StoreList.get(i).StoreId)) {
                                    storeBeanList.add(storeMapResult.StoreList.get(i));
                                }
                            }
                            if (storeBeanList.size() >= 1) {
                                markerClickListener.updateMarkers(storeBeanList, selectedStore);
                                selectStore(storeBeanList.get(0), targetLatLng);//更新门店信息
                                markerClickListener.addStoreMarker(storeBeanList.get(0), false);
                            }
                        }
                    }else{
                        if(storeMapResult.StoreList != null){
                            // Without a target id, the whole returned list replaces the markers,
                            // with the currently selected store passed along.
                            markerClickListener.updateMarkers(storeMapResult.StoreList, selectedStore);
                        }
                    }
                }
                // Set whether or not the result held stores, and also on error, so map movements
                // can trigger reloads from now on.
                isFirstRequest = false;
            }

            @Override
            public void onError(String msg) {
                isFirstRequest = false;
                ToastUtils.showQuickToast(msg);
            }
        });
    }


    @Override
    public void onMapLoaded() {
        mMapView.setVisibility(View.VISIBLE);
        mapManager.collapseBounds();
        requestLocationPermission();
    }

    public void showPoiDetail(PoiDetailResult result) {
        // Any result error shows a not-found toast; otherwise the POI name and address are
        // toasted.
        if (result.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, result.getName() + ": " + result.getAddress(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onGetSuggestionResult(SuggestionResult suggestionResult) {
        // Returns early on an empty result and otherwise does nothing further with the
        // suggestions.
        if (suggestionResult == null || suggestionResult.getAllSuggestions() == null) {
            return;
        }
    }

    @Override
    public void onDestroy() {
        // The location callback is removed before mMapView is set to null; the callback also
        // checks mMapView, so a late fix is ignored rather than reaching a destroyed map.
        mapManager.unregisterReceiver(this);
        LocationHelper.removeCallback(locationListener);
        baiduMap.setMyLocationEnabled(false);// 关闭定位图层
        mMapView.onDestroy();
        mMapView = null;
        BaiduMapRoutePlan.finish(this);
        routePlanSearch.destroy();
        super.onDestroy();
    }

    /**
     * 发起路线规划搜索
     */
    public void SearchPlanRoute(View v) {

        // Nothing happens once the activity is finishing or destroyed, or without a view.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (v == null) {
            return;
        }

        // Coordinates come from the store shown on the card; if either parses to 0 the position
        // counts as missing and no route is opened.
        double lat = NumberUtil.toDouble(selectedStore.BLat);
        double lng = NumberUtil.toDouble(selectedStore.BLng);
        if(lat != 0 && lng != 0){
            openDrivingRoute(new LatLng(lat, lng));
        }
    }

    /**
     * Hands the current location, the destination and the current city name to the Baidu Map app's
     * driving route; any exception is caught and a toast says the installed map app is too old.
     */
    public void openDrivingRoute(LatLng ToPosition) {
        RouteParaOption paraOption = new RouteParaOption()
                .startPoint(currentLocation).endPoint(ToPosition).cityName(app.getCity().getName());
        try {
            BaiduMapRoutePlan.openBaiduMapDrivingRoute(paraOption, getActivity());
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "您的百度地图版本太低，无法打开", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {

    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // A result arriving after the activity is finishing or destroyed is dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // A missing or failed result shows the not-found toast; an ambiguous start, end or
        // waypoint address then stops here.
        if (walkingRouteResult == null || walkingRouteResult.error != SearchResult.ERRORNO.NO_ERROR) {
            Toast.makeText(context, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
        }
        if ((walkingRouteResult != null ? walkingRouteResult.error : null) == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            //起终点或途经点地址有岐义
            return;
        }
        if ((walkingRouteResult != null ? walkingRouteResult.error : null) == SearchResult.ERRORNO.NO_ERROR) {
            // On success the old route overlay is removed, the first route line is kept, its
            // duration is shown in an info marker, and the walking overlay is drawn and zoomed to
            // fit.
            clearCurrentOverlay();
            routeLine = walkingRouteResult != null ? walkingRouteResult.getRouteLines().get(0) : null;

            showRouteOverlay(3, BaiduMapUtils.formatDuration(routeLine.getDuration()) + "路程", getResources().getString(R.string.icon_font_map_around_walking));

            final WalkingRouteOverlay walkingRouteOverlay = new WalkingRouteOverlay(baiduMap);
            // Marker taps go to the route overlay from here on instead of the store overlay
            // manager.
            baiduMap.setOnMarkerClickListener(walkingRouteOverlay);
            currentOverlay = walkingRouteOverlay;
            walkingRouteOverlay.setRouteLine(walkingRouteResult != null ? walkingRouteResult.getRouteLines().get(0) : null);
            walkingRouteOverlay.drawOverlays();
            walkingRouteOverlay.zoomToFit();
            return;
        }
    }

    /**
     * Removes earlier info markers, then renders an inflated layout as a bitmap marker at the
     * target point, anchored at its bottom centre with z-index 10 and the route type stored in its
     * extra info.
     */
    private void showRouteOverlay(int routeType, String routeInfo, String modeIcon) {
        for (Overlay overlay : overlays) {
            overlay.remove();// 移除覆盖物
        }
        overlays.clear();
        View view = getLayoutInflater().inflate(R.layout.layout_nearby_service, null);
        TextView text_building_name = (TextView) view.findViewById(R.id.text_building_name);
        TextView text_time_long = (TextView) view.findViewById(R.id.text_time_long);
        TextViewTF texttf_icon = (TextViewTF) view.findViewById(R.id.texttf_icon);

        text_building_name.setText(buildingName);
        text_time_long.setText(routeInfo);
        texttf_icon.setText(modeIcon);

        LatLng latlng = new LatLng(targetLatitude, targetLongitude);
        // The view was inflated without a parent and so has no layout params; wrap-content params
        // are set before BitmapDescriptorFactory.fromView renders it.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(view);
        Bundle extraInfo = new Bundle();
        extraInfo.putInt("routeType", routeType);
        MarkerOptions option = new MarkerOptions().position(latlng).extraInfo(extraInfo).icon(bitmap).zIndex(10).draggable(true).anchor(0.5f, 1.0f);
        Overlay overlay = baiduMap.addOverlay(option);
        overlays.add(overlay);
    }

    @BindView(2131755266)
    TextView searchEdit;
    @BindView(R.id.iv_delete)
    View deleteIcon;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Handles only successful search results whose action is not "keyWordSearch"; a store tip
        // and a building are each checked, and either one starts a store-list request.
        if (requestCode == REQUEST_SEARCH_STORE && resultCode == Activity.RESULT_OK && !"keyWordSearch".equals(intent.getAction())) {
            StoreQueryTipsResult.StoreQueryTips storeData = (StoreQueryTipsResult.StoreQueryTips) intent.getSerializableExtra("StoreQueryTips");
            if (storeData != null) {
                clearCurrentOverlay();
                searchEdit.setText(storeData.getStoreName());
                deleteIcon.setVisibility(View.VISIBLE);
                searchEdit.setText(storeData.getStoreName());
                GetStoreListModel getStoreModel = new GetStoreListModel();
                getStoreModel.setStoreId(storeData.getStoreId());
                // Location is sent only once a fix exists; page size is 20 in both requests.
                if (currentLocation != null) {
                    getStoreModel.setLat(currentLocation.latitude);
                    getStoreModel.setLng(currentLocation.longitude);
                }
                getStoreModel.setPs(20);
                loadStoreList(getStoreModel);

            }
            BuildingQueryResultBean.Building buildingData = (BuildingQueryResultBean.Building) intent.getSerializableExtra("BuildingQueryResultBean");
            if (buildingData != null) {
                clearCurrentOverlay();
                deleteIcon.setVisibility(View.VISIBLE);
                searchEdit.setText(buildingData.getName());

                GetStoreListModel getGetStoreModel = new GetStoreListModel();
                String buildingId = String.valueOf(buildingData.getId());
                getGetStoreModel.setBuildingId(buildingId);

                if (currentLocation != null) {
                    getGetStoreModel.setLat(currentLocation.latitude);
                    getGetStoreModel.setLng(currentLocation.longitude);
                }
                getGetStoreModel.setPs(20);


                loadStoreList(getGetStoreModel);
            }
        }
    }

    /**
     * 加载门店列表
     */
    private void loadStoreList(GetStoreListModel getStoreListModel) {
        // On success all markers are cleared; whether one or several stores return, the first is
        // selected and only its marker is added, and an empty list shows a not-found toast.
        ServiceLocator.getServiceTen().getStoreList(getStoreListModel).enqueue(new BaseCallBack<StoreListResult>(this) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(StoreListResult storeListResult) {
                if (storeListResult != null) {
                    markerClickListener.clear();
                    List<StoreBean> storeList = storeListResult.getStoreListForUser();
                    if (storeList != null && storeList.size() > 0) {
                        // 返回门店只有一个，就默认显示门店详情
                        if (storeList.size() == 1) {
                            StoreBean selectedStore = storeList.get(0);
                            // Assigned here, but selectStore sets selectedStoreId back to null on
                            // the next line.
                            selectedStoreId = selectedStore.StoreId;
                            LatLng latLng = new LatLng(selectedStore.BLat, selectedStore.BLng);
                            selectStore(selectedStore, latLng);
                            markerClickListener.addStoreMarker(selectedStore, false);
                        } else {
                            StoreBean selectedStore = storeList.get(0);
                            selectedStoreId = selectedStore.StoreId;
                            LatLng latLng = new LatLng(selectedStore.BLat, selectedStore.BLng);
                            selectStore(selectedStore, latLng);
                            markerClickListener.addStoreMarker(selectedStore, false);
                        }
                    } else {
                        ToastUtils.showAppToast("暂未找到门店");
                    }
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils.showQuickToast(msg);
            }
        });
    }



    /**
     * Resets the search box, closes the card, removes all markers and reloads the stores of the
     * visible area.
     */
    @OnClick(R.id.iv_delete )
    void clickDelete(){
        searchEdit.setText("");
        deleteIcon.setVisibility(View.GONE);
        hideStoreInfo();
        markerClickListener.clear();
        requestStoreMap2();
    }

    @OnClick(R.id.layout_store_info)
    void clickStoreInfo(){

    }

    @OnClick(R.id.layout_tel)
    void clickTel(){
        // Calls only when a store with a phone number is selected; the customer id is parsed as a
        // long, and 0 is passed when there is none.
        if(selectedStore != null && !TextUtils.isEmpty(selectedStore.Tel)){

            String custId = UserSession.getInstance().getCustId();
            if(!TextUtils.isEmpty(custId)) {
                AppUtils.callPhone(this.getActivity(), selectedStore.Tel, Long.parseLong(custId));
            }else{
                AppUtils.callPhone(this.getActivity(), selectedStore.Tel, 0);
            }
        }else{
            ToastUtils.showAppToast("暂无号码");
        }
    }

    @OnClick(R.id.layout_route)
    void clickRoute(){
        SearchPlanRoute(layoutRoute);
    }

    @OnClick(R.id.layout_borker)
    void clickBorker(){
        // The broker list receives the store id as a long together with the store name.
        if(selectedStore != null && !TextUtils.isEmpty(selectedStore.StoreId)){
            Intent intent = new Intent(this, BrokerJustSimpleListActivity.class);
            intent.putExtra("StoreId", Long.parseLong(selectedStore.StoreId));
            intent.putExtra("StoreName", selectedStore.StoreName);
            startActivity(intent);
        }


    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        // Reloads only when the centre has left the saved bounds, the zoom changed or padding is
        // enabled, and never while a card is open or before the first request has completed, so
        // moving the camera to a selected store keeps its markers.
        if(!mapManager.isCenterInBounds() || mapManager.isZoomChanged() || mapManager.isPaddingEnabled()){
            mapManager.collapseBounds();
            if(View.GONE == layoutStoreInfo.getVisibility() && !isFirstRequest){
                requestStoreMap2();
            }
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        // Records the status when a gesture or animation starts, giving onMapStatusChangeFinish
        // its reference point.
        mapManager.setSavedMapStatus(mapStatus);
    }


    /**
     * Intent extra keys read in initParams: a store id and the coordinates used to focus that
     * store.
     */
    public static final String INFO_ID_KEY = "EXTRA_INFO_ID";
    public static final String INFO_LATITUDE_KEY = "EXTRA_INFO_LATITUDE";
    public static final String INFO_LONGITUDE_KEY = "EXTRA_INFO_LONGITUDE";
}
