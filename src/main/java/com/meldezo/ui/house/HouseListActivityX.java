/*
 * Shows a filterable and searchable list of listings, where houseType picks the kind loaded
 * through HouseListPresenter: 0 loads trades, 1 loads leases and 2 loads new houses. initListeners
 * binds the views and creates the presenter, and initData hands the launch intent to
 * handleSearchIntent. Every change to the criteria is written into the shared filterParams map,
 * whether it comes from search results, intent values or filter callbacks. loadListData then turns
 * that map into the request object for the current houseType, and refreshList asks the presenter
 * to load it from the top. Search results return through onActivityResult and are handled as a new
 * intent, and tapping an item opens a detail screen that carries filterParams.
 */
package com.meldezo.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.MixBuilding;
import com.calvator.fangtoo.bean.NewHouse;
import com.calvator.fangtoo.bean.NewHouseTips;
import com.calvator.fangtoo.bean.NewListRequest;
import com.calvator.fangtoo.bean.Trade;
import com.calvator.fangtoo.bean.TradeListBean;
import com.meldezo.dao.dao.SearchHistory;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindSelectActivity;
import com.meldezo.ui.map.HouseMapActivity;
import com.meldezo.ui.newhouse.NewHouseDetailActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.util.Locale;

import unnamed.HouseListPresenter;
import unnamed.FilterPanel;
import unnamed.RequestBuilder;

public class HouseListActivityX extends BaseBindSelectActivity implements HouseListPresenter.HouseListView {
    /**
     * Request code for the search screen; onActivityResult treats a reply as a search result only
     * when it has this code and RESULT_OK.
     */
    private static final int REQUEST_CODE_SEARCH = 10000;
    /**
     * Presenter that loads pages into the swipe layout and recycler view; it is created in
     * onRegionFailed, so it is null before initListeners has run.
     */
    HouseListPresenter adapter;
    /**
     * Assigned in initListeners and released in onDestroy.
     */
    Unbinder unbinder;

