/*
 * Provides an abstract activity base that shows a row of filter columns above a listing screen. It
 * opens one drop-down FilterPanel at a time and writes each choice into the shared filterParams
 * map, then calls the abstract onFilterChanged with a request code. Option lists come from helper
 * when it already holds them; otherwise uiHandler is registered with app, DataPreloader is asked
 * to load them, and MessageHandler copies each list in when its message arrives. Each show method
 * builds TreeItem lists from those data lists, wraps them with resource ids in an OrderInfo, and
 * toggles its window together with the hideView overlay. filterType picks the columns and option
 * groups and houseType picks labels, units and data sets, so both must be set before initViews and
 * initListeners run; initExtras needs the views that initListeners binds.
 */
package com.meldezo.ui.base;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.calvator.fangtoo.base.BaseSelectTitleActivity;
import com.calvator.fangtoo.bean.AgesSection;
import com.calvator.fangtoo.bean.AreaSection;
import com.calvator.fangtoo.bean.Board;
import com.calvator.fangtoo.bean.BuildingType;
import com.calvator.fangtoo.bean.Deck;
import com.calvator.fangtoo.bean.Direct;
import com.calvator.fangtoo.bean.HouseTagInfo;
import com.calvator.fangtoo.bean.House_Type;
import com.calvator.fangtoo.bean.LeaseWay;
import com.calvator.fangtoo.bean.PriceSection;
import com.calvator.fangtoo.bean.Region;
import com.calvator.fangtoo.bean.RoomType;
import com.calvator.fangtoo.bean.SchoolBuildingCondition;
import com.calvator.fangtoo.bean.SchoolBuildingConditionResult;
import com.calvator.fangtoo.bean.SchoolConditionModel;
import com.calvator.fangtoo.bean.SchoolType;
import com.calvator.fangtoo.bean.SubwayLine;
import com.calvator.fangtoo.bean.SubwayStation;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.house.HouseSearchActivityKt;
import com.meldezo.ui.map.enums.BusinessEnum;
import com.meldezo.widget.AdjustResizeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiService;
import unnamed.AppUtils2;
import unnamed.DataPreloader;
import unnamed.DebugLog;
import unnamed.FilterPanel;
import unnamed.LocationHelper;
import android.support.annotation.NonNull;
import unnamed.NumberUtil;
import unnamed.OrderInfo;
import unnamed.PermissionHelper;
import android.support.annotation.RequiresApi;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.TreeItem;

/**
 * Subclasses supply onFilterChanged. updateFilterButtons is the only method here that sets column
 * visibility, and it only turns columns on, so a column that a filterType does not use keeps
 * whatever visibility the view_select layout gives it.
 */
public abstract class BaseBindSelectActivity extends BaseSelectTitleActivity {
    /**
     * Starts as the filterResult_condition view found in initListeners. setConditionLayout
     * replaces it with a freshly inflated layout, and getContentView returns whichever of the two
     * was set last.
     */
    public View contentView2;
    /**
     * These values serve two fields. filterType can hold any of the six to choose the screen's
     * column set. filterMode is only ever assigned MODE_AREA, MODE_SUBWAY or MODE_NEARBY, and
     * records which location tab produced the current location filter.
     */
    public static final int MODE_AREA = 1;
    public static final int MODE_SUBWAY = 2;
    public static final int MODE_NEARBY = 3;
    public static final int MODE_PRICE = 4;
    public static final int MODE_SCHOOL = 5;
    public static final int MODE_SCHOOL_LIST = 6;
    /**
     * The default 0 matches no case in updateFilterButtons. loadFilterData and buildMoreItems
     * branch on this field during initViews and initListeners, so a subclass has to assign it
     * before those run; otherwise the non-MODE_AREA price list and the general "more" groups are
     * chosen.
     */
    public int filterType = 0;

    // 请求码
    public static final int REQUEST_SEARCH = 10000;
    /**
     * Three codes reach onFilterChanged: REQUEST_FILTER after a region, subway or region-only
     * choice, REQUEST_NEARBY after a location result, and REQUEST_DEFAULT for price, room, more,
     * type, building, sort and school-type choices. REQUEST_SEARCH has the same value as
     * REQUEST_DEFAULT.
     */
    public static final int REQUEST_FILTER = 10001;
    public static final int REQUEST_NEARBY = 10002;
    // 区域、附近、地铁筛选状态
    public int filterMode = 1;
    /**
     * setFilterVisible hides or shows this bar together with the inherited titleLayout.
     */
    public RelativeLayout titleLayout2; // 筛选标题背景布局
    // 区域、地铁、附近筛选按钮
    public RelativeLayout areaColumn;
    /**
     * These three tabs sit inside areaWindow. Their click listeners are only attached in
     * toggleAreaWindow, so they do nothing until the area column has been clicked once.
     */
    public Button regionButton;
    public Button subwayButton;
    public Button nearbyButton;
    /**
     * A single window serves the region, subway and nearby tabs. Its visibility is what
     * toggleAreaWindow, showNearbyPanel, hideAllPanels and onBackPressed test to decide whether to
     * open or close it.
     */
    private LinearLayout areaWindow;
    protected View secondFilterView;
    /**
     * setTabState shows firstFilterView and hides secondFilterView for the region and subway tabs,
     * and hides both for nearby and for mode 0. resetFilter also hides both.
     */
    protected View firstFilterView;
    // 区域弹窗
    FilterPanel areaPopup;
    /**
     * Both area popups are rebuilt on every showRegionPanel or showSubwayPanel call. hideAllPanels
     * and onBackPressed only adjust the header of areaPopup.
     */
    FilterPanel subwayPopup;
    // 价格、户型、更多、类型筛选按钮
    public RelativeLayout priceColumn;
    public RelativeLayout roomColumn;
    public RelativeLayout moreColumn;
    public RelativeLayout buildTypeColumn;
    // 价格、户型、更多、类型、排序弹窗
    FilterPanel pricePopup;
    FilterPanel roomPopup;
    /**
     * morePopup, pricePopup and the area popups are rebuilt on every show call. The room, type,
     * sort, building, region-only and school-type popups are rebuilt only while their matching
     * selected flag is false.
     */
    FilterPanel morePopup;
    FilterPanel buildTypePopup;
    FilterPanel sortPopup;
    // 弹窗布局
    private LinearLayout priceWindow;
    private LinearLayout roomWindow;
    private LinearLayout moreWindow;
    private LinearLayout buildTypeWindow;
    /**
     * The sort column has no FilterPanel header button. Its state is shown only through
     * sortTextView's colour: mainColor while the panel is open or a sortCode is set, blackColor
     * otherwise.
     */
    public View sortWindow;
    public TextView sortTextView;
    // 学校筛选
    public RelativeLayout schoolTypeColumn;
    private LinearLayout schoolTypeWindow;
    public RelativeLayout regionOnlyColumn;
    private LinearLayout regionOnlyWindow;
    public RelativeLayout buildColumn;
    private LinearLayout buildWindow;
    // 学校筛选弹窗
    FilterPanel schoolTypePopup;
    FilterPanel regionOnlyPopup;
    FilterPanel buildPopup;
    // 选中字体颜色、默认字体颜色
    public int mainColor;
    /**
     * Both are read from resources in initViews. Until then they hold the int default 0, so
     * colouring calls made earlier would use 0.
     */
    public int blackColor;
    // 内容布局
    public RelativeLayout contentContainer;
    // 遮罩层，点击收起面板
    public View hideView;

    /**
     * Shared by showRegionPanel and showRegionOnlyPanel. Whichever runs first fills it, and both
     * skip filling while it is non-empty. Nothing in this class clears it, so the region list
     * captured on first use stays for the activity's life.
     */
    private ArrayList<TreeItem> regionItems = new ArrayList<>();
    private ArrayList<TreeItem> subwayItems = new ArrayList<>();
    private ArrayList<TreeItem> priceItems = new ArrayList<>();
    private ArrayList<TreeItem> roomItems = new ArrayList<>();
    /**
     * Each selected flag is copied from the selected argument of its popup's value listener. While
     * a flag is true, its show method reuses the existing popup instead of constructing a new one,
     * so the panel keeps its own selection. clearAllFilters and the reset methods set the flags
     * back to false.
     */
    private boolean roomSelected = false;
    private ArrayList<TreeItem> moreItems = new ArrayList<>();
    private ArrayList<TreeItem> buildTypeItems = new ArrayList<>();
    private boolean buildTypeSelected = false;
    /**
     * Filled by loadFilterData or by message 30. For houseType 2 it takes getNewHouseSortItems
     * with no emptiness check; otherwise it takes getSortOptions only when that list is non-empty.
     */
    public ArrayList<TreeItem> sortItems = new ArrayList<>();
    private RelativeLayout sortColumn;
    private boolean sortSelected = false;
    private ArrayList<TreeItem> buildItems = new ArrayList<>();
    private boolean buildSelected = false;
    private boolean regionSelected = false;
    private ArrayList<TreeItem> schoolTypeItems = new ArrayList<>();
    private boolean schoolTypeSelected = false;

    /**
     * Holds every query parameter shown to subclasses through getFilterParams. Filters are usually
     * cleared by putting null rather than removing the key, and readers test with get() != null or
     * TextUtils.isEmpty, which treat a missing key and a null value the same. clearAllFilters is
     * the only call that empties it, and that also drops the token and city entries from
     * initParams.
     */
    public HashMap<String, String> filterParams = new HashMap<>();
    /**
     * The listeners keep these fields in step with the map. The region listener nulls the subway
     * fields, the subway listeners null the region fields, and showNearbyPanel nulls both groups,
     * so one location group is set at a time.
     */
    public String regionCode, regionName, regionUrl;
    public String boardCode;
    /**
     * stationName does not always hold a station name. showSubwayPanel fills it from
     * getSubwayLineName, the houseType 2 listener stores the chosen line's item text, and the
     * other subway listener stores the OrderInfo subtitle.
     */
    public String subwayCode, stationName, stationCode, stationLabel;
    /**
     * Written as decimal strings by locationListener. resetFilter nulls them along with the Lat
     * and Lng map keys. The listener itself never puts them into filterParams.
     */
    public String latitude, longitude;
    /**
     * Read from the intent extra "type" with default 0. Values 0, 1 and 2 pick labels, units, sort
     * lists and the "more" groups; any other value gets no price note and no unit label.
     */
    public int houseType;
    public boolean dataLoaded = false;

    /**
     * These lists start empty. They are replaced by reference with helper's lists, either right
     * away in loadFilterData or later when MessageHandler receives the matching message.
     */
    public ArrayList<Region> regions = new ArrayList<>();
    public ArrayList<Board> boards = new ArrayList<>();
    public ArrayList<SubwayLine> subwayLines = new ArrayList<>();
    public ArrayList<SubwayStation> subwayStations = new ArrayList<>();
    public ArrayList<RoomType> roomTypes = new ArrayList<>();
    public ArrayList<PriceSection> priceSections = new ArrayList<>();
    public ArrayList<AgesSection> ageSections = new ArrayList<>();
    public ArrayList<AreaSection> areaSections = new ArrayList<>();
    public ArrayList<Direct> directions = new ArrayList<>();
    public ArrayList<Deck> decks = new ArrayList<>();
    public ArrayList<House_Type> houseTypes = new ArrayList<>();
    public ArrayList<HouseTagInfo> houseTags = new ArrayList<>();
    public ArrayList<LeaseWay> leaseWays = new ArrayList<>();
    public ArrayList<BuildingType> buildingTypes = new ArrayList<>();
    public ArrayList<SchoolBuildingCondition> schoolBuildings = new ArrayList<>();
    public ArrayList<SchoolType> schoolTypes = new ArrayList<>();
    /**
     * Same value as REQUEST_SEARCH. It is used as the request code when launching the search
     * activity and when calling onFilterChanged for non-location choices.
     */
    private static final int REQUEST_DEFAULT   = 10000;
    /**
     * Set true by both location callbacks, whether or not a position was obtained, and never reset
     * in this class. It therefore means a result arrived, not that coordinates are valid.
     */
    public boolean locationReady = false;

