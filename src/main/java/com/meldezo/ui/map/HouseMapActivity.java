/*
 * Shows housing on a Baidu map and picks what to load from the camera state. For second-hand
 * (houseType 0) and rental (1) homes, a zoom below 15 loads region counts, 15 to just under 17
 * loads board counts, and 17 or more loads building markers. New homes (2) always use the
 * new-house map query and pass the zoom along. Presenter callbacks hand results to
 * HouseMapOverlayManager2, which draws markers; marker taps come back through MapMarkerCallback
 * and open a bottom-sheet detail view. Filter changes and search results write codes into the
 * shared filterParams map and move the camera, and each finished camera move decides whether to
 * refresh.
 */
package com.meldezo.ui.map;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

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
import com.calvator.fangtoo.bean.BoardCount;
import com.calvator.fangtoo.bean.BoardCountResult;
import com.calvator.fangtoo.bean.BuildingCount;
import com.calvator.fangtoo.bean.BuildingCountResult;
import com.calvator.fangtoo.bean.City;
import com.calvator.fangtoo.bean.HouseListBean;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.MixBuilding;
import com.calvator.fangtoo.bean.NewHouse;
import com.calvator.fangtoo.bean.NewHouseListBean;
import com.calvator.fangtoo.bean.NewHouseListResponse;
import com.calvator.fangtoo.bean.NewHouseMapInfo;
import com.calvator.fangtoo.bean.NewHouseMapResponse;
import com.calvator.fangtoo.bean.NewHouseTips;
import com.calvator.fangtoo.bean.RegionCount;
import com.calvator.fangtoo.bean.RegionCountResult;
import com.calvator.fangtoo.bean.SubwayStation;
import com.calvator.fangtoo.bean.TradeListBean;
import com.meldezo.dao.dao.SearchHistory;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindSelectActivity;
import com.meldezo.ui.busmap.BusMapActivity;
import com.meldezo.ui.house.HouseSearchActivityKt;
import com.meldezo.ui.house.fragment.HouseOverListDragView;
import com.meldezo.ui.house.fragment.HouseOverListFragment;
import com.meldezo.ui.map.bean.MarkAdditionInfo;
import com.meldezo.ui.map.enums.BusinessEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ClickDebouncer;
import unnamed.BuildFlavor;
import unnamed.NumberUtil;
import unnamed.PermissionHelper;
import unnamed.RequestBuilder;
import unnamed.ToastUtils;
import unnamed.AppUtils2;
import unnamed.MyLocationHelper;
import unnamed.HouseMapOverlayManager2;
import unnamed.HouseMapPresenter;
import unnamed.TreeItem;
import unnamed.FilterPanel;
import android.support.annotation.Nullable;

/**
 * Acts as the presenter's result sink, the map-loaded hook and the camera-status listener, so data
 * loads and marker redraws are driven from the callbacks below rather than from a single load
 * call.
 */
public class HouseMapActivity extends BaseBindSelectActivity implements HouseMapPresenter.HouseMapCallback, BaiduMap.OnMapLoadedCallback, BaiduMap.OnMapStatusChangeListener {

    /**
     * onActivityResult only handles results that come back with this request code; results for any
     * other code are ignored here.
     */
    private static final int SEARCH_REQUEST_CODE = 10000;//搜索activity requestCode
    private static final String TAG = "HouseMapActivity";
    Unbinder unbinder;
    PermissionHelper permissionHelper2;
    @BindView(R.id.list_drag_framelayout)
    FrameLayout listDragFramelayout;
    /**
     * Request beans for the trade and lease queries; loadFilterList rebuilds them from
     * filterParams before each count or marker load, so they reflect the filters at the time of
     * the last refresh.
     */
    TradeListBean tradeList = new TradeListBean();
    NewHouseListBean newHouseList = new NewHouseListBean();
    LeaseListBean leaseList = new LeaseListBean();
    /**
     * Latest region and board count results; each presenter callback replaces the whole list
     * rather than merging into it.
     */
    ArrayList<RegionCount> regionCounts = new ArrayList<>();
    ArrayList<BoardCount> boardCounts = new ArrayList<>();
    HouseOverListDragView dragView; //二手房和租房楼盘浮层
    private FragmentManager fragmentManager;
    private ImageButton deleteSearchButton;
    /**
     * Map target captured when a building marker is tapped; both sheet-hidden listeners animate
     * back to this point when their sheet closes.
     */
    private LatLng savedCenter;
    private NewHouseOverListView newHouseOverList; //新房楼盘浮层
    /**
     * Last building result set; moveToBuilding searches it by building ID, so it can only centre
     * on buildings returned by the most recent building-count load.
     */
    ArrayList<BuildingCount> buildingCounts = new ArrayList<>();
    /**
     * onBackPressed checks this together with the new-house sheet to decide whether back closes an
     * overlay or leaves the activity.
     */
    private Boolean detailShown = false;// 楼盘详情是否已显示
    City city = new City();
    /**
     * Last code the camera moved to, keyed the same way as filterParams; when the same code is
     * selected again, the move methods pan or re-zoom without clearing overlays.
     */
    HashMap<String, String> lastCodes = new HashMap<>();
    private FrameLayout listFrame;//存放搜索和关键字查询的浮层frame
    private MapSearchTipsFragmentKt searchTipsFragment;//关键字查询结果view
    private MapView mapView;
    private BaiduMap baiduMap;
    private RelativeLayout busLayout;
    private RelativeLayout relocateLayout;
    private TextView zoomText;
    private TextView filterResultText;
    private BaiduMapManager mapManager = null;
    private HouseMapOverlayManager2 markerManager = null;
    private HouseMapPresenter presenter = null;
    /**
     * While true, onMapStatusChangeFinish skips the refresh in its non-padding branch;
     * onNewHouseSelected sets it for 350 ms and showBuildingDetail clears it.
     */
    private boolean suppressStatusChange = false;
    /**
     * Only messages with what == 16 do anything: they reload the city from the application object,
     * and every other code falls through to the default handling.
     */
    public Handler messageHandler;

    @Override
    public void initParams() {
        super.initParams();
        context = this;
        // filterType is inherited state read by the base activity; only its value is set here.
        filterType = 3;
    }

