/*
 * Lists the user's own house entries of entrust type 0 in a swipe-to-refresh RecyclerView that
 * EntrustListPresenter drives. initViews copies the token, customer id and client id from the
 * "PatrolerInfo" preferences, then wires the presenter and the item listeners, then builds one
 * MineBean query that later refreshes send again. Tapping a row opens HouseBrokerListActivity with
 * houseType 1. A long press goes through a delete menu and a confirmation to a cancel request. The
 * EntrustListView methods give the presenter the entrust type and the empty-list text and open
 * HouseEntrustActivity, and an OK result from that page reloads the list.
 */
package com.meldezo.ui.mine;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BasePublish;
import com.calvator.fangtoo.bean.MineBean;
import com.calvator.fangtoo.bean.PublishCancelBean;
import com.calvator.fangtoo.bean.SellBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.agent.HouseBrokerListActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.HouseEntrustActivity;

import unnamed.DialogUtils;
import unnamed.EntrustListPresenter;
import unnamed.AppUtils2;

public class MySellListXFragment extends BaseBindFragment implements EntrustListPresenter.EntrustListView{
    /**
     * Read from preferences in initViews. Each one is null when its key was never stored.
     */
    private String token;
    private String custId;
    private String clientId;
    /**
     * Request code for the entrust page. Only results returned under this code reload the list.
     */
    private static final int entrustRequestCode = 0x7D;

    /**
     * These fields are package-private because MySellListXFragment_ViewBinding writes them
     * directly.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The shared query. It is built once in loadInitialData and sent again unchanged by
     * reloadData.
     */
    MineBean mineBean=new MineBean();
    /**
     * Null until setupList runs inside initViews.
     */
    EntrustListPresenter listHelper;

    @Override
    public int getLayoutId() {
        return R.layout.simple_swiperefresh_recycler_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SharedPreferences preference= getActivity().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        token= preference.getString("Token", null);
        custId=preference.getString("CustId", null);
        clientId= preference.getString("ClientId", null);
        // The presenter must exist before loadInitialData calls setQueryAndRefresh on it.
        setupList();
        loadInitialData();
    }

    void setupList(){
        // 设置 RecyclerView
        listHelper = new EntrustListPresenter(this);
        listHelper.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                //点开：跳转到经纪人列表
                BasePublish item = (BasePublish) adapter.getItem(position);
                Intent i=new Intent(getActivity(),HouseBrokerListActivity.class);
                i.putExtra("publishId",item.getId());
                // Concatenation makes this extra a String, and a null name becomes "null".
                i.putExtra("houseRegion",""+item.getBuildingName());
                i.putExtra("houseBoard","");
                i.putExtra("houseRoom",item.getRoomCount());
                // A zero area or price adds no extra. For example, area 85 with price 0 sends only
                // "houseArea".
                if(item.getArea() != 0)
                    i.putExtra("houseArea",item.getArea());
                if(item.getPrice() != 0)
                    i.putExtra("housePrice",item.getPrice());
                // houseType 1 for this list; the rent list sends 2.
                i.putExtra("houseType",1);
                startActivity(i);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                super.onItemLongClick(adapter, view, position);
                // 长按：弹出删除确认
                final BasePublish item = (BasePublish) adapter.getItem(position);
                // The menu's only entry is "Delete". The which argument is ignored, so picking it
                // always opens the confirm dialog.
                DialogUtils.createItemDialog(getActivity(), "", new String[]{"删除"}, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The Cancel button gets no listener. Only Confirm calls cancelPublish
                        // with the captured position.
                        DialogUtils.createDialog(getActivity(), "删除 " + item.getBuildingName(), "",
                                "取消", null, "确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        cancelPublish(position);
                                    }
                                });
                    }
                });
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }
    @Override
    public int getEntrustType() {
        // Entrust type 0, the same as the query's publish type and the PARAM_ENTRUST_TYPE extra.
        return 0;
    }


    @Override
    public String getNoDatainfo() {
        // Empty-list text meaning "no entrusted listings".
        return "没有委托的房源";
    }

    @Override
    public void openEntrustPage() {
        // 委托房源
        Intent newEntrustHouseIntent = new Intent(getActivity(), HouseEntrustActivity.class);
        newEntrustHouseIntent.putExtra("PARAM_ENTRUST_TYPE",0);
        // 来源是我的委托里面
        newEntrustHouseIntent.putExtra("PARAM_ENTRUST_FROM","MyEntrustHouseActivity");
        // Started for a result so onActivityResult can react when the entrust page finishes.
        startActivityForResult(newEntrustHouseIntent, entrustRequestCode);
    }

    private void loadInitialData(){
        // The customer id is set only when custId is neither null nor empty.
        if (!AppUtils2.isEmptyOrNull(custId)) {
            mineBean.setCustId(AppUtils2.parseLongSafe(custId));
        }
        mineBean.setClientId(clientId);
        mineBean.setCity(MyApplication.getInstance().getCity().getDomain());
        mineBean.setToken(token);
        mineBean.setPi(20L);
        // Publish type 0 keeps the query in line with getEntrustType.
        mineBean.setPublishType(0);
        // The content view is shown before the first request goes out.
        showContent();
        listHelper.setQueryAndRefresh(mineBean, true);
    }

    /**
     * Builds the cancel request from the session values and passes the row position with it.
     * Unlike the rent list, an empty custId is skipped here as well as a null one.
     */
    private void cancelPublish(int pos){
        PublishCancelBean cbean=new PublishCancelBean();
        cbean.setCity(MyApplication.getInstance().getCity().getDomain());
        cbean.setClientId(clientId);
        if(!TextUtils.isEmpty(custId))
            cbean.setCustId(AppUtils2.parseLongSafe(custId));
        cbean.setToken(token);
        listHelper.cancelPublish(cbean,pos);
    }

    private void loadSellPage(int pos){
        SellBean sbean=new SellBean();
        sbean.setClientId(clientId);
        sbean.setCity(MyApplication.getInstance().getCity().getDomain());
        sbean.setToken(token);
        sbean.setPlatform("android_zf");
        listHelper.republishSell(sbean,pos);
    }

    @Override
    public void reloadData() {
        // Unlike the rent list, this does not call super.reloadData(). It only resends the same
        // mineBean with the true flag.
        listHelper.setQueryAndRefresh(mineBean, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 发布（委托房源）完成
        if(Activity.RESULT_OK==resultCode && entrustRequestCode == requestCode) {
            reloadData();
        }
    }
}
