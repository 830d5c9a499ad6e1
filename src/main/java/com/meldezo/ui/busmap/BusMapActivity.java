/*
 * Runs a map screen for finding rentals along bus routes, built on the Baidu map, location and
 * search SDKs. A map tap starts a 500 m search for nearby bus stations. Choosing a line, either
 * from the station tags or from the search screen, starts a city-wide search for bus-line entries,
 * followed by bus-line searches for both directions. SDK results arrive in the listener methods
 * and reach the UI through poiHandler and busLineHandler, where code 0 means results are ready and
 * code 7 means there is no network. Once both directions are known, station coordinates and the
 * shared queryParams map go to busHouselistView to list houses, and busLineOverlay draws the line.
 * isNearbySearch decides how a POI result is parsed, and isShowingHouses blocks map taps until
 * onClose runs.
 */
package com.meldezo.ui.busmap;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.cloud.CloudManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.City;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.busmap.widget.BottomDragView;
import com.meldezo.ui.map.HouseMapActivity;
import com.meldezo.widget.BottomSheetsDialogBuilder;
import com.tw.publiclibrary.widget.FlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaiduMapUtils;
import unnamed.BaseListPresenter;
import unnamed.BusRouteOverlay;
import unnamed.BusStationPage;
import unnamed.ApiService;
import unnamed.DataPreloader;
import unnamed.DebugLog;
import unnamed.LocationHelper;
import unnamed.MyLocationHelper;
import unnamed.PermissionHelper;
import unnamed.StringUtils;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.ToastUtils;

/**
 * Listens to map taps and camera moves, to POI and bus-line search results, and to close events
 * from the house list. Each listener updates the shared fields below, so the order in which
 * results arrive decides what is shown.
 */
public class BusMapActivity extends BaseBindActivity implements BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, OnGetBusLineSearchResultListener, OnGetPoiSearchResultListener, BusHouseListView.BottomViewCallback {
    @BindView(R.id.bus_houselist_view)
    BusHouseListView busHouselistView;
    /**
     * Application object: supplies the current city's domain and receives mainHandler when city
     * data has to be preloaded.
     */
    private MyApplication app2;

    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * Initial camera target, taken from the city coordinates in initMapParams.
     */
    private LatLng mapCenter;

    TextView dragTitleView;
    TextView dragSubtitleView;

    View dragLineView;
    private FlowLayout busTagLayout;

    public View leftBackView;
    private GeoCoder geoCoder;
    private View searchButtonView;
    private boolean busFromActivityResult;

    private BottomDragView bottomDragView;
    /**
     * Result for the first line UID searched; it is treated as the outbound direction and is the
     * source of busStations.
     */
    private BusLineResult goingBusLine;
    /**
     * Result for the second line UID, or the same object as goingBusLine when only one usable
     * result exists.
     */
    private BusLineResult returnBusLine;
    /**
     * Line names collected from nearby stations. A failed POI search sets it to null, which makes
     * showNearbyBusResults collapse the sheet.
     */
    ArrayList<String> busNames = new ArrayList<>();

    BitmapDescriptor pinIcon;

    /**
     * Last tapped map point; onClose re-centres on it and adds the pin again.
     */
    private LatLng clickedLatLng;
    /**
     * Position of the selected station marker. It is null when the whole line is selected or the
     * station had no usable location, and loadHousesAlongRoute uses it to choose single-station
     * mode.
     */
    private LatLng stationLatLng;
    private MarkerOptions stationMarkerOptions;
    private Marker stationMarker;

    private String pendingBusName;
    private String selectedBusName;

    /**
     * Selected station index in each direction, where -1 means no station; choosing a station in
     * one direction sets the other to -1.
     */
    private int goingStationIndex;
    private int returnStationIndex;

    LatLng originLatLng;
    public LatLng currentLatLng = null;
    /**
     * Centre for the nearby bus search, set both by the location callback and by map taps.
     */
    private Double searchLat;
    private Double searchLng;
    /**
     * Stations of the outbound line, refilled in onGetBusLineResult and used as the whole-line
     * coordinate list.
     */
    ArrayList<BusLineResult.BusStation> busStations = new ArrayList<BusLineResult.BusStation>();
    /**
     * Filter map handed to the house list. Keys written here include BusId, BusName, StationName
     * and the price and room keys; entries are set to null rather than removed.
     */
    HashMap<String, String> queryParams = new HashMap<>();
    /**
     * 是否已经初始化
     **/
    public Boolean initialized = false;

    LocationClient locationClient;

    /**
     * Starts empty. initData or message 16 replaces it from cityDao, and initMapParams falls back
     * to default coordinates when the name or coordinates are missing.
     */
    City city = new City();
    ApiService cityDao;

    @BindView(R.id.location_view)
    View locationView;
    @BindView(R.id.location_btn)
    ImageButton locationBtn;

    /**
     * View callbacks handed to each BusStationPage; apart from getActivity, every method does
     * nothing or returns null.
     */
    BaseListPresenter.BaseListView busStationAdapterListener = new BaseListPresenter.BaseListView() {

        @Override
        public Activity getActivity() {
            return BusMapActivity.this;
        }

        @Override
        public void hideLoading() {

        }

        @Override
        public void showError(String message) {

        }

        @Override
        public String getNoDatainfo() {
            return null;
        }
    };

