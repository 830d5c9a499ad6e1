/*
 * Shows schools and nearby housing on a map, loading different marker sets depending on zoom.
 * Below zoom 15 the presenter is asked for per-region counts, drawn as region markers; at 15 or
 * more the visible bounds are sent to the presenter and the returned buildings are drawn. Results
 * come back through the SchoolMapCallback methods, which pass their error code to
 * handleRegionResult or setTabState. Tapping a marker, or returning from the school search screen,
 * opens a list fragment under the map. The flags listShown, schoolSelected and ignoreStatusChange
 * tie together marker clicks, map-status callbacks, map taps and the back key.
 */
package com.meldezo.ui.map;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.BaseMapCount;
import com.calvator.fangtoo.bean.RegionCount;
import com.calvator.fangtoo.bean.RegionCountResult;
import com.calvator.fangtoo.bean.WebAreaBuilding;
import com.calvator.fangtoo.bean.WebAreaBuildingResult;
import com.calvator.fangtoo.bean.WebMapBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindSelectActivity;
import com.meldezo.ui.house.SchoolSearchActivityKt;
import com.meldezo.ui.house.fragment.SchoolOverListFragment;
import com.meldezo.ui.map.bean.SchoolMarkAdditionInfo;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.BuildFlavor;
import unnamed.ClickDebouncer;
import unnamed.DebugLog;
import unnamed.HouseMapOverlayManager;
import unnamed.MyLocationHelper;
import unnamed.NumberUtil;
import unnamed.PermissionHelper;
import unnamed.SchoolHouseMapPresenter;
import unnamed.ToastUtils;

