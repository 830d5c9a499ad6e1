/*
 * Lists the rental homes the user has collected, with HouseCollectorPresenter filling a
 * swipe-to-refresh RecyclerView and calling back through HouseView. initViews reads the token and
 * custId from the PatrolerInfo preferences, registers on EventBus once, then sets up the list and
 * loads it. A row tap opens the house detail page with its request parameters packed into the
 * Intent; a confirmed long press removes the entry on the server when custId is stored, or locally
 * otherwise. Bus events reload the list on code 2 or clear it on an enabled ViewState.
 */
package com.meldezo.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.collector.Lease;
import com.calvator.fangtoo.bean.collector.LeaseCollectorListBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.HouseDetailActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.ApiService;
import unnamed.DialogUtils;
import unnamed.HouseCollectorPresenter;
import unnamed.UserSession;
import unnamed.ViewState;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectorLeaseXFragment extends BaseBindFragment implements HouseCollectorPresenter.HouseView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    HouseCollectorPresenter leasePresenter;
    /**
     * A single query object is reused by every load, so a custId set once stays on it.
     */
    LeaseCollectorListBean leaseQuery = new LeaseCollectorListBean();
    ApiService collectorHelper;
    private String token;
    private String custId;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SharedPreferences sp = getActivity().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        token = sp.getString("Token", "");
        // A missing entry leaves custId null, which sends removals down the local removeItem path.
        custId = sp.getString("CustId", null);
        collectorHelper = new ApiService();
        // The check keeps a repeated initViews from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupList();
        loadData();
    }

    void setupList() {
        leasePresenter = new HouseCollectorPresenter(this);
        leasePresenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }


            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                Lease info = (Lease) adapter.getItem(position);
                // Cancel has no listener; confirm removes on the server when custId is stored,
                // otherwise only drops the row from the presenter's list.
                DialogUtils.createDialog(getActivity(),
                        "取消收藏 " + info.getBuildingName(),
                        "",
                        "取消", null,
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (custId != null) {
                                    cancelCollect(position);
                                } else {
                                    leasePresenter.removeItem(position);
                                }
                            }
                        });

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
                Lease lease = (Lease) adapter.getItem(position);
                // The detail page gets its request parameters as a map of leaseId, city domain and
                // token, wrapped in a serializable BaseHashMap under the values key.
                HashMap<String, String> paramsMap = new HashMap<>();
                paramsMap.put("leaseId", lease.getId().toString());
                paramsMap.put("city", MyApplication.getInstance().getCity().getDomain());
                paramsMap.put("token", token);
                BaseHashMap baseHashMap = new BaseHashMap();
                baseHashMap.setMap(paramsMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", baseHashMap);
                bundle.putLong("houseFollowBrokerId", lease.getHouseFollowBrokerId());
                // Type 1 is the same value getListType returns; the row position is passed along
                // too.
                intent.putExtra("type", 1);
                intent.putExtra("position", position);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.simple_swiperefresh_recycler_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateCollector(ApiResult result) {
        // Reloads only on error code 2, the same number cancelCollect sets as its removal type;
        // other codes are ignored.
        if (result.getErrorCode() == 2) {
            loadData();
        }
    }

    private void loadData() {
        // Page size is 20, and custId is added only for a logged-in session.
        leaseQuery.setPs(20);
        if (UserSession.isLoggedIn()) {
            leaseQuery.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
        }
        showContent();
        leasePresenter.loadLeases(leaseQuery, true);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Runs after the base reloadData, with the same reused query.
        loadData();
    }

    /**
     * Sends a type 2 removal with the session custId; Integer.parseInt throws
     * NumberFormatException if that id is null or not a decimal int. The list position goes to the
     * presenter with the model.
     */
    private void cancelCollect(int position) {
        RemoveBean model = new RemoveBean();
        model.setType(2);
        model.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
        showContent();
        leasePresenter.cancelCollect(model, position);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register in initViews so the bus stops delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getListType() {
        // Always 1 for this fragment, matching the type extra sent when a row opens its detail
        // page.
        return 1;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState) {
        // Clears the list only when the ViewState is enabled; no reload follows.
        if (viewState.isEnabled()) {
            leasePresenter.clearItems();
        }
    }

    @Override
    public String getNoDatainfo() {
        // Text handed to the base fragment for an empty list.
        return "没有收藏的租房";
    }
}
