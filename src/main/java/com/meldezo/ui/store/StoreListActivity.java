/*
 * Shows a pull-to-refresh list of stores near the device, loaded through NearbyStorePresenter.
 * initViews binds the list, starts a Baidu location client and shows loading. The first location
 * callback, whether it succeeds or fails, stores the coordinates, stops the client and calls
 * requestStoreList on the UI thread. Every later load reuses queryModel with the last coordinates:
 * the search screen's result can replace it with a keyword query or narrow it to a store or
 * building id, and the delete icon resets it. Row buttons dial a store, open its broker list or
 * open its position on the store map.
 */
package com.meldezo.ui.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BuildingQueryResultBean;
import com.calvator.fangtoo.bean.GetStoreListModel;
import com.calvator.fangtoo.bean.StoreBean;
import com.calvator.fangtoo.bean.StoreQueryTipsResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.broker.BrokerJustSimpleListActivity;

import unnamed.AppUtils;
import unnamed.BaiduMapUtils;
import unnamed.BaseListPresenter;
import unnamed.NearbyStorePresenter;
import unnamed.SystemUtils;
import unnamed.ToastUtils;

public class StoreListActivity extends BaseBindActivity implements BaseListPresenter.BaseListView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefreshlayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.top_title_contentview)
    View titleView;
    @BindView(R.id.search_view)
    View searchView;
    @BindView(R.id.searchEdit)
    TextView searchEdit;
    @BindView(R.id.filte_view)
    View filteView;
    @BindView(R.id.deleteIcon)
    View deleteIcon;//清空搜索框的xx图标
    /**
     * Passed to the search screen and checked again in onActivityResult, so both uses must stay
     * equal.
     */
    public static final int REQUEST_CODE_SEARCH = 66;

    /**
     * Stays -1 until initViews measures titleView, so getTitleBarHeight returns -1 if it is called
     * earlier.
     */
    int statusBarHeight = -1;

    @Override
    public int getTitleBarHeight() {
        return statusBarHeight;
    }

    NearbyStorePresenter adapter;
    /**
     * Shared filter for every store request. requestStoreList overwrites its coordinates and Ps
     * each time, while keyword, store id and building id stay until the model is replaced.
     */
    GetStoreListModel queryModel = new GetStoreListModel();

    @OnClick(R.id.mapBtn)
    public void gotoStroeMap(){
        startActivity(new Intent(this, StoreMapActivity.class));
    }

    /**
     * Both stay 0 until a non-null BDLocation arrives, so a failed fix loads and searches around
     * 0,0.
     */
    double latitude = 0d;
    double longitude = 0d;

    @OnClick(R.id.search_view)
    public void clickToSearch() {
        Intent intent = new Intent(this, StoreSearchActivity.class);
        // The search screen receives the current coordinates, which are 0,0 if no fix has arrived
        // yet.
        intent.putExtra("PARAM_LOCATION_LATLNG", new LatLng(latitude, longitude));
        // The three views take part in the transition; the result comes back to onActivityResult
        // under REQUEST_CODE_SEARCH.
        AppUtils.startActivityForResultWithTransition(intent, this, REQUEST_CODE_SEARCH,
                new View[]{searchEdit,
                searchView,
                filteView});
    }

    @OnClick(R.id.rl_select_left)
    public void clickBack() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.store_list_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Runs after the base class has bound the views, because it measures the bound titleView.
        statusBarHeight = SystemUtils.getTitleBarHeight(titleView);
        initListView();
        initLocationClient();
        // In this file, only the failure branch of the location callback calls hideLoading.
        showLoading();
    }

    void initListView() {
        adapter = new NearbyStorePresenter(this);
        adapter.bindViews(swipeRefreshLayout, recyclerView);
        // Child-view taps are told apart by the id of the tapped view.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(
                    BaseQuickAdapter baseQuickAdapter, View view,
                    int i) {

            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemChildClick(baseQuickAdapter, view, i);
                // A null item falls back to an empty phone number, or to a broker list opened with
                // no extras.
                StoreBean item = (StoreBean) baseQuickAdapter
                        .getItem(i);
                switch (view.getId()) {
                    case R.id.phone_btn:
                        AppUtils.callPhone(getActivity(), item != null ? item.Tel : "", 0L);
                        break;
                    case R.id.brokerlist_btn:
                        Intent intent = new Intent(StoreListActivity.this, BrokerJustSimpleListActivity.class);
                        if (item != null) {
                            if (!TextUtils.isEmpty(item.StoreId)) {
                                // StoreId is a string on the bean but is parsed and sent as a Long
                                // extra.
                                intent.putExtra("StoreId", Long.valueOf(item.StoreId));
                            }
                            if (!TextUtils.isEmpty(item.StoreName)) {
                                intent.putExtra("StoreName", item.StoreName);
                            }
                        }
                        startActivity(intent);
                        break;
                    case R.id.map_btn:
                        // A store with zero in either coordinate counts as having no position, so
                        // tapping its map button does nothing.
                        if (item.BLat != 0d && item.BLng != 0) {
                            Intent intent2 = new Intent(StoreListActivity.this, StoreMapActivity.class);
                            intent2.putExtra("EXTRA_INFO_ID", item.StoreId);
                            intent2.putExtra("EXTRA_INFO_LATITUDE", item.BLat);
                            intent2.putExtra("EXTRA_INFO_LONGITUDE", item.BLng);
                            startActivity(intent2);
                        }
                        break;

                    default:
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                super.onItemClick(baseQuickAdapter, view, i);
                // Tapping the whole row opens the map without the coordinate check that map_btn
                // applies.
                StoreBean item = (StoreBean) baseQuickAdapter.getItem(i);
                Intent intent2 = new Intent(StoreListActivity.this, StoreMapActivity.class);
                intent2.putExtra("EXTRA_INFO_ID", item.StoreId);
                intent2.putExtra("EXTRA_INFO_LATITUDE", item.BLat);
                intent2.putExtra("EXTRA_INFO_LONGITUDE", item.BLng);
                startActivity(intent2);
            }
        });
    }

    /**
     * Each load copies the current coordinates into queryModel, sets Ps to 20, passes the same
     * point as a LatLng, and passes true as the presenter's last argument.
     */
    private void requestStoreList() {
        queryModel.setLat(latitude);
        queryModel.setLng(longitude);
        queryModel.setPs(20);
        adapter.loadStores(queryModel, new LatLng(latitude,longitude), true);
    }

    // 地图数据源
    LocationClient locationClient;

    @Override
    public void onDestroy() {
        // locationClient is only created in initLocationClient. The listener is removed before
        // stopping, so no callback reaches a finishing activity.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        super.onDestroy();
    }

    public LocationReceiver locationListener = new LocationReceiver();
    String address;

    /**
     * Callbacks are handed to the UI thread with runOnUiThread. Both branches stop the client
     * after the first result, so although the scan span is 1000 ms, each launch triggers one
     * location-based load.
     */
    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(final BDLocation location) {
            // On a failed fix, the list still loads with the current coordinates (0,0 on first
            // launch) and the loading view is hidden.
            if (location == null) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        ToastUtils.showAppToast("获取位置信息失败");
                        requestStoreList();
                        hideLoading();
                    }
                });
                locationClient.stop();
            } else {
                // The formatted address is kept on the activity, and the coordinates feed
                // requestStoreList.
                address = BaiduMapUtils.formatLatLng(location.getLatitude(),
                        location.getLongitude());
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        requestStoreList();

                    }
                });
                locationClient.stop();
            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    /**
     * Called through BaseListView; it repeats the current query as it stands.
     */
    @Override
    public void reloadData() {
        requestStoreList();
    }

    @Override
    public String getNoDatainfo() {
        // Message shown when a load returns no stores.
        return "没有找到门店\n请换个关键字试试";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and other request codes are ignored.
        if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK) {
            // A free-text search starts from a fresh model, so earlier store or building ids are
            // dropped. An empty keyword changes nothing.
            if ("keyWordSearch".equals(data.getAction())){
                String keyWord = data.getStringExtra("keyWord");
                if (!TextUtils.isEmpty(keyWord)) {
                    deleteIcon.setVisibility(View.VISIBLE);
                    searchEdit.setText(keyWord);
                    queryModel = new GetStoreListModel();
                    queryModel.setKeyword(keyWord);
                    requestStoreList();
                }
            } else// 选择关键词查询
            {
                // A picked tip clears the keyword but keeps the model, so an earlier store or
                // building id remains set. If both extras are present, two requests run, and the
                // second carries both ids and shows the building name.
                queryModel.setKeyword(null);
                StoreQueryTipsResult.StoreQueryTips storeQueryTips = (StoreQueryTipsResult.StoreQueryTips) data
                            .getSerializableExtra("StoreQueryTips");
                if (storeQueryTips != null) {
                    queryModel.setStoreId(storeQueryTips.getStoreId());
                    searchEdit.setText(storeQueryTips.getStoreName());
                    deleteIcon.setVisibility(View.VISIBLE);
                    requestStoreList();
                }
                BuildingQueryResultBean.Building building = (BuildingQueryResultBean.Building) data
                        .getSerializableExtra("BuildingQueryResultBean");
                if (building != null) {
                    // The numeric id is turned into a string by concatenation.
                    queryModel.setBuildingId(building.getId() + "");
                    searchEdit.setText(building.getName());
                    deleteIcon.setVisibility(View.VISIBLE);
                    requestStoreList();
                }
            }
        }
    }

    @OnClick(R.id.deleteIcon)
    void clickDelete(){
        // A fresh model removes every filter, and requestStoreList re-applies the last
        // coordinates, giving the unfiltered nearby list.
        searchEdit.setText("");
        deleteIcon.setVisibility(View.GONE);
                queryModel = new GetStoreListModel();
        requestStoreList();
    }

    private void initLocationClient() {
        // A new client is created whenever none exists or the current one has stopped. Because the
        // callback stops the client, any later call would create and start another one.
        if (locationClient == null || !locationClient.isStarted()) {
            locationClient = new LocationClient(this);
            locationClient.registerLocationListener(locationListener);
            startLocation();
        }
    }

    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // bd09ll is the coordinate type requested, so the stored latitude and longitude, and those
        // sent to the presenter, are in that system.
        option.setCoorType("bd09ll");
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
        // Starts locating asynchronously; results arrive at locationListener.
        locationClient.start();
    }
}