@SuppressWarnings({"unchecked", "deprecation"})
public class SchoolHouseMapActivity extends BaseBindSelectActivity implements
        SchoolHouseMapPresenter.SchoolMapCallback, BaiduMap.OnMapLoadedCallback,
        BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    // Key in a marker's extra-info bundle that holds its SchoolMarkAdditionInfo; onMarkerClick
    // reads it back to tell region markers from building markers.
    public static final String MARK_ADDITION_INFO_KEY = "MarkAdditionInfo";
    // One request object reused by every building query: queryMarkersInView overwrites city,
    // token, type and all four bounds before each call.
    WebMapBean mapBean = new WebMapBean();
    // Replaced by each region-count result before handleRegionResult runs, so showRegionMarkers
    // always draws the latest list.
    ArrayList<RegionCount> regionCounts = new ArrayList<>();

    // Replaced by each building result before setTabState runs, so showSchoolBuildings draws the
    // latest list.
    ArrayList<WebAreaBuilding> buildings = new ArrayList<>();
    PermissionHelper permissionHelper3;

    private MapView mapView;
    public Handler handler;
    private BaiduMap baiduMap;
    private FrameLayout listFrame;
    private MapStatusUpdate statusUpdate;
    private TextView zoomText;
    private RelativeLayout locationButtonLayout;
    private FragmentManager fragmentManager;
    private SchoolOverListFragment overListFragment;
    // Read from the intent extra "type", or -1 when absent; passed to the presenter and into every
    // list-fragment bundle.
    private int type;
    // Region code the map last moved to. Picking the same region again in the filter skips the
    // move and takes the reload branch of onFilterChanged.
    private String lastRegionCode;

    // True after a school comes back from the search screen. While set, the non-padding branch of
    // onMapStatusChangeFinish does not reload markers; the back key and resetMapState clear it.
    private Boolean schoolSelected = false;
    private boolean listShown = false;
    // Map center captured on a marker click, so hideListFragment can animate back to where the
    // user was.
    private LatLng savedTarget;
    private BaiduMapManager mapManager = null;
    private SchoolHouseMapPresenter presenter = null;
    private HouseMapOverlayManager markerHelper = null;

    // Set for 350 ms after the list fragment is shown, so the map move that goes with a marker
    // click does not trigger a marker reload in the non-padding branch.
    private boolean ignoreStatusChange = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity implements SchoolMapCallback, so presenter results arrive in onRegionCount,
        // onWebAreaBuilding, onRegionFailed and onWebFailed.
        presenter = new SchoolHouseMapPresenter(this, this);
        // First region-count request; its markers are drawn only when handleRegionResult receives
        // code 0.
        presenter.loadCityRegionCount(type);
    }

    @Override
    public void initParams() {
        super.initParams();
        context = this;
        // -1 when the launching intent carries no "type" extra.
        type = getIntent().getIntExtra("type", -1);
        // Default school type; queryMarkersInView parses this string into the request's type, and
        // sends null when the key is missing.
        filterParams.put("SchoolTypeCode", "1");
        filterType = 6;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        permissionHelper3 = new PermissionHelper(this);

        // inflate house content View
        setConditionLayout(R.layout.activity_house_map);
        fragmentManager = getSupportFragmentManager();

        // 筛选器UI初始化
        updateFilterButtons();

        setTitleMode(2);
        getSearchText().setHint("输入学校名称");

        mapView = (MapView) findViewById(R.id.bmapView);
        listFrame = (FrameLayout) findViewById(R.id.list_frag);
        RelativeLayout rl_bus = (RelativeLayout) findViewById(R.id.rl_bus);
        rl_bus.setVisibility(View.GONE);

        locationButtonLayout = (RelativeLayout) findViewById(R.id.layout_re_loaction);
        zoomText = (TextView) findViewById(R.id.text_map_zoom);

        // 初始化地图
        baiduMap = mapView.getMap();
        // onMapLoaded requests the location, makes the map visible and updates the bounds.
        baiduMap.setOnMapLoadedCallback(this);
        MyLocationHelper.enableMyLocation(baiduMap);

        // 初始化地图缩放控件
        mapView.showZoomControls(false); // 一进去隐藏
        // 比例尺控件不显示
        mapView.showScaleControl(false);

        // 监听地图状态
        baiduMap.setOnMapStatusChangeListener(this);

        // Kept invisible until onMapLoaded sets it visible.
        mapView.setVisibility(View.INVISIBLE);

        mapManager = new BaiduMapManager(baiduMap, mapView, this);
        // Stores the starting map status with the manager before any location or marker movement
        // changes it.
        mapManager.setSavedMapStatus(baiduMap.getMapStatus()); // 保存初始地图状态

        baiduMap.setOnMarkerClickListener(this);
        // Tapping empty map area goes through resetMapState, closing any open list and clearing a
        // school selection.
        baiduMap.setOnMapClickListener(mapClickListener);

        markerHelper = new HouseMapOverlayManager(baiduMap, this);

    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // The search icon acts as a reset rather than opening search; opening search is on the
        // search text below.
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetMapState();
            }
        });
        locationButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that come too soon after the last one are ignored, so a double tap doesn't
                // send two permission requests.
                if (!ClickDebouncer.isWithinShortInterval()) {
                    // When granted, the location is requested; when denied, a dialog explains that
                    // locating is not possible.
                    permissionHelper3.requestLocationPermission(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            requestLocation();
                        }

                        @Override
                        public void onDenied() {
                            PermissionHelper.buildPermissionDialog((AppCompatActivity) getActivity(),
                                    "没有获取定位权限，无法进行定位");
                        }
                    }, 733);
                }
            }
        });
        getRightTextView().setText(R.string.icon_font_index_search);
        getLeftLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the school search screen with request code 0, which onActivityResult checks before
        // using the returned school.
        getSearchText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllPanels();
                Intent intent = new Intent(context, SchoolSearchActivityKt.class);
                startActivityForResult(intent, 0);
            }
        });
    }

    @Override
    public void onFilterChanged(int which) {
        if (isFinishing())
            return;
        hideLoading();
        switch (which) {
            case REQUEST_SEARCH:
                // Below zoom 15 nothing is redrawn here; the building query only runs when the map
                // is already zoomed in far enough.
                if (baiduMap.getMapStatus().zoom >= 15) {
                    baiduMap.clear();
                    queryMarkersInView();
                }
                break;
            case REQUEST_FILTER:// 区域
                // Moves only when a region code is set and differs from the last one; the loop
                // finds the region with that code.
                if (filterParams.get("regionCode") != null && !filterParams.get("regionCode").equals(lastRegionCode)) {
                    for (int i = 0; i < regions.size(); i++) {
                        if (regions.get(i).getCode().equals(filterParams.get("regionCode"))) {
                            double a, b;
                            // Missing region coordinates become 0 rather than failing on unboxing.
                            a = regions.get(i).getBLat() == null ? 0 : regions.get(i).getBLat();
                            b = regions.get(i).getBLng() == null ? 0 : regions.get(i).getBLng();
                            LatLng ll = new LatLng(b, a);
                            Log.i("-----------------", "---------zoomzoom11-------------" + baiduMap.getMapStatus().zoom);
                            // From zoom 12, for example, the map animates to the region at zoom
                            // 15, and the status-change callback then loads buildings. At 15 or
                            // more the zoom is kept, the overlays are cleared and the map only
                            // pans.
                            if (baiduMap.getMapStatus().zoom < 15) {
                                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 15);
                                mapManager.animateToStatus(update, true);
                            } else {
                                baiduMap.clear();
                                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                                mapManager.animateToStatus(update, true);
                            }
                            // Remembered so that picking this region again takes the else branch.
                            lastRegionCode = filterParams.get("regionCode");
                        }
                    }
                } else {
                    // No new region: reload the buildings in view if zoomed in, then animate to
                    // the base class's latLng at zoom 15.
                    Log.i("-----------------", "---------zoomzoom-------------" + baiduMap.getMapStatus().zoom);
                    if (baiduMap.getMapStatus().zoom >= 15) {
                        queryMarkersInView();
                    }

                    statusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 15);
                    mapManager.animateToStatus(statusUpdate, true);
                }
                break;
            case REQUEST_NEARBY:// 我的位置
                moveToLocation();
                break;
        }
    }

    private void showRegionMarkers() {
        markerHelper.showRegions(regionCounts);
    }

    // Builds the bounded building query from the map's current visible area. Taking max and min
    // makes the corner order irrelevant: for a northeast latitude of 31.3 and a southwest latitude
    // of 31.1, ELat becomes 31.3 and SLat becomes 31.1. Longitudes are handled the same way.
    // Results arrive in onWebAreaBuilding.
    private void queryMarkersInView() {
        if (baiduMap != null) {
            mapBean.setCity(app.getCity().getDomain());
            mapBean.setToken(token);
            // A SchoolTypeCode of "1" becomes type 1; with no key the type is sent as null.
            if (filterParams.get("SchoolTypeCode") != null) {
                mapBean.setType(AppUtils2.parseIntSafe(filterParams.get("SchoolTypeCode")));
            } else {
                mapBean.setType(null);
            }

            DebugLog.debug("SchoolHouseMapmBaiduMap.getMapStatus()------>" + baiduMap.getMapStatus());
            DebugLog.debug("SchoolHouseMapmBaiduMap.getMapStatus().bound------>" + baiduMap.getMapStatus().bound);
            DebugLog.debug("SchoolHouseMapmBaiduMap.getMapStatus().bound.northeast------>" + baiduMap.getMapStatus().bound.northeast);
            DebugLog.debug("SchoolHouseMapmBaiduMap.getMapStatus().bound.northeast.latitude------>" + baiduMap.getMapStatus().bound.northeast.latitude);
            DebugLog.debug("SchoolHouseMapmBaiduMap.getMapStatus().bound.northeast.longitude------>" + baiduMap.getMapStatus().bound.northeast.longitude);
            double nELat = baiduMap.getMapStatus().bound.northeast.latitude;
            double sELat = baiduMap.getMapStatus().bound.southwest.latitude;
            double nELng = baiduMap.getMapStatus().bound.northeast.longitude;
            double sELng = baiduMap.getMapStatus().bound.southwest.longitude;

            mapBean.setELat(Math.max(nELat, sELat));
            mapBean.setSLat(Math.min(nELat, sELat));
            mapBean.setELng(Math.max(nELng, sELng));
            mapBean.setSLng(Math.min(nELng, sELng));
            presenter.loadWebAreaBuilding(mapBean);

        }
    }

    // Handles the result code of a building query. Code 0 draws the buildings and 33 shows the
    // loading indicator; -1, 1, 3, 4, 5, 6 and 7 each show a toast; any other code does nothing.
    // onWebFailed sends 7, the network-error toast.
    private void setTabState(int state) {
        switch (state) {
            case -1:// 拒绝
                ToastUtils.show(context, "拒绝，请检测是否授权正常或越权访问");
                break;
            case 0:
                showSchoolBuildings();
                break;
            case 1:
                ToastUtils.show(context, "没有数据");
                break;
            case 3:
                ToastUtils.show(context, "信息重复，请重新修改");
                break;
            case 4:// 不匹配
                ToastUtils.show(context, "不匹配");
                break;
            case 5:
                ToastUtils.show(context, "授权失败");
                break;
            case 6:// 非法请求

                ToastUtils.show(context, "非法请求");
                break;

            case 33:

                Log.i("-------------", "-----定位----定位");

                showLoading();
                break;
            case 7:// 网络错误
                ToastUtils.show(context, "网络错误请检查");
                break;

        }
    }

    // Same code handling as setTabState but for region counts: 0 draws the region markers, there
    // is no case 33, and onRegionFailed sends 7.
    private void handleRegionResult(int result) {
        switch (result) {
            case -1:// 拒绝
                ToastUtils.show(context, "拒绝，请检测是否授权正常或越权访问");
                break;
            case 0:
                showRegionMarkers();
                break;
            case 1:
                ToastUtils.show(context, "没有数据");
                break;
            case 3:
                ToastUtils.show(context, "信息重复，请重新修改");
                break;
            case 4:// 不匹配
                ToastUtils.show(context, "不匹配");
                break;
            case 5:
                ToastUtils.show(context, "授权失败");
                break;
            case 6:// 非法请求

                ToastUtils.show(context, "非法请求");
                break;
            case 7:// 网络错误
                ToastUtils.show(context, "网络错误请检查");
                break;

        }
    }

    @Override
    public void initStatus() {
    }

    /**
     * 移动到我的位置
     */
    private void moveToLocation() {
        if (latLng != null) {
            MyLocationData locData = new MyLocationData.Builder().direction(0).latitude(latLng.latitude)
                    .longitude(latLng.longitude).build();
            baiduMap.setMyLocationData(locData);
            statusUpdate = MapStatusUpdateFactory.newLatLngZoom(latLng, 15);
            mapManager.animateToStatus(statusUpdate, true);
        } else {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(app.getCity().getBLat(), app.getCity().getBLng()), 13);
            mapManager.animateToStatus(update, true);
        }
        hideLoading();
    }

    @Override
    public void onMapStatusChangeFinish(final MapStatus mapStatus) {
        if (!BuildFlavor.isProduction()) getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                zoomText.setText(String.valueOf(mapStatus.zoom));
                zoomText.setVisibility(View.VISIBLE);
            }
        });

        mapManager.updateCornerBounds();
        if (mapManager.isPaddingEnabled()) {
            if (!mapManager.isCenterInBounds() || mapManager.isZoomChanged()) {
                mapManager.updateBoundsWithPadding();
            }
            refreshForZoom(mapStatus);
        } else if (!mapManager.isCenterInBounds() || mapManager.isZoomChanged()) {
            mapManager.updateBoundsWithPadding();

            if (!ignoreStatusChange) {
                if (!schoolSelected) {
                    refreshForZoom(mapStatus);
                }
            }
        }
    }

    /**
     * 刷新地图状态变化
     */
    private void refreshForZoom(MapStatus mapStatus) {
        if (mapStatus.zoom < 15) {
            baiduMap.clear();
            presenter.loadCityRegionCount(type);
        }
        if (mapStatus.zoom >= 15) {
            baiduMap.clear();
            queryMarkersInView();
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        Log.i("------------", "--------zoom3-----" + status.zoom);
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 0) {
                if (data.getLongExtra("SchoolCode", -1) > 0) {
                    filterParams.put("SchoolCode", "" + data.getLongExtra("SchoolCode", -1));
                    filterParams.put("SchoolName", data.getStringExtra("SchoolName"));
                    baiduMap.clear();// 清除地标和小区信息绘制
                    resetSchoolPanels();
                    setSearchState(true, filterParams.get("SchoolName"));
                    schoolSelected = true;
                    Double lat = -1.0, lng = -1.0;
                    if (data.getDoubleExtra("lat", -1) != -1 && data.getDoubleExtra("lng", -1) != -1) {
                        lat = data.getDoubleExtra("lat", -1);
                        lng = data.getDoubleExtra("lng", -1);

                        LatLng ll = new LatLng(lng, lat);
                        // Jumps without animation to zoom 15 on the school, so the saved status
                        // and the target read next already reflect the school's position.
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 15);// 先把地图zoom定位到15
                        baiduMap.setMapStatus(update);
                        mapManager.setSavedMapStatus(baiduMap.getMapStatus()); // 保存定位是的地图状态
                        LatLng curLatLng = baiduMap.getMapStatus().target;
                        MapStatusUpdate updatecur = MapStatusUpdateFactory
                                .newLatLng(mapManager.computeQuarterOffset(ll, curLatLng));
                        mapManager.animateToStatus(updatecur, true);

                        BaseHashMap values = new BaseHashMap();
                        values.setMap(filterParams);
                        setFilterVisible(false);
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        bundle.putString("buildName", filterParams.get("SchoolName"));
                        bundle.putString("buildAvPrice", "均价--元/平米");
                        bundle.putLong("SchoolId", data.getLongExtra("SchoolCode", -1));
                        bundle.putSerializable("values", values);

                        // 显示详情
                        FragmentTransaction ft = fragmentManager.beginTransaction();
                        overListFragment = new SchoolOverListFragment();
                        overListFragment.setArguments(bundle);
                        ft.add(R.id.list_frag, overListFragment);
                        ft.show(overListFragment);
                        // State-loss-tolerant commit, so the transaction still goes through when
                        // this runs during result delivery.
                        ft.commitAllowingStateLoss();
                        listFrame.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
                        listFrame.setVisibility(View.VISIBLE);
                        // Marks the list as open, so the back key and resetMapState will close it.
                        listShown = true;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters from the manager before the base teardown; the map view is destroyed last,
        // after location display is turned off.
        mapManager.unregisterReceiver(this);
        super.onDestroy();
        baiduMap.setMyLocationEnabled(false);

        mapView.onDestroy();
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean handled;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (listShown || schoolSelected) {
                    // Clearing SchoolCode makes later building draws pass -1, so no building stays
                    // highlighted.
                    filterParams.put("SchoolCode", null);
                    setFilterVisible(true);
                    if (listShown) {
                        hideListFragment();
                        listShown = false;
                    }
                    if (schoolSelected) {
                        schoolSelected = false;
                    }
                    listFrame.setVisibility(View.GONE);
                    baiduMap.clear();// 清除地标和小区信息绘制
                    resetSchoolPanels();
                    getSearchText().setText(null);
                    filterParams.put("token", token);
                    filterParams.put("city", app.getCity().getDomain());
                    schoolSelected = false;
                    setSearchState(false, null);
                    // Reloads the buildings in view at any zoom, unlike refreshForZoom, which
                    // picks by zoom level.
                    queryMarkersInView();// 加载窗口中地标
                    handled = true;
                } else {
                    handled = super.onKeyUp(keyCode, event);
                }
                break;

            default:
                handled = super.onKeyUp(keyCode, event);
        }

        return handled;
    }

    @Override
    public void onRegionFailed() {
        // A failed region request shows the same network-error toast as result code 7.
        handleRegionResult(7);
    }


    // A tap on the map background resets the map state; onMapPoiClick returns false for POI taps.
    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng point) {
            resetMapState();
        }

        @Override
        public boolean onMapPoiClick(MapPoi poi) {
            return false;
        }
    };

    @Override
    public void onMapLoaded() {
        requestLocation();
        mapView.setVisibility(View.VISIBLE);
        mapManager.updateBoundsWithPadding();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (marker.getExtraInfo() == null)
            return true;
        // Captured before any movement, so closing the list returns here.
        savedTarget = baiduMap.getMapStatus().target;

        SchoolMarkAdditionInfo additionInfo = (SchoolMarkAdditionInfo) marker.getExtraInfo().get(MARK_ADDITION_INFO_KEY);
        BaseMapCount model = additionInfo.getModel();

        if (model instanceof RegionCount) {
            RegionCount region = (RegionCount) model;
            LatLng ll = new LatLng(region.getCenterPos().getBLng(), region.getCenterPos().getBLat());
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 15);
            mapManager.animateToStatus(update, true);
            return false;
        }

        // Any model that is not a region is treated as a building.
        WebAreaBuilding building = (WebAreaBuilding) additionInfo.getModel();
        if (building == null)
            return false;

        markerHelper.selectBuilding(building.id);
        setFilterVisible(false);

        double a, b;
        a = NumberUtil.toDouble(building.getBLat());
        b = NumberUtil.toDouble(building.getBLng());
        LatLng ll = new LatLng(b, a);


        BaseHashMap values = new BaseHashMap();
        values.setMap(filterParams);
        String buildingName = building.getBuildingName();
        // An empty or null average price gives the placeholder text; a price of "12000" gives
        // "均价12000元/平米".
        String schoolAvPrice = AppUtils2.isEmptyOrNull(building.getRandAvgPrice()) ? "均价--元/平米" : "均价" + building.getRandAvgPrice() + "元/平米";
        long SchoolId = NumberUtil.toLong(building.getId());

        // 显示详情
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("buildName", buildingName);
        bundle.putString("schoolAvPrice", schoolAvPrice);
        bundle.putString("from", "school");
        bundle.putLong("SchoolId", SchoolId);
        bundle.putBoolean("refreshEnable", false);
        bundle.putSerializable("values", values);

        showListFragment(bundle);

        if (!mapManager.isAboveBottom(ll)) {
            // Saves the status before the recentering pan, as onActivityResult does.
            mapManager.setSavedMapStatus(baiduMap.getMapStatus()); // 保存定位是的地图状态
            LatLng curLatLng = baiduMap.getMapStatus().target;
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mapManager.computeQuarterOffset(ll, curLatLng));
            mapManager.animateToStatus(update, false);
        }
        return false;

    }

    // A visible fragment is reused: the new bundle is merged into its arguments and it reloads.
    // Otherwise a new fragment is added with slide-from-bottom animations and listCallback, after
    // the frame is emptied and shown. Either way listShown is set and map refreshes are paused for
    // 350 ms.
    private void showListFragment(Bundle bundle) {
        if (overListFragment != null && overListFragment.isVisible()) {
            overListFragment.getArguments().putAll(bundle);
            overListFragment.reload();
        } else {
            FragmentTransaction ts = fragmentManager.beginTransaction();
            overListFragment = new SchoolOverListFragment();
            overListFragment.setArguments(bundle);
            overListFragment.setCallback(listCallback);
            listFrame.removeAllViews();
            listFrame.setVisibility(View.VISIBLE);
            ts.setCustomAnimations(R.anim.anim_view_appear_from_bottom,
                    R.anim.anim_view_exit_from_bottom, R.anim.anim_view_appear_from_bottom,
                    R.anim.anim_view_exit_from_bottom);
            ts.add(R.id.list_frag, overListFragment);
            ts.commitAllowingStateLoss();
        }

        listShown = true;
        ignoreStatusChange = true;

        // 350毫秒后恢复对地图状态变化的处理
        Handler mHandler = new Handler();
        // When the delay ends, SchoolCode is cleared along with the pause, so later building draws
        // highlight nothing.
        mHandler.postDelayed(new Runnable() {
            public void run() {
                filterParams.put("SchoolCode", null);
                ignoreStatusChange = false;
            }
        }, 350);
    }

    private void hideListFragment() {
        // Pans back to the center saved on the marker click before the fragment is removed.
        mapManager.animateToLatLng(savedTarget, false);
        if (overListFragment != null) {
            overListFragment.onDestroyView();
            fragmentManager.beginTransaction().remove(overListFragment).commitAllowingStateLoss();
            overListFragment = null;
        }

        setFilterVisible(true);
        // Un-highlights the building that selectBuilding marked in onMarkerClick.
        markerHelper.resetSelectedIcon();
        listShown = false;
        listFrame.setVisibility(View.GONE);
    }

    // Returns to plain browsing: closes any open list, and if a school was selected, clears the
    // search state and reloads markers for the current zoom. The filter bar is always shown and
    // the list frame hidden, even when nothing was open.
    private void resetMapState() {
        if (listShown) {
            hideListFragment();
            listShown = false;
        }
        if (schoolSelected) {
            baiduMap.clear();// 清除地标和小区信息绘制
            resetSchoolPanels();
            getSearchText().setText(null);
            filterParams.put("token", token);
            filterParams.put("city", app.getCity().getDomain());
            schoolSelected = false;
            setSearchState(false, null);
            refreshForZoom(baiduMap.getMapStatus());
        }
        setFilterVisible(true);
        listFrame.setVisibility(View.GONE);
    }

    // onClose hides the list first, so the list branch in resetMapState is skipped because
    // listShown is already false; only the school-selection cleanup and the layout reset run.
    // onSelect does nothing.
    public SchoolOverListFragment.ListCallback listCallback = new SchoolOverListFragment.ListCallback<Object>() {
        @Override
        public void onClose() {
            hideListFragment();
            resetMapState();
        }

        @Override
        public void onSelect(Object building) {
        }
    };

    @Override
    public void onRegionCount(RegionCountResult result) {
        // The list is stored before the code is handled, so a code of 0 draws the new regions.
        int resultCode = AppUtils2.parseIntSafe(result.getErrorCode());
        regionCounts = result.getRegionsCount();
        handleRegionResult(resultCode);
    }

    @Override
    public void onWebAreaBuilding(WebAreaBuildingResult result) {
        // The code is parsed and the buildings stored before setTabState, which draws them on code
        // 0.
        int resultCode = AppUtils2.parseIntSafe(result.getErrorCode());
        buildings = result.getBuilding();
        setTabState(resultCode);
    }

    @Override
    public void onWebFailed() {
        setTabState(7);
    }

    /**
     * 显示学校周边小区
     */
    private void showSchoolBuildings() {
        if (filterParams.get("SchoolCode") != null) {
            long inSelectedCode = Long.parseLong(filterParams.get("SchoolCode"));
            markerHelper.showBuildings(buildings, inSelectedCode);
        } else {
            markerHelper.showBuildings(buildings, -1);
        }

    }
}