    /**
     * Both handlers are created in initStatus and must exist before any search runs, because the
     * result and no-network paths post to them.
     */
    private Handler poiHandler;
    private Handler busLineHandler;
    private PoiSearch poiSearch = null;
    BitmapDescriptor startIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_st);
    BitmapDescriptor endIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_en);
    private BusLineSearch busLineSearch = null;
    BusRouteOverlay busLineOverlay;
    private FragmentManager fragmentManager;
    /**
     * Mode of the POI search started most recently: true for the nearby station search, false for
     * a line-name city search. onGetPoiResult reads it to pick the parser, so each result is
     * parsed according to whichever search was started last.
     */
    private boolean isNearbySearch = true;
    /**
     * True from loadHousesAlongRoute until onClose; while it is true, map taps are ignored.
     */
    private Boolean isShowingHouses = false;
    /**
     * Chooses which direction is drawn, listed and selected; it is reset to true with the station
     * selection.
     */
    public Boolean isGoingDirection = true;

    public Handler mainHandler;
    /**
     * Checked by mainHandler so that a late city message does not touch the map after onDestroy.
     */
    private boolean destroyed = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_map_bus_apple;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs RESULT_OK and a non-empty BusName; the request code is not checked. A missing
        // BusId is stored as the string "-1".
        if (data == null || resultCode != Activity.RESULT_OK) return;
        if (StringUtils.isEmpty(data.getStringExtra("BusName"))) return;
        queryParams.put("BusId", data.getLongExtra("BusId", -1) + "");
        queryParams.put("BusName", data.getStringExtra("BusName"));
        selectedBusName = data.getStringExtra("BusName");
        // Starts the city-wide line search, whose result path ends in onGetBusLineResult.
        searchBusByName(selectedBusName);
        busFromActivityResult = true;
    }


    @Override
    public void initParams() {
        context = this;
        app2 = (MyApplication) getApplication();
        cityDao = new ApiService();
    }


    @Override
    public void initViews() {
        hideRightImage();
        setRightText("地图");
        initMainHandler();

    }

    /**
     * Stays -1 until initListeners measures titleView.
     */
    int statusBarHeight = -1;

    @Override
    public int getTitleBarHeight() {
        return statusBarHeight;
    }

    @OnClick(R.id.location_btn)
    public void onClickLocation() {
        requestLocationPermission();
    }


    @Override
    public void initListeners() {
        SystemUtils.setLightStatusBar(this);

        // 地图初始化
        mapView = (MapView) findViewById(R.id.bmapView);
        // initMapParams depends on the mapView assigned here.
        mapView.setVisibility(View.VISIBLE);

        bottomDragView = (BottomDragView) findViewById(R.id.buses);
        // Dragging stays disabled until nearby results are shown.
        bottomDragView.setCanDragDragView(false);
        bottomDragView.setiDragViewCallBack(new BottomDragView.DragStateListener() {
            @Override
            public void onStateChanged(int state) {
                // States above 2 hide the locate button; onStateChanged applies the same rule.
                if (state > 2) {
                    locationView.setVisibility(View.GONE);
                } else {
                    locationView.setVisibility(View.VISIBLE);
                }
            }
        });

        busHouselistView.setBottomViewEvent(this);

        dragLineView = findViewById(R.id.drag_line_view);
        dragLineView.setVisibility(View.INVISIBLE);

        dragTitleView = (TextView) findViewById(R.id.dragview_title);
        dragTitleView.setText("根据公交租房");
        dragSubtitleView = (TextView) findViewById(R.id.dragview_subtitle);
        dragSubtitleView.setText("点击地图任意处，可查询周边公交");

        busTagLayout = (FlowLayout) findViewById(R.id.tagFlow);

        titleView = findViewById(R.id.top_title_contentview);
        searchButtonView = titleView.findViewById(R.id.search);
        leftBackView = titleView.findViewById(R.id.rl_select_left);
        middleText.setVisibility(View.GONE);
        searchButtonView.setVisibility(View.VISIBLE);
        // Measured from the title view after it is made visible, then returned by
        // getTitleBarHeight.
        statusBarHeight = SystemUtils.getTitleBarHeight(titleView);
        leftBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Sets up the map once city data is available: it needs mapView from initListeners and the
     * city from initData or message 16. It centres on the city at zoom 14, registers the listeners
     * and search services, and then asks for location.
     */
    private void initMapParams() {
        pinIcon = BitmapDescriptorFactory.fromBitmap(AppUtils.drawableToBitmap(this, R.drawable.ic_place_black_24dp));
        baiduMap = mapView.getMap();
        MyLocationHelper.enableMyLocation(baiduMap);
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        // Fallback example: a city that has a name but no BLng still gets both default coordinates
        // and the default name.
        if (StringUtils.isEmpty(city.getName()) || city.getBLat() == null || city.getBLng() == null) {
            city.setBLat(31.235070d);
            city.setBLng(121.467589d);
            city.setName("上海");
        }

        if (city.getBLat() != null && city.getBLng() != null) {
            mapCenter = new LatLng(city.getBLat(), city.getBLng());
        }

        if (mapCenter != null) {
            MapStatusUpdate center = MapStatusUpdateFactory.newLatLngZoom(mapCenter, 14);
            baiduMap.animateMapStatus(center);

            // Map taps and the search objects are set up only once a centre exists, because
            // onMapClick reaches poiSearch through searchNearbyBuses.
            baiduMap.setOnMapClickListener(this);
            initSearchServices();
        }
        baiduMap.setOnMapStatusChangeListener(this);
        initGeoCoder();
        // Asks for location on entry; a grant leads to startLocating, which pans to the device
        // position.
        requestLocationPermission();
    }

    PermissionHelper locationPermissionHelper;

    private void requestLocationPermission() {
        if (locationPermissionHelper == null) {
            locationPermissionHelper = new PermissionHelper(this);
        }
        // The helper receives 816 as its request code, and onRequestPermissionsResult passes the
        // results back to the same helper.
        locationPermissionHelper.requestLocationPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                startLocating();
            }

            @Override
            public void onDenied() {
                ToastUtils.showAppToast("没有定位权限，无法定位");
            }
        }, 816);
    }

    void startLocating() {
        // The first call creates the client through LocationHelper.requestSingleLocation; later
        // calls restart it if stopped, or else ask for one more fix.
        if (locationClient == null) {
            locationClient = LocationHelper.requestSingleLocation(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    // The type branches only read values and discard them, so every fix, whatever
                    // its type, goes on to update the position below.
                    if (location.getLocType() == BDLocation.TypeGpsLocation) { // GPS定位结果
                        // 单位：公里每小时
                        location.getSpeed();
                        // 卫星数量
                        location.getSatelliteNumber();
                        // 海拔高度 单位：米
                        location.getAltitude();
                        // 方向
                        location.getDirection();
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) { // 网络定位结果
                        // 运营商信息
                        location.getOperators();
                    } else if (location.getLocType() == BDLocation.TypeOffLineLocation) { // 离线定位结果

                    } else if (location.getLocType() == BDLocation.TypeServerError) {

                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {

                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {

                    }
                    // The fix becomes both the current position and the nearby search centre.
                    currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

                    searchLat = location.getLatitude();
                    searchLng = location.getLongitude();
                    // The direction is fixed at 100 degrees rather than taken from the fix.
                    MyLocationData locData = new MyLocationData.Builder()
                            .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                            .direction(100).latitude(currentLatLng.latitude)
                            .longitude(currentLatLng.longitude).build();
                    baiduMap.setMyLocationData(locData);
                    // 当前经纬度
                    MapStatusUpdate status = MapStatusUpdateFactory
                            .newLatLng(currentLatLng);
                    // Set just before the pan so that onMapStatusChangeFinish can tell this camera
                    // move apart from a user's move.
                    locationMoved = true;
                    //移动到某经纬度
                    baiduMap.animateMapStatus(status);
                }

                @Override
                public void onConnectHotSpotMessage(String s, int i) {

                }
            });
        } else {
            if (!locationClient.isStarted()) {
                locationClient.start();
            } else {
                locationClient.requestLocation();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Assumes requestLocationPermission has already created the helper.
        locationPermissionHelper.handleLocationAndPhoneResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initData() {
        if (!initialized) {
            // When the city is already stored locally, the map starts at once. Otherwise
            // mainHandler is handed to the application before the preload, and initMapParams waits
            // for a message with what 16 on that handler.
            if (cityDao.getCityByDomain(app2.getCity().getDomain()) != null) {
                city = cityDao.getCityByDomain(app2.getCity().getDomain());
                initMapParams();
            } else {
                app2.setMainHandler(mainHandler);
                DataPreloader.loadOpenCities(token, app2);
            }

        }
        // Set on the preload path as well, so a second call never starts another preload.
        initialized = true;
        fragmentManager = getSupportFragmentManager();
    }


    /**
     * 添加事件
     */
    @Override
    public void initExtras() {
        getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the house map with type 1 and closes this screen.
                Intent intent = new Intent(context, HouseMapActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                finish();
            }
        });

        searchButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BusSearchActivity.class);
                // The result comes back in onActivityResult with the chosen line.
                startActivityForResult(intent, 5);
            }
        });

    }

    @Override
    public void initStatus() {
        poiHandler = new Handler() {//公交检索回调信息
            @Override
            public void handleMessage(Message msg) {
                // Every message, including unknown codes, hides the loading indicator first.
                hideLoading();
                switch (msg.what) {
                    case -1:
                        ToastUtils.showToast(context, "拒绝，请检测是否授权正常或越权访问");
                        break;
                    // Code 0 is posted by parseBusStations once busNames is filled.
                    case 0:
                        bottomDragView.setVisibility(View.VISIBLE);
                        showNearbyBusResults();
                        break;
                    case 1:
                        ToastUtils.showToast(context, "没有对应的数据");
                        break;
                    case 3:
                        ToastUtils.showToast(context, "信息重复，请重新修改");
                        break;
                    case 4:
                        ToastUtils.showToast(context, "不匹配");
                        break;
                    case 5:
                        ToastUtils.showToast(context, "授权失败");
                        break;
                    case 6:
                        ToastUtils.showToast(context, "非法请求");
                        break;
                    // Code 7 is posted by searchNearbyBuses when no network is available.
                    case 7:
                        ToastUtils.showToast(context, "网络错误请检查");
                        break;
                }
                super.handleMessage(msg);
            }
        };

        busLineHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                hideLoading();
                switch (msg.what) {
                    case -1:
                        ToastUtils.showToast(context, "拒绝，请检测是否授权正常或越权访问");
                        break;
                    case 0:
                        // Code 0 reloads houses for the current route with every outbound station.
                        loadHousesAlongRoute(false);//请求地铁线、公交线周边房源
                        break;
                    case 1:
                        ToastUtils.showToast(context, "没有数据");
                        break;
                    case 2:
                        break;
                    case 3:
                        ToastUtils.showToast(context, "信息重复，请重新修改");
                        break;
                    case 4:
                        ToastUtils.showToast(context, "不匹配");
                        break;
                    case 5:
                        ToastUtils.showToast(context, "授权失败");
                        break;
                    case 6:
                        ToastUtils.showToast(context, "非法请求");
                        break;
                    // Code 7 is posted by searchBusByName when no network is available.
                    case 7:
                        ToastUtils.showToast(context, "网络错误请检查");
                        DebugLog.debug("busStationHandler----->网络不通");
                        break;
                    default:
                        DebugLog.debug("busStationHandler----->default");
                        break;
                }
                super.handleMessage(msg);
            }
        };

    }

    /**
     * Handles the city-ready message for the preload path in initData; it is created in initViews
     * so that it exists before initData hands it to the application.
     */
    private void initMainHandler() {
        mainHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {

                    // Ignored after onDestroy; otherwise it reloads the city and builds the map.
                    case 16:
                        if (destroyed) break;
                        city = cityDao.getCityByDomain(app2.getCity().getDomain());
                        initMapParams();
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }


        };
    }


    /**
     * Both search objects report to this activity's listener methods, and busLineOverlay also
     * receives marker taps.
     */
    private void initSearchServices() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);

        busLineSearch = BusLineSearch.newInstance();
        busLineSearch.setOnGetBusLineSearchResultListener(this);

        busLineOverlay = new BusRouteOverlay(baiduMap);
        baiduMap.setOnMarkerClickListener(busLineOverlay);
    }


    @Override
    public void onDestroy() {

        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = null;
        destroyed = true;
        // Drops a pending message 16 so that initMapParams cannot run on a destroyed map.
        mainHandler.removeCallbacksAndMessages(null);
        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }

        if (pinIcon != null) {
            pinIcon.recycle();
        }
        // The start and end icons are created with the fields, so they always exist; pinIcon
        // exists only after initMapParams.
        startIcon.recycle();
        endIcon.recycle();

        mapView.onDestroy();
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (busLineSearch != null) {
            busLineSearch.destroy();
        }
        if (geoCoder != null) {
            geoCoder.destroy();
        }
        CloudManager.getInstance().destroy();
        super.onDestroy();
    }

    /**
     * Reused list of "lng,lat" strings for the house list, cleared on each load.
     */
    ArrayList<String> stationCoords = new ArrayList<String>();

    /**
     * Shows one direction of the current line, chosen by isGoingDirection; focusLine then fits the
     * camera to it.
     */
    public void drawBusLine() {
        // Clearing the map also removes the station marker and the tapped pin, so only the line
        // overlay remains.
        baiduMap.clear();
        busLineOverlay.clear();
        if (isGoingDirection) {
            busLineOverlay.addLine(goingBusLine);
        } else {
            busLineOverlay.addLine(returnBusLine);
        }
        busLineOverlay.drawLine();
        busLineOverlay.focusLine();

    }


    /**
     * Creates the geocoder only once; repeated calls just register the listener again.
     */
    public void initGeoCoder() {
        // 初始化逆地理编码模块
        if (geoCoder == null) {
            geoCoder = GeoCoder.newInstance();
        }
        geoCoder.setOnGetGeoCodeResultListener(geoCoderListener);// 注册监听函数
    }


    OnGetGeoCoderResultListener geoCoderListener = new OnGetGeoCoderResultListener() {


        @Override
        public void onGetGeoCodeResult(GeoCodeResult result) {
        }

        @Override
        public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
            // The reverse-geocoded address of the tapped point replaces the sheet subtitle.
            dragSubtitleView.setText(result.getAddress());
        }


    };


    /**
     * 显示公交站列表
     */
    public void showBusStationDialog() {
        // Builds a bottom sheet that lists the stations of the current direction, with two
        // direction buttons and an all-stations entry. It needs goingBusLine, returnBusLine and
        // selectedBusName set, and each line must have at least one station.
        View busSelectView = View.inflate(this, R.layout.view_bus_station_drag, null);
        BottomSheetsDialogBuilder.BottomSheetsCustomView customView = new BottomSheetsDialogBuilder.BottomSheetsCustomView(this);
        customView.addView(busSelectView);
        BottomSheetsDialogBuilder builder = new BottomSheetsDialogBuilder();
        final BottomSheetDialog dialog = builder.createCustomDialog(this, customView);
        // Transparent backgrounds let the custom view's own shape show through.
        dialog.getWindow().getDecorView().setBackgroundColor(0);
        dialog.getDelegate().findViewById(R.id.design_bottom_sheet).setBackgroundColor(getResources().getColor(R.color.transparent));


        RecyclerView busStationList = (RecyclerView) busSelectView.findViewById(R.id.bus_station_list);
        busStationList.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemClick(baseQuickAdapter, view, i);
                dialog.dismiss();
                BusLineResult.BusStation busStation;
                // Index i refers to the list of whichever direction is shown, because loadStations
                // was called with that line.
                if (isGoingDirection) {
                    goingStationIndex = i;
                    returnStationIndex = -1;
                    busStation = goingBusLine.getStations().get(i);
                } else {
                    returnStationIndex = i;
                    goingStationIndex = -1;
                    busStation = returnBusLine.getStations().get(i);
                }

                String stationName = busStation.getTitle();
                String stationUID = busStation.getUid();
                queryParams.put("StationName", stationName);
                // Only a positive latitude and longitude count as usable. Otherwise the marker is
                // removed and stationLatLng is cleared, so loadHousesAlongRoute(true) falls back
                // to every outbound station and still skips redrawing the line.
                if (busStation.getLocation() != null && busStation.getLocation().latitude > 0 && busStation.getLocation().longitude > 0) {
                    showStationMarker(stationName, busStation.getLocation().latitude, busStation.getLocation().longitude);
                } else {
                    showStationMarker(stationName, null, null);
                }

                loadHousesAlongRoute(true);
            }
        });
        busSelectView.findViewById(R.id.cancel_bus_station_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final BusStationPage busStationListPage = new BusStationPage(busStationAdapterListener);
        busStationListPage.bindViews(null, busStationList);

        final AppCompatRadioButton goUpBtn = (AppCompatRadioButton) busSelectView.findViewById(R.id.uplinkBtn);
        // Each button names the last station of its direction; for a line ending at X the label
        // reads "往\nX\n方向".
        String goUpStationName = "往\n" + goingBusLine.getStations().get(goingBusLine.getStations().size() - 1).getTitle() + "\n方向";
        goUpBtn.setText(goUpStationName);

        final TextView busNameTv = (TextView) busSelectView.findViewById(R.id.busName);
        final TextView busTypeTv = (TextView) busSelectView.findViewById(R.id.bus_line_name);
        goUpBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isGoingDirection = true;
                busStationListPage.setSelectedIndex(goingStationIndex);
                // The type text is the line name with the bus name removed and the first and last
                // characters dropped. For example, a line "71路(A-B)" with bus name "71路" gives
                // "A-B"; the remainder must be at least 2 characters long.
                String upName = goingBusLine.getBusLineName().replace(selectedBusName, "");
                busTypeTv.setText(upName.substring(1, upName.length() - 1));
                busStationListPage.loadStations(goingBusLine);
            }
        });
        final AppCompatRadioButton goDownBtn = (AppCompatRadioButton) busSelectView.findViewById(R.id.downlinkBtn);
        String goDownStationName = "往\n " + returnBusLine.getStations().get(returnBusLine.getStations().size() - 1).getTitle() + "\n方向";
        goDownBtn.setText(goDownStationName);
        goDownBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isGoingDirection = false;
                busStationListPage.setSelectedIndex(returnStationIndex);
                String downName = returnBusLine.getBusLineName().replace(selectedBusName, "");
                busTypeTv.setText(downName.substring(1, downName.length() - 1));
                busStationListPage.loadStations(returnBusLine);
            }
        });
        // The station chosen earlier in the current direction is highlighted when the dialog
        // opens.
        int selectedIndex = isGoingDirection ? goingStationIndex : returnStationIndex;
        busStationListPage.setSelectedIndex(selectedIndex);
        busNameTv.setText(selectedBusName);
        String busTypeStr;
        if (isGoingDirection) {
            busTypeStr = goingBusLine.getBusLineName().replace(selectedBusName, "");
        } else {
            busTypeStr = returnBusLine.getBusLineName().replace(selectedBusName, "");
        }
        busTypeTv.setText(busTypeStr.substring(1, busTypeStr.length() - 1));
        goUpBtn.setChecked(isGoingDirection);
        goDownBtn.setChecked(!isGoingDirection);
        busStationListPage.loadStations(isGoingDirection ? goingBusLine : returnBusLine);

        final View corner = busSelectView.findViewById(R.id.all_station_corner_view);
        // The all-stations circle starts marked only when neither direction has a selected
        // station.
        if (returnStationIndex == goingStationIndex && goingStationIndex == -1) {
            corner.setBackgroundResource(R.drawable.station_selected_circle);
        }
        busSelectView.findViewById(R.id.all_station_center_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                corner.setBackgroundResource(R.drawable.station_selected_circle);
                // All-stations mode goes back to the outbound direction, removes the station
                // marker, and redraws the full line after loading.
                resetStationSelection();
                queryParams.put("StationName", "全站");
                showStationMarker("全站", null, null);
                loadHousesAlongRoute(false);
            }
        });
    }

    /**
     * Returns to the outbound direction with no station chosen; both onClose and the all-stations
     * entry rely on this.
     */
    private void resetStationSelection() {
        isGoingDirection = true;
        goingStationIndex = -1;
        returnStationIndex = -1;
    }

    /**
     * Keeps at most one station label marker on the map: the old one is removed before a new one
     * is added, and the camera zooms to level 18. Null coordinates remove the marker and clear
     * stationLatLng instead.
     */
    private void showStationMarker(String stationName, Double lat, Double lng) {
        if (lat != null && lng != null) {
            View view2 = this.getLayoutInflater().inflate(R.layout.item_bus_station_point, null);

            TextView nameView = (TextView) view2.findViewById(R.id.stationName);
            nameView.setText(stationName);
            view2.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // The inflated label view is turned into the marker bitmap.
            BitmapDescriptor bd = BitmapDescriptorFactory.fromView(view2);
            Log.i("-------------", "-------stationName-------" + stationName);
            stationLatLng = new LatLng(lat, lng);
            if (stationMarker == null) {
                stationMarkerOptions = new MarkerOptions().position(stationLatLng).icon(bd).zIndex(9).draggable(true);
                stationMarker = (Marker) baiduMap.addOverlay(stationMarkerOptions);
            } else {
                stationMarker.remove();
                stationMarkerOptions = new MarkerOptions().position(stationLatLng).icon(bd).zIndex(9).draggable(true);
                stationMarker = (Marker) baiduMap.addOverlay(stationMarkerOptions);
            }
            MapStatusUpdate center = MapStatusUpdateFactory.newLatLngZoom(stationLatLng, 18);
            baiduMap.animateMapStatus(center);
        } else {
            stationLatLng = null;
            if (stationMarker != null) {
                stationMarker.remove();
            }
        }
    }


    @Override
    public void onMapClick(LatLng latLng) {
        // Taps are ignored while houses are listed; onClose clears isShowingHouses.
        if (!isShowingHouses) {

            baiduMap.clear();
            // Price and room filters are cleared for each new tapped search.
            queryParams.put("priceCode", null);
            queryParams.put("priceName", null);
            queryParams.put("roomNode", null);
            queryParams.put("roomName", null);

            // The tap position is formatted and split at the comma. Each part replaces the search
            // centre only if it is non-empty, so an empty part keeps the previous value.
            if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(BaiduMapUtils.formatLatLng(latLng.latitude, latLng.longitude), ","))) {
                searchLat = AppUtils2.parseDoubleSafe((AppUtils2.splitFirst(BaiduMapUtils.formatLatLng(latLng.latitude, latLng.longitude), ",")));
            }
            if (!AppUtils2.isEmptyOrNull(AppUtils2.splitSecond(BaiduMapUtils.formatLatLng(latLng.latitude, latLng.longitude), ","))) {
                searchLng = AppUtils2.parseDoubleSafe((AppUtils2.splitSecond(BaiduMapUtils.formatLatLng(latLng.latitude, latLng.longitude), ",")));
            }

            clickedLatLng = latLng;
            // The search runs only once both centre values exist.
            if (searchLat != null && searchLng != null) {
                setTitleBarVisible(true);
                searchNearbyBuses();
            }

            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(clickedLatLng));
            MarkerOptions option = new MarkerOptions().position(clickedLatLng).icon(pinIcon).zIndex(9).draggable(true);
            baiduMap.addOverlay(option);
            // Reverse geocoding uses the parsed search centre, not the raw latLng.
            LatLng pt2 = new LatLng(searchLat, searchLng);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(pt2));
        }
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }


    /**
     * Searches for POIs matching 公交 within 500 m of the search centre; setting isNearbySearch
     * first makes onGetPoiResult parse the result as stations. Without a network, message 7 shows
     * a network toast instead.
     */
    private void searchNearbyBuses() {
        showContent();
        if (AppUtils2.isNetworkAvailable(context)) {
            isNearbySearch = true;
            poiSearch.searchNearby(new PoiNearbySearchOption()
                    .radius(500).location(new LatLng(searchLat, searchLng)).keyword("公交"));
        } else {
            poiHandler.sendEmptyMessageDelayed(7, 0);
        }
    }


    /**
     * Fills the tag flow with one tag per collected line name and opens the sheet halfway. When
     * busNames is null after a failed search, it empties the tags, collapses the sheet to peek
     * height and disables dragging.
     */
    private void showNearbyBusResults() {
        bottomDragView.setVisibility(View.VISIBLE);
        dragTitleView.setText("附近的公交");
        if (busNames != null) {
            bottomDragView.setCanDragDragView(true);

            dragLineView.setVisibility(View.VISIBLE);
            LayoutInflater inflater1 = LayoutInflater.from(this);
            if (busTagLayout.getChildCount() > 0) {
                busTagLayout.removeAllViews();
            }
            for (int i = 0; i < busNames.size(); i++) {
                final TextView nameView = (TextView) inflater1.inflate(R.layout.item_roundbus, busTagLayout, false);
                final TextView idView = (TextView) inflater1.inflate(R.layout.item_roundbus, busTagLayout, false);
                nameView.setText(busNames.get(i));
                busTagLayout.addView(nameView);

                nameView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        selectedBusName = nameView.getText().toString();
                        // Empty tags start no search, although selectedBusName is still
                        // overwritten.
                        if (!nameView.getText().toString().equals("")) {
                            searchBusByName(nameView.getText().toString());
                            queryParams.put("BusName", nameView.getText().toString());
                            queryParams.put("BusId", idView.getText().toString());
                        }
                    }
                });
            }
            bottomDragView.showHalfView();
        } else {
            if (busTagLayout.getChildCount() > 0) {
                busTagLayout.removeAllViews();
            }
            dragLineView.setVisibility(View.INVISIBLE);
            bottomDragView.showPeekView();

            // Disabling drag is posted so that it runs on a later pass of the main thread, after
            // showPeekView has returned.
            bottomDragView.post(new Runnable() {
                @Override
                public void run() {
                    bottomDragView.setCanDragDragView(false);
                }
            });

        }
    }


    /**
     * Line UIDs still to be searched, consumed from the front: the first becomes the outbound line
     * and the next becomes the return line.
     */
    private List<String> pendingLineUids = new ArrayList<>();

    /**
     * 在当前城市按线路名检索公交
     */
    private void searchBusByName(String busName) {

        showContent();
        if (AppUtils2.isNetworkAvailable(context)) {
            isNearbySearch = false;
            // Searches the current city by keyword; because isNearbySearch is false, the result
            // goes to parseBusLineUids.
            poiSearch.searchInCity(new PoiCitySearchOption()
                    .city(city.getName()).keyword(busName));
        } else {
            busLineHandler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * 解析公交线路UID
     *
     * @param poiResult poiResult
     */
    private void parseBusLineUids(PoiResult poiResult) {
        // Keeps only bus-line POIs in result order, then starts the first line search. For
        // example, results [station, line A, line B] leave [A, B].
        pendingLineUids.clear();
        List<PoiInfo> busList = poiResult.getAllPoi();
        for (PoiInfo info : busList) {
            if (info.type == PoiInfo.POITYPE.BUS_LINE) {
                pendingLineUids.add(info.uid);
            }
        }
        searchNextBusLine();
    }

    /**
     * Takes the first pending UID and searches for it; onGetBusLineResult then takes the next UID
     * for the return direction.
     */
    public void searchNextBusLine() {
        // With no UIDs left, searching stops with a failure toast.
        if (pendingLineUids != null && pendingLineUids.size() > 0) {
            // Both directions are reset so that onGetBusLineResult treats the next result as the
            // outbound line.
            goingBusLine = null;
            returnBusLine = null;
            String busUid = pendingLineUids.get(0);
            pendingLineUids.remove(0);
            busLineSearch.searchBusLine(new BusLineSearchOption()
                    .city(city.getName()).uid(busUid));
        } else {
            hideLoading();
            ToastUtils.showResToast(this, R.string.toast_get_busline_failed);
        }
    }

    /**
     * 解析公交站点信息
     *
     * @param poiResult poiResult
     */
    private void parseBusStations(PoiResult poiResult) {
        // Recreated here if a failed search set it to null.
        if (busNames == null) {
            busNames = new ArrayList<>();
        } else {
            busNames.clear();
        }
        List<PoiInfo> allPois = poiResult.getAllPoi();
        for (PoiInfo info : allPois) {
            if (info.type == PoiInfo.POITYPE.BUS_STATION) {
                Log.d("公交", "名称:" + info.name);
                Log.d("公交", "地址:" + info.address);
                if (info.address == null || info.address.isEmpty()) continue;
                // Station addresses hold line names separated by ";", and each name is kept once
                // in first-seen order. For example, "71路;123路" followed by "123路;49路" yields [71路,
                // 123路, 49路].
                String[] lines = info.address.split(";");
                if (lines != null) {
                    for (String line : lines) {

                        if (busNames.contains(line)) continue;
                        busNames.add(line);
                    }
                }
            }
        }
        // Reaches the UI through poiHandler case 0.
        poiHandler.sendEmptyMessage(0);
    }

    @Override
    public void setTitleBarVisible(Boolean visible) {
        if (titleView == null) return;
        if (visible) {
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        // A failed result nulls busNames so that showNearbyBusResults collapses the sheet; this
        // path is taken in both search modes.
        if (poiResult == null || poiResult.error != SearchResult.ERRORNO.NO_ERROR) {
            hideLoading();
            Snackbar.make(bottomDragView, R.string.toast_has_no_bus, Snackbar.LENGTH_LONG).show();
            busNames = null;//清空公交线路车名
            showNearbyBusResults();
            return;
        }
        if (isNearbySearch) {
            parseBusStations(poiResult);
        } else {
            parseBusLineUids(poiResult);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
    }

    @Override
    public void onGetBusLineResult(BusLineResult busLineResult) {
        // If a search fails after the outbound line has arrived, the outbound line is reused as
        // the return line; if the first search fails, the flow ends with a toast.
        if (busLineResult == null || busLineResult.error != SearchResult.ERRORNO.NO_ERROR) {
            if (goingBusLine != null) {
                returnBusLine = goingBusLine;
            } else {
                hideLoading();
                ToastUtils.showResToast(this, R.string.toast_get_busline_failed);
            }
        } else {
            // The first success fills the outbound line and, if a UID remains, requests it as the
            // return line; with none left, the same result serves both directions.
            if (goingBusLine == null) {
                goingBusLine = busLineResult;
                if (pendingLineUids.size() > 0) {
                    String busUid = pendingLineUids.get(0);
                    pendingLineUids.remove(0);
                    busLineSearch.searchBusLine(new BusLineSearchOption()
                            .city(city.getName()).uid(busUid));
                } else {
                    returnBusLine = busLineResult;
                }
            } else {
                returnBusLine = busLineResult;
            }
        }
        // Nothing is shown until both directions are set. Trace: UIDs [A, B, C] give A as
        // goingBusLine and B as returnBusLine, and C is never searched.
        if (goingBusLine == null || returnBusLine == null) {
            return;

        }
        hideLoading();
        busStations.clear();
        // Only outbound stations feed the whole-line coordinate list.
        busStations.addAll(goingBusLine.getStations());
        loadHousesAlongRoute(false);//请求地铁线、公交线周边房源
    }

    /**
     * Sends queryParams and station coordinates to the house list. Single-station mode uses one
     * point, while whole-line mode uses every outbound station and then redraws the line.
     */
    private void loadHousesAlongRoute(boolean isSingleStation) {
        // Blocks map taps until onClose.
        isShowingHouses = true;
        if (bottomDragView.isDragEnabled()) {
            bottomDragView.showHalfView();
        }
        BaseHashMap baseHashMap = new BaseHashMap();
        baseHashMap.setMap(queryParams);
        stationCoords.clear();
        // Single-station mode uses stationLatLng, which is the last position set by
        // showStationMarker; a station without usable coordinates clears it, and the whole line
        // is used instead.
        if (isSingleStation && stationLatLng != null) {
            // Coordinates are written longitude first, for example "121.46,31.23".
            stationCoords.add(stationLatLng.longitude + "," + stationLatLng.latitude);
        } else {
            for (BusLineResult.BusStation station : busStations) {
                if (station == null || station.getLocation() == null) continue;
                stationCoords.add(station.getLocation().longitude + "," + station.getLocation().latitude);
            }
        }
        busHouselistView.applyConditions(baseHashMap.getMap(), stationCoords);
        // 全站查询时延迟绘制整条线路
        if (isSingleStation) return;
        // drawBusLine runs 500 ms later on the main thread and clears the map before drawing, so
        // no station marker survives a whole-line load.
        busHouselistView.postDelayed(new Runnable() {
            @Override
            public void run() {
                drawBusLine();
            }
        }, 500);


    }

    @Override
    public void onMapStatusChangeStart(MapStatus mapStatus) {
    }

    @Override
    public void onMapStatusChange(MapStatus mapStatus) {

    }

    boolean locationMoved = false;

    @Override
    public void onMapStatusChangeFinish(MapStatus mapStatus) {
        DebugLog.debug("lisi", "onMapStatusChangeFinish");
        // Only the move started by a location fix turns the button blue; any later finish, such as
        // a user pan, turns it gray.
        if (locationMoved) {
            locationMoved = false;
            locationBtn.setImageResource(R.drawable.ic_near_me_blue_24dp);
        } else {
            locationBtn.setImageResource(R.drawable.ic_near_me_gray_24dp);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onBackPressed() {
        // Back closes the house list first, then lowers the bus sheet to peek height, and only
        // then leaves the screen.
        if (busHouselistView != null && busHouselistView.getBottomDragView().getIsShowLevel() > 1) {
            busHouselistView.close();
        } else if (bottomDragView != null && bottomDragView.isDragEnabled() && bottomDragView.getIsShowLevel() > 1) {
            bottomDragView.showPeekView();
        } else {
            super.onBackPressed();
        }
    }


    /**
     * Called by busHouselistView when it closes. It restores the bus sheet, clears the line and
     * station filters, resets the selection, redraws the tapped pin or re-centres on the device
     * position, and then allows map taps again.
     */
    @Override
    public void onClose() {
        if (bottomDragView.isDragEnabled()) {
            bottomDragView.setVisibility(View.VISIBLE);
            bottomDragView.showHalfView();
        }
        queryParams.put("BusName", null);
        queryParams.put("StationName", null);

        resetStationSelection();
        baiduMap.clear();
        if (clickedLatLng != null) {
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(clickedLatLng));
            MarkerOptions option = new MarkerOptions().position(clickedLatLng).icon(pinIcon).zIndex(9).draggable(true);
            baiduMap.addOverlay(option);

        } else {
            // Reached when no tap has happened, so the position from the last location fix is
            // used.
            MapStatusUpdate center = MapStatusUpdateFactory.newLatLng(currentLatLng);
            baiduMap.animateMapStatus(center);
        }
        isShowingHouses = false;
    }

    /**
     * Same rule as the drag listener in initListeners: states above 2 hide the locate button.
     */
    @Override
    public void onStateChanged(int state) {
        if (state > 2) {
            locationView.setVisibility(View.GONE);
        } else {
            locationView.setVisibility(View.VISIBLE);
        }
    }
}
