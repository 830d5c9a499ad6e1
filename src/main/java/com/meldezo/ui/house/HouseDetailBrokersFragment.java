/*
 * Shows the brokers attached to one house detail in a list and handles taps on each broker row:
 * opening the broker's page, calling, or starting a chat. initViews reads the house detail from
 * the fragment arguments and sets houseType (0 for a trade detail, 1 otherwise) and houseId, which
 * each action then sends along. Sending a message requires login. When the user is logged out, the
 * tapped broker waits in pendingBroker and the login screen opens with loginRequestCode. A
 * matching EventBus event later resumes the contact through contactBroker. The fragment registers
 * with EventBus in initViews and unregisters in onDestroy.
 */
package com.meldezo.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.HouseDetailResultBean;
import com.calvator.fangtoo.bean.HouseFollowBroker;
import com.calvator.fangtoo.bean.TradeDetailResultBean;
import com.meldezo.find.R;
import com.meldezo.module.message.model.House;
import com.meldezo.ui.agent.BrokerActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils;
import unnamed.BrokerListPresenter;
import unnamed.DebugLog;
import org.greenrobot.eventbus.EventBus;
import unnamed.UserSession;
import unnamed.ViewState;
import org.greenrobot.eventbus.Subscribe;

/**
 * 房源详情页面 经纪人列表
 */
public class HouseDetailBrokersFragment extends BaseBindFragment implements BrokerListPresenter.BrokerView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Created and attached to recyclerView in setupBrokerList.
     */
    BrokerListPresenter brokersAdapter;
    HouseDetailResultBean houseDetail;
    long houseId;
    /**
     * Stays -1 until initViews runs and is then 0 or 1, so the unknown-type branch in the click
     * handler can only be reached before initialization.
     */
    int houseType = -1;

    // 未登录时点击发信息的经纪人, 登录后再联系
    HouseFollowBroker pendingBroker;
    /**
     * Passed to LoginActivity.launch and compared with the event position in handleLoginEvent;
     * both sides depend on the same value.
     */
    private static final int loginRequestCode = 0x39;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventBus.getDefault().register(this);

        houseDetail = (HouseDetailResultBean) getArguments().getSerializable("HouseDetailResultBean");
        // A trade detail is type 0; any other detail class is type 1.
        houseType = (houseDetail instanceof TradeDetailResultBean) ? 0 : 1;
        houseId = houseDetail.getId();

        setupBrokerList();
    }

    /**
     * Delivered on the main thread, so contactBroker can open screens directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState event) {
        // 登录窗口返回后, 发送前一次联系请求
        if (1 == event.getCount() && loginRequestCode == event.getPosition() && event.isChecked()) {
            contactBroker();
        }
    }

    public void contactBroker() {
        if (pendingBroker != null) {
            // custId is parsed to a long and turned back into text, so "0042" is sent as "42". A
            // non-numeric id throws NumberFormatException.
            AppUtils.postHouseAction2((int) houseId, houseType, "" + Long.parseLong(pendingBroker.getCustId()));
            // Unlike the logged-in path, this opens the chat without the House built by
            // buildHouse.
            AppUtils.openChat(getActivity(), pendingBroker.getCustId(), pendingBroker.getBrokerName(), pendingBroker.getTel());
            // Cleared after use, so a repeated event does not open a second chat.
            pendingBroker = null;
        }
    }

    /**
     * Returns null when no house detail is set. Otherwise it copies the detail's summary fields
     * and tags the result with houseType.
     */
    private House buildHouse() {
        House houseData = null;
        if (null != houseDetail) {
            // Price unit is 万 for trade details (type 0) and 元 otherwise.
            String refPrice = (houseType == 0) ? "万" : "元";
            houseData = new House(houseDetail.getId(), houseDetail.getHouseCommend(),
                    houseDetail.getPics(), houseDetail.getRoomCount(),
                    houseDetail.getHollCount(), houseDetail.getRefPrice(), refPrice,
                    houseDetail.getBldgArea(), houseDetail.getFloor(), houseDetail.getFloorCount());
            houseData.HouseType = houseType;
        }
        return houseData;
    }

    void setupBrokerList() {
        brokersAdapter = new BrokerListPresenter(this);
        brokersAdapter.init(recyclerView);
        if (null != houseDetail) {
            // A fresh list is always passed, empty when the detail has no broker group, so
            // showBrokers never receives null there.
            ArrayList<HouseFollowBroker> list = new ArrayList<>();
            if (null != houseDetail.getHouseBrokers()) {
                list.addAll(houseDetail.getHouseBrokers().getHouseBrokers());
            }
            brokersAdapter.showBrokers(houseDetail, list);
        }

        // One listener serves all rows; the ID of the tapped child view selects the action.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                final HouseFollowBroker broker = (HouseFollowBroker) adapter.getItem(position);
                switch (view.getId()) {
                    case R.id.broker_img_view:// 经纪人详情
                        HashMap values = new HashMap<>();
                        Intent intent = new Intent(getActivity(), BrokerActivity.class);
                        // custId is passed as a long extra and also as text under "CustId" in the
                        // serialized map.
                        intent.putExtra("custId", Long.parseLong(broker.getCustId()));
                        BaseHashMap baseHashMap = new BaseHashMap();
                        values.put("CustId", "" + broker.getCustId());
                        baseHashMap.setMap(values);

                        Bundle myBundle = new Bundle();
                        myBundle.putSerializable("values", baseHashMap);
                        myBundle.putInt("mode", 1);

                        switch (houseType) {
                            case 0:// 二手房
                                intent.putExtra("type", 0);
                                intent.putExtras(myBundle);
                                getActivity().startActivity(intent);
                                break;
                            case 1:// 租房
                                intent.putExtra("type", 1);
                                intent.putExtras(myBundle);
                                getActivity().startActivity(intent);
                                break;
                            // Reached only while houseType is still -1; nothing is started.
                            default:
                                DebugLog.debug("HouseDetailBrokersPresenter", "HouseDetailBrokersPresenter房源类型未知");
                                break;
                        }
                        break;

                    case R.id.phone_btn:// 拨打电话
                        // The call action is recorded before the dialer is invoked.
                        AppUtils.postHouseAction1((int) houseId, houseType, "" + Long.parseLong(broker.getCustId()));

                        AppUtils.callPhone(getActivity(), broker.getTel(), Long.parseLong(broker.getCustId()));
                        break;

                    case R.id.msg_btn:// 发信息
                        if (UserSession.isLoggedIn()) {
                            // 发送联系信息
                            AppUtils.postHouseAction2((int) houseId, houseType, "" + Long.parseLong(broker.getCustId()));
                            // 打开聊天界面
                            AppUtils.openChatForHouse(getActivity(), broker.getCustId(), broker.getBrokerName(), broker.getTel(), buildHouse());
                        } else {
                            // Kept so that contactBroker can finish the contact after login. A
                            // later tap while logged out replaces it.
                            pendingBroker = broker;
                            LoginActivity.launch((Activity) getContext(), 1, loginRequestCode);
                        }
                        break;

                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
            }
        });
    }

    @Override
    public void reloadData() {
        super.reloadData();
    }

    @Override
    public int getLayoutId() {
        // This layout must contain recycler_view, which the binding looks up as a required view.
        return R.layout.simple_recycler_layout;
    }

    @Override
    public String getNoDatainfo() {
        return "";
    }

    @Override
    public void onDestroy() {
        // Pairs with the register in initViews, so no login event reaches a destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
