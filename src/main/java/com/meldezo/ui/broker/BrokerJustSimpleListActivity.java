/*
 * Shows the brokers of one store in a pull-to-refresh list. initViews reads the store id and name
 * from the launching Intent, sets a bold title, creates a BrokerListPresenter2 bound to the swipe
 * layout and recycler, and loads the first page through the shared brokerQuery. The phone and
 * message buttons in a row call or open a chat with that broker, and tapping the row opens
 * BrokerActivity with a shared-element transition. onReload runs the same query again, and
 * getTitleBarHeight reports the title height that initViews measures.
 */
package com.meldezo.ui.broker;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BrokerListBean;
import com.calvator.fangtoo.bean.SimpleBroker;
import com.meldezo.find.R;
import com.meldezo.ui.agent.BrokerActivity;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;

import unnamed.AppUtils;
import unnamed.BrokerListPresenter2;
import unnamed.SystemUtils;

/**
 * 门店经纪人列表页面
 */
public class BrokerJustSimpleListActivity extends BaseBindActivity implements BrokerListPresenter2.BrokerListCallback {

    BrokerListPresenter2 listPresenter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.titleview)
    CustomeTopTitleView titleView;

    long storeId;
    /**
     * Stays -1 until initViews measures the title view, so getTitleBarHeight returns -1 if it is
     * asked before then.
     */
    int titleHeight = -1;
    /**
     * One query object is reused for every load, so the fields set in requestBrokers carry over to
     * each reload.
     */
    BrokerListBean brokerQuery = new BrokerListBean();

    @Override
    public int getTitleBarHeight() {
        return titleHeight;
    }

    @Override
    public int getLayoutId() {
        return R.layout.broker_simple_list_activity;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        titleHeight = SystemUtils.getTitleBarHeight(titleView);
        // A missing extra gives 0, and requestBrokers then leaves the store filter unset.
        storeId = getIntent().getLongExtra("StoreId", 0);
        String storeName = getIntent().getStringExtra("StoreName");
        titleView.setTitleText(storeName);
        titleView.getTitleText().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // Must run before requestBrokers, which calls listPresenter; without it listPresenter
        // would still be null.
        initAdapter();
        requestBrokers();
        showContent();
    }

    void initAdapter() {
        listPresenter = new BrokerListPresenter2(this);
        listPresenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // The adapter's items must be SimpleBroker instances, or this cast throws
                // ClassCastException.
                SimpleBroker bean = (SimpleBroker) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.phone_btn:
                        AppUtils.callPhone(getActivity(), bean.getTel(), bean.getId());
                        break;
                    case R.id.msg_btn:
                        // The chat id is passed as a string made by concatenation, so broker id 42
                        // becomes "42".
                        AppUtils.openChat(getActivity(), "" + bean.getId(), bean.getName(), bean.getTel());
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                View head = view.findViewById(R.id.broker_img_view);
                View brokerName = view.findViewById(R.id.broker_name_view);
                View storeName = view.findViewById(R.id.broker_store_name_view);
                Intent intent = new Intent(getActivity(), BrokerActivity.class);
                intent.putExtra("custId", ((SimpleBroker) adapter.getItem(position)).getId());
                // Only the name and store-name views take part in the shared-element transition.
                AppUtils.startActivityWithTransition(intent, BrokerJustSimpleListActivity.this, new View[]{brokerName, storeName});
            }
        });
    }

    private void requestBrokers() {

        // The store filter is set only for positive ids, so an id of 0 (no extra) queries without
        // one.
        if (storeId > 0)
            brokerQuery.setStoreId(storeId);
        // Each load sorts by level, asks for non-GIS coordinates and requests pages of 20.
        brokerQuery.setLevelSort(1);
        brokerQuery.setIsGisCoord(false);
        brokerQuery.setPs(20);
        listPresenter.setConditionAndLoad(brokerQuery, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onReload() {
        requestBrokers();
    }


    @Override
    public String getNoDatainfo() {
        // Text for the empty-list state.
        return "没有相关经纪人";
    }
}
