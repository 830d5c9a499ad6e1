/*
 * Lists the user's own house entries of entrust type 1 in a swipe-to-refresh RecyclerView that
 * EntrustListPresenter drives. initViews reads the token, customer id and client id from the
 * "PatrolerInfo" preferences, then builds the presenter and its item listeners, then fills one
 * MineBean query that the first load and every reload reuse. Tapping a row opens
 * HouseBrokerListActivity with that entry's details. A long press leads through two dialogs to a
 * cancel request sent through the presenter. The EntrustListView methods supply the entrust type
 * and the empty-list text and open the entrust page, and an OK result from that page triggers a
 * reload.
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
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BasePublish;
import com.calvator.fangtoo.bean.MineBean;
import com.calvator.fangtoo.bean.PublishCancelBean;
import com.calvator.fangtoo.bean.RentBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.agent.HouseBrokerListActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.HouseEntrustActivity;

import unnamed.DialogUtils;
import unnamed.EntrustListPresenter;
import unnamed.AppUtils2;

public class MyRentListXFragment extends BaseBindFragment implements EntrustListPresenter.EntrustListView{

    /**
     * Session values read once in initViews. Each one is null when its preference key is missing,
     * and they are copied as they are into the query and cancel beans.
     */
    private String token;
    private String custId;
    private String clientId;
    /**
     * Request code for the entrust page. onActivityResult reloads only for a result returned under
     * this code.
     */
    private static final int entrustRequestCode = 0xB7;

    /**
     * MyRentListXFragment_ViewBinding assigns these two fields directly, so they must stay
     * non-private.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The single query object for this list. loadInitialData fills it, and reloadData sends this
     * same instance again.
     */
    MineBean mineBean=new MineBean();
    /**
     * Created in setupList, so it is null until initViews has run. Calling reloadData before then
     * would throw a NullPointerException.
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
        // The order matters: the preferences must be read before loadInitialData copies them into
        // mineBean, and setupList must create listHelper before loadInitialData uses it.
        setupList();
        loadInitialData();
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Resends the query built at start, so city, ids and token stay as they were first read.
        // Changes to the stored preferences are not seen until initViews runs again.
        listHelper.setQueryAndRefresh(mineBean, true);
    }



    /**
     * 设置 RecyclerView
     */
    void  setupList(){
        listHelper = new EntrustListPresenter(this);
        listHelper.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // The cast assumes that every adapter item is a BasePublish.
                BasePublish item = (BasePublish) adapter.getItem(position);
                // 点开：跳转到经纪人列表
                Intent i=new Intent(getActivity(),HouseBrokerListActivity.class);
                i.putExtra("publishId",item.getId());
                // The empty-string concatenation makes the extra a String. A null building name
                // arrives as the text "null".
                i.putExtra("houseRegion",""+item.getBuildingName());
                i.putExtra("houseBoard","");
                i.putExtra("houseRoom",item.getRoomCount());
                // Zero area or price is left out, not sent. For example, area 0 with price 3000
                // puts only "housePrice" into the Intent.
                if(item.getArea() != 0)
                    i.putExtra("houseArea",item.getArea());
                if(item.getPrice() != 0)
                    i.putExtra("housePrice",item.getPrice());
                // This list sends houseType 2, while the sell list sends 1.
                i.putExtra("houseType",2);
                startActivity(i);
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, final int position) {
                super.onItemLongClick(adapter, view, position);
                // 长按：弹出删除确认
                final BasePublish item = (BasePublish) adapter.getItem(position);
                // The menu has one entry. The which index is not checked, so choosing that entry
                // always opens the confirmation.
                DialogUtils.createItemDialog(getActivity(), "", new String[]{"删除"}, "", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The title is "Delete" followed by the building name. Cancel has a null
                        // listener, so only Confirm reaches cancelPublish.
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
    private void loadInitialData(){
        // An empty or null custId leaves the customer id unset on the query.
        if (!AppUtils2.isEmptyOrNull(custId)) {
            mineBean.setCustId(AppUtils2.parseLongSafe(custId));
        }
        mineBean.setClientId(clientId);
        mineBean.setCity(MyApplication.getInstance().getCity().getDomain());
        mineBean.setToken(token);
        mineBean.setPi(20L);
        // Publish type 1 matches the entrust type that getEntrustType returns and the type passed
        // to the entrust page.
        mineBean.setPublishType(1);
        // The content view is shown before the first request.
        showContent();
        listHelper.setQueryAndRefresh(mineBean, true);
    }

    /**
     * Builds the cancel request from the session values and hands it to the presenter with the row
     * position. Only a null custId skips setCustId here, so an empty string still goes to
     * parseLongSafe.
     */
    private void cancelPublish(int pos){
        PublishCancelBean cbean=new PublishCancelBean();
        cbean.setCity(MyApplication.getInstance().getCity().getDomain());
        cbean.setClientId(clientId);
        if (custId != null){
            cbean.setCustId(AppUtils2.parseLongSafe(custId));
        }
        cbean.setToken(token);
        listHelper.cancelPublish(cbean,pos);
    }

    private void loadRentPage(int publishId){
        RentBean rbean=new RentBean();
        rbean.setClientId(clientId);
        rbean.setCity(MyApplication.getInstance().getCity().getDomain());
        rbean.setToken(token);
        rbean.setPlatform("android_zf");
        listHelper.republishRent(rbean,publishId);
    }

    @Override
    public int getEntrustType() {
        // Entrust type 1, the same value used for the query's publish type and for
        // PARAM_ENTRUST_TYPE.
        return 1;
    }

    @Override
    public String getNoDatainfo() {
        // Empty-list text meaning "no entrusted listings".
        return "没有委托的房源";
    }

    @Override
    public void openEntrustPage() {
        Intent newEntrustHouseIntent = new Intent(getActivity(), HouseEntrustActivity.class);
        // The type and source extras tell HouseEntrustActivity which kind of entrust to start and
        // where it was opened from. The page is started for a result under entrustRequestCode.
        newEntrustHouseIntent.putExtra("PARAM_ENTRUST_TYPE",1);
        newEntrustHouseIntent.putExtra("PARAM_ENTRUST_FROM","MyEntrustHouseActivity");
        startActivityForResult(newEntrustHouseIntent, entrustRequestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both checks are needed. A cancelled entrust page, or a result returned under another
        // request code, leaves the list as it is.
        if(Activity.RESULT_OK==resultCode && entrustRequestCode == requestCode){
            reloadData();
        }
    }
}