    /**
     * Replaced by the "values" extra in applyParamsFromIntent.
     */
    BaseHashMap houseParams = new BaseHashMap();
    /**
     * One request object per houseType. loadListData rebuilds only the one for the current type,
     * and refreshList sends that same object, so the other two keep whatever they last held.
     */
    NewListRequest newListRequest = new NewListRequest();
    TradeListBean tradeListBean = new TradeListBean();
    LeaseListBean leaseListBean = new LeaseListBean();

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.stick_btn)
    Button stickBtn;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Limits applyParamsFromIntent to a single run, so the launch values are applied and loaded
     * only on the first call.
     */
    private boolean paramsLoaded = false;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A null intent is ignored. setIntent makes later getIntent calls see the newest search
        // intent rather than the launch intent.
        if (intent != null) {
            setIntent(intent);
            handleSearchIntent(intent);
        }
    }
    private void handleSearchIntent(Intent intent1) {
        // The two flags choose the path. Without searchFrom, the plain launch values are applied.
        // With searchFrom and directsearch, a free-text keyword is used. With searchFrom alone, a
        // structured suggestion is read from "searchData".
        boolean searchFrom = intent1.getBooleanExtra("searchFrom", false);
        boolean directsearch = intent1.getBooleanExtra("directsearch", false);
        if (searchFrom) {
            if (directsearch) {
                String keyword = intent1.getStringExtra("searchkeyWord");
                // An empty or missing keyword leaves the filter and the list untouched.
                if (!TextUtils.isEmpty(keyword)) {
                    // Clears the location filters so the keyword is not narrowed by an earlier
                    // region, board, building or subway choice.
                    this.filterParams.put("regionCode", null);
                    this.filterParams.put("boardCode", null);
                    this.filterParams.put("buildingCode ", null);
                    this.filterParams.put("stationCode", null);
                    this.filterParams.put("subwayCode", null);
                    this.filterParams.put("keyword", keyword);
                    setSearchState(true, keyword);
                    this.resetFilter();
                    // loadListData must come before refreshList, because refreshList sends the
                    // request object that loadListData has just rebuilt.
                    this.loadListData();
                    this.refreshList();
                }
            } else {
                Serializable searchData = intent1.getSerializableExtra("searchData");
                // The search reply may switch houseType; without a "type" extra the current type
                // is kept.
                this.houseType = intent1.getIntExtra("type", this.houseType);
                if (searchData != null && searchData instanceof MixBuilding) {
                    MixBuilding data = (MixBuilding) searchData;
                    // The suggestion's build type selects the filter. An unrecognised type returns
                    // here, before resetFilter and before any reload.
                    SearchHistory.SearchTipsType type = SearchHistory.SearchTipsType.getType(data.getBuildType());
                    if (type == null) return;
                    // resetFilter runs before the switch, so the values each case writes are the
                    // ones that stay in effect.
                    this.resetFilter();

                    switch (type) {
                        // A region suggestion sets only the region code, switches to filterMode 1
                        // and opens the region panel with the suggestion's name as the region
                        // name.
                        case AREA:
                            this.filterParams.put("regionCode", data.getRegionCode());
                            this.filterParams.put("boardCode", null);
                            this.filterParams.put("buildingCode ", null);
                            this.filterParams.put("stationCode", null);
                            this.filterParams.put("subwayCode", null);
                            this.regionCode = data.getRegionCode();
                            this.regionName = data.getBuildingName();

                            this.filterMode = 1;
                            setSearchState(false, null);
                            showRegionPanel();
                            break;
                        // A board suggestion keeps both the board id and its parent region code,
                        // so the region panel can show the board within its region.
                        case BLOCK:
                            this.filterParams.put("boardCode", data.getBoardId());
                            this.filterParams.put("regionCode", data.getRegionCode());
                            this.filterParams.put("buildingCode ", null);
                            this.filterParams.put("stationCode", null);
                            this.filterParams.put("subwayCode", null);

                            this.filterMode = 1;
                            this.boardCode = data.getBoardId();
                            this.regionCode = data.getRegionCode();
                            this.regionUrl = data.getBuildingName();

                            setSearchState(false, null);
                            showRegionPanel();
                            break;
                        // A building suggestion filters by its numeric id as a string, for example
                        // id 315 becomes "315", and shows the name as search text rather than
                        // opening a panel.
                        case BUILDHOUSE:
                            this.filterParams.put("buildingCode ", String.valueOf(data.getId()));
                            this.filterParams.put("boardCode", null);
                            this.filterParams.put("regionCode", null);
                            this.filterParams.put("stationCode", null);
                            this.filterParams.put("subwayCode", null);
                            setSearchState(true, data.getBuildingName());
                            break;
                        // The subway line is derived from the station through helper and stored
                        // both in filterParams and in the fields; filterMode 2 selects the subway
                        // panel.
                        case SUBWAY_STATION:
                            this.filterParams.put("stationCode", data.getSubWayStopIds());
                            this.filterParams.put("subwayCode", helper.getSubwayCodeByStation(data.getSubWayStopIds()));
                            this.filterParams.put("buildingCode ", null);
                            this.filterParams.put("boardCode", null);
                            this.filterParams.put("regionCode", null);
                            this.filterMode = 2;
                            this.stationCode = data.getSubWayStopIds();
                            this.subwayCode = helper.getSubwayCodeByStation(data.getSubWayStopIds());
                            this.stationLabel = data.getBuildingName();

                            setSearchState(false, null);
                            showSubwayPanel();
                            break;
                        // A line suggestion sets the line code and clears any station, so every
                        // station on the line matches.
                        case SUBWAY_LINE:
                            this.filterParams.put("subwayCode", data.getSubWayLineIds());
                            this.filterParams.put("stationCode", null);
                            this.filterParams.put("buildingCode ", null);
                            this.filterParams.put("boardCode", null);
                            this.filterParams.put("regionCode", null);
                            this.filterMode = 2;
                            this.subwayCode = data.getSubWayLineIds();
                            this.stationName = data.getBuildingName();

                            setSearchState(false, null);
                            showSubwayPanel();
                            break;
                        // Handled the same way as a direct keyword search, using the suggestion's
                        // name as the keyword.
                        case KEYWORD:
                            this.filterParams.put("regionCode", null);
                            this.filterParams.put("boardCode", null);
                            this.filterParams.put("buildingCode ", null);
                            this.filterParams.put("stationCode", null);
                            this.filterParams.put("subwayCode", null);
                            this.filterParams.put("keyword", data.getBuildingName());
                            setSearchState(true, data.getBuildingName());
                            break;
                    }
                    // Every recognised suggestion type reaches this reload.
                    this.loadListData();
                    this.refreshList();
                } else if (searchData != null && searchData instanceof NewHouseTips) {
                    this.resetFilter();
                    NewHouseTips newHouseTips = (NewHouseTips) searchData;
                    // An id of 0 means the tip is plain text and is searched as a keyword. Any
                    // other id filters by building, and the keyword is cleared so an old keyword
                    // cannot combine with it.
                    if (newHouseTips.getId() == 0) {
                        this.filterParams.put("regionCode", null);
                        this.filterParams.put("boardCode", null);
                        this.filterParams.put("buildingCode ", null);
                        this.filterParams.put("stationCode", null);
                        this.filterParams.put("subwayCode", null);
                        this.filterParams.put("keyword", newHouseTips.getName());
                        setSearchState(true, newHouseTips.getName());
                    } else {
                        this.filterParams.put("buildingCode ", String.valueOf(newHouseTips.getId()));
                        this.filterParams.put("boardCode", null);
                        this.filterParams.put("regionCode", null);
                        this.filterParams.put("stationCode", null);
                        this.filterParams.put("subwayCode", null);
                        this.filterParams.put("keyword", null);
                        setSearchState(true, newHouseTips.getName());
                    }
                    this.loadListData();
                    this.refreshList();
                }
            }
        } else {
            this.applyParamsFromIntent(intent1);
        }
    }

    private void applyParamsFromIntent(Intent intent) {
        // The reload below is inside this guard, so a second call neither changes filters nor
        // reloads.
        if (!paramsLoaded) {
            Bundle bundle = intent.getExtras();
            houseType = intent.getIntExtra("type", houseType);
            // Values are applied only when a "values" extra is present; otherwise the list simply
            // loads with the current filter.
            if (bundle != null && bundle.get("values") != null) {
                houseParams = (BaseHashMap) bundle.get("values");
                if (houseParams != null) {
                    filterParams.put("areaCode", houseParams.getMap().get("areaCode"));
                    filterParams.put("areaName", houseParams.getMap().get("areaName"));
                }
                // An area choice gives the fourth filter button its fixed "更多" ("more") label
                // rather than the area name.
                if (filterParams.get("areaName") != null) {
                    FilterPanel.setTextViewState(R.id.filterResult_btn4, this.context, "更多", false);
                }
                // These entries are copied into filterParams. The board code, region code and
                // region name are also kept in the activity's own fields.
                filterParams.put("ReqId", houseParams.getMap().get("ReqId"));
                filterParams.put("boardCode", houseParams.getMap().get("boardCode"));
                boardCode = houseParams.getMap().get("boardCode");
                filterParams.put("boardName", houseParams.getMap().get("boardName"));
                filterParams.put("regionCode", houseParams.getMap().get("regionCode"));
                regionCode = houseParams.getMap().get("regionCode");
                filterParams.put("regionName", houseParams.getMap().get("regionName"));
                regionName = houseParams.getMap().get("regionName");
                filterParams.put("priceName", houseParams.getMap().get("priceName"));
                filterParams.put("priceCode", houseParams.getMap().get("priceCode"));
                filterParams.put("roomName", houseParams.getMap().get("roomName"));
                filterParams.put("roomNode", houseParams.getMap().get("roomNode"));
                // The board name takes precedence over the region name on the first button. Either
                // one switches filterMode to 1.
                if (filterParams.get("boardName") != null) {
                    FilterPanel.setTextViewState(R.id.filterResult_btn1, this.context, filterParams.get("boardName"), false);
                    filterMode = 1;
                } else if (filterParams.get("regionName") != null) {
                    FilterPanel.setTextViewState(R.id.filterResult_btn1, this.context, filterParams.get("regionName"), false);
                    filterMode = 1;
                }
                // A price name replaces the default price label that initData set on the second
                // button.
                if (filterParams.get("priceName") != null) {
                    FilterPanel.setTextViewState(R.id.filterResult_btn2, this.context, filterParams.get("priceName"), false);
                }
                if (filterParams.get("roomName") != null) {
                    FilterPanel.setTextViewState(R.id.filterResult_btn3, this.context, filterParams.get("roomName"), false);
                }
            }
            // Runs on the first call even when the intent carried no values, so the initial list
            // always loads.
            this.loadListData();
            this.refreshList();
        }
        // Set outside the guard, so every later call returns without doing anything.
        paramsLoaded = true;
    }

    @Override
    public void initParams() {
        super.initParams();
        context = this;
        // dataLoaded comes from the "intentFlag" extra and defaults to false.
        dataLoaded = getIntent().getBooleanExtra("intentFlag", false);
        this.filterType = 2;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The layout must be set before ButterKnife.bind, because binding looks up recyclerView,
        // stickBtn and swipeRefreshLayout from it.
        this.setConditionLayout(R.layout.activity_houselist_x);
        this.unbinder = ButterKnife.bind(this);
        setTitleMode(2);
        // Creates the presenter. It has to run after binding, because it hands the bound views to
        // the presenter.
        onRegionFailed();
        updateFilterButtons();
    }


    public void onRegionFailed() {
        adapter = new HouseListPresenter(this);
        adapter.bindViews(swipeRefreshLayout, recyclerView);
        // Item taps are resolved to the adapter's item at that position; a null item opens
        // nothing.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                if (adapter.getItem(position) != null) {
                    Object item = adapter.getItem(position);
                    openItemDetail(item, position);
                }
            }
        });
    }


    /**
     * Only House and NewHouse items produce an id; for any other item itemId stays null and no
     * screen opens.
     */
    public void openItemDetail(Object o, int position) {
        if (o == null)
            return;
        String itemId = null;
        // A House with id 42 yields "42", which is then stored under the key for the current
        // houseType.
        if (o instanceof House) {
            itemId = String.valueOf(((House) o).getId());
        } else if (o instanceof NewHouse) {
            itemId = String.valueOf(((NewHouse) o).getNewHouseId());
        }

        BaseHashMap baseHashMap = new BaseHashMap();
        Bundle bundle = new Bundle();
        // The detail id is written into filterParams itself, so tradeId, leaseId or newId stays in
        // the filter map afterwards. The whole map travels to the detail screen as "values".
        if (!TextUtils.isEmpty(itemId)) {
            switch (houseType) {
                case 0:
                    filterParams.put("tradeId", itemId);
                    baseHashMap.setMap(filterParams);
                    bundle.putSerializable("values", baseHashMap);
                    Intent i2 = new Intent(this.context, HouseDetailActivity.class);
                    i2.putExtra("type", houseType);
                    // hasVideo is sent only when the item is a Trade. Types 0 and 1 also pass the
                    // tapped position, while type 2 opens the new-house screen with the bundle
                    // only.
                    if (o instanceof Trade) {
                        i2.putExtra("hasVideo", ((Trade) o).getIsVideo());
                    }
                    i2.putExtra("position", position);
                    i2.putExtras(bundle);
                    startActivity(i2);
                    break;
                case 1:
                    filterParams.put("leaseId", itemId);
                    baseHashMap.setMap(filterParams);
                    bundle.putSerializable("values", baseHashMap);
                    Intent i3 = new Intent(this.context, HouseDetailActivity.class);
                    i3.putExtra("type", houseType);
                    i3.putExtra("position", position);
                    i3.putExtras(bundle);
                    startActivity(i3);
                    break;
                case 2:
                    filterParams.put("newId", itemId);
                    baseHashMap.setMap(filterParams);
                    bundle.putSerializable("values", baseHashMap);
                    Intent i4 = new Intent(this.context, NewHouseDetailActivity.class);
                    i4.putExtras(bundle);
                    startActivity(i4);
                    break;
            }

        }
    }

    @Override
    public void initData() {
        super.initData();
        // For new houses the search layout gets an end margin of 20, which setMarginEnd takes as
        // pixels.
        if (houseType == 2) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getSearchLayout()
                    .getLayoutParams();
            layoutParams.setMarginEnd(20);
            getSearchLayout().setLayoutParams(layoutParams);
        }
        // Sets the second filter button's default label for the type: rent for 1, price for 0 and
        // total price for 2.
        if (houseType == 1) {
            FilterPanel.setTextViewGrey(R.id.filterResult_btn2, this.context, "租金");
        } else if (houseType == 0) {
            FilterPanel.setTextViewGrey(R.id.filterResult_btn2, this.context, "价格");
        } else if (houseType == 2) {
            FilterPanel.setTextViewGrey(R.id.filterResult_btn2, this.context, "总价");
        }
        // The intent is handled after the default labels are set, so values from the intent, such
        // as priceName, can replace them.
        handleSearchIntent(getIntent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the views bound in initListeners; calling unbind a second time throws.
        this.unbinder.unbind();
    }

    @Override
    public void initExtras() {
        super.initExtras();
        // Opens the search screen for a result and passes the current type; its answer arrives in
        // onActivityResult.
        this.searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseListActivityX.this.hideAllPanels();
                Intent intent = new Intent(HouseListActivityX.this.context, HouseSearchActivityKt.class);
                intent.putExtra("housetype", HouseListActivityX.this.houseType);
                HouseListActivityX.this.startActivityForResult(intent, REQUEST_CODE_SEARCH);
            }
        });
        // Tapping the search icon leaves search mode and reloads with the current filter.
        this.getSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HouseListActivityX.this.setSearchState(false, null);
                HouseListActivityX.this.loadListData();
                HouseListActivityX.this.refreshList();
            }
        });

        this.getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The analytics event is logged only for type 0, before the map opens with the
                // same type.
                if (houseType == 0) {
                    MobclickAgent.onEvent(HouseListActivityX.this.context, getString(com.meldezo.find.R.string.umeng_event_sechouse_listtomap_click));
                }
                HouseListActivityX.this.hideAllPanels();
                Intent intent = new Intent(HouseListActivityX.this.context, HouseMapActivity.class);
                intent.putExtra("type", houseType);
                HouseListActivityX.this.startActivity(intent);
            }
        });
        stickBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public void onFilterChanged(int requestCode) {
        switch (requestCode) {
            // Search and filter changes reset dataLoaded and then reload with the updated
            // filterParams.
            case REQUEST_SEARCH:
            case REQUEST_FILTER:
                dataLoaded = false;
                loadListData();
                refreshList();
                break;
            case REQUEST_NEARBY:
                // A nearby search clears the region, board and subway codes and adds latitude and
                // longitude; the building and keyword entries are left untouched.
                filterParams.put("regionCode", null);
                filterParams.put("boardCode", null);
                filterParams.put("subwayCode", null);
                filterParams.put("stationCode", null);
                filterParams.put("Lat", latitude);
                filterParams.put("Lng", longitude);
                loadListData();
                refreshList();

                break;
        }
    }

    @Override
    public void initStatus() {

    }

    /**
     * Shows the loading state, scrolls to the top and requests a fresh load with the flag set to
     * true. For a houseType outside 0 to 2 only the loading state is shown.
     */
    private void refreshList() {
        showLoading();
        switch (houseType) {
            case 0:
                recyclerView.smoothScrollToPosition(0);
                adapter.loadTrades(tradeListBean, true);
                break;
            case 1:
                recyclerView.smoothScrollToPosition(0);
                adapter.loadLeases(leaseListBean, true);
                break;
            case 2:
                recyclerView.smoothScrollToPosition(0);
                adapter.loadNewHouses(newListRequest, true);
                break;
        }
    }

    private void loadListData() {
        // filterParams is replaced with the result of getFilterParams before the request is built,
        // so the request reflects the current filter state.
        filterParams = getFilterParams();
        switch (houseType) {
            case 0:
                tradeListBean = RequestBuilder.buildTradeRequest(filterParams);
                break;
            case 1:
                leaseListBean = RequestBuilder.buildLeaseRequest(filterParams);
                break;
            case 2:
                newListRequest = RequestBuilder.buildNewListRequest(filterParams);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other results are ignored. The returned data goes through onNewIntent, which ignores a
        // null intent.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SEARCH) {
            onNewIntent(data);
        }

    }

    @Override
    public void onReload() {
        super.onReload();
        // Reloads through the presenter with its existing request, without rebuilding it from
        // filterParams.
        recyclerView.smoothScrollToPosition(0);
        adapter.refresh();
    }

    @Override
    public String getPageName() {
        // For example, houseType 1 gives "_1".
        return String.format(Locale.getDefault(), "_%d", houseType);
    }

    @Override
    public int getHouseType() {
        return houseType;
    }

    @Override
    public String getNoDatainfo() {
        return "没有找到房源\n请更换搜索条件再试试";
    }

    @Override
    public void showError(String hintText) {
        super.showError(hintText);
    }
}
