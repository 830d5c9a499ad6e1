/*
 * Shows one broker's house listings of a single kind (trades, leases or new houses, chosen by the
 * "houseType" argument) in a RecyclerView run by HouseListPresenter. initViews reads the saved
 * token and the broker's custId, builds the presenter and list, and then loadData sends the first
 * request for that kind. A tap on an item goes to openHouseDetail, which puts an id keyed by the
 * house type into params and starts HouseDetailActivity. getHouseType, getNoDatainfo and onReload
 * are the callbacks this fragment provides as the presenter's view.
 */
package com.meldezo.ui.house.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.NewListRequest;
import com.calvator.fangtoo.bean.Trade;
import com.calvator.fangtoo.bean.TradeListBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.house.HouseDetailActivity;

import java.util.HashMap;

import unnamed.AppUtils2;
import unnamed.HouseListPresenter;

/**
 * 类描述：经纪人 - 房源列表
 */

public class BrokerHouseListFragment extends com.meldezo.ui.base.BaseBindFragment implements HouseListPresenter.HouseListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created in setupRecyclerView, so it is null until initViews has run; loadData and onReload
     * both depend on that order.
     */
    HouseListPresenter presenter;

    private String token;

    /**
     * Bundle.getLong yields 0 when "custId" is absent, so this is non-null after initViews, which
     * the unboxing putLong in openHouseDetail relies on.
     */
    private Long custId;
    TradeListBean tradeRequest = new TradeListBean();
    LeaseListBean leaseRequest = new LeaseListBean();
    /**
     * Kept across taps: each tap overwrites the id key for this fragment's type, and keys put
     * earlier stay in the map.
     */
    HashMap<String, String> params = new HashMap<>();

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // getString returns an empty string when no token was saved under "Token".
        token = getActivity().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).getString("Token", "");

        custId = getArguments().getLong("custId");

        // setupRecyclerView must come first because loadData calls the presenter it creates.
        setupRecyclerView();
        loadData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sticky_nav_recycler_layout;
    }

    @Override
    public int getHouseType() {
        // Read from the arguments on every call; 0 selects trades, 1 leases and 2 new houses,
        // matching the branches in loadData and openHouseDetail.
        return getArguments().getInt("houseType");
    }


    void setupRecyclerView() {
        presenter = new HouseListPresenter(this);
        // No SwipeRefreshLayout is passed, only the list.
        presenter.bindViews(null, recyclerView);

        //点击房源列表，进入房源详情
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // Checking the item before the cast means a position with no item opens nothing.
                if (adapter.getItem(position) != null) {
                    House house = (House) adapter.getItem(position);
                    if (house != null) {
                        openHouseDetail(house, position);
                    }
                }
            }
        });
    }

    public void openHouseDetail(House house, int position) {

        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);

        // Only type 0 casts the house to Trade to pass its video flag; a type outside 0 to 2 adds
        // no id, and params is sent as it already stands.
        switch (getHouseType()) {
            case 0:
                this.params.put("tradeId", house.getId().toString());
                intent.putExtra("hasVideo", ((Trade) house).getIsVideo());
                break;
            case 1:
                this.params.put("leaseId", house.getId().toString());
                break;
            case 2:
                this.params.put("newId", house.getId().toString());
                break;
        }

        BaseHashMap baseHashMap = new BaseHashMap();
        baseHashMap.setMap(params);
        Bundle bundle = new Bundle();
        bundle.putSerializable("values", baseHashMap);
        // The detail screen gets this broker's id along with the house type and the tapped
        // position.
        bundle.putLong("houseFollowBrokerId", custId);
        intent.putExtra("type", getHouseType());
        intent.putExtra("position", position);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * 开始请求数据
     */
    private void loadData() {
        if (getHouseType() == 0) {
            tradeRequest.setCustId(custId);
            tradeRequest.setCity(MyApplication.getInstance().getCity().getDomain());
            tradeRequest.setToken(token);
            // Asks for 20 items per page.
            tradeRequest.setPs(20);
            tradeRequest.setRefreshDate(AppUtils2.getCurrentTimeString().toString());
            presenter.loadTrades(tradeRequest, true);

        }

        if (getHouseType() == 1) {
            leaseRequest.setCustId(custId);
            leaseRequest.setCity(MyApplication.getInstance().getCity().getDomain());
            leaseRequest.setToken(token);
            leaseRequest.setPs(20);
            leaseRequest.setRefreshDate(AppUtils2.getCurrentTimeString().toString());
            presenter.loadLeases(leaseRequest, true);
        }

        if (getHouseType() == 2) {
            // New houses are requested with an empty NewListRequest, without the broker id, city
            // or token that the other two types set.
            presenter.loadNewHouses(new NewListRequest(), true);
        }
    }


    @Override
    public String getNoDatainfo() {
        return "暂无房源";
    }

    @Override
    public void onReload() {
        presenter.refresh();
    }
}