    /**
     * Created in initViews before loadFilterData. It is handed to app.setMainHandler before each
     * DataPreloader request.
     */
    private Handler uiHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initParams() {
        // houseType must be read here, before initViews, because loadFilterData passes it to every
        // per-type helper getter and preloader call.
        context = this;
        filterParams.put("token", token);
        filterParams.put("city", app.getCity().getDomain());
        houseType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels any pending toast and hides the soft keyboard when the activity leaves the
        // foreground.
        ToastUtils.cancel();
        AppUtils2.hideActivitySoftInput(this);
    }

    public void initHandler() {
        // Has to run before loadFilterData. Otherwise app.setMainHandler would receive null, and
        // no MessageHandler would exist to copy lists in.
        uiHandler = new MessageHandler();
    }

    /**
     * 主线程handler.
     */
    class MessageHandler extends Handler {
        /**
         * Each recognised what code re-reads one list from helper into the matching field. Unknown
         * codes fall through to default and change nothing. The handler is created in initViews,
         * so it runs on that thread's looper.
         */
        @Override
        public void handleMessage(Message msg) {
            // helper is created here if it is still null, so a message can arrive before helper is
            // set elsewhere without failing.
            if (helper == null) {
                helper = new ApiService();
            }
            switch (msg.what) {
                // Codes 12 and 20 both write priceSections, from getBuildingPrices and
                // getPriceSections(houseType), so the later message decides the list. Because
                // showPricePanel builds priceItems only while it is empty, that choice only
                // matters until the first time the price panel opens.
                case 11:
                    regions = helper.getRegions();
                    break;
                case 12:
                    priceSections = helper.getBuildingPrices();
                    break;
                case 13:
                    buildingTypes = helper.getBuildingTypes();
                    break;
                case 14:
                    areaSections = helper.getAreaSections(houseType);
                    break;
                case 17:
                    subwayLines = helper.getSubwayLines();
                    break;
                case 19:
                    roomTypes = helper.getRoomTypes();
                    break;
                case 20:
                    priceSections = helper.getPriceSections(houseType);
                    break;
                case 21:
                    ageSections = helper.getHouseAges(houseType);
                    break;
                case 22:
                    directions = helper.getDirections(houseType);
                    break;
                case 23:
                    decks = helper.getDecks(houseType);
                    break;
                case 24:
                    houseTypes = helper.getHouseTypes(houseType);
                    break;
                case 25:
                    leaseWays = helper.getLeaseWays();
                    break;
                // For houseType 2 the new-house sort items are taken as is. For other types, an
                // empty getSortOptions result re-registers this handler and starts
                // initSortOptionsAsync again, so a message 30 with no data leads to another
                // request.
                case 30:
                    if (houseType == 2) {
                        sortItems = helper.getNewHouseSortItems();
                    } else {
                        if (helper.getSortOptions() != null && helper.getSortOptions().size() > 0) {
                            sortItems = helper.getSortOptions();
                            break;
                        } else {
                            app.setMainHandler(uiHandler);
                            DataPreloader.initSortOptionsAsync(app);
                        }
                    }
                    break;
                case 32:
                    schoolTypes = helper.getSchoolTypes();
                    break;
                case 34:
                    houseTags = helper.getHouseTags(houseType);
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    @Override
    public void initViews() {
        // view_select must be inflated first: initListeners and the colour lookups depend on it.
        // initHandler must precede loadFilterData, which registers uiHandler for any missing list.
        inflateContent(R.layout.view_select);
        mainColor = ContextCompat.getColor(context, R.color.mainColor);
        blackColor = ContextCompat.getColor(context, R.color.black);
        initHandler();
        loadFilterData();
    }

    @Override
    public void initListeners() {
        // Every id looked up here must exist in view_select. hideView is dereferenced right away,
        // and initExtras dereferences the column views without null checks.
        titleLayout2 = (RelativeLayout) findViewById(R.id.filterResult_title);
        areaColumn = (RelativeLayout) findViewById(R.id.filterResult_column_area);
        regionButton = (Button) findViewById(R.id.regionBtn);
        subwayButton = (Button) findViewById(R.id.subBtn);
        nearbyButton = (Button) findViewById(R.id.nearbyBtn);
        areaWindow = (LinearLayout) findViewById(R.id.window_quyu);
        secondFilterView = findViewById(R.id.rl_filter_second);
        firstFilterView = findViewById(R.id.rl_filter_first);
        priceColumn = (RelativeLayout) findViewById(R.id.filterResult_column_2);
        priceWindow = (LinearLayout) findViewById(R.id.window_price);
        // The price window's include is an AdjustResizeLayout, so its weight follows the bottom
        // system inset (see adjustWindowWeight).
        adjustWindowWeight((AdjustResizeLayout) findViewById(R.id.include_window_price));
        roomColumn = (RelativeLayout) findViewById(R.id.filterResult_column_3);
        roomWindow = (LinearLayout) findViewById(R.id.window_roomCount);
        moreColumn = (RelativeLayout) findViewById(R.id.filterResult_column_4);
        moreWindow = (LinearLayout) findViewById(R.id.window_more);
        buildTypeColumn = (RelativeLayout) findViewById(R.id.filterResult_column_5);
        buildTypeWindow = (LinearLayout) findViewById(R.id.window_buildType);
        sortWindow = findViewById(R.id.window_sort);
        sortColumn = (RelativeLayout) findViewById(R.id.filterResult_column_sort);
        sortTextView = (TextView) findViewById(R.id.filterResult_sort);
        buildColumn = (RelativeLayout) findViewById(R.id.filterResult_column_6);
        buildWindow = (LinearLayout) findViewById(R.id.window_build);
        regionOnlyColumn = (RelativeLayout) findViewById(R.id.filterResult_column_7);
        regionOnlyWindow = (LinearLayout) findViewById(R.id.window_regionOnly);
        schoolTypeColumn = (RelativeLayout) findViewById(R.id.filterResult_column_8);
        schoolTypeWindow = (LinearLayout) findViewById(R.id.window_schoolType);
        contentView2 = findViewById(R.id.filterResult_condition);
        contentContainer = (RelativeLayout) findViewById(R.id.filterResult_condition_content);
        hideView = findViewById(R.id.window_hide_view);
        // Tapping the dimming overlay closes whichever panel is open and restores each header,
        // exactly as hideAllPanels does for any other caller.
        hideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideAllPanels();
            }
        });
        // The hint here matches the default hint that setSearchState restores when it is given an
        // empty item.
        if (houseType == 2) {
            searchText.setHint(getResources().getString(R.string.search_hint_new));
        } else {
            searchText.setHint(getResources().getString(R.string.search_hint));
        }
        // Runs at bind time, when lists still loading asynchronously may be empty. buildMoreItems
        // only builds while moreItems is empty, so the tree keeps the children present now until
        // clearAllFilters, or a "more" confirm with no filter, empties moreItems.
        buildMoreItems();
    }

    // 根据底部系统窗口高度调整价格窗口权重
    public void adjustWindowWeight(final AdjustResizeLayout layout){
        // params is captured once and mutated in place on every inset change. Re-setting it
        // through setLayoutParams makes the new weight take effect.
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layout.getLayoutParams();
        layout.setOnApplyWindowInsetsListener(new AdjustResizeLayout.OnApplyInsetsListener() {
            @Override
            @RequiresApi(api = 20)
            public WindowInsets onApplyInsets(View v, WindowInsets insets) {
                // A bottom inset of 0 sets weight 2, and any positive inset sets weight 3. The
                // insets are returned unchanged, so other views still receive them.
                if (insets.getSystemWindowInsetBottom() == 0) {
                    params.weight = 2;
                    layout.setLayoutParams(params);
                } else {
                    params.weight = 3;
                    layout.setLayoutParams(params);
                }
                return insets;
            }
        });
    }

    /**
     * 加载筛选条件数据
     */
    public void loadFilterData() {
        /** 区域数据 */
        if (helper.getRegions() != null && helper.getRegions().size() > 0) {
            // Each block here follows one pattern: use helper's cached list when it is non-null
            // and non-empty; otherwise register uiHandler and ask DataPreloader to load it. The
            // field keeps its previous value, empty at first, until MessageHandler copies the list
            // in.
            regions = helper.getRegions();
        } else {
            // The same handler is registered again before every request, once for each list that
            // is missing.
            app.setMainHandler(uiHandler);
            DataPreloader.loadRegions(token, app);
        }
        if (helper.getSubwayLines() != null && helper.getSubwayLines().size() > 0) {
            subwayLines = helper.getSubwayLines();
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadSubwayLines(token, app);
        }
        if (helper.getRoomTypes() != null && helper.getRoomTypes().size() > 0) {
            roomTypes = helper.getRoomTypes();
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadRoomTypes(token, app);
        }
        // MODE_AREA screens take the building price list. All other screens take the per-houseType
        // price sections, which initPriceData also reloads.
        if (filterType == MODE_AREA) {
            if (helper.getBuildingPrices() != null && helper.getBuildingPrices().size() > 0) {
                priceSections = helper.getBuildingPrices();
            } else {
                app.setMainHandler(uiHandler);
                DataPreloader.loadPricesSection(token, app);
            }
        } else {
            if (helper.getPriceSections(houseType) != null && helper.getPriceSections(houseType).size() > 0) {
                priceSections = helper.getPriceSections(houseType);
            } else {
                app.setMainHandler(uiHandler);
                DataPreloader.loadPricesSectionByType(token, app, houseType);
            }
        }
        /** 面积数据 */
        if (helper.getAreaSections(houseType) != null && helper.getAreaSections(houseType).size() > 0) {
            areaSections = helper.getAreaSections(houseType);
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadAreasSection(token, app, houseType);
        }
        /** 房龄数据 */
        if (helper.getHouseAges(houseType) != null && helper.getHouseAges(houseType).size() > 0) {
            ageSections = helper.getHouseAges(houseType);
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadHouseAges(token, app, houseType);
        }
        /** 朝向数据 */
        if (helper.getDirections(houseType) != null && helper.getDirections(houseType).size() > 0) {
            directions = helper.getDirections(houseType);
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadDirectSection(token, app, houseType);
        }
        /** 装修数据 */
        if (helper.getDecks(houseType) != null && helper.getDecks(houseType).size() > 0) {
            decks = helper.getDecks(houseType);
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadDecksSection(token, app, houseType);
        }
        /** 房屋类型 */
        if (helper.getHouseTypes(houseType) != null && helper.getHouseTypes(houseType).size() > 0) {
            houseTypes = helper.getHouseTypes(houseType);
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadHouseTypes(token, app, houseType);
        }
        /** 房源标签 */
        if (helper.getHouseTags(houseType) != null && helper.getHouseTags(houseType).size() > 0) {
            houseTags = helper.getHouseTags(houseType);
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadHouseTags(token, app, houseType);
        }
        /** 租赁数据 */
        if (helper.getLeaseWays() != null && helper.getLeaseWays().size() > 0) {
            leaseWays = helper.getLeaseWays();
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadLeaseWays(token, app);
        }

        /** 排序数据 */
        if (houseType == 2) {
            // No async fallback exists for houseType 2, so sortItems is whatever
            // getNewHouseSortItems returns at this moment.
            sortItems = helper.getNewHouseSortItems();
        } else {
            if (helper.getSortOptions() != null && helper.getSortOptions().size() > 0) {
                sortItems = helper.getSortOptions();
            } else {
                app.setMainHandler(uiHandler);
                DataPreloader.initSortOptionsAsync(app);
            }
        }

        /** 建筑类型信息 */
        if (helper.getBuildingTypes() != null && helper.getBuildingTypes().size() > 0) {
            buildingTypes = helper.getBuildingTypes();
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadBuildingTypes(token, app);
        }
        /** 加载学校类型数据 */
        if (helper.getSchoolTypes() != null && helper.getSchoolTypes().size() > 0) {
            schoolTypes = helper.getSchoolTypes();
        } else {
            app.setMainHandler(uiHandler);
            DataPreloader.loadSchoolTypes(token, app);
        }
    }