    @Override
    public void initViews() {
        super.initViews();
    }

    @Override
    public void initListeners() {
        // Does most of the setup; setConditionLayout runs before ButterKnife.bind and the
        // findViewById calls that look up ids from that layout.
        super.initListeners();
        permissionHelper2 = new PermissionHelper(this);
        presenter = new HouseMapPresenter(this, this);
        setConditionLayout(R.layout.activity_house_map);
        unbinder = ButterKnife.bind(this);
        setTitleMode(3);
        updateFilterButtons();
        initHandler2();
        fragmentManager = getSupportFragmentManager();
        deleteSearchButton = findViewById(R.id.ib_delete_search);
        listFrame = findViewById(R.id.list_frag);
        mapView = findViewById(R.id.bmapView);
        busLayout = findViewById(R.id.rl_bus);
        relocateLayout = findViewById(R.id.layout_re_loaction);
        zoomText = findViewById(R.id.text_map_zoom);
        filterResultText = findViewById(R.id.text_map_filter_result);
        newHouseOverList = findViewById(R.id.new_house_overlist);  //新房楼盘浮层
        // The new-house sheet reports its closing through newHouseListEvent, which restores the
        // filter bar and the saved map centre.
        newHouseOverList.setiNewHouseOverListEvent(newHouseListEvent); //新房楼盘浮层
        newHouseOverList.setActivity(this);
        baiduMap = mapView.getMap();
        MyLocationHelper.enableMyLocation(baiduMap);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        baiduMap.setOnMapStatusChangeListener(this);
        baiduMap.setOnMapLoadedCallback(this);
        // Syncs the radio tabs and price labels with the current houseType and loads filter data
        // before the map is shown.
        onRegionFailed();
        showLoading();
        // The map stays invisible until onMapLoaded, so the user never sees it before the first
        // location request and the bounds baseline are set up.
        mapView.setVisibility(View.INVISIBLE);
        mapManager = new BaiduMapManager(baiduMap, mapView, this);
        // Seeds mapManager with the starting camera status so the first status-change comparison
        // has a baseline.
        mapManager.setSavedMapStatus(baiduMap.getMapStatus());
        markerManager = new HouseMapOverlayManager2(baiduMap, this, new MapMarkerCallback());
        // Marker taps go to the overlay manager, which reports them back through
        // MapMarkerCallback.
        baiduMap.setOnMarkerClickListener(markerManager);
        baiduMap.setOnMapClickListener(mapClickListener);
        relocateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops taps that arrive within the debouncer's short interval, so rapid taps do
                // not stack up permission requests.
                boolean isFast = ClickDebouncer.isWithinShortInterval();
                if (isFast) {
                    return;
                }
                // A location fix is requested only once permission is granted; if it is denied, a
                // dialog explains that locating is not possible.
                permissionHelper2.requestLocationPermission(new PermissionHelper.PermissionCallback() {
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
        });
    }

