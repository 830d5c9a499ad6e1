/*
 * Shows a pull-to-refresh list of residential estates, queried with the filter state held by the
 * base class. initListeners sets the list layout, binds the views, sets up the title bar and
 * creates the presenter. initData then reads the launching intent once: it copies any "values"
 * filter map into filterParams and the filter button labels, and then either opens the nearby
 * panel or loads the list. Later loads come from onFilterChanged and from the search screen's
 * result. Each load rebuilds the request from getFilterParams() through RequestBuilder and hands
 * it to the presenter. Tapping a row opens HouseEstateDetailActivity with that row's building id.
 */
package com.meldezo.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.Building;
import com.calvator.fangtoo.bean.BuildingListBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindSelectActivity;
import com.meldezo.ui.search.HouseEstateSearchActivity;

import java.util.HashMap;

import unnamed.BuildListPresenter;
import unnamed.FilterPanel;
import unnamed.RequestBuilder;

public class BuildListActivity extends BaseBindSelectActivity implements BuildListPresenter.IPresenterEvent {
    /**
     * Request code for the search screen; onActivityResult acts only on results that carry this
     * code together with RESULT_OK.
     */
    private final static int REQUEST_CODE_SEARCH = 10000;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    BuildListPresenter presenter;

    /**
     * Wrapper received under the intent extra "values". Its inner map becomes filterParams, and
     * onWebFailed reads it again key by key.
     */
    BaseHashMap filterParams2 = new BaseHashMap();

    /**
     * Filter map used by the most recent loadBuildings call, and below it the request bean built
     * from that map.
     */
    HashMap<String, String> queryParams = new HashMap<>();
    BuildingListBean buildingList = new BuildingListBean();
    /**
     * Makes initData read the intent and make its first load only on the first call; any later
     * call skips straight to setting the flag again.
     */
    private boolean initialized = false;


    @Override
    public void initParams() {
        super.initParams();

        context = this;
        filterType = 1;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The layout must be set before ButterKnife.bind, because binding looks up recyclerView
        // and swipeRefreshLayout in it and fails on a missing required view.
        setConditionLayout(R.layout.simple_swiperefresh_recycler_layout);
        ButterKnife.bind(this);
        setTitleMode(1);
        getTitleText().setText("小区");
        getRightTextView().setText(R.string.icon_font_index_search);
        updateFilterButtons();

        // The presenter is created here, so loadBuildings in initData depends on this step having
        // run first.
        onRegionFailed();
    }