    /**
     * Left empty; option data is loaded in initViews through loadFilterData.
     */
    @Override
    public void initData() {
    }

    /**
     * 初始化筛选按钮点击事件
     */
    @Override
    public void initExtras() {
        /** 区域筛选(区域、地铁、附近)按钮点击事件 */
        areaColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every column click calls a show method that checks whether its own window is
                // showing, so a second click on the same column closes the panel.
                toggleAreaWindow();
            }
        });

        /** 价格筛选按钮点击事件 */
        priceColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPricePanel();
            }
        });

        /** 户型按钮点击事件 */
        roomColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRoomPanel();
            }
        });

        /** 更多筛选按钮点击事件 */
        moreColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMorePanel();
            }
        });

        /** 类型筛选按钮点击事件 */
        buildTypeColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBuildTypePanel();
            }
        });

        // 搜索框点击事件（点击进入搜索界面）
        getSearchText().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Open panels are closed before the search screen starts, so the overlay is not
                // left showing on return.
                hideAllPanels();
                Intent intent = new Intent(context,
                        HouseSearchActivityKt.class);
                intent.putExtra("housetype", houseType);
                // The result comes back with REQUEST_DEFAULT; this class does not override
                // onActivityResult, so handling it is up to subclasses.
                startActivityForResult(intent, REQUEST_DEFAULT);
            }
        });

        // 小区筛选按钮点击事件
        buildColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSchoolBuildPanel();
            }
        });

        // 区域筛选按钮
        regionOnlyColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showRegionOnlyPanel();
            }
        });

        // 学校类型筛选按钮
        schoolTypeColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSchoolTypePanel();
            }
        });

        // 排序筛选按钮点击事件
        sortColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSortPanel();
            }
        });
    }

    /**
     * 注入布局到筛选主界面
     */
    public void setConditionLayout(int layoutId) {
        // The layout is inflated with no parent, so the root's XML layout params are not applied.
        // MATCH_PARENT params are set explicitly and the background is cleared before the view is
        // attached.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView2 = inflater.inflate(layoutId, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        contentView2.setLayoutParams(params);
        AppUtils2.setBackgroundCompat(contentView2, null);
        // If initListeners has not bound contentContainer yet, the new view is still stored in
        // contentView2 but is not attached anywhere.
        if (contentContainer != null) {
            contentContainer.addView(contentView2);
        }
    }

    /**
     * 显示筛选主界面条件
     */
    public void setContentLayout(View v) {
        if (contentContainer != null) {
            contentContainer.addView(v);
        }
    }

    public View getContentView() {
        return contentView2;
    }

    /**
     * 隐藏或显示筛选标题以及筛选按钮
     */
    public void setFilterVisible(Boolean visible) {
        // The Boolean is unboxed, so passing null throws a NullPointerException. Hiding affects
        // both bars; showing also plays the push_bottom_in_2 animation on titleLayout2 only.
        if (!visible) {
            titleLayout2.setVisibility(View.GONE);
            titleLayout.setVisibility(View.GONE);
        } else {
            titleLayout2.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in_2));
            titleLayout2.setVisibility(View.VISIBLE);
            titleLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取筛选条件参数
     *
     * @return 筛选参数
     */
    public HashMap<String, String> getFilterParams() {
        return filterParams;
    }

    /**
     * 通过选择区域、地铁、附近设置搜索框状态
     */
    public void setSearchState(Boolean visible, String item) {
        // With visible true, item becomes the search text and the search icon shows. With false,
        // the text is cleared, item becomes the hint (or the houseType default hint when item is
        // empty), and the building, keyword and school search keys are dropped. The location
        // listeners pass (false, null), so choosing a region, subway or nearby filter discards a
        // typed search.
        if (visible) {
            searchText.setText(item);
            searchIcon.setVisibility(View.VISIBLE);
        } else {
            searchText.setText(null);
            if (!TextUtils.isEmpty(item)) {
                searchText.setHint(item);
            } else {
                if (houseType == 2) {
                    searchText.setHint(getResources().getString(R.string.search_hint_new));
                } else {
                    searchText.setHint(getResources().getString(R.string.search_hint));
                }
            }
            // The key includes a trailing space. showBuildPanel and clearBuildingFilter use the
            // same spelling, and all three must match exactly to address the same map entry.
            filterParams.put("buildingCode ", null);
            filterParams.put("buildingName", null);
            // MODE_AREA screens keep the keyword entry; every other screen loses it here.
            if (filterType != MODE_AREA) {
                filterParams.put("keyword", null);
            }
            if (filterType == MODE_PRICE || filterType == MODE_SCHOOL_LIST) {
                filterParams.put("SchoolName", null);
                filterParams.put("SchoolCode", null);
            }
            searchIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 显示或者隐藏区域窗口
     */
    public void toggleAreaWindow() {
        // The current filterMode is first applied to the tabs. Then the region or subway panel is
        // rebuilt for that mode; nearby builds no panel, so areaPopup may still be null and is
        // null-checked below.
        setTabState(filterMode);
        if (filterMode == MODE_AREA) {
            showRegionPanel();
        } else if (filterMode == MODE_SUBWAY) {
            showSubwayPanel();
        }
        // The three tab listeners are attached again on every toggle, each replacing the previous
        // one.
        regionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // showRegionPanel then calls setTabState(1), which sets both buttons' backgrounds
                // and text colours again.
                regionButton.setBackgroundColor(Color.parseColor("#ffffff"));
                subwayButton.setBackgroundColor(Color.parseColor("#f0f0f0"));
                showRegionPanel();
            }
        });
        subwayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                regionButton.setBackgroundColor(Color.parseColor("#f0f0f0"));
                subwayButton.setBackgroundColor(Color.parseColor("#ffffff"));
                showSubwayPanel();
            }
        });
        nearbyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showNearbyPanel(true);
                regionButton.setBackgroundColor(Color.parseColor("#f0f0f0"));
                subwayButton.setBackgroundColor(Color.parseColor("#f0f0f0"));
                // businessType is assigned after showNearbyPanel returns. onFilterChanged only
                // runs later, from the location callback, and by then it sees NEAR_BY.
                businessType = BusinessEnum.NEAR_BY;
            }
        });
        // On close, nearby mode only turns the arrow down instead of calling setHeaderState(0),
        // the same rule hideAllPanels applies. On open, the other panels are closed first so only
        // one window shows.
        if (areaWindow.isShown()) {
            areaWindow.setVisibility(View.GONE);
            hideView.setVisibility(View.GONE);
            if (areaPopup != null) {
                if (filterMode == MODE_NEARBY) {
                    areaPopup.setArrowUp(false);
                } else {
                    areaPopup.setHeaderState(0);
                }
            }
        } else {
            hideAllPanels();
            hideView.setVisibility(View.VISIBLE);
            areaWindow.setVisibility(View.VISIBLE);
            if (areaPopup != null) {
                areaPopup.setArrowUp(true);
            }
        }
    }

    // 设置区域、地铁、附近tab切换
    private void setTabState(int filterMode) {
        // The parameter shadows the field. Case 0 is not a MODE value; it hides both lists and
        // resets the text colours without highlighting any tab. Other values outside 0 to 3 change
        // nothing.
        switch (filterMode) {
            case 0:
                firstFilterView.setVisibility(View.GONE);
                secondFilterView.setVisibility(View.GONE);
                regionButton.setBackgroundColor(Color.parseColor("#ffffff"));
                regionButton.setTextColor(Color.parseColor("#000000"));
                subwayButton.setBackgroundColor(Color.parseColor("#eff0f0"));
                subwayButton.setTextColor(Color.parseColor("#000000"));
                nearbyButton.setTextColor(Color.parseColor("#000000"));
                break;
            case MODE_AREA:
                firstFilterView.setVisibility(View.VISIBLE);
                secondFilterView.setVisibility(View.GONE);
                regionButton.setTextColor(mainColor);
                regionButton.setBackgroundColor(Color.parseColor("#ffffff"));
                subwayButton.setBackgroundColor(Color.parseColor("#eff0f0"));
                subwayButton.setTextColor(Color.parseColor("#000000"));
                nearbyButton.setTextColor(Color.parseColor("#000000"));
                break;
            case MODE_SUBWAY:
                firstFilterView.setVisibility(View.VISIBLE);
                secondFilterView.setVisibility(View.GONE);
                subwayButton.setBackgroundColor(Color.parseColor("#ffffff"));
                subwayButton.setTextColor(mainColor);
                regionButton.setTextColor(Color.parseColor("#000000"));
                regionButton.setBackgroundColor(Color.parseColor("#eff0f0"));
                nearbyButton.setTextColor(Color.parseColor("#000000"));
                break;
            case MODE_NEARBY:
                regionButton.setBackgroundColor(Color.parseColor("#eff0f0"));
                subwayButton.setBackgroundColor(Color.parseColor("#eff0f0"));
                regionButton.setTextColor(Color.parseColor("#000000"));
                subwayButton.setTextColor(Color.parseColor("#000000"));
                nearbyButton.setTextColor(mainColor);
                secondFilterView.setVisibility(View.GONE);
                firstFilterView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * 清除小区筛选
     */
    public void clearBuildingFilter() {
        // The building key is dropped, then the activity switches to nearby mode without toggling
        // the area window: location fields are cleared, a location request starts, and btn1 is
        // labelled "附近" unselected.
        filterParams.put("buildingCode ", null);
        showNearbyPanel(false);
    }

    /**
     * 重置区域筛选（区域、地铁、附近）
     */
    public void resetFilter() {
        // Clears the region, subway and location groups in both the fields and the map, then
        // returns filterMode to MODE_AREA. It does not touch IsSubway, regionName or boardName,
        // which showNearbyPanel writes.
        secondFilterView.setVisibility(View.GONE);
        firstFilterView.setVisibility(View.GONE);
        // 行政区相关
        filterParams.put("regionCode", null);
        filterParams.put("boardCode", null);
        regionCode = null;
        boardCode = null;
        regionName = null;
        regionUrl = null;
        // 地铁相关
        filterParams.put("subwayCode", null);
        filterParams.put("stationCode", null);
        subwayCode = null;
        stationCode = null;
        stationName = null;
        stationLabel = null;
        // 位置相关
        filterParams.put("Lat", null);
        filterParams.put("Lng", null);
        latitude = null;
        longitude = null;
        // Resetting to MODE_AREA means the next area-column click opens the region tab.
        filterMode = MODE_AREA;
        // Same label rule as clearAllFilters and the panel notes. Example: filterType MODE_SUBWAY
        // with houseType 2 gives "区域", while houseType 0 or 1 gives "区域/地铁".
        if (filterType == MODE_AREA) {
            FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域/附近");
        } else {
            if (houseType == 2) {
                FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域");
            } else {
                FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域/地铁");
            }
        }
        // School screens also carry the region-only column, so its label is greyed back to "区域".
        if (filterType == MODE_SCHOOL_LIST || filterType == MODE_PRICE) {
            FilterPanel.setTextViewGrey(R.id.filterResult_btn7, context, "区域");
        }
    }

    /**
     * 清除所有筛选
     */
    public void clearAllFilters() {
        // 本地标签清空
        subwayCode = null;
        // Every selected flag is reset so the next show call constructs a fresh popup. hasFilter
        // is reset so the "more" header gets its no-filter state.
        regionCode = null;
        boardCode = null;
        stationCode = null;
        stationName = null;
        regionName = null;
        regionUrl = null;
        stationLabel = null;
        latitude = null;
        longitude = null;
        roomSelected = false;
        sortSelected = false;
        hasFilter = false;
        buildTypeSelected = false;
        buildSelected = false;
        regionSelected = false;
        schoolTypeSelected = false;
        // 全局筛选参数map清理
        filterParams.clear();
        //清除更多筛选标签数据
        moreItems.clear();
        // By this point the map is empty, including token and city from initParams. moreItems has
        // been emptied, so the next showMorePanel rebuilds the tree from the current lists. Popups
        // that already exist get their header text reset.
        if (areaPopup != null) {
            areaPopup.resetHeaderText();
        }
        if (roomPopup != null) {
            roomPopup.resetHeaderText();
        }
        if (pricePopup != null) {
            // The price note is put back per houseType before the header reset. Other houseType
            // values keep the note they had.
            if (houseType == 1) {
                pricePopup.getConfig().setNote("租金");
            } else if (houseType == 2) {
                pricePopup.getConfig().setNote("总价");
            } else if (houseType == 0) {
                pricePopup.getConfig().setNote("价格");
            }
            pricePopup.resetHeaderText();
        }
        if (filterType == MODE_AREA) {
            // 区域筛选按钮图标复原
            FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域/附近");
        } else {
            if (houseType == 2) {
                FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域");
            } else {
                FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域/地铁");
            }
        }
        if (filterType == MODE_SCHOOL_LIST || filterType == MODE_PRICE) {
            FilterPanel.setTextViewGrey(R.id.filterResult_btn7, context, "区域");
        }
        // Runs last so the header states it applies use the flags just cleared. For example, with
        // roomSelected now false, an enabled room popup gets setHeaderState(1).
        hideAllPanels();
    }

    /**
     * 显示区域面板
     */
    public void showRegionPanel() {
        setTabState(1);
        // Built only while the shared list is empty. If showRegionOnlyPanel filled it first, these
        // items lack the weight and ratio set here.
        if (regionItems != null && regionItems.size() == 0) {
            for (int i = 0; i < regions.size(); i++) {
                TreeItem mRegionTree = new TreeItem();
                mRegionTree.setName(regions.get(i).getName());
                mRegionTree.setCode(regions.get(i).getCode());
                mRegionTree.setWeight(Double
                        .valueOf(NumberUtil.toDouble(regions.get(i).getBLat())));
                mRegionTree.setRatio(Double
                        .valueOf(NumberUtil.toDouble(regions.get(i).getBLng())));
                regionItems.add(mRegionTree);
            }
        }
        // The title carries the region code, or "0" when none is set; the code carries the board
        // code, or "0". When a region is set, regionName is looked up again from helper by that
        // code.
        OrderInfo orderInfo = new OrderInfo();
        if (TextUtils.isEmpty(regionCode)) {
            orderInfo.setTitle("0");
        } else {
            orderInfo.setTitle(regionCode);
            regionName = helper.getRegionName(regionCode);
            orderInfo.setSubtitle(regionName);
        }
        if (TextUtils.isEmpty(boardCode)) {
            orderInfo.setCode("0");
        } else {
            orderInfo.setCode(boardCode);
            orderInfo.setUrl(regionUrl);
        }
        // FilterPanel receives these resource ids through OrderInfo's setters to find the window,
        // header button, lists and container it works with.
        orderInfo.setAngle(R.id.window_quyu);
        orderInfo.setDepth(R.id.filterResult_btn1);
        orderInfo.setGap(R.id.rl_filter_first_list);
        orderInfo.setTimeout(R.id.rl_filter_second_list);
        orderInfo.setItems(regionItems);
        if (filterType == MODE_AREA) {
            orderInfo.setNote("区域/附近");
        } else {
            if (houseType == 2) {
                orderInfo.setNote("区域");
            } else {
                orderInfo.setNote("区域/地铁");
            }
        }
        orderInfo.setAttempts(R.id.rl_filter_second);
        orderInfo.setVersion(R.id.pb_filter_second_pro);
        // A new panel is made on each call. When a region code is chosen, onSelected builds that
        // region's board list, marks the previously chosen board with setPageIndex, and hands the
        // list to loadSubList. If helper returns null for the code, no sub-list is loaded.
        areaPopup = new FilterPanel(context, orderInfo) {
            @Override
            public void onSelected(String mCode) {
                if (helper.getBoards(mCode) != null) {
                    boards = helper.getBoards(mCode);
                    ArrayList<TreeItem> items = new ArrayList<>();
                    for (int i = 0; i < boards.size(); i++) {
                        TreeItem treeItem = new TreeItem();
                        treeItem.setName(boards.get(i).getName());
                        // Board ids become strings through concatenation, so they can be compared
                        // with boardCode using equals.
                        treeItem.setCode(boards.get(i).getId() + "");
                        treeItem.setRatio(Double.valueOf(NumberUtil.toDouble(boards.get(i).getBLng())));
                        treeItem.setWeight(Double.valueOf(NumberUtil.toDouble(boards.get(i).getBLat())));
                        if (boardCode != null && boardCode.equals(treeItem.getCode())) {
                            setPageIndex(i);
                        }
                        items.add(treeItem);
                    }
                    loadSubList(items);
                }
            }
        };
        // A region choice puts the region and board codes into the map, nulls the subway and
        // location keys, and mirrors the values into the fields. setSearchState then drops any
        // typed search before subclasses are notified.
        areaPopup.setFilterListener(new FilterPanel.FilterChangeListener() {
            @Override
            public void onFilterChanged(OrderInfo orderInfo, boolean subCondition) {
                filterMode = MODE_AREA;
                filterParams.put("regionCode", orderInfo.getTitle());
                filterParams.put("boardCode", orderInfo.getCode());

                filterParams.put("subwayCode", null);
                filterParams.put("stationCode", null);
                filterParams.put("Lat", null);
                filterParams.put("Lng", null);

                subwayCode = null;
                stationName = null;
                stationCode = null;
                regionCode = orderInfo.getTitle();
                regionName = orderInfo.getSubtitle();
                boardCode = orderInfo.getCode();
                regionUrl = orderInfo.getUrl();
                setSearchState(false, null);
                // The outer onFilterChanged is named explicitly because the listener has its own
                // onFilterChanged method. businessType is set only after the call, so
                // onFilterChanged still sees the previous value.
                BaseBindSelectActivity.this.onFilterChanged(REQUEST_FILTER);
                businessType = BusinessEnum.AREA_BLOCK;
            }
        });
    }


    /**
     * 显示地铁面板
     */
    public void showSubwayPanel() {
        // Follows the same pattern as showRegionPanel, but for lines and stations. houseType 2
        // gets no second list id and a value listener, so it selects a whole line only.
        setTabState(MODE_SUBWAY);
        if (subwayItems != null && subwayItems.size() == 0) {
            for (int i = 0; i < subwayLines.size(); i++) {
                TreeItem mSubwayTree = new TreeItem();
                mSubwayTree.setName(subwayLines.get(i).getName());
                mSubwayTree.setCode(subwayLines.get(i).getId() + "");
                subwayItems.add(mSubwayTree);
            }
        }
        OrderInfo orderInfo = new OrderInfo();
        if (TextUtils.isEmpty(subwayCode)) {
            orderInfo.setTitle("0");
        } else {
            orderInfo.setTitle(subwayCode);
            // Once a line code is set, stationName is refilled with that line's name from helper.
            stationName = helper.getSubwayLineName(subwayCode);
            orderInfo.setSubtitle(stationName);
        }
        if (TextUtils.isEmpty(stationCode)) {
            orderInfo.setCode("0");
        } else {
            orderInfo.setCode(stationCode);
            orderInfo.setUrl(stationLabel);
        }
        orderInfo.setDepth(R.id.filterResult_btn1);
        orderInfo.setAngle(R.id.window_quyu);
        orderInfo.setGap(R.id.rl_filter_first_list);
        // Without this id, houseType 2 subway panels have no station list to fill.
        if (houseType != 2) {
            orderInfo.setTimeout(R.id.rl_filter_second_list);
        }
        orderInfo.setItems(subwayItems);
        if (filterType == MODE_AREA) {
            orderInfo.setNote("区域/附近");
        } else {
            if (houseType == 2) {
                orderInfo.setNote("区域");
            } else {
                orderInfo.setNote("区域/地铁");
            }
        }
        orderInfo.setAttempts(R.id.rl_filter_second);
        orderInfo.setVersion(R.id.pb_filter_second_pro);
        subwayPopup = new FilterPanel(context, orderInfo) {

            @Override
            public void onSelected(String mCode) {

                // The line code is parsed with AppUtils2.parseIntSafe before the station lookup.
                // Station ids pass through NumberUtil.toLong and become strings, so they compare
                // with stationCode by equals.
                if (helper.getSubwayStations(AppUtils2.parseIntSafe(mCode)) != null) {
                    subwayStations = helper.getSubwayStations(AppUtils2.parseIntSafe(mCode));
                    ArrayList<TreeItem> items = new ArrayList<>();
                    for (int i = 0; i < subwayStations.size(); i++) {
                        TreeItem treeItem = new TreeItem();
                        treeItem.setName(subwayStations.get(i).getName());
                        treeItem.setCode(NumberUtil.toLong(subwayStations.get(i).getId()) + "");
                        treeItem.setRatio(subwayStations.get(i).getCoord().getBLng());
                        treeItem.setWeight(subwayStations.get(i).getCoord().getBLat());
                        if (stationCode != null && stationCode.equals(treeItem.getCode())) {
                            setPageIndex(i);
                        }
                        items.add(treeItem);
                    }
                    loadSubList(items);
                }
            }
        };
        // For houseType 2, a chosen line sets subwayCode and nulls stationCode. Example: choosing
        // line code "3" puts subwayCode "3" and stationCode null into the map.
        if (houseType == 2) {
            subwayPopup.setValueListener(new FilterPanel.ValueSelectListener() {
                @Override
                public void onValueSelected(String item, String code, boolean selected) {
                    filterMode = MODE_SUBWAY;
                    filterParams.put("subwayCode", code);
                    filterParams.put("stationCode", null);

                    filterParams.put("regionCode", null);
                    filterParams.put("boardCode", null);
                    filterParams.put("Lat", null);
                    filterParams.put("Lng", null);

                    subwayCode = code;
                    stationName = item;
                    stationCode = null;
                    stationLabel = null;

                    regionCode = null;
                    regionName = null;
                    boardCode = null;
                    setSearchState(false, null);
                    onFilterChanged(REQUEST_FILTER);
                    businessType = BusinessEnum.SUBWAY;
                }
            });
        } else {
            subwayPopup.setFilterListener(new FilterPanel.FilterChangeListener() {

                @Override
                public void onFilterChanged(OrderInfo orderInfo, boolean subCondition) {
                    filterMode = MODE_SUBWAY;
                    filterParams.put("subwayCode", orderInfo.getTitle());
                    filterParams.put("stationCode", orderInfo.getCode());

                    filterParams.put("regionCode", null);
                    filterParams.put("boardCode", null);
                    filterParams.put("Lat", null);
                    filterParams.put("Lng", null);

                    subwayCode = orderInfo.getTitle();
                    stationName = orderInfo.getSubtitle();
                    stationCode = orderInfo.getCode();
                    stationLabel = orderInfo.getUrl();

                    regionCode = null;
                    regionName = null;
                    boardCode = null;
                    setSearchState(false, null);
                    BaseBindSelectActivity.this.onFilterChanged(REQUEST_FILTER);
                    businessType = BusinessEnum.SUBWAY;
                }
            });
        }
    }

    /**
     * 显示附近面板
     *
     * @param gotoNew 是否切换区域窗口
     */
    public void showNearbyPanel(boolean gotoNew) {
        // Puts IsSubway "false", clears every region and subway field and key, switches the tab to
        // nearby and drops any typed search. Coordinates are not cleared here; they arrive later
        // through locationListener.
        filterParams.put("IsSubway", "false");
        subwayCode = null;
        regionCode = null;
        boardCode = null;
        stationCode = null;
        stationName = null;
        regionName = null;
        regionUrl = null;
        stationLabel = null;
        filterMode = MODE_NEARBY;
        setTabState(MODE_NEARBY);
        setSearchState(false, null);
        filterParams.put("regionCode", null);
        filterParams.put("regionName", null);
        filterParams.put("boardCode", null);
        filterParams.put("boardName", null);
        // The filter is only applied once locationListener posts onFilterChanged(REQUEST_NEARBY).
        requestLocation();
        // With gotoNew true the area window is toggled and btn1's "附近" label follows its open
        // state. With false, the window is left alone and the label is shown unselected.
        if (gotoNew) {
            if (areaWindow.isShown()) {
                hideView.setVisibility(View.GONE);
                areaWindow.setVisibility(View.GONE);
                FilterPanel.setTextViewState(R.id.filterResult_btn1, context, "附近", false);
            } else {
                hideAllPanels();
                hideView.setVisibility(View.VISIBLE);
                areaWindow.setVisibility(View.VISIBLE);
                areaPopup.setArrowUp(true);
                FilterPanel.setTextViewState(R.id.filterResult_btn1, context, "附近", true);
            }
        } else {
            FilterPanel.setTextViewState(R.id.filterResult_btn1, context, "附近", false);
        }
    }

    /**
     * Empties priceItems so the next showPricePanel rebuilds from the per-houseType price sections
     * fetched here, and clears the low and high price inputs.
     */
    public void initPriceData() {
        priceItems.clear();
        priceSections.clear();
        priceSections = helper.getPriceSections(houseType);
        FilterPanel.clearEditTexts(context, new int[]{R.id.ed_low_price, R.id.ed_high_price});
    }

    /**
     * 显示价格面板
     */
    public void showPricePanel() {
        // Built only while priceItems is empty: each section's label becomes the name and its
        // section string becomes the code.
        if (priceItems.size() == 0 && priceItems != null) {
            for (int i = 0; i < priceSections.size(); i++) {
                TreeItem pTree = new TreeItem();
                pTree.setName(priceSections.get(i).getLabel());
                pTree.setCode(priceSections.get(i).getSection());
                priceItems.add(pTree);
            }
        }
        OrderInfo info = new OrderInfo();
        info.setItems(priceItems);
        info.setDepth(R.id.filterResult_btn2);
        info.setAngle(R.id.window_price);
        info.setGap(R.id.filterResult_selectPanel);
        info.setOffset(R.id.ed_low_price);
        info.setLimit(R.id.ed_high_price);
        info.setWidth(R.id.btn_price);
        info.setStock(R.id.tx_price_unit);
        info.setFlags(R.layout.item_price_value);
        info.setIndex(Color.parseColor("#FFFFFF"));
        // The current priceCode is passed as the title so the panel opens on the existing choice;
        // "0" is passed when none is set.
        if (filterParams.get("priceCode") != null) {
            info.setTitle(filterParams.get("priceCode"));
        } else {
            info.setTitle("0");
        }
        if (houseType == 1) {
            info.setNote("租金");
        } else {
            if (houseType == 0) {
                info.setNote("价格");
            } else if (houseType == 2) {
                info.setNote("总价");
            }
        }
        // Units: houseType 0 and 2 get "万", 1 gets "元", other values get no label.
        switch (houseType) {
            case 0:
                info.setLabel("万");
                break;
            case 1:
                info.setLabel("元");
                break;
            case 2:
                info.setLabel("万");
                break;
            default:
                break;
        }
        // MODE_AREA overrides the unit. For example, houseType 0 on a MODE_AREA screen ends with
        // "元", not "万".
        if (filterType == MODE_AREA) {
            info.setLabel("元");
        }
        pricePopup = new FilterPanel(context, info) {
            @Override
            public void onSelected(String mCode) {

            }
        };
        pricePopup.setValueListener(new FilterPanel.ValueSelectListener() {
            @Override
            public void onValueSelected(String item, String code, boolean selected) {
                // The same code is stored under both priceCode and BuildPriceCode.
                // resetPricePanels nulls both.
                filterParams.put("priceCode", code);
                filterParams.put("BuildPriceCode", code);
                if (filterType == MODE_AREA) {
                    setSearchState(false, null);
                }
                onFilterChanged(REQUEST_DEFAULT);
            }
        });
        // Closing resets the header with state 0. Opening first closes the other panels, then
        // shows the overlay and the price window.
        if (priceWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            priceWindow.setVisibility(View.GONE);
            pricePopup.setHeaderState(0);
        } else {
            hideAllPanels();
            pricePopup.setArrowUp(true);
            hideView.setVisibility(View.VISIBLE);
            priceWindow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示户型面板
     */
    public void showRoomPanel() {
        // Built only while roomItems is empty; each room type's id becomes the item code.
        if (roomItems.size() == 0 && roomItems != null) {
            for (int i = 0; i < roomTypes.size(); i++) {
                TreeItem rTree = new TreeItem();
                rTree.setName(roomTypes.get(i).getName());
                rTree.setCode(roomTypes.get(i).getId());
                roomItems.add(rTree);
                Log.i("duo", "getRoomList: info " + rTree.getName() + " " + rTree.getCode());
            }
        }

        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setItems(roomItems);
        orderInfo.setDepth(R.id.filterResult_btn3);
        orderInfo.setAngle(R.id.window_roomCount);
        orderInfo.setGap(R.id.filterResult_roomCount_selectPanel);
        orderInfo.setFlags(R.layout.item_room_value);
        orderInfo.setIndex(Color.parseColor("#FFFFFF"));
        // For houseType 2 the confirm-button layout is shown and the config is enabled. When the
        // panel closes, that flag decides the header: enabled with nothing selected gives
        // setHeaderState(1), enabled and selected only turns the arrow down, and not enabled gives
        // setHeaderState(0).
        if (houseType == 2) {
            if (findViewById(R.id.btn_room_layout) != null) {
                findViewById(R.id.btn_room_layout).setVisibility(View.VISIBLE);
            }
            orderInfo.setWidth(R.id.btn_ok);
            orderInfo.setEnabled(true);
        } else {
            if (findViewById(R.id.btn_room_layout) != null) {
                findViewById(R.id.btn_room_layout).setVisibility(View.GONE);
            }
            orderInfo.setEnabled(false);
        }
        if (filterParams.get("roomNode") != null) {
            orderInfo.setTitle(filterParams.get("roomNode"));
        } else {
            orderInfo.setTitle("0");
        }
        orderInfo.setNote("户型");
        // While a room choice is active the existing popup is reused, so roomPopup is non-null
        // from the first call onward.
        if (!roomSelected) {
            roomPopup = new FilterPanel(context, orderInfo) {
                @Override
                public void onSelected(String mCode) {

                }
            };
        }
        // The listener is set on every call, whether the popup is new or reused.
        roomPopup.setValueListener(new FilterPanel.ValueSelectListener() {
            @Override
            public void onValueSelected(String item, String code, boolean selected) {
                roomSelected = selected;
                filterParams.put("roomNode", code);
                onFilterChanged(REQUEST_DEFAULT);
            }
        });
        // Applies the same enabled/selected header rule as hideAllPanels and onBackPressed.
        if (roomWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            roomWindow.setVisibility(View.GONE);
            if (roomPopup != null) {
                if (roomPopup.getConfig().isEnabled()) {
                    if (!roomSelected) {
                        roomPopup.setHeaderState(1);
                    } else {
                        roomPopup.setArrowUp(false);
                    }
                } else {
                    roomPopup.setHeaderState(0);
                }
            }
        } else {
            hideAllPanels();
            hideView.setVisibility(View.VISIBLE);
            roomWindow.setVisibility(View.VISIBLE);
            roomPopup.setArrowUp(true);
        }
    }

    /**
     * Computed by the "more" selection listener. It is read when the "more" header state is chosen
     * on close, and reset by clearAllFilters.
     */
    boolean hasFilter = false;

    /**
     * 初始化更多筛选条件
     */
    private void buildMoreItems() {
        // Builds the "more" tree only while moreItems is empty. Each group is a parent TreeItem
        // whose name is its label, whose code is preselected from filterParams, and whose children
        // come from a data list. Example: houseType 1 gets area, floor, direction, deck; houseType
        // 0 off a MODE_NEARBY screen gets age, area, floor, direction (multi), tags, deck, house
        // type; houseType 2 gets house type, area, status, circle line; MODE_SCHOOL screens get
        // only area and deck.
        if (moreItems.size() == 0 && moreItems != null) {
            if (filterType == MODE_SCHOOL) {
                TreeItem areaTree = new TreeItem();
                areaTree.setName("面积");
                if (filterParams.get("areaCode") != null) {
                    areaTree.setCode(filterParams.get("areaCode"));
                }
                // Children are copied from areaSections as they stand now; an empty list gives a
                // group with no children.
                for (int i = 0; i < areaSections.size(); i++) {
                    TreeItem child = new TreeItem();
                    child.setName(areaSections.get(i).getLabel());
                    child.setCode(areaSections.get(i).getSection());
                    areaTree.getChildren().add(child);
                }
                moreItems.add(areaTree);
                TreeItem deckTree = new TreeItem();
                deckTree.setName("装修");
                if (filterParams.get("deckCode") != null) {
                    deckTree.setCode(filterParams.get("deckCode"));
                }
                for (int i = 0; i < decks.size(); i++) {
                    TreeItem child = new TreeItem();
                    child.setName(decks.get(i).getName());
                    child.setCode(decks.get(i).getId() + "");
                    deckTree.getChildren().add(child);
                }
                moreItems.add(deckTree);
            } else {
                if (houseType == 0) {
                    TreeItem ageTree = new TreeItem();
                    ageTree.setName("房龄");
                    if (filterParams.get("ageCode") != null) {
                        ageTree.setCode(filterParams.get("ageCode"));
                    }
                    for (int i = 0; i < ageSections.size(); i++) {
                        TreeItem child = new TreeItem();
                        child.setName(ageSections.get(i).getLabel());
                        child.setCode(ageSections.get(i).getSection());
                        ageTree.getChildren().add(child);
                    }
                    moreItems.add(ageTree);
                }
                if (houseType != 2) {
                    TreeItem areaTree = new TreeItem();
                    areaTree.setName("面积");
                    if (filterParams.get("areaCode") != null) {
                        areaTree.setCode(filterParams.get("areaCode"));
                    }
                    for (int i = 0; i < areaSections.size(); i++) {
                        TreeItem child = new TreeItem();
                        child.setName(areaSections.get(i).getLabel());
                        child.setCode(areaSections.get(i).getSection());
                        areaTree.getChildren().add(child);
                    }
                    moreItems.add(areaTree);
                    TreeItem floorTree = new TreeItem();
                    floorTree.setName("楼层");
                    if (filterParams.get("floorCode") != null) {
                        floorTree.setCode(filterParams.get("floorCode"));
                    }
                    // Floor and, further down, status and circle-line children come straight from
                    // helper rather than from a loaded data list.
                    floorTree.setChildren(helper.getFloorItems());
                    moreItems.add(floorTree);
                    // && binds tighter than ||, so this reads houseType == 1 || (houseType == 0 &&
                    // filterType != MODE_NEARBY): houseType 1 always gets the direction group, and
                    // houseType 0 gets it off nearby screens only.
                    if (houseType == 1 || houseType == 0 && MODE_NEARBY != filterType) {
                        TreeItem directTree = new TreeItem();
                        if (houseType == 0) {
                            // Group names double as keys in the selection map read in
                            // showMorePanel. Renaming a group here means changing the matching
                            // map.get key as well, or that filter is lost.
                            directTree.setName("朝向 (多选)");
                        } else {
                            directTree.setName("朝向");
                        }
                        if (filterParams.get("directCode") != null) {
                            directTree.setCode(filterParams.get("directCode"));
                        }
                        for (int i = 0; i < directions.size(); i++) {
                            TreeItem child = new TreeItem();
                            child.setName(directions.get(i).getName());
                            child.setCode(directions.get(i).getId() + "");
                            directTree.getChildren().add(child);
                        }
                        moreItems.add(directTree);
                    }
                    if (houseType == 0 && MODE_NEARBY != filterType) {
                        TreeItem tagTree = new TreeItem();
                        tagTree.setName("标签 (多选)");
                        if (filterParams.get("houseTagCode") != null) {
                            tagTree.setCode(filterParams.get("houseTagCode"));
                        }
                        for (int i = 0; i < houseTags.size(); i++) {
                            TreeItem child = new TreeItem();
                            child.setName(houseTags.get(i).getName());
                            child.setCode(houseTags.get(i).getValue() + "");
                            tagTree.getChildren().add(child);
                        }
                        moreItems.add(tagTree);
                    }
                    TreeItem deckTree = new TreeItem();
                    deckTree.setName("装修");
                    if (filterParams.get("deckCode") != null) {
                        deckTree.setCode(filterParams.get("deckCode"));
                    }
                    for (int i = 0; i < decks.size(); i++) {
                        TreeItem child = new TreeItem();
                        child.setName(decks.get(i).getName());
                        child.setCode(decks.get(i).getId() + "");
                        deckTree.getChildren().add(child);
                    }
                    moreItems.add(deckTree);
                }
                // houseType 0 appends house type last; houseType 2 below puts it first. The tree
                // order follows the order of these add calls.
                if (houseType == 0) {
                    TreeItem houseTypeTree = new TreeItem();
                    houseTypeTree.setName("房屋类型");
                    if (filterParams.get("housetypeCode") != null) {
                        houseTypeTree.setCode(filterParams.get("housetypeCode"));
                    }
                    for (int i = 0; i < houseTypes.size(); i++) {
                        TreeItem child = new TreeItem();
                        child.setName(houseTypes.get(i).getName());
                        child.setCode(houseTypes.get(i).getId() + "");
                        houseTypeTree.getChildren().add(child);
                    }
                    moreItems.add(houseTypeTree);
                }
                if (houseType == 2) {
                    TreeItem houseTypeTree = new TreeItem();
                    houseTypeTree.setName("房屋类型");
                    if (filterParams.get("housetypeCode") != null) {
                        houseTypeTree.setCode(filterParams.get("housetypeCode"));
                    }
                    for (int i = 0; i < houseTypes.size(); i++) {
                        TreeItem child = new TreeItem();
                        child.setName(houseTypes.get(i).getName());
                        child.setCode(houseTypes.get(i).getId() + "");
                        houseTypeTree.getChildren().add(child);
                    }
                    moreItems.add(houseTypeTree);
                    TreeItem areaTree = new TreeItem();
                    areaTree.setName("面积");
                    if (filterParams.get("areaCode") != null) {
                        areaTree.setCode(filterParams.get("areaCode"));
                    }
                    for (int i = 0; i < areaSections.size(); i++) {
                        TreeItem child = new TreeItem();
                        child.setName(areaSections.get(i).getLabel());
                        child.setCode(areaSections.get(i).getSection());
                        areaTree.getChildren().add(child);
                    }
                    moreItems.add(areaTree);
                    TreeItem statusTree = new TreeItem();
                    statusTree.setName("状态");
                    if (filterParams.get("sellstatusCode") != null) {
                        statusTree.setCode(filterParams.get("sellstatusCode"));
                    }
                    statusTree.setChildren(helper.getSellStatusItems());
                    moreItems.add(statusTree);
                    TreeItem circleTree = new TreeItem();
                    circleTree.setName("环线");
                    if (filterParams.get("circleLineCode") != null) {
                        circleTree.setCode(filterParams.get("circleLineCode"));
                    }
                    circleTree.setChildren(helper.getCircleLineItems());
                    moreItems.add(circleTree);
                }
            }
        }
    }

    /**
     * 显示更多面板
     */
    public void showMorePanel() {
        // buildMoreItems is a no-op while the tree is filled. The popup is rebuilt on every call
        // with title "0", so preselection relies on the group codes set in buildMoreItems.
        buildMoreItems();
        OrderInfo orderInfo = new OrderInfo();
        // 更多页面标签栏
        orderInfo.setItems(moreItems);
        orderInfo.setDepth(R.id.filterResult_btn4);
        orderInfo.setAngle(R.id.window_more);
        orderInfo.setPriority(R.id.more_exlist);
        // 确定按钮
        orderInfo.setWidth(R.id.more_ok_btn);
        // 取消按钮
        orderInfo.setHeight(R.id.more_cancel_btn);
        orderInfo.setTitle("0");
        orderInfo.setNote("更多");
        morePopup = new FilterPanel(context, orderInfo) {
            @Override
            public void onSelected(String mCode) {

            }
        };
        // The map passed in is keyed by group name. Every more-filter key is rewritten from it on
        // each confirm.
        morePopup.setSelectionListener(new FilterPanel.SelectionListener() {
            @Override
            public void onSelectionChanged(Map<String, String> map) {
                // 获取房龄筛选标签
                filterParams.put("ageCode", map.get("房龄"));
                // A group missing from this screen's tree gives null for its key, which clears
                // that filter. Example: houseType 1 has no "房龄" group, so ageCode becomes null.
                filterParams.put("areaCode", map.get("面积"));
                filterParams.put("deckCode", map.get("装修"));

                // 根据类型确定朝向选择类型
                if (houseType == 0) {
                    filterParams.put("directCode", map.get("朝向 (多选)"));
                } else {
                    filterParams.put("directCode", map.get("朝向"));
                }
                // 获取楼层筛选标签
                filterParams.put("floorCode", map.get("楼层"));
                // 获取标签
                filterParams.put("houseTagCode", map.get("标签 (多选)"));
                // 获取房屋类型
                filterParams.put("housetypeCode", map.get("房屋类型"));
                filterParams.put("sourceCode", map.get("来源"));
                filterParams.put("circleLineCode", map.get("环线"));
                // 获取房屋状态筛选标签
                filterParams.put("sellstatusCode", map.get("状态"));

                // True when any more-filter key holds a non-empty value. It decides the header
                // state and whether the tree is kept.
                hasFilter = !TextUtils.isEmpty(filterParams.get("ageCode"))
                        || !TextUtils.isEmpty(filterParams.get("areaCode"))
                        || !TextUtils.isEmpty(filterParams.get("deckCode"))
                        || !TextUtils.isEmpty(filterParams.get("directCode"))
                        || !TextUtils.isEmpty(filterParams.get("houseTagCode"))
                        || !TextUtils.isEmpty(filterParams.get("housetypeCode"))
                        || !TextUtils.isEmpty(filterParams.get("sourceCode"))
                        || !TextUtils.isEmpty(filterParams.get("sellstatusCode"))
                        || !TextUtils.isEmpty(filterParams.get("circleLineCode"))
                        || !TextUtils.isEmpty(filterParams.get("floorCode"));
                // With no filter left the tree is dropped, so the next open rebuilds it without
                // preselected codes and picks up lists that loaded in the meantime.
                if (!hasFilter) {
                    moreItems.clear();
                }
                onFilterChanged(REQUEST_DEFAULT);
                // After notifying subclasses the window is toggled: usually it is open and now
                // closes, with the header set from hasFilter.
                if (moreWindow.isShown()) {
                    hideView.setVisibility(View.GONE);
                    moreWindow.setVisibility(View.GONE);
                    if (!hasFilter) {
                        morePopup.setHeaderState(1);
                    } else {
                        morePopup.setArrowUp(false);
                    }
                } else {
                    hideAllPanels();
                    hideView.setVisibility(View.VISIBLE);
                    moreWindow.setVisibility(View.VISIBLE);
                    morePopup.setArrowUp(false);
                }
            }
        });
        // Closing with no filter uses setHeaderState(1); with a filter, only the arrow turns down.
        if (moreWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            moreWindow.setVisibility(View.GONE);
            if (!hasFilter) {
                morePopup.setHeaderState(1);
            } else {
                morePopup.setArrowUp(false);
            }
        } else {
            hideAllPanels();
            hideView.setVisibility(View.VISIBLE);
            moreWindow.setVisibility(View.VISIBLE);
            morePopup.setArrowUp(true);
        }
    }

    /**
     * 显示建筑类型面板
     */
    public void showBuildTypePanel() {
        // Built only while buildTypeItems is empty; each building type id becomes a string code.
        if (buildTypeItems.size() == 0 && buildTypeItems != null) {
            for (int i = 0; i < buildingTypes.size(); i++) {
                TreeItem rTree = new TreeItem();
                rTree.setName(buildingTypes.get(i).getName());
                rTree.setCode(buildingTypes.get(i).getId() + "");
                buildTypeItems.add(rTree);
            }
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setItems(buildTypeItems);
        orderInfo.setDepth(R.id.filterResult_btn5);
        orderInfo.setAngle(R.id.window_buildType);
        orderInfo.setGap(R.id.filterResult_buildType_selectPanel);
        if (filterParams.get("BuildTypeCode") != null) {
            orderInfo.setTitle(filterParams.get("BuildTypeCode"));
        } else {
            orderInfo.setTitle("0");
        }
        orderInfo.setNote("类型");
        if (!buildTypeSelected) {
            buildTypePopup = new FilterPanel(context, orderInfo) {
                @Override
                public void onSelected(String mCode) {

                }
            };
        }
        buildTypePopup.setValueListener(new FilterPanel.ValueSelectListener() {
            @Override
            public void onValueSelected(String item, String code, boolean selected) {
                buildTypeSelected = selected;
                filterParams.put("BuildTypeCode", code);
                // Only MODE_AREA screens drop the typed search when a type is picked.
                if (filterType == MODE_AREA) {
                    setSearchState(false, null);
                }
                onFilterChanged(REQUEST_DEFAULT);
            }
        });
        if (buildTypeWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            buildTypeWindow.setVisibility(View.GONE);
            buildTypePopup.setHeaderState(0);
        } else {
            hideAllPanels();
            hideView.setVisibility(View.VISIBLE);
            buildTypeWindow.setVisibility(View.VISIBLE);
            buildTypePopup.setArrowUp(true);
        }
    }

    /**
     * 显示小区面板
     */
    public void showSchoolBuildPanel() {
        // Does nothing unless a SchoolCode is set. The first call fetches the school's buildings,
        // then opens the panel from onSuccess. Later calls reuse buildItems without a network
        // call, unless the fetched list was empty, in which case the fetch runs again.
        if (filterParams.get("SchoolCode") != null) {
            if (buildItems != null && buildItems.size() == 0) {
                if (AppUtils2.isNetworkAvailable(context)) {
                    SchoolConditionModel schoolConditionModel = new SchoolConditionModel();
                    // The school code string is parsed with AppUtils2.parseIntSafe and sent with
                    // the current city domain and token.
                    schoolConditionModel.setId(AppUtils2.parseIntSafe(filterParams.get("SchoolCode")));
                    schoolConditionModel.setCity(app.getCity().getDomain());
                    schoolConditionModel.setToken(token);
                    ServiceLocator.getServiceSeven().getBuildingsCondition(schoolConditionModel)
                            .enqueue(new BaseCallBack<SchoolBuildingConditionResult>(this) {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(SchoolBuildingConditionResult result) {
                                    // A null building list leaves the previous schoolBuildings in
                                    // place; the panel still opens with whatever items exist.
                                    if (result.getBuildings() != null) {
                                        schoolBuildings = result.getBuildings();
                                    }
                                    showBuildPanel();
                                }

                                @Override
                                public void onError(String msg) {
                                    // A failed request shows the same "请检查网络" toast as the offline
                                    // branch, and the panel stays closed.
                                    ToastUtils.show(BaseBindSelectActivity.this.context, "请检查网络");
                                }
                            });

                } else {
                    ToastUtils.show(context, "请检查网络");
                }
            } else {
                showBuildPanel();
            }
        }
    }

    /**
     * Fills buildItems from schoolBuildings once and toggles the building window. It is called
     * directly or from the network callback in showSchoolBuildPanel.
     */
    public void showBuildPanel() {
        if (buildItems.size() == 0 && buildItems != null) {
            for (int i = 0; i < schoolBuildings.size(); i++) {
                TreeItem rTree = new TreeItem();
                rTree.setName(schoolBuildings.get(i).getName());
                rTree.setCode(schoolBuildings.get(i).getId() + "");
                buildItems.add(rTree);
            }
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setItems(buildItems);
        orderInfo.setDepth(R.id.filterResult_btn6);
        orderInfo.setAngle(R.id.window_build);
        orderInfo.setGap(R.id.filterResult_build_selectPanel);
        // Reads the key with the trailing space, the same spelling written by the listener and
        // cleared by setSearchState and clearBuildingFilter.
        if (filterParams.get("buildingCode ") != null) {
            orderInfo.setTitle(filterParams.get("buildingCode "));
        } else {
            orderInfo.setTitle("0");
        }
        orderInfo.setNote("小区");
        if (!buildSelected) {
            buildPopup = new FilterPanel(context, orderInfo) {
                @Override
                public void onSelected(String mCode) {

                }
            };
        }
        buildPopup.setValueListener(new FilterPanel.ValueSelectListener() {
            @Override
            public void onValueSelected(String item, String code, boolean selected) {
                buildSelected = selected;
                filterParams.put("buildingCode ", code);
                if (filterType == MODE_AREA) {
                    setSearchState(false, null);
                }
                onFilterChanged(REQUEST_DEFAULT);
            }
        });
        if (buildWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            buildWindow.setVisibility(View.GONE);
            if (buildPopup != null) {
                buildPopup.setHeaderState(0);
            }
        } else {
            hideAllPanels();
            hideView.setVisibility(View.VISIBLE);
            buildWindow.setVisibility(View.VISIBLE);
            buildPopup.setArrowUp(true);
        }
    }

    /**
     * 显示排序面板
     */
    private void showSortPanel() {
        // No header id is set, because sort state is shown by recolouring sortTextView. "默认" is
        // passed through setDescription, and the current sortCode, or "0", is passed as the title.
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setItems(sortItems);
        orderInfo.setAngle(R.id.window_sort);
        orderInfo.setGap(R.id.filterResult_sort_selectPanel);
        orderInfo.setDescription("默认");
        if (filterParams.get("sortCode") != null) {
            orderInfo.setTitle(filterParams.get("sortCode"));
        } else {
            orderInfo.setTitle("0");
        }
        if (!sortSelected) {
            sortPopup = new FilterPanel(context, orderInfo) {
                @Override
                public void onSelected(String mCode) {

                }
            };
        }
        // The text colour follows the selected argument immediately: mainColor when a sort is
        // active, blackColor when it was deselected.
        sortPopup.setValueListener(new FilterPanel.ValueSelectListener() {
            @Override
            public void onValueSelected(String item, String code, boolean selected) {
                sortSelected = selected;
                sortTextView.setTextColor(sortSelected ? mainColor : blackColor);
                filterParams.put("sortCode", code);
                onFilterChanged(REQUEST_DEFAULT);
            }
        });
        // On close, the colour follows whether a sortCode is set. On open it is always mainColor,
        // so the column looks active while its panel is showing.
        if (sortWindow.isShown()) {
            sortWindow.setVisibility(View.GONE);
            hideView.setVisibility(View.GONE);
            if (filterParams.get("sortCode") != null) {
                sortTextView.setTextColor(mainColor);
            } else {
                sortTextView.setTextColor(blackColor);
            }
        } else {
            hideAllPanels();
            hideView.setVisibility(View.VISIBLE);
            sortWindow.setVisibility(View.VISIBLE);
            sortTextView.setTextColor(mainColor);
        }
    }

    /**
     * 显示区域筛选面板
     */
    public void showRegionOnlyPanel() {
        // Reuses regionItems. If showRegionPanel has not run yet, the items are built here without
        // weight or ratio; either way the list is only built once.
        if (regionItems.size() == 0 && regionItems != null) {
            for (int i = 0; i < regions.size(); i++) {
                TreeItem mRegionTree = new TreeItem();
                mRegionTree.setName(regions.get(i).getName());
                mRegionTree.setCode(regions.get(i).getCode());
                regionItems.add(mRegionTree);
            }
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setItems(regionItems);
        orderInfo.setDepth(R.id.filterResult_btn7);
        orderInfo.setAngle(R.id.window_regionOnly);
        orderInfo.setGap(R.id.filterResult_regionOnly_selectPanel);
        if (filterParams.get("regionCode") != null) {
            orderInfo.setTitle(filterParams.get("regionCode"));
        } else {
            orderInfo.setTitle("0");
        }
        orderInfo.setNote("区域");
        if (!regionSelected) {
            regionOnlyPopup = new FilterPanel(context, orderInfo) {
                @Override
                public void onSelected(String mCode) {

                }
            };
        }
        regionOnlyPopup.setValueListener(new FilterPanel.ValueSelectListener() {
            @Override
            public void onValueSelected(String item, String code, boolean selected) {
                regionSelected = selected;
                // Only the map entry changes. The regionCode field read by showRegionPanel is left
                // as it was.
                filterParams.put("regionCode", code);
                if (filterType == MODE_SCHOOL_LIST || filterType == MODE_PRICE) {
                    setSearchState(false, "输入学校名称");
                    filterParams.put("SchoolName", null);
                }
                // Region-only choices notify with REQUEST_FILTER, while school-type choices use
                // REQUEST_DEFAULT.
                onFilterChanged(REQUEST_FILTER);
            }
        });
        if (regionOnlyWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            regionOnlyWindow.setVisibility(View.GONE);
            regionOnlyPopup.setHeaderState(0);
        } else {
            hideAllPanels();
            hideView.setVisibility(View.VISIBLE);
            regionOnlyWindow.setVisibility(View.VISIBLE);
            regionOnlyPopup.setArrowUp(true);
        }
    }

    /**
     * 显示学校类型面板
     */
    public void showSchoolTypePanel() {
        // Built only while schoolTypeItems is empty; ids pass through NumberUtil.toLong and become
        // strings.
        if (schoolTypeItems.size() == 0 && schoolTypeItems != null) {
            for (int i = 0; i < schoolTypes.size(); i++) {
                TreeItem mTree = new TreeItem();
                mTree.setName(schoolTypes.get(i).getName());
                mTree.setCode(NumberUtil.toLong(schoolTypes.get(i).getId()) + "");
                schoolTypeItems.add(mTree);
            }
        }
        OrderInfo orderInfo = new OrderInfo();
        orderInfo.setItems(schoolTypeItems);
        orderInfo.setDepth(R.id.filterResult_btn8);
        orderInfo.setAngle(R.id.window_schoolType);
        orderInfo.setGap(R.id.filterResult_schoolType_selectPanel);
        if (filterParams.get("SchoolTypeCode") != null) {
            orderInfo.setTitle(filterParams.get("SchoolTypeCode"));
        } else {
            orderInfo.setTitle("0");
        }
        orderInfo.setNote("学校类型");
        if (!schoolTypeSelected) {
            schoolTypePopup = new FilterPanel(context, orderInfo) {
                @Override
                public void onSelected(String mCode) {

                }
            };
        }
        schoolTypePopup.setValueListener(new FilterPanel.ValueSelectListener() {
            @Override
            public void onValueSelected(String item, String code, boolean selected) {
                schoolTypeSelected = selected;
                filterParams.put("SchoolTypeCode", code);
                // On school screens, picking a type resets the search box with the hint "输入学校名称"
                // and drops SchoolName.
                if (filterType == MODE_SCHOOL_LIST || filterType == MODE_PRICE) {
                    setSearchState(false, "输入学校名称");
                    filterParams.put("SchoolName", null);
                }
                onFilterChanged(REQUEST_DEFAULT);
            }
        });
        if (schoolTypeWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            schoolTypeWindow.setVisibility(View.GONE);
            schoolTypePopup.setHeaderState(0);
        } else {
            hideAllPanels();
            hideView.setVisibility(View.VISIBLE);
            schoolTypeWindow.setVisibility(View.VISIBLE);
            schoolTypePopup.setArrowUp(true);
        }
    }

    /**
     * 重置学校筛选面板
     */
    public void resetSchoolPanels() {
        // Clearing the two flags makes the next opening construct fresh region-only and
        // school-type popups. Headers and labels return to their grey defaults, and btn8 shows
        // "学校类型" rather than the default type name that updateFilterButtons sets.
        regionSelected = false;
        schoolTypeSelected = false;
        regionOnlyWindow.setVisibility(View.GONE);
        schoolTypeWindow.setVisibility(View.GONE);
        hideView.setVisibility(View.GONE);
        if (regionOnlyPopup != null) {
            regionOnlyPopup.setHeaderState(0);
            regionOnlyPopup.resetHeaderText();
        }
        if (areaPopup != null) {
            areaPopup.setHeaderState(0);
            areaPopup.resetHeaderText();
        }
        if (schoolTypePopup != null) {
            schoolTypePopup.resetHeaderText();
            schoolTypePopup.setHeaderState(0);
        }
        filterParams.put("regionCode", null);
        filterParams.put("SchoolTypeCode", null);

        FilterPanel.setTextViewGrey(R.id.filterResult_btn7, context, "区域");
        FilterPanel.setTextViewGrey(R.id.filterResult_btn8, context, "学校类型");

        // Finishes by clearing the region, subway and location group through resetFilter.
        resetFilter();
    }

    /**
     * 重置价格、类型面板
     */
    public void resetPricePanels() {
        // Clears the type flag, closes both windows, resets their headers, and nulls priceCode,
        // BuildPriceCode and BuildTypeCode, then clears the location group through resetFilter.
        buildTypeSelected = false;
        priceWindow.setVisibility(View.GONE);
        buildTypeWindow.setVisibility(View.GONE);
        hideView.setVisibility(View.GONE);
        if (pricePopup != null) {
            pricePopup.resetHeaderText();
            pricePopup.setHeaderState(0);
        }
        if (buildTypePopup != null) {
            buildTypePopup.resetHeaderText();
            buildTypePopup.setHeaderState(0);
        }
        filterParams.put("priceCode", null);
        filterParams.put("BuildPriceCode", null);
        filterParams.put("BuildTypeCode", null);

        resetFilter();
    }

    /**
     * Makes the columns for the current filterType visible and sets btn1 and btn7 labels. For
     * MODE_NEARBY it also enters nearby mode, which starts a location request.
     */
    public void updateFilterButtons() {
        // 初始化学校标签
        String value = null;
        DebugLog.debug("schoolTypes", "schoolTypes" + schoolTypes.size());
        for (int i = 0; i < schoolTypes.size(); i++) {
            // The last type whose getIsDefault is true wins. Example: types A (default), B, C
            // (default) give "C"; with none flagged, or schoolTypes not yet loaded, value stays
            // null.
            value = schoolTypes.get(i).getIsDefault() ? schoolTypes.get(i).getName() : value;
        }
        switch (filterType) {
            case MODE_AREA:
                areaColumn.setVisibility(View.VISIBLE);
                subwayButton.setVisibility(View.GONE);
                // MODE_AREA screens hide the subway tab, so only the region and nearby tabs
                // remain.
                FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域/ 附近");
                priceColumn.setVisibility(View.VISIBLE);
                buildTypeColumn.setVisibility(View.VISIBLE);
                break;
            case MODE_SUBWAY:
                areaColumn.setVisibility(View.VISIBLE);
                if (houseType == 2) {
                    FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域");
                } else {
                    FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域/地铁");
                }
                priceColumn.setVisibility(View.VISIBLE);
                roomColumn.setVisibility(View.VISIBLE);
                moreColumn.setVisibility(View.VISIBLE);
                //排序
                sortColumn.setVisibility(View.VISIBLE);
                // houseType 2 in subway mode hides both the nearby and subway tabs, leaving only
                // region; this matches the "区域" label set above.
                if (houseType == 2) {
                    nearbyButton.setVisibility(View.GONE);
                    subwayButton.setVisibility(View.GONE);
                }
                break;
            case MODE_NEARBY:
                areaColumn.setVisibility(View.VISIBLE);
                FilterPanel.setTextViewGrey(R.id.filterResult_btn1, context, "区域/地铁");
                if (houseType == 2) {
                    subwayButton.setVisibility(View.GONE);
                } else {
                    subwayButton.setVisibility(View.VISIBLE);
                }
                priceColumn.setVisibility(View.VISIBLE);
                roomColumn.setVisibility(View.VISIBLE);
                moreColumn.setVisibility(View.VISIBLE);
                // Nearby screens start in nearby mode right away, so a location request and a
                // later REQUEST_NEARBY callback follow from this call.
                showNearbyPanel(false);
                break;
            case MODE_PRICE:
                regionOnlyColumn.setVisibility(View.VISIBLE);
                FilterPanel.setTextViewGrey(R.id.filterResult_btn7, context, "区域");
                schoolTypeColumn.setVisibility(View.VISIBLE);
                // value may be null here and is passed on to FilterPanel as is.
                FilterPanel.setTextViewState(R.id.filterResult_btn8, context, value, false);
                break;
            case MODE_SCHOOL:
                buildColumn.setVisibility(View.VISIBLE);
                priceColumn.setVisibility(View.VISIBLE);
                roomColumn.setVisibility(View.VISIBLE);
                moreColumn.setVisibility(View.VISIBLE);
                //排序
                sortColumn.setVisibility(View.VISIBLE);
                break;
            case MODE_SCHOOL_LIST:
                regionOnlyColumn.setVisibility(View.VISIBLE);
                FilterPanel.setTextViewGrey(R.id.filterResult_btn7, context, "区域");
                schoolTypeColumn.setVisibility(View.VISIBLE);
                FilterPanel.setTextViewState(R.id.filterResult_btn8, context, value, false);
                break;
            default:
                break;
        }
    }

    /**
     * 请求位置
     */
    public void requestLocation() {
        // A new PermissionHelper is made on each request. Only when permission is granted is
        // locationListener registered with LocationHelper; a denial shows a toast and no callback
        // follows.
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

    PermissionHelper permissionHelper;
    protected BusinessEnum businessType = null;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every permission result is forwarded to the helper created by the last requestLocation
        // call.
        permissionHelper.handleLocationAndPhoneResult(requestCode, permissions, grantResults);
    }

    public LatLng latLng = null;

    /**
     * The listener removes itself on the first result, so each registration yields at most one
     * callback. It stores the fix, marks locationReady and posts onFilterChanged(REQUEST_NEARBY)
     * through runOnUiThread, so subclasses always handle it on the main thread.
     */
    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationReceived(BDLocation location) {
            LocationHelper.removeCallback(this);
            latLng = new LatLng(location.getLatitude(), location.getLongitude());
            // The doubles are turned into strings by concatenation. For example, latitude 39.9
            // becomes "39.9".
            latitude = location.getLatitude() + "";
            longitude = location.getLongitude() + "";
            locationReady = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onFilterChanged(REQUEST_NEARBY);
                }
            });
        }

        @Override
        public void onLocationUnavailable() {
            // No fix leaves latLng null but keeps the latitude and longitude strings from before.
            // Subclasses are still notified with REQUEST_NEARBY.
            latLng = null;
            locationReady = true;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onFilterChanged(REQUEST_NEARBY);
                }
            });
            LocationHelper.removeCallback(this);
        }
    };

    /**
     * Called with REQUEST_FILTER, REQUEST_DEFAULT or REQUEST_NEARBY after filterParams and the
     * location fields have been updated; the current filter state is read from those.
     */
    public abstract void onFilterChanged(int requestCode);

    @Override
    public void onBackPressed() {
        // Back closes the first open window in this fixed order: area, price, sort, room, more.
        // The type, building, region-only and school-type windows are not checked, so with only
        // one of those open, back reaches super.onBackPressed.
        if (areaWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            areaWindow.setVisibility(View.GONE);
            if (areaPopup != null) {
                areaPopup.setHeaderState(0);
            }
        } else if (priceWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            priceWindow.setVisibility(View.GONE);
            if (pricePopup != null) {
                pricePopup.setHeaderState(0);
            }
        } else if (sortWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            sortWindow.setVisibility(View.GONE);
            if (sortPopup != null) {
                sortPopup.setHeaderState(0);
            }
        } else if (roomWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            roomWindow.setVisibility(View.GONE);
            if (roomPopup != null) {
                if (roomPopup.getConfig().isEnabled()) {
                    if (!roomSelected) {
                        roomPopup.setHeaderState(1);
                    } else {
                        roomPopup.setArrowUp(false);
                    }
                } else {
                    roomPopup.setHeaderState(0);
                }
            }
        } else if (moreWindow.isShown()) {
            hideView.setVisibility(View.GONE);
            moreWindow.setVisibility(View.GONE);
            if (morePopup != null) {
                if (!hasFilter) {
                    morePopup.setHeaderState(0);
                } else {
                    morePopup.setArrowUp(false);
                }
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters the location callback before teardown, so a pending location result no
        // longer reaches this activity.
        LocationHelper.removeCallback(locationListener);
        super.onDestroy();
    }

    /**
     * 点击屏幕空白处
     */
    public void clickEmpty(View view) {
    }

    /**
     * 回收所有筛选面板
     */
    protected void hideAllPanels() {
        // Every window and popup is null-checked, so this works before initListeners has bound the
        // views and before any popup exists. hideView at the end is not checked.
        if (areaWindow != null) {
            areaWindow.setVisibility(View.GONE);
        }
        if (areaPopup != null) {
            // Same nearby rule as toggleAreaWindow: in nearby mode only the arrow is turned down.
            if (filterMode == MODE_NEARBY) {
                areaPopup.setArrowUp(false);
            } else {
                areaPopup.setHeaderState(0);
            }
        }
        if (priceWindow != null) {
            priceWindow.setVisibility(View.GONE);
        }
        if (pricePopup != null) {
            pricePopup.setHeaderState(0);
        }
        if (roomWindow != null) {
            roomWindow.setVisibility(View.GONE);
        }
        // Same enabled/selected rule as showRoomPanel and onBackPressed for the room header.
        if (roomPopup != null) {
            if (roomPopup.getConfig().isEnabled()) {
                if (!roomSelected) {
                    roomPopup.setHeaderState(1);
                } else {
                    roomPopup.setArrowUp(false);
                }
            } else {
                roomPopup.setHeaderState(0);
            }
        }
        if (moreWindow != null) {
            moreWindow.setVisibility(View.GONE);
        }
        if (morePopup != null) {
            // Without a more-filter the header gets state 1; with one, only the arrow turns down,
            // matching the closing path in showMorePanel.
            if (!hasFilter) {
                morePopup.setHeaderState(1);
            } else {
                morePopup.setArrowUp(false);
            }
        }
        if (buildTypeWindow != null) {
            buildTypeWindow.setVisibility(View.GONE);
        }
        if (buildTypePopup != null) {
            buildTypePopup.setHeaderState(0);
        }
        if (sortWindow != null) {
            sortWindow.setVisibility(View.GONE);
        }
        // The sort column has no popup header, so its text colour is restored from whether a
        // sortCode is set.
        if (sortTextView != null) {
            if (filterParams.get("sortCode") != null) {
                sortTextView.setTextColor(mainColor);
            } else {
                sortTextView.setTextColor(blackColor);
            }
        }
        if (buildWindow != null) {
            buildWindow.setVisibility(View.GONE);
        }
        if (buildPopup != null) {
            buildPopup.setHeaderState(0);
        }
        if (schoolTypeWindow != null) {
            schoolTypeWindow.setVisibility(View.GONE);
        }
        if (schoolTypePopup != null) {
            schoolTypePopup.setHeaderState(0);
        }
        if (regionOnlyWindow != null) {
            regionOnlyWindow.setVisibility(View.GONE);
        }
        if (regionOnlyPopup != null) {
            regionOnlyPopup.setHeaderState(0);
        }
        hideView.setVisibility(View.GONE);
    }

}
