/*
 * Lists the user's saved custom search requests through RequestListPresenter, which owns the
 * swipe-to-refresh layout and the list. A tap turns the chosen record into a map of search filters
 * and opens the house list with it. A long press asks for confirmation and then asks the presenter
 * to cancel that record. Both requests carry the token, client id and customer id read from
 * preferences in initParams, plus the current city's domain.
 */
package com.meldezo.ui.mine;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.BaseReq;
import com.calvator.fangtoo.bean.ReqCancelBean;
import com.calvator.fangtoo.bean.ReqMineBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.house.HouseListActivityX;
import com.meldezo.widget.CustomeTopTitleView;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.AppUtils2;
import unnamed.DialogUtils;
import unnamed.NumberUtil;
import unnamed.RequestListPresenter;
import unnamed.SystemUtils;

public class MyCustomRecordActivity extends BaseBindActivity implements RequestListPresenter.RequestListView {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.recrod_top_title_view)
    CustomeTopTitleView mTopTitleView;
    int titleResId;

    ArrayList<BaseReq> recordList = new ArrayList<>();
    HashMap<String, String> requestParams = new HashMap<>();
    RequestListPresenter presenter;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // The presenter is created in initRecyclerView, so that call must come before loadRecords,
        // which hands the presenter its query.
        initRecyclerView();
        initTitleBar();
        loadRecords();
    }

    @Override
    public int getTitleBarHeight() {
        return titleResId;
    }

    public void initTitleBar() {
        SystemUtils.setLightStatusBar(this);
        mTopTitleView.setTitleText("我的定制记录");
        // titleResId is measured from the title view here and returned by getTitleBarHeight.
        titleResId = SystemUtils.getTitleBarHeight(mTopTitleView);
    }

    void initRecyclerView() {
        presenter = new RequestListPresenter(this);
        presenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                final BaseReq record = (BaseReq) adapter.getItem(position);

                // Only the confirm button has a listener; the cancel button passes null.
                DialogUtils.createDialog(getActivity(), "删除记录", "", "取消", null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The record and position are captured at long-press time and are not
                        // re-read when confirm is pressed.
                        cancelRecord(record, position);
                    }
                });
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                BaseReq item = (BaseReq) adapter.getItem(position);
                // fillParams writes into the shared requestParams field, which is wrapped in a
                // BaseHashMap and sent under "values".
                fillParams(item);
                Intent intent = new Intent(context, HouseListActivityX.class);
                BaseHashMap mBaseHashMap = new BaseHashMap();
                mBaseHashMap.setMap(requestParams);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", mBaseHashMap);
                // The type extra is set only for types 0 and 1; any other type sends no type
                // extra.
                if (NumberUtil.isEqual(item.getType(), 0)) {
                    intent.putExtra("type", 0);
                }
                if (NumberUtil.isEqual(item.getType(), 1)) {
                    intent.putExtra("type", 1);
                }
                intent.putExtra("intentFlag", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    public void cancelRecord(BaseReq record, int position) {
        ReqCancelBean requestBean = new ReqCancelBean();
        requestBean.setClientId(clientId);
        requestBean.setCity(app.getCity().getDomain());
        requestBean.setToken(token);
        requestBean.setReqId(record.getId());
        // The customer id is sent only when present, parsed to a long.
        if (!AppUtils2.isEmptyOrNull(custId)) {
            requestBean.setCustId(AppUtils2.parseLongSafe(custId));
        }
        presenter.cancelRequest(requestBean, position);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_custom_record;
    }

    public String token;
    public String clientId;
    public String custId;

    @Override
    public void initParams() {
        token = prefs.getString("Token", "");
        clientId = prefs.getString("ClientId", null);
        custId = prefs.getString("CustId", null);
    }

    private void loadRecords() {
        // recordList is emptied before every load.
        recordList.clear();
        ReqMineBean requestBean = new ReqMineBean();
        requestBean.setCity(app.getCity().getDomain());
        requestBean.setToken(token);
        requestBean.setClientId(clientId);
        // The query asks for request type 2 and passes 20 to setPs.
        requestBean.setReqType(2);
        if (!AppUtils2.isEmptyOrNull(custId)) {
            requestBean.setCustId(AppUtils2.parseLongSafe(custId));
        }
        requestBean.setPs(20);
        presenter.setQueryAndRefresh(requestBean, true);
    }

    /**
     * requestParams is reused and never cleared, so each call overwrites the same keys. priceName
     * is written only for types 0 and 1, so a record of another type keeps the priceName of the
     * previously opened record.
     */
    private void fillParams(BaseReq fangRequest) {
        requestParams.put("ReqId", String.valueOf(fangRequest.getId()));
        requestParams.put("regionName", fangRequest.getRegionName());
        requestParams.put("regionCode", fangRequest.getRegionCode());
        requestParams.put("boardName", fangRequest.getBoardName());
        requestParams.put("boardCode", "" + fangRequest.getBoardId());
        // The price range runs from 80% to 120% of the low price, each end truncated by the int
        // cast: a low price of 99 gives 79.2 and 118.8, so "79-118".
        requestParams.put("priceCode",
                (int) ((fangRequest.getLowPrice().floatValue()) * 0.8) + "-"
                        + (int) ((fangRequest.getLowPrice().floatValue()) * 1.2));
        if (NumberUtil.isEqual(fangRequest.getType(), 0)) {
            // Type 0 labels the range with "万" and type 1 with "元", for example "79-118万".
            requestParams.put("priceName",
                    (int) ((fangRequest.getLowPrice().floatValue()) * 0.8) + "-" + (int) ((fangRequest.getLowPrice().floatValue()) * 1.2)
                            + "万");
        } else if (NumberUtil.isEqual(fangRequest.getType(), 1)) {
            requestParams.put("priceName",
                    (int) ((fangRequest.getLowPrice().floatValue()) * 0.8) + "-" + (int) ((fangRequest.getLowPrice().floatValue()) * 1.2)
                            + "元");
        }
        // roomNode carries the bare count and roomName the count with "室", for example "3" and
        // "3室".
        requestParams.put("roomNode", "" + fangRequest.getRoomCount());
        requestParams.put("roomName", "" + fangRequest.getRoomCount() + "室");
        // Both area bounds are kept as given: 80 and 120 give "80-120㎡" for the label and "80-120"
        // for the code.
        requestParams.put("areaName", fangRequest.getLowArea() + "-" + fangRequest.getHighArea()
                + "㎡");
        requestParams.put("areaCode", fangRequest.getLowArea() + "-" + fangRequest.getHighArea());
        requestParams.put("city", app.getCity().getDomain());
        requestParams.put("token", token);
    }

    @Override
    public void onReload() {
        super.onReload();
        // Reload reruns the presenter's current query.
        presenter.refresh();
    }

    @Override
    public String getNoDatainfo() {
        return "没有定制记录";
    }
}