    /**
     * Creates the presenter and hands it the refresh layout and list, so it drives loading and
     * refreshing; then installs the row-tap handler.
     */
    void onRegionFailed() {
        presenter = new BuildListPresenter(this);
        presenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(
                new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    }

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        super.onItemClick(adapter, view, position);
                        Intent intent = new Intent(context, HouseEstateDetailActivity.class);
                        // If the adapter has no item at that position, the detail screen still
                        // opens, but without an "id" extra.
                        if (adapter.getItem(position) != null) {
                            intent.putExtra("id", ((Building) adapter.getItem(position)).getId());
                        }
                        startActivity(intent);
                    }
                }
        );
    }

    @Override
    public void initData() {
        super.initData();
        if (!initialized) {
            // Becomes -1 when the intent carries no "mode".
            filterMode = getIntent().getIntExtra("mode", -1);
            Bundle bundle = getIntent().getExtras();

            if (bundle != null) {
                // Copying happens only when "values" is present; otherwise filterParams keeps
                // whatever the base class set up.
                if (bundle.get("values") != null) {
                    filterParams2 = (BaseHashMap) bundle.get("values");
                    if (filterParams2 != null) {
                        filterParams = filterParams2.getMap();

                    } else {
                        filterParams = null;
                    }
                    onWebFailed();
                }
            }

            // mode 3 starts the list with the nearby filter
            if (filterMode == 3) {
                showNearbyPanel(false);
                FilterPanel.setTextViewState(R.id.filterResult_btn1, context, "附近", false);
                hideLoading();
            } else {
                // This branch covers every other mode, including -1. Because onWebFailed runs
                // first and sets filterMode to 1 when a board or region name is present, a launch
                // with mode 3 plus such a name loads the list here.
                loadBuildings();
                hideLoading();
            }
        }
        // Set after the branch, so it also becomes true when the intent carried nothing.
        initialized = true;
    }


    /**
     * Copies the board, region, price and build-type code/name pairs from the received map into
     * filterParams. It also stores boardCode and regionCode in their own fields and labels the
     * filter buttons to match.
     */
    private void onWebFailed() {

        filterParams.put("boardCode", filterParams2.getMap().get("boardCode"));
        boardCode = filterParams2.getMap().get("boardCode");
        filterParams.put("boardName", filterParams2.getMap().get("boardName"));
        filterParams.put("regionCode", filterParams2.getMap().get("regionCode"));
        regionCode = filterParams2.getMap().get("regionCode");
        filterParams.put("regionName", filterParams2.getMap().get("regionName"));
        filterParams.put("priceName", filterParams2.getMap().get("priceName"));
        filterParams.put("priceCode", filterParams2.getMap().get("priceCode"));
        filterParams.put("BuildTypeName", filterParams2.getMap().get("BuildTypeName"));
        filterParams.put("BuildTypeCode", filterParams2.getMap().get("BuildTypeCode"));
        // Board wins over region for button 1. With both boardName and regionName present, only
        // boardName is shown. Either name switches filterMode to 1.
        if (filterParams.get("boardName") != null) {
            FilterPanel.setTextViewState(R.id.filterResult_btn1, context, filterParams.get("boardName"), false);
            filterMode = 1;
        } else if (filterParams.get("regionName") != null) {
            FilterPanel.setTextViewState(R.id.filterResult_btn1, context, filterParams.get("regionName"), false);
            filterMode = 1;
        }
        if (filterParams.get("priceName") != null) {
            FilterPanel.setTextViewState(R.id.filterResult_btn2, context, filterParams.get("priceName"), false);
        }

        if (filterParams.get("BuildTypeName") != null) {
            FilterPanel.setTextViewState(R.id.filterResult_btn5, context, filterParams.get("BuildTypeName"), false);
        }

    }

    /**
     * Every reload path funnels through here, so the request always reflects the current filter
     * map.
     */
    private void loadBuildings() {
        queryParams = getFilterParams();

        buildingList = RequestBuilder.buildBuildingRequest(queryParams);
        presenter.getListData(buildingList, true);
    }

    @Override
    public void initExtras() {
        super.initExtras();
        getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Open filter panels are closed before leaving for the search screen.
                hideAllPanels();
                Intent intent = new Intent(context, HouseEstateSearchActivity.class);//跳转到搜索页
                startActivityForResult(intent, REQUEST_CODE_SEARCH);
            }
        });
    }

    @Override
    public void initStatus() {

    }

    @Override
    public void onFilterChanged(int filterType) {

        // REQUEST_SEARCH and REQUEST_FILTER reload with filterParams as already updated.
        // REQUEST_NEARBY first nulls the region, board, subway and station codes so an area filter
        // is not combined with the location, then adds Lat/Lng. Other values are ignored.
        switch (filterType) {
            case REQUEST_SEARCH:
            case REQUEST_FILTER:
                hideLoading();
                loadBuildings();
                break;
            case REQUEST_NEARBY:
                filterParams.put("regionCode", null);
                filterParams.put("boardCode", null);
                filterParams.put("subwayCode", null);
                filterParams.put("stationCode", null);
                filterParams.put("Lat", latitude);
                filterParams.put("Lng", longitude);
                hideLoading();
                loadBuildings();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_CODE_SEARCH:
                    if (data != null) {
                        // Defaults to 0 when the extra is missing; it is stored below as a string,
                        // so 0 becomes "0".
                        Long id = data.getLongExtra("buildingCode ", 0);

                        // Before the search's building code is added, the price panels are reset
                        // and token and city domain are written. Other existing filter keys stay
                        // in place.
                        resetPricePanels();
                        filterParams.put("token", token);
                        filterParams.put("city", app.getCity().getDomain());
                        filterParams.put("buildingCode ", id + "");
                        loadBuildings();
                    }
                    break;
            }
    }

    @Override
    public void onReload() {
        super.onReload();
        hideLoading();
        // Refreshes through the presenter rather than rebuilding the request from the filters.
        presenter.refresh();
    }

    @Override
    public String getNoDatainfo() {
        // Empty-list message, split over two lines by the newline.
        return "没有找到小区\n请更换搜索条件再试试";
    }
}