    /**
     * Puts the tab UI in line with houseType: it checks and bolds the matching radio, unbolds the
     * other two and sets the label on the second filter button. It hides the bus entry for types 0
     * and 2. For houseType 1, bus visibility is left unchanged here, and the right-radio listener
     * shows it. For any other value, only the price and filter-data loads run. The radio listeners
     * call back into this method, but setChecked on an already checked button fires no change
     * event, so that re-entry ends after one extra pass.
     */
    public void onRegionFailed() {
        if (houseType == 1) {
            FilterPanel.setTextViewGrey(R.id.filterResult_btn2, context, "租金");
            getRightRadio().setChecked(true);
            getRightRadio().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            getLeftRadio().setChecked(false);
            getLeftRadio().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            getMiddleRadio().setChecked(false);
            getMiddleRadio().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        } else if (houseType == 0) {
            FilterPanel.setTextViewGrey(R.id.filterResult_btn2, context, "价格");
            getLeftRadio().setChecked(true);
            getLeftRadio().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            getRightRadio().setChecked(false);
            getRightRadio().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            getMiddleRadio().setChecked(false);
            getMiddleRadio().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            busLayout.setVisibility(View.GONE);
        } else if (houseType == 2) {
            FilterPanel.setTextViewGrey(R.id.filterResult_btn2, context, "总价");
            getLeftRadio().setChecked(false);
            getLeftRadio().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            getRightRadio().setChecked(false);
            getRightRadio().setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            getMiddleRadio().setChecked(true);
            getMiddleRadio().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            busLayout.setVisibility(View.GONE);
        }
        initPriceData();
        loadFilterData();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initStatus() {
    }

    private void initHandler2() {
        // A Handler built with no Looper argument binds to the thread that creates it, here the UI
        // thread during initListeners.
        messageHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    //获取最新的城市数据
                    case 16:
                        city = app.getCity();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    @Override
    public void initExtras() {
        super.initExtras();
        getRightTextView().setText(R.string.icon_font_index_search);
        // The bus entry is only made visible on the rental tab; tapping it opens BusMapActivity.
        busLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BusMapActivity.class);
                startActivity(intent);
            }
        });
        //价格筛选
        getLeftRadio().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each tab switch follows the same pattern: it sets houseType, refreshes the tab
                // UI, clears all filters and puts token and city back into filterParams after the
                // clear. Loading is shown only once a location fix exists.
                if (isChecked) {
                    houseType = 0;
                    busLayout.setVisibility(View.GONE);
                    onRegionFailed();
                    clearAllFilters();
                    filterParams.put("token", token);
                    filterParams.put("city", app.getCity().getDomain());
                    if (latLng != null) {
                        showLoading();
                    }
                }
            }
        });
        //总价筛选
        getMiddleRadio().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    houseType = 2;
                    busLayout.setVisibility(View.GONE);
                    onRegionFailed();
                    clearAllFilters();
                    filterParams.put("token", token);
                    filterParams.put("city", app.getCity().getDomain());
                    if (latLng != null) {
                        showLoading();
                    }
                }
            }
        });
        //租金
        getRightRadio().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The rental tab calls clearAllFilters before onRegionFailed, while the other
                    // two tabs call them in the opposite order.
                    houseType = 1;
                    busLayout.setVisibility(View.VISIBLE);
                    clearAllFilters();
                    filterParams.put("token", token);
                    filterParams.put("city", app.getCity().getDomain());
                    onRegionFailed();
                    if (latLng != null) {
                        showLoading();
                    }
                }
            }
        });
        deleteSearchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearBuildingFilter();
                deleteSearchButton.setVisibility(View.GONE);
            }
        });
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Panels are hidden before the search screen opens; its result comes back through
                // onActivityResult with SEARCH_REQUEST_CODE.
                hideAllPanels();
                Intent intent = new Intent(context, HouseSearchActivityKt.class);
                intent.putExtra("housetype", houseType);
                if (houseType == 2) {
                    //新房在地图的搜索回传参数
                    intent.putExtra("searchfromNewHouseMap", true);
                }
                startActivityForResult(intent, SEARCH_REQUEST_CODE);
            }
        });
        getSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves search mode; with a known location, it animates there at zoom 13, and
                // otherwise it opens the nearby panel.
                setSearchState(false, null);
                if (latLng != null) {
                    mapManager.animateToLatLngZoom(latLng, (float) 13.0, true);
                } else {
                    showNearbyPanel(false);
                }
            }
        });
    }

    @Override
    public void onFilterChanged(int code) {
        switch (code) {
            case REQUEST_SEARCH:
                refreshForStatus(baiduMap.getMapStatus());
                break;
            case REQUEST_FILTER:
                Log.i(TAG, "-----subcode-----" + filterParams.get("subwayCode"));
                // The building check reads the key "buildingCode " with a trailing space, which is
                // the spelling every read and write in this class uses; a key without the space
                // would not match.
                if (filterParams.get("subwayCode") != null) {
                    Log.i(TAG, "-----stationcode-----" + filterParams.get("stationCode"));
                    if (filterParams.get("stationCode") != null) {
                        moveToStation();
                    } else {
                        moveToSubwayLine();
                    }
                } else {
                    Log.i(TAG, "-----regioncode-----" + filterParams.get("regionCode"));
                    if (filterParams.get("regionCode") != null) {
                        Log.i(TAG, "-----boardcode-----" + filterParams.get("boardCode"));
                        if (filterParams.get("boardCode") != null) {
                            Log.i(TAG, "-----buildcode-----" + filterParams.get("buildingCode "));
                            if (filterParams.get("buildingCode ") != null) {
                                moveToBuilding();
                            } else {
                                moveToBoard();
                            }
                        } else {
                            moveToRegion();
                        }
                    } else if (businessType == BusinessEnum.AREA_BLOCK ||
                            businessType == BusinessEnum.SUBWAY ||
                            businessType == BusinessEnum.NEAR_BY) {
                        resetMapStatus();
                        refreshForStatus(baiduMap.getMapStatus());
                    } else {
                        refreshForStatus(baiduMap.getMapStatus());
                    }
                }
                break;
            case REQUEST_NEARBY:
                // Nearby mode is entered only after a location fix is ready; before that, the
                // request is ignored.
                if (locationReady) {
                    businessType = BusinessEnum.NEAR_BY;
                    moveToLocation();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRegionCount(RegionCountResult result) {
        regionCounts = result.getRegionsCount();
        Log.i(TAG, "---------showRegionMap()---------");
        markerManager.addRegionMarkers(regionCounts, houseType);
    }

    @Override
    public void onBoardCount(BoardCountResult result) {
        Log.i(TAG, "---------showBoardMap()---------");
        boardCounts = result.getBoardsCount();
        markerManager.addBoardMarkers(boardCounts, houseType);
    }

    @Override
    public void onBuildingCount(BuildingCountResult result) {
        Log.i(TAG, "---------showBuildMap()---------");
        if (result == null || result.getBuildingsCount() == null) {
            mapManager.setForceMove(false);
            filterParams.put("buildingCode ", null);
            ToastUtils.createBottomToast(this, "暂无结果");
        } else {
            buildingCounts = result.getBuildingsCount();
            if (mapManager.getForceMove()) {
                if (buildingCounts.size() > 0) {
                    String buildingCode = filterParams.get("buildingCode ");
                    if (!TextUtils.isEmpty(buildingCode)) {
                        boolean find = false;
                        for (BuildingCount bc : buildingCounts) {
                            if (buildingCode.equals(String.valueOf(bc.getBuildingID()))) {
                                find = true;
                            }
                        }
                        if (find) {
                            markerManager.addBuildingMarkersAndSelect(buildingCounts, buildingCode);
                        } else {
                            buildingCounts.clear();
                            markerManager.addBuildingMarkers(buildingCounts);
                            mapManager.setForceMove(false);
                            filterParams.put("buildingCode ", null);
                            ToastUtils.createBottomToast(this, "暂无结果");
                        }
                    }
                } else {
                    markerManager.addBuildingMarkers(buildingCounts);
                    mapManager.setForceMove(false);
                    filterParams.put("buildingCode ", null);
                    ToastUtils.createBottomToast(this, "暂无结果");
                }
            } else {
                markerManager.addBuildingMarkers(buildingCounts);
            }
        }
    }

    @Override
    public void onNewHouseMap(NewHouseMapResponse response) {
        // An empty response clears the markers, shows the zero-match banner and drops any pending
        // forced move and building code, so a later load does not try to select that building.
        if (response == null || response.list == null || response.list.isEmpty()) {
            markerManager.clear();
            setTabState(0);
            mapManager.setForceMove(false);
            filterParams.put("buildingCode ", null);
        } else {
            List<NewHouseMapInfo> list = response.list;
            // The banner count is the sum of districtCount over all entries; for example, counts
            // 12, 30 and 5 give "47".
            int count = 0;
            for (int i = 0; i < list.size(); i++) {
                NewHouseMapInfo info = list.get(i);
                count += info.districtCount;
            }
            setTabState(count);
            markerManager.addNewHouseRegionMarkers(response.list);
        }
    }

    /**
     * Shows the match-count banner, using the no-match text when size is 0, and fades it out; when
     * the fade ends, onWebFailed hides the view.
     */
    private void setTabState(int size) {
        if (size == 0) {
            filterResultText.setText("当前检索条件未匹配到楼盘信息");
        } else {
            filterResultText.setText("匹配到" + size + "个楼盘信息");
        }
        filterResultText.setVisibility(View.VISIBLE);
        AnimationSet as = new AnimationSet(true);
        AlphaAnimation aa;
        aa = HouseMapPresenter.createFadeAnimation(1, 0, 2000);//初始为不透明度为1，之后每秒减少0.5
        as.addAnimation(aa);
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onWebFailed();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        // setFillAfter keeps the faded end state until the view is set to GONE in the end
        // callback.
        as.setFillAfter(true);
        filterResultText.startAnimation(as);
    }

    public void onWebFailed() {
        filterResultText.setVisibility(View.GONE);
    }

    @Override
    public void onNewHouseList(NewHouseListResponse response) {
        if (response == null || response.list == null || response.list.isEmpty()) {
            markerManager.clear();
            setTabState(0);
            mapManager.setForceMove(false);
            filterParams.put("buildingCode ", null);
        } else {
            setTabState(response.list.size());
            String buildingCode = filterParams.get("buildingCode ");
            markerManager.addNewHouseMarkers(response.list, buildingCode);
        }
    }

    /**
     * Requests board counts for the visible rectangle, passing the northeast latitude, southwest
     * latitude, northeast longitude and southwest longitude in that order. It uses tradeList for
     * houseType 0 and leaseList otherwise. It returns early after destruction or before the map
     * has a status, since late camera callbacks can still arrive.
     */
    private void loadListInBounds() {
        if (isDestroyed()) {
            return;
        }
        if (baiduMap.getMapStatus() == null) {
            return;
        }
        presenter.loadBoardCount(houseType,
                houseType == 0 ? tradeList : leaseList,
                baiduMap.getMapStatus().bound.northeast.latitude,
                baiduMap.getMapStatus().bound.southwest.latitude,
                baiduMap.getMapStatus().bound.northeast.longitude,
                baiduMap.getMapStatus().bound.southwest.longitude);
    }

    /**
     * Returns null for any houseType other than 0, 1 or 2.
     */
    private HouseListBean currentListBean() {
        HouseListBean bean = null;
        if (houseType == 0) {
            bean = tradeList;
        } else if (houseType == 1) {
            bean = leaseList;
        } else if (houseType == 2) {
            bean = newHouseList;
        }
        return bean;
    }

    /**
     * New homes build their request from filterParams on each call and include the zoom; the other
     * types reuse the bean that loadFilterList last built, so that method must run first.
     */
    private void loadMarkersInBounds() {
        if (isDestroyed()) {
            return;
        }
        if (baiduMap.getMapStatus() == null) {
            return;
        }
        if (houseType == 2) {//新房查询楼盘
            presenter.loadNewHouseMap(RequestBuilder.buildNewListRequest(filterParams),
                    baiduMap.getMapStatus().zoom,
                    this.baiduMap.getMapStatus().bound.northeast.latitude,
                    this.baiduMap.getMapStatus().bound.southwest.latitude,
                    this.baiduMap.getMapStatus().bound.northeast.longitude,
                    this.baiduMap.getMapStatus().bound.southwest.longitude);
        } else {
            presenter.loadBuildingCount(houseType, currentListBean(),
                    this.baiduMap.getMapStatus().bound.northeast.latitude,
                    this.baiduMap.getMapStatus().bound.southwest.latitude,
                    this.baiduMap.getMapStatus().bound.northeast.longitude,
                    this.baiduMap.getMapStatus().bound.southwest.longitude);
        }
    }

    public void onInitFinished() {
    }

    /**
     * Chooses the load by zoom band for trade and lease. For example, a zoom of 12 loads region
     * counts, 16.2 loads board counts and 17 loads building markers. Each branch first rebuilds
     * the request beans. The region branch sends no bounds, so it covers the whole city. The
     * middle band compares ms.zoom for its lower limit and the live map zoom for its upper one.
     */
    private void refreshForStatus(MapStatus ms) {
        if (isDestroyed()) {
            return;
        }
        if (baiduMap.getMapStatus() == null) {
            return;
        }
        if (houseType == 2) {
            presenter.loadNewHouseMap(RequestBuilder.buildNewListRequest(filterParams),
                    baiduMap.getMapStatus().zoom,
                    this.baiduMap.getMapStatus().bound.northeast.latitude,
                    this.baiduMap.getMapStatus().bound.southwest.latitude,
                    this.baiduMap.getMapStatus().bound.northeast.longitude,
                    this.baiduMap.getMapStatus().bound.southwest.longitude);
        } else {
            if (ms.zoom < 15.0F) {
                loadFilterList();
                presenter.loadRegionCount(houseType,
                        houseType == 0 ? tradeList : leaseList);
            }
            Log.i(TAG, "-----zoomzomm-----" + baiduMap.getMapStatus().zoom);
            if (ms.zoom >= 15.0F && baiduMap.getMapStatus().zoom < 17.0F) {
                loadFilterList();
                loadListInBounds();
            }
            Log.i(TAG, "-----zoomzomm-----" + baiduMap.getMapStatus().zoom);
            if (ms.zoom >= 17.0F) {
                loadFilterList();
                loadMarkersInBounds();
            }
        }
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {
        Log.i("------------", "--------zoom1-----" + mapStatus.zoom);
    }

    @Override
    public void onMapStatusChangeFinish(final MapStatus mapStatus) {
        if (!BuildFlavor.isReleaseBuild()) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    zoomText.setText(String.valueOf(mapStatus.zoom));
                    zoomText.setVisibility(View.VISIBLE);
                }
            });
        }
        // The corner bounds are updated first, and the padded bounds last. With padding enabled,
        // every finished move refreshes. Otherwise, a refresh happens only when the centre has
        // left the stored bounds or the zoom changed, and only if no new-house tap is suppressing
        // it. The padded bounds are then stored for the next comparison.
        mapManager.updateCornerBounds();
        if (mapManager.isPaddingEnabled()) {
            refreshForStatus(mapStatus);
        } else if (!mapManager.isCenterInBounds() || mapManager.isZoomChanged()) {
            if (!suppressStatusChange) {
                refreshForStatus(mapStatus);
            }
        }
        mapManager.updateBoundsWithPadding();
    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
        Log.i("------------", "--------zoom3-----" + mapStatus.zoom);
        // Records the camera status at the start of each move in mapManager.
        mapManager.setSavedMapStatus(mapStatus);
    }

    /**
     * Animates back to the pending status stored by moveToLocation, at zoom 13 on the location or
     * city centre. It then clears businessType so the next code-less filter change does not reset
     * again.
     */
    private void resetMapStatus() {
        MapStatus pending = mapManager.getPendingMapStatus();
        if (pending != null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newMapStatus(pending);
            mapManager.animateToStatus(update, true);
        }
        businessType = null;
    }

    /**
     * Rebuilds only the trade or lease bean; new-house requests are built inline in the load
     * calls, so houseType 2 changes nothing here except the isPlatform entry.
     */
    private void loadFilterList() {
        filterParams.put("isPlatform", "不需要platform");
        switch (houseType) {
            case 0:
                tradeList = RequestBuilder.buildTradeRequest(filterParams);
                break;
            case 1:
                leaseList = RequestBuilder.buildLeaseRequest(filterParams);
                break;
            default:
                break;
        }
    }

    private void moveToSubwayLine() {
        Log.i(TAG, "---------showSubLine()---------");
        // Only the first station of the line is used: the i == 0 check copies its name, ID and
        // coordinates into a TreeItem, with longitude stored as ratio and latitude as weight.
        ArrayList<SubwayStation> stations
                = helper.getSubwayStations(AppUtils2.parseIntSafe(filterParams.get("subwayCode")));
        TreeItem treeItem = new TreeItem();
        for (int i = 0; i < stations.size(); i++) {
            if (i == 0) {
                treeItem.setName(stations.get(i).getName());
                treeItem.setCode("" + NumberUtil.formatNumber(stations.get(i).getId()));
                treeItem.setRatio(stations.get(i).getCoord().getBLng());
                treeItem.setWeight(stations.get(i).getCoord().getBLat());
            }
        }
        // Moves only if the line is found in subwayLines. The same line as last time only pans.
        // Already being at zoom 17 also only pans. Any other case zooms to 17 on the first
        // station.
        for (int i = 0; i < subwayLines.size(); i++) {
            if (filterParams.get("subwayCode") != null) {
                if (NumberUtil.isEqual(subwayLines.get(i).getId(),
                        AppUtils2.parseLongSafe(filterParams.get("subwayCode")))) {
                    LatLng ll = new LatLng(treeItem.getWeight(), treeItem.getRatio());
                    if (lastCodes.get("subwayCode") != null && lastCodes.get("subwayCode").equals(filterParams.get("subwayCode"))) {
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                        mapManager.animateToStatus(update, false);
                    } else {
                        if (baiduMap.getMapStatus().zoom == 17.0f) {
                            MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                            mapManager.animateToStatus(update, false);
                        } else {
                            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 17.0f);
                            mapManager.animateToStatus(update, false);
                        }
                    }
                    lastCodes.put("subwayCode", "" + subwayLines.get(i).getId());
                    break;
                }
            }
        }
    }

    /**
     * Looks up the station by ID and centres at zoom 17. At zoom 17 with a new station, it clears
     * the map's overlays before panning. No matching station leaves the camera where it is.
     */
    private void moveToStation() {
        Log.i(TAG, "---------showStation()---------");
        for (int i = 0; i < subwayStations.size(); i++) {
            if (subwayStations.get(i).getId() != null && subwayStations.get(i).getId().equals(AppUtils2.parseLongSafe(filterParams.get("stationCode")))) {
                double lat = NumberUtil.toDouble(subwayStations.get(i).getCoord().getBLat());
                double lng = NumberUtil.toDouble(subwayStations.get(i).getCoord().getBLng());
                LatLng ll = new LatLng(lat, lng);
                if (lastCodes.get("stationCode") != null && lastCodes.get("stationCode").equals(filterParams.get("stationCode"))) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                    mapManager.animateToStatus(update, false);
                } else {
                    if (baiduMap.getMapStatus().zoom == 17.0f) {
                        baiduMap.clear();
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                        mapManager.animateToStatus(update, false);
                    } else {
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 17.0f);
                        mapManager.animateToStatus(update, false);
                    }
                }
                lastCodes.put("stationCode", "" + subwayStations.get(i).getId());
                break;
            }
        }
    }

    /**
     * Regions use zoom 15, which falls in the board-count band, and missing coordinates default to
     * 0.0. Reselecting the same region still re-zooms to 15 instead of only panning. At zoom 15
     * with a new region, overlays are cleared before the pan.
     */
    private void moveToRegion() {
        Log.i(TAG, "---------showRegion()---------");
        for (int i = 0; i < regions.size(); i++) {
            if (regions.get(i).getCode().equals(filterParams.get("regionCode"))) {
                double lat = regions.get(i).getBLat() == null ? 0.0f : regions.get(i).getBLat();
                double lng = regions.get(i).getBLng() == null ? 0.0f : regions.get(i).getBLng();
                LatLng ll = new LatLng(lng, lat);
                if (lastCodes.get("regionCode") != null && lastCodes.get("regionCode").equals(filterParams.get("regionCode"))) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll,
                            15.0f);
                    mapManager.animateToStatus(update, false);
                } else {
                    if (baiduMap.getMapStatus().zoom == 15.0f) {
                        baiduMap.clear();
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                        mapManager.animateToStatus(update, false);
                    } else {
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll,
                                15.0f);
                        mapManager.animateToStatus(update, false);
                    }
                }
                lastCodes.put("regionCode", regions.get(i).getCode());
                break;
            }
        }
    }

    /**
     * Boards centre at zoom 17, and reselecting the same board re-zooms to 17. The board ID is
     * compared as a parsed long against boardCode.
     */
    private void moveToBoard() {
        Log.i(TAG, "---------showBoard()---------");
        for (int i = 0; i < boards.size(); i++) {
            if (NumberUtil.isEqual(boards.get(i).getId(),
                    AppUtils2.parseLongSafe(filterParams.get("boardCode")))) {
                double lat = boards.get(i).getBLat() == null ? 0.0f : boards.get(i).getBLat();
                double lng = boards.get(i).getBLng() == null ? 0.0f : boards.get(i).getBLng();
                Log.i("HouseMapActivity-----", "-------boardlat------" + lat);
                LatLng ll = new LatLng(lng, lat);
                Log.i("HouseMapActivity--", "----mMap------" + lastCodes.get("boardCode"));
                if (lastCodes.get("boardCode") != null && lastCodes.get("boardCode").equals(filterParams.get("boardCode"))) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 17.0f);
                    mapManager.animateToStatus(update, false);
                } else {
                    Log.i("HouseMapActivity--", "----mMap------" + baiduMap.getMapStatus().zoom);
                    if (baiduMap.getMapStatus().zoom == 17) {
                        baiduMap.clear();
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                        mapManager.animateToStatus(update, false);
                    } else {
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 17.0f);
                        mapManager.animateToStatus(update, false);
                    }
                }
                lastCodes.put("boardCode", "" + boards.get(i).getId());
                break;
            }
        }
    }

    /**
     * Can only centre on buildings in the last building-count result; a code not in buildingCounts
     * leaves the camera unchanged.
     */
    private void moveToBuilding() {
        Log.i(TAG, "---------showBuildings()---------");
        for (int i = 0; i < buildingCounts.size(); i++) {
            if (buildingCounts.get(i).getBuildingID().equals(AppUtils2.parseLongSafe(filterParams.get("buildingCode ")))) {
                double lat = NumberUtil.toDouble(buildingCounts.get(i).getCenterPos().getBLat());
                double lng = NumberUtil.toDouble(buildingCounts.get(i).getCenterPos().getBLng());
                LatLng ll = new LatLng(lat, lng);
                if (lastCodes.get("buildingCode ") != null && lastCodes.get("buildingCode ").equals(filterParams.get("buildingCode "))) {
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                    mapManager.animateToStatus(update, false);
                } else {
                    if (baiduMap.getMapStatus().zoom == 17.0f) {
                        baiduMap.clear();
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(ll);
                        mapManager.animateToStatus(update, false);
                    } else {
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll, 17.0f);
                        mapManager.animateToStatus(update, false);
                    }
                }
                lastCodes.put("buildingCode ", "" + buildingCounts.get(i).getBuildingID());
                break;
            }
        }
    }

    private void moveToLocation() {
        Log.i(TAG, "---------showLoaction()---------");
        // Without a fix, it animates to the city centre at zoom 13 and stores that as the pending
        // status.
        if (latLng == null) {
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(app
                    .getCity().getBLat(), app.getCity().getBLng()), 13.0f);
            mapManager.animateToStatus(update, true);
            mapManager.setPendingMapStatus(new MapStatus.Builder().target(new LatLng(app
                    .getCity().getBLat(), app.getCity().getBLng())).zoom(13.0f).build());
        } else {
            MyLocationData.Builder builder = new MyLocationData.Builder();
            builder.direction(0.0f); //方向
            builder.latitude(latLng.latitude);
            builder.longitude(latLng.longitude);
            // With a fix, it sets the my-location marker, then zooms to 17 or, already at 17,
            // clears overlays, pans and loads markers directly in this branch. The pending status
            // is always the location at zoom 13, which resetMapStatus later returns to.
            baiduMap.setMyLocationData(builder.build());
            if (baiduMap.getMapStatus().zoom == 17.0f) {
                baiduMap.clear();
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(latLng);
                mapManager.animateToStatus(update, false);
                loadFilterList();
                loadMarkersInBounds();
            } else {
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng,
                        17.0f);
                mapManager.animateToStatus(update, true);
            }
            mapManager.setPendingMapStatus(new MapStatus.Builder().target(latLng).
                    zoom(13.0f).build());
        }
    }

    @Override
    public void onMapLoaded() {
        requestLocation();
        mapView.setVisibility(View.VISIBLE);
        mapManager.updateBoundsWithPadding();
    }

    @Override
    public void onDestroy() {
        mapManager.unregisterReceiver(this);
        baiduMap.setMyLocationEnabled(false);
        mapView.onDestroy();
        unbinder.unbind();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (newHouseOverList.isSheetHidden() && !detailShown) {
            super.onBackPressed();
        } else {
            filterParams.put("buildingCode ", null);
            hideOverlay();
        }
    }

    /**
     * 显示关键字查询的结果提示列表
     *
     * @param keyWord 关键字
     */
    private void showKeywordTips(String keyWord) {
        // An empty keyword does nothing. A visible tips fragment is reused with the new keyword;
        // otherwise a new one replaces the frame's contents and slides in from the bottom.
        if (!TextUtils.isEmpty(keyWord)) {
            if (searchTipsFragment != null && searchTipsFragment.isVisible()) {
                searchTipsFragment.searchKeyWord(keyWord, houseType);
            } else {
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putString("keyword", keyWord);
                bundle.putInt("housetype", houseType);
                searchTipsFragment = new MapSearchTipsFragmentKt();
                searchTipsFragment.setArguments(bundle);
                // A null selection shows a not-found toast and keeps the tips open; a real
                // selection closes them and applies it like a search result.
                searchTipsFragment.setSearchMapTipsListener(new MapSearchTipsFragmentKt.SearchMapTipsListener() {
                    @Override
                    public void onSelect(@Nullable MixBuilding mb) {
                        if (mb == null) {
                            ToastUtils.createBottomToast(context, "暂未找到结果");
                            return;
                        }
                        clearSearchTips();
                        applySearchBuilding(mb);
                    }
                });
                listFrame.removeAllViews();
                listFrame.setVisibility(View.VISIBLE);
                transaction.setCustomAnimations(R.anim.anim_view_appear_from_bottom,
                        R.anim.anim_view_exit_from_bottom,
                        R.anim.anim_view_appear_from_bottom,
                        R.anim.anim_view_exit_from_bottom);
                transaction.add(R.id.list_frag, searchTipsFragment);
                // commitAllowingStateLoss lets the transaction commit even after the activity
                // state has been saved, at the cost of losing it on restore.
                transaction.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Removes the tips fragment if present and always restores the filter bar, clears detailShown
     * and hides the frame; clearAllFilters relies on this for its reset.
     */
    private void clearSearchTips() {
        if (searchTipsFragment != null) {
            searchTipsFragment.onDestroyView();
            fragmentManager.beginTransaction().remove(searchTipsFragment).commit();
            searchTipsFragment = null;
        }
        setFilterVisible(true);
        detailShown = false;
        listFrame.setVisibility(View.GONE);
    }

    /**
     * Creates the second-hand and rental drag view on first use and reuses it afterwards. Posting
     * to the view defers the setup until after the current UI work. The bundle from
     * onBuildingSelected has no "SchoolId", so that value reads as 0, and a missing "type" reads
     * as -1.
     */
    private void showBuildingDetail(final Bundle bundle) {
        if (dragView == null) {
            dragView = new HouseOverListDragView<>(this);//二手房和租房楼盘浮层
            dragView.setIHouseOverListEvent(dragViewEvent);
            listDragFramelayout.addView(dragView);
        }
        suppressStatusChange = false;
        dragView.post(new Runnable() {
            @Override
            public void run() {
                dragView.postInvalidate();
                int type = bundle.getInt("type", -1);
                long buildId = bundle.getLong("buildId");
                long SchoolId = bundle.getLong("SchoolId");
                BaseHashMap baseHashMap = (BaseHashMap) bundle.get("values");
                dragView.setHouseParams(type, buildId, SchoolId, baseHashMap.getMap());
                if (dragView.isBottomSheetHidden()) {
                    dragView.expandBottomSheet();
                }
                // The building code is dropped once the detail opens, so later loads do not try to
                // select it again.
                filterParams.put("buildingCode ", null);
            }
        });
    }

    /**
     * Closes whichever overlay belongs to the current tab; dragView is null until a building has
     * been opened, so the null check covers that case.
     */
    private void hideOverlay() {
        if (houseType == 2) {
            newHouseOverList.hideSheet();
            mapManager.setForceMove(false);
        } else {
            if (dragView != null) {
                dragView.collapseBottomSheet();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, as when the search screen finishes without returning data, is ignored.
        if (data != null) {
            if (requestCode == SEARCH_REQUEST_CODE) {
                handleSearchResult(data);
            }
        }
    }

    /**
     * Only results flagged "searchFrom" are handled. A direct search opens keyword tips.
     * Otherwise, the payload is read as NewHouseTips on the new-house tab and as MixBuilding on
     * the others.
     */
    private void handleSearchResult(Intent data) {
        boolean isFromSearch = data.getBooleanExtra("searchFrom", false);
        boolean isFromDirectSearch = data.getBooleanExtra("directsearch", false);
        if (isFromSearch) {
            if (isFromDirectSearch) {
                showKeywordTips(data.getStringExtra("searchkeyWord"));
            } else {
                if (houseType == 2) {
                    NewHouseTips newHouseTips = (NewHouseTips) data.getSerializableExtra("searchData");
                    applyNewHouseTip(newHouseTips);
                } else {
                    MixBuilding building = (MixBuilding) data.getSerializableExtra("searchData");
                    applySearchBuilding(building);
                }
            }
        }
    }

    /**
     * Maps a search hit to filter codes and a camera move. Each case sets its own code and nulls
     * the competing ones, so the code precedence in onFilterChanged stays consistent with the hit.
     * A null building or an unknown type leaves the filters untouched, because resetFilter runs
     * only after the type is resolved.
     */
    private void applySearchBuilding(MixBuilding building) {
        if (building != null) {
            SearchHistory.SearchTipsType type = SearchHistory.SearchTipsType.getType(building.getBuildType());
            if (type != null) {
                resetFilter();
                switch (type) {
                    case AREA:
                        filterParams.put("regionCode", building.getRegionCode());
                        filterParams.put("boardCode", null);
                        filterParams.put("buildingCode ", null);
                        filterParams.put("stationCode", null);
                        filterParams.put("subwayCode", null);
                        regionCode = building.getRegionCode();
                        regionName = building.getBuildingName();
                        filterMode = 1;
                        showRegionPanel();
                        moveToRegion();
                        break;
                    case BLOCK:
                        filterParams.put("boardCode", building.getBoardId());
                        filterParams.put("regionCode", building.getRegionCode());
                        filterParams.put("buildingCode ", null);
                        filterParams.put("stationCode", null);
                        filterParams.put("subwayCode", null);
                        filterMode = 1;
                        boardCode = building.getBoardId();
                        regionCode = building.getRegionCode();
                        filterParams.put("boardName", building.getBuildingName());
                        showRegionPanel();
                        moveToBoard();
                        break;
                    case BUILDHOUSE:
                        filterParams.put("buildingCode ", String.valueOf(building.getId()));
                        filterParams.put("boardCode", null);
                        filterParams.put("regionCode", null);
                        filterParams.put("stationCode", null);
                        filterParams.put("subwayCode", null);
                        setSearchState(true, building.getBuildingName());
                        LatLng ll = new LatLng(building.getBLng(), building.getBLat());
                        baiduMap.clear();
                        // Markers are loaded here only when the building is already inside the
                        // current bounds and the zoom is unchanged, since in that case the camera
                        // move may not pass the refresh test in onMapStatusChangeFinish; the
                        // forced animation then goes to zoom 17.
                        loadFilterList();
                        LatLng isInBounds = new LatLng(building.getBLng(), building.getBLat());
                        if (mapManager.isInBounds(isInBounds) && !mapManager.isZoomChanged()) {
                            loadMarkersInBounds();
                        }
                        MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll,
                                17.0f);
                        mapManager.animateToStatusForced(update, false, true);
                        break;
                    case SUBWAY_STATION:
                        filterParams.put("stationCode", building.getSubWayStopIds());
                        // The line code is derived from the station through helper, so the subway
                        // filter panel shows both the line and the station.
                        filterParams.put("subwayCode", helper.getSubwayCodeByStation(building.getSubWayStopIds()));
                        filterParams.put("buildingCode ", null);
                        filterParams.put("boardCode", null);
                        filterParams.put("regionCode", null);
                        filterMode = 2;
                        stationCode = building.getSubWayStopIds();
                        subwayCode = helper.getSubwayCodeByStation(building.getSubWayStopIds());
                        stationLabel = building.getBuildingName();
                        showSubwayPanel();
                        moveToStation();
                        break;
                    case SUBWAY_LINE:
                        filterParams.put("subwayCode", building.getSubWayLineIds());
                        filterParams.put("stationCode", null);
                        filterParams.put("buildingCode ", null);
                        filterParams.put("boardCode", null);
                        filterParams.put("regionCode", null);
                        filterMode = 2;
                        subwayCode = building.getSubWayLineIds();
                        stationName = building.getBuildingName();
                        showSubwayPanel();
                        moveToSubwayLine();
                        break;
                    case KEYWORD:
                        showKeywordTips(building.getBuildingName());
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Applies a new-house search tip: it sets only the building code, enters search mode with its
     * name, loads markers at once and then forces a move to zoom 17 on the tip's coordinates.
     */
    private void applyNewHouseTip(NewHouseTips data) {
        if (data != null) {
            resetFilter();
            filterParams.put("buildingCode ", String.valueOf(data.getId()));
            filterParams.put("boardCode", null);
            filterParams.put("regionCode", null);
            filterParams.put("stationCode", null);
            filterParams.put("subwayCode", null);
            setSearchState(true, data.getName());
            LatLng ll = new LatLng(data.getLatitude(), data.getLongitude());
            baiduMap.clear();
            loadFilterList();
            loadMarkersInBounds();
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(ll,
                    17.0f);
            mapManager.animateToStatusForced(update, false, true);
        }
    }

    @Override
    public void clearAllFilters() {
        super.clearAllFilters();
        baiduMap.clear();
        clearSearchTips();
    }

    /**
     * When the new-house sheet closes, restores the filter bar, pans back to savedCenter and
     * resets the selected marker icon.
     */
    NewHouseOverListView.SheetHiddenListener newHouseListEvent = new NewHouseOverListView.SheetHiddenListener() {
        @Override
        public void onSheetHidden() {
            HouseMapActivity.this.setFilterVisible(true);
            HouseMapActivity.this.mapManager.animateToLatLng(HouseMapActivity.this.savedCenter, false);
            HouseMapActivity.this.markerManager.restoreSelectedNewHouseIcon();
        }
    };

    private BaiduMap.OnMapClickListener mapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // Any tap on empty map closes the open overlay; returning false from the POI callback
            // leaves POI taps unhandled here.
            HouseMapActivity.this.hideOverlay();
        }

        @Override
        public boolean onMapPoiClick(MapPoi mapPoi) {
            return false;
        }
    };

    /*详情浮层回调函数*/
    HouseOverListDragView.OnSheetEventListener dragViewEvent = new HouseOverListDragView.OnSheetEventListener() {
        @Override
        public void onSheetHidden() {
            HouseMapActivity.this.setFilterVisible(true);
            HouseMapActivity.this.mapManager.animateToLatLng(HouseMapActivity.this.savedCenter, false);
            HouseMapActivity.this.markerManager.restoreSelectedBuildingIcon();
            HouseMapActivity.this.mapManager.setForceMove(false);
            HouseMapActivity.this.filterParams.put("buildingCode ", null);
            HouseMapActivity.this.listFrame.setVisibility(View.GONE);
            HouseMapActivity.this.detailShown = false;
        }
    };

    //点击列表中哪一项
    public HouseOverListFragment.HouseListListener fragmentEvent = new HouseOverListFragment.HouseListListener<Object>() {
        @Override
        public void onSelect(Object o) {
        }

        @Override
        //楼盘浮层关闭
        public void onClose() {
            hideOverlay();
        }

    };

    //地图标注点击回调
    class MapMarkerCallback implements HouseMapOverlayManager2.OnHouseMapListener {
        @Override
        public void onRegionSelected(String regionCode, String regionName) {
        }

        @Override
        public void onBoardSelected(long boardId, String boardName) {
        }

        @Override
        public void onBuildingSelected(boolean isShowBuilding, Marker marker, final LatLng target) {
            savedCenter = baiduMap.getMapStatus().target;
            //显示楼盘详情浮层
            Bundle extras = marker.getExtraInfo();
            MarkAdditionInfo info = (MarkAdditionInfo) extras.get("MarkAdditionInfo");//楼盘信息
            BuildingCount building = (BuildingCount) info.getModel();
            if (building != null) {
                detailShown = true;
                setFilterVisible(false);
                BaseHashMap baseHashMap = new BaseHashMap();
                baseHashMap.setMap(filterParams);
                // The price label is built as text, for example an average of 35000 gives a string
                // containing "35000" between the prefix and the unit.
                String buildAvPrice = "均价" + building.getBuildAvgPrice() + "元/平米";
                long buildingId = building.getBuildingID();
                Bundle bundle = new Bundle();
                bundle.putInt("type", houseType);
                bundle.putString("buildName", building.getBuildingName());
                bundle.putString("buildAvPrice", buildAvPrice);
                bundle.putLong("buildId", buildingId);
                bundle.putBoolean("refreshEnable", false);
                bundle.putSerializable("values", baseHashMap);
                showBuildingDetail(bundle);
                if (!mapManager.isAboveBottom(target)) {
                    mapManager.setSavedMapStatus(baiduMap.getMapStatus());
                    LatLng center = baiduMap.getMapStatus().target;
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mapManager.computeHalfOffset(target,
                            center));
                    mapManager.animateToStatus(update, false);
                }
            }
        }

        @Override
        public void onNewHouseSelected(final NewHouse house, final LatLng target) {
            onWebFailed();
            setFilterVisible(false);
            newHouseOverList.post(new Runnable() {
                @Override
                public void run() {
                    newHouseOverList.postInvalidate();
                    newHouseOverList.bindNewHouse(String.valueOf(house.getNewHouseId()));
                    if (newHouseOverList.isSheetHidden()) {
                        newHouseOverList.expandSheet();
                    }
                }
            });
            suppressStatusChange = true;//短时间内忽略地图状态变化
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The building code is cleared only after the delay, so a load during the
                    // suppressed window still sees the selected house.
                    filterParams.put("buildingCode ", null);
                    suppressStatusChange = false;
                }
            }, 350L);
            if (!mapManager.isAboveBottom(target)) {
                mapManager.setSavedMapStatus(baiduMap.getMapStatus());
                LatLng center = baiduMap.getMapStatus().target;
                MapStatusUpdate update = MapStatusUpdateFactory.newLatLng(mapManager.computeQuarterOffset(target,
                        center));
                mapManager.animateToStatus(update, false);
            }
        }
    }
}
