/*
 * Lists the brokers interested in one published entry, whose id arrives as the "publishId" intent
 * extra. `initParams` reads that id, and `initViews()` inflates the content layout and sets the
 * title bar. `initViews(Bundle)` creates the presenter and then issues the first query. The query
 * combines the stored token, the city, an optional customer id, the client id and the publish id.
 * Row handling matches the broker list: phone and chat buttons, and a tap that opens
 * `BrokerActivity`.
 */
package com.meldezo.ui.agent;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BrokerList;
import com.calvator.fangtoo.bean.PublishCustListBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppUtils;
import unnamed.HouseBrokerPresenter;
import unnamed.AppUtils2;

/**
 * 感兴趣的经纪人
 */
public class HouseBrokerListActivity extends BaseBindActivity implements HouseBrokerPresenter.HouseBrokerView {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private long publishId;

    HouseBrokerPresenter brokerPresenter;
    PublishCustListBean publishCustQuery = new PublishCustListBean();

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter must exist before `loadBrokers` calls `brokerPresenter.setQueryAndLoad`,
        // so this call comes first.
        initRecyclerView();
        showContent();
        loadBrokers();
    }



    private void loadBrokers() {
        // Reads the token from the same preference file and key as `BrokerListActivity`.
        SharedPreferences sp = getSharedPreferences(BrokerListActivity.PREF_NAME, MODE_PRIVATE);
        String token = sp.getString(BrokerListActivity.TOKEN_KEY, "");
        publishCustQuery.setCity(app.getCity().getDomain());
        // The customer id is set only when `custId` is non-empty, and it is converted with
        // `parseLongSafe`.
        if (!AppUtils2.isEmptyOrNull(custId)){
            publishCustQuery.setCustId(AppUtils2.parseLongSafe(custId));
        }
        publishCustQuery.setClientId(clientId);
        publishCustQuery.setToken(token);
        // The publish id is 0 when the extra was missing, as set in `initParams`.
        publishCustQuery.setPublishId(publishId);
        publishCustQuery.setPs(20);
        brokerPresenter.setQueryAndLoad(publishCustQuery, true);
    }

    private void initRecyclerView() {
        brokerPresenter = new HouseBrokerPresenter(this);
        brokerPresenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(final BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                // Rows here hold `BrokerList` items, so the phone comes from `getPhone` and the id
                // from `getBrokerId`.
                BrokerList item = (BrokerList) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.phone_btn:
                        AppUtils.callPhone(getActivity(), item.getPhone(), item.getBrokerId());
                        break;
                    case R.id.msg_btn:
                        AppUtils.openChat(getActivity(), "" + item.getBrokerId(), item.getName(), item.getPhone());
                        break;
                }
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(getActivity(), BrokerActivity.class);
                // The broker id goes under "custId", the same extra name that `BrokerListActivity`
                // uses.
                intent.putExtra("custId", ((BrokerList) adapter.getItem(position)).getBrokerId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onReload() {
        super.onReload();
        brokerPresenter.refresh();
    }

    @Override
    public void initParams() {
        context = this;
        // Defaults to 0 when the intent has no "publishId" extra.
        publishId = getIntent().getLongExtra("publishId", 0);
    }

    @Override
    public void initViews() {
        // The layout comes from `inflateContent` here, which is why `getLayoutId` returns 0.
        inflateContent(R.layout.activity_housebrokerlist);
        setTitleText("感兴趣的经纪人");
        hideRightImage();
        hideRightText();
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public String getNoDatainfo() {
        return "没有感兴趣的经纪人";
    }
}
