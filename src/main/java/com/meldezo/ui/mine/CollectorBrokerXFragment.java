/*
 * Lists the brokers the user has collected in a swipe-to-refresh RecyclerView driven by
 * BrokerListPresenter3, which this fragment feeds with query and removal models and which calls
 * back through BrokerView. initViews registers on EventBus, reads the token and client id from the
 * PatrolerInfo preferences, sets up the list and loads it; onDestroy unregisters. Row taps open a
 * broker page, the phone and message buttons start a call or chat, and a confirmed long press
 * removes the broker from the collection. Bus events either reload the list or clear it.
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
import com.calvator.fangtoo.bean.AttentionBroker;
import com.calvator.fangtoo.bean.AttentionBrokerBean;
import com.calvator.fangtoo.bean.AttentionModel;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.agent.BrokerActivity;
import com.meldezo.ui.base.BaseBindFragment;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BrokerListPresenter3;
import unnamed.DialogUtils;
import unnamed.UserSession;
import unnamed.ViewState;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectorBrokerXFragment extends BaseBindFragment implements BrokerListPresenter3.BrokerView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    BrokerListPresenter3 brokerPresenter;
    /**
     * One query object is reused for every load, so a custId or cid set once stays on it even when
     * a later load skips those setters.
     */
    AttentionBrokerBean brokerQuery = new AttentionBrokerBean();
    private String token;
    private String clientId;

    @Override
    public int getLayoutId() {
        return R.layout.simple_swiperefresh_recycler_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventBus.getDefault().register(this);
        SharedPreferences sp = getActivity().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        // Token falls back to an empty string and clientId to null; loadData skips a null or empty
        // clientId, while cancelCollect sets it as is.
        token = sp.getString("Token", "");
        clientId = sp.getString("ClientId", null);
        // setupList must run before loadData because loadData calls the presenter that setupList
        // creates.
        setupList();
        loadData();
    }

    void setupList() {
        brokerPresenter = new BrokerListPresenter3(this);
        brokerPresenter.bindViews(swipeRefreshLayout, recyclerView);
        // One touch listener handles child-button clicks, long presses and row clicks; each
        // handler reads the AttentionBroker at the touched position from the adapter.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                AttentionBroker info = (AttentionBroker) adapter.getItem(position);
                // Only the phone and message buttons act; other child views fall through. The
                // broker id goes to callPhone as a number and to openChat as a string.
                switch (view.getId()) {
                    case R.id.phone_btn:
                        AppUtils.callPhone(getActivity(), info.getPhone(), info.getId());
                        break;

                    case R.id.msg_btn:
                        AppUtils.openChat(getActivity(), info.getId() + "", info.getName(), info.getPhone());
                        break;
                }
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                AttentionBroker info = (AttentionBroker) adapter.getItem(position);
                // The cancel button has no listener, so only the confirm button removes the broker
                // at this position.
                DialogUtils.createDialog(getActivity(),
                        "取消收藏 " + info.getName(),
                        "",
                        "取消", null,
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                cancelCollect(position);
                            }
                        });

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

                // The broker page receives this broker's id under the custId extra.
                Intent intent = new Intent(getActivity(), BrokerActivity.class);
                AttentionBroker info = (AttentionBroker) adapter.getItem(position);
                intent.putExtra("custId", info.getId());
                startActivity(intent);
            }

        });
    }

    /**
     * Builds a type 1 removal request from the city domain, client id and token, adding the
     * session custId only when it is non-empty; parseLongSafe does the conversion. The list
     * position goes to the presenter along with the model.
     */
    private void cancelCollect(int position) {
        AttentionModel model = new AttentionModel();
        model.setCity(MyApplication.getInstance().getCity().getDomain());
        model.setCid(clientId);
        model.setToken(token);
        model.setType(1);
        if (!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
            model.setCustId(AppUtils2.parseLongSafe(UserSession.getInstance().getCustId()));
        }
        showContent();
        brokerPresenter.cancelAttention(model, position);
    }

    /**
     * Reloads only for ApiResult events with error code 3; other codes posted on the bus are
     * ignored. MAIN delivers on the UI thread, where the presenter and views are used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateCollector(ApiResult result) {
        if (result.getErrorCode() == 3) {
            loadData();
        }
    }

    /**
     * Page size is fixed at 20, and loadBroker gets the true flag on every load, including reloads
     * from the bus and from reloadData.
     */
    private void loadData() {
        if (!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
            brokerQuery.setCustId(AppUtils2.parseLongSafe(UserSession.getInstance().getCustId()));
        }
        if (!AppUtils2.isEmptyOrNull(clientId)) {
            brokerQuery.setCid(clientId);
        }
        brokerQuery.setPs(20);
        showContent();
        brokerPresenter.loadBroker(brokerQuery, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in initViews; without it the bus would keep delivering events
        // to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Runs after the base reloadData, with the same reused query.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState) {
        // Clears the list only when the posted ViewState is enabled; no reload follows.
        if (viewState.isEnabled()) {
            brokerPresenter.clearItems();
        }
    }

    @Override
    public String getNoDatainfo() {
        // Text handed to the base fragment for an empty list.
        return "没有收藏的经纪人";
    }
}
