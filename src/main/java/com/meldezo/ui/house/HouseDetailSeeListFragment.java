/*
 * Shows a pull-to-refresh list of broker viewing records for one house, loaded through
 * SeeHouseConditionPresenter, and lets the user call or message a broker from a row. initViews
 * reads the token and customer id from the "PatrolerInfo" preferences and the house identity from
 * the fragment arguments, then builds the list and loads the first request; reloadData repeats
 * that load with the same condition model. A message tap while logged out stores the broker in
 * pendingBroker and starts login. The EventBus subscriber then opens the chat when the matching
 * login event arrives. setupList must run before loadConditions because loadConditions uses the
 * presenter that setupList creates.
 */
package com.meldezo.ui.house;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.HouseFollowBroker;
import com.calvator.fangtoo.bean.HouseFollowConditionModel;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.user.LoginActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.SeeHouseConditionPresenter;
import org.greenrobot.eventbus.Subscribe;
import unnamed.UserSession;
import unnamed.ViewState;

public class HouseDetailSeeListFragment extends BaseBindFragment
        implements SeeHouseConditionPresenter.SeeHouseView {
    /**
     * Passed to LoginActivity.launch and compared in handleLoginEvent, so only a login this
     * fragment started resumes the pending chat.
     */
    private static final int REQUEST_LOGIN_CODE = 58;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    SeeHouseConditionPresenter presenter;
    HouseFollowConditionModel conditionModel = new HouseFollowConditionModel();
    int houseType;
    String erpId;
    long houseId;
    private String token;
    private String custId;
    /**
     * Set only by a message tap while logged out. contactBroker consumes it and clears it.
     */
    HouseFollowBroker pendingBroker;

    @Override
    public void initViews(Bundle ex) {
        super.initViews(ex);
        // Paired with the unregister in onDestroy. Without it, handleLoginEvent never runs and a
        // pending chat never opens after login.
        EventBus.getDefault().register(this);
        SharedPreferences spInfo = getActivity().getSharedPreferences(
                "PatrolerInfo", Context.MODE_PRIVATE);
        token = spInfo.getString("Token", "");
        custId = spInfo.getString("CustId", null);
        erpId = getArguments().getString("houseErpId");
        houseType = getArguments().getInt("houseType");
        houseId = getArguments().getLong("houseId");
        setupList();
        loadConditions();
    }

    @Override
    public int getLayoutId() {
        return R.layout.simple_swiperefresh_recycler_layout;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState state) {
        // Requires all three values to match what the msg_btn branch passed to
        // LoginActivity.launch: count 1, position 58 and the checked flag. ThreadMode.MAIN
        // delivers this on the main thread, so contactBroker can open UI.
        if (1 == state.getCount() && REQUEST_LOGIN_CODE == state.getPosition() && state.isChecked()) {
            contactBroker();
        }
    }

    /**
     * Does nothing when no broker is pending. Clearing pendingBroker afterwards means a repeated
     * login event cannot open the same chat twice.
     */
    public void contactBroker() {
        if (pendingBroker != null) {
            // The parse-then-concatenate round trip turns a custId such as "0042" into "42". A
            // non-numeric custId throws NumberFormatException here. houseId is narrowed to int.
            AppUtils.postHouseAction2((int) houseId, houseType, "" + Long.parseLong(pendingBroker.getCustId()));
            AppUtils.openChat(getActivity(), pendingBroker.getCustId(), pendingBroker.getBrokerName(), pendingBroker.getTel());
            pendingBroker = null;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    void setupList() {
        // Both loadConditions and reloadData call this presenter, so it must exist before either
        // runs.
        presenter = new SeeHouseConditionPresenter(this);
        presenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The adapter's item type is assumed to be HouseFollowBroker. Any other item type
                // fails this cast.
                HouseFollowBroker broker = (HouseFollowBroker) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.phone_btn:
                        // Calling needs no login: the action is posted and the dialer is opened
                        // straight away.
                        AppUtils.postHouseAction1((int) houseId, houseType, "" + Long.parseLong(broker.getCustId()));
                        AppUtils.callPhone(getActivity(), broker.getTel(), Long.parseLong(broker.getCustId()));
                        break;
                    case R.id.msg_btn:
                        if (UserSession.isLoggedIn()) {
                            AppUtils.postHouseAction2((int) houseId, houseType, "" + Long.parseLong(broker.getCustId()));
                            AppUtils.openChat(getActivity(), broker.getCustId(), broker.getBrokerName(), broker.getTel());
                        } else {
                            // remember the broker so the chat can open after login
                            pendingBroker = broker;
                            // The 1 and REQUEST_LOGIN_CODE here are the values handleLoginEvent
                            // checks before it resumes the chat.
                            LoginActivity.launch((Activity) getContext(), 1, REQUEST_LOGIN_CODE);
                        }
                        break;
                }

            }
        });
    }

    private void loadConditions() {
        conditionModel.setCity(MyApplication.getInstance().getCity().getDomain());
        conditionModel.setToken(token);
        conditionModel.setPs(20);
        conditionModel.setErpId(erpId);
        conditionModel.setHouseType(houseType);
        // Switches the base fragment to its content state before the request starts, so the list
        // area is shown while data loads.
        showContent();
        presenter.load(conditionModel, true);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Reuses the model filled by loadConditions, so city, token, erpId and house type stay
        // those of the first load.
        presenter.load(conditionModel, true);
    }

    @Override
    public String getNoDatainfo() {
        // Text shown by the base fragment when the list has no records.
        return "没有带看记录";
    }


}
