/*
 * Shows the brokers near the user's current location. Setup asks for location permission, and on
 * grant registers `locationListener` with `LocationHelper`. Each fix stores the coordinates and
 * address, then switches to the UI thread. There it either reports failure or shows the address
 * and calls `loadBrokers`, which fills the shared `brokerQuery` and passes it to
 * `BrokerListPresenter2`. Row buttons start a call or a chat, a row tap opens `BrokerActivity`,
 * and the listener is unregistered in `onDestroy`.
 */
package com.meldezo.ui.agent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BrokerListBean;
import com.calvator.fangtoo.bean.SimpleBroker;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;

import unnamed.AppUtils;
import unnamed.BaiduMapUtils;
import unnamed.BrokerListPresenter2;
import unnamed.LocationHelper;
import android.support.annotation.NonNull;
import unnamed.PermissionHelper;
import unnamed.SystemUtils;
import unnamed.ToastUtils;

/**
 * 经纪人列表
 */
public class BrokerListActivity extends BaseBindActivity implements BrokerListPresenter2.BrokerListCallback{
    /**
     * Preference file and key for the stored token; public because `HouseBrokerListActivity` reads
     * the token from the same store.
     */
    public static final String PREF_NAME = "PatrolerInfo";
    public static final String TOKEN_KEY = "Token";
    /**
     * Measured from the title view in `initViews` and returned by `getTitleBarHeight`.
     */
    int titleHeight;

    @BindView(R.id.titleview)
    protected CustomeTopTitleView titleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.myLocationText)
    TextView locationTextView;
    /**
     * Written by every received fix; latitude and longitude are copied into the query, and a null
     * address turns the fix into a failure.
     */
    String locationCode;
    double latitude;
    double longitude;
    private String address;

    protected BrokerListPresenter2 listPresenter;
    /**
     * One query object is reused, and `loadBrokers` overwrites its fields on every successful fix.
     */
    protected BrokerListBean brokerQuery = new BrokerListBean();
    PermissionHelper permissionHelper;

    @Override
    public String getNoDatainfo() {
        return "没有找到经纪人";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_broker_list;
    }

    @Override
    public void onReload() {
        super.onReload();
        // `listPresenter` is created in `initRecyclerView`, so this relies on `initViews` having
        // run.
        listPresenter.refresh();
    }

    @Override
    public int getTitleBarHeight() {
        return titleHeight;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SystemUtils.setLightStatusBar(this);
        titleHeight = SystemUtils.getTitleBarHeight(titleView);
        showContent();

        checkLocationPermission();
        initRecyclerView();
    }

    public void checkLocationPermission(){
        // Kept in a field because `onRequestPermissionsResult` must forward results to this same
        // helper.
        permissionHelper=new PermissionHelper(this);
        // 2237: request code for the location permission
        permissionHelper.requestLocationPermission(new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                // The listener is registered only after the grant, and `onDestroy` removes it
                // again.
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
        // Uses the helper assigned in `checkLocationPermission`.
        permissionHelper.handleLocationAndPhoneResult(requestCode, permissions, grantResults);
    }

    LocationHelper.LocationCallback locationListener = new LocationHelper.LocationCallback() {
        @Override
        public void onLocationReceived(final BDLocation location) {
            if (location != null) {
                locationCode = BaiduMapUtils.formatLatLng(location.getLatitude(), location.getLongitude());
                latitude = location.getLatitude();
                longitude = location.getLongitude();
                address = location.getAddrStr();
                // Fields are set on the callback thread, but views may only be touched on the main
                // thread, so the rest runs through `runOnUiThread`.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A fix without an address counts as failure: show the message and don't
                        // query. With an address, show it and load.
                        if (address == null) {
                            locationTextView.setText("无法获取你的位置");
                            ToastUtils.showAppToast("定位失败，无法获取你的位置");
                        } else {
                            locationTextView.setText("" + address);
                            loadBrokers();
                        }
                    }
                });
            }
        }

        // Nothing happens here, so the location text keeps its layout value.
        @Override
        public void onLocationUnavailable() {
        }
    };

    private void initRecyclerView() {
        listPresenter = new BrokerListPresenter2(this);
        // The presenter drives refresh and paging on these two views.
        listPresenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Rows are assumed to hold `SimpleBroker` items.
                SimpleBroker housePublish = (SimpleBroker) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.phone_btn:
                        AppUtils.callPhone(getActivity(), housePublish.getTel(), housePublish.getId());
                        break;
                    case R.id.msg_btn:
                        AppUtils.openChat(getActivity(), "" + housePublish.getId(), housePublish.getName(), housePublish.getTel());
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(getActivity(), BrokerActivity.class);
                // The broker id is passed under the extra name "custId", which `BrokerActivity`
                // reads.
                intent.putExtra("custId", ((SimpleBroker) adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });
    }

    private void loadBrokers() {
        SharedPreferences sp = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // Falls back to an empty token when none has been stored.
        String token = sp.getString(TOKEN_KEY, "");
        brokerQuery.setLat(latitude);
        brokerQuery.setLng(longitude);
        // Fixed settings: level sort 1, non-GIS coordinates, city from the application's current
        // city domain, and `ps` 20.
        brokerQuery.setLevelSort(1);
        brokerQuery.setIsGisCoord(false);
        brokerQuery.setCity(MyApplication.getInstance().getCity().getDomain());
        brokerQuery.setToken(token);
        brokerQuery.setPs(20);
        listPresenter.setConditionAndLoad(brokerQuery, true);
    }

    @Override
    public void onDestroy() {
        // The listener is removed before `super.onDestroy()` so later fixes can't reach this
        // activity's views.
        LocationHelper.removeCallback(locationListener);
        super.onDestroy();
    }

}
