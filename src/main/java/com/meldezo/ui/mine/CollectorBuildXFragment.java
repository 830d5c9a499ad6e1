/*
 * Lists the housing estates the user has collected, with BuildingCollectorPresenter filling a
 * swipe-to-refresh RecyclerView and calling back through BuildingView. initViews registers on
 * EventBus, reads the token and custId from the PatrolerInfo preferences, then sets up the list
 * and loads it. Removal is offered from a long-press dialog and from a context menu; both send a
 * server request when the stored custId is present and otherwise drop the row locally. Bus events
 * reload the list on code 4 or clear it on an enabled ViewState.
 */
package com.meldezo.ui.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.collector.Building;
import com.calvator.fangtoo.bean.collector.BuildingCollectorListBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.HouseEstateDetailActivity;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.BuildingCollectorPresenter;
import unnamed.DialogUtils;
import unnamed.UserSession;
import unnamed.ViewState;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CollectorBuildXFragment extends BaseBindFragment implements BuildingCollectorPresenter.BuildingView {

    @BindView(R.id.recycler)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    BuildingCollectorPresenter buildingPresenter;
    /**
     * Position last chosen from the context menu; it is written only in onContextItemSelected.
     */
    public int selectedPosition;
    BuildingCollectorListBean buildingQuery = new BuildingCollectorListBean();
    private String token;
    /**
     * The stored custId only decides between server and local removal; the request itself takes
     * its id from UserSession.
     */
    private String custId;


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventBus.getDefault().register(this);
        SharedPreferences sp = getActivity().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        token = sp.getString("Token", "");
        // A missing entry leaves custId null, which routes every removal to the local removeItem
        // path.
        custId = sp.getString("CustId", null);
        setupList();
        loadData();
    }

    void setupList() {
        buildingPresenter = new BuildingCollectorPresenter(this);
        buildingPresenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemLongClick(adapter, view, position);
                Building info = (Building) adapter.getItem(position);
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
                                    buildingPresenter.removeItem(position);
                                }
                            }
                        });

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                Intent intent = new Intent(getActivity(), HouseEstateDetailActivity.class);
                // A null item still opens the estate page, just without the id extra.
                if (adapter.getItem(position) != null) {
                    Building building = (Building) adapter.getItem(position);
                    intent.putExtra("id", building.getId());
                }
                startActivity(intent);
            }

        });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_build_list_x;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateCollector(ApiResult result) {
        // Reloads only on error code 4, the same number cancelCollect sets as its removal type;
        // other codes are ignored.
        if (result.getErrorCode() == 4) {
            loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Returns false while this fragment is not the visible page, leaving the selection
        // unhandled here.
        if (!getUserVisibleHint()) {
            return false;
        }
        // The row is taken from the menu info's id, cast from long to int, and used as the list
        // position.
        int position = (int) ((AdapterView.AdapterContextMenuInfo) item.getMenuInfo()).id;
        Log.i("-------------", "-------position-------" + position);
        boolean ret = false;
        switch (item.getItemId()) {
            // Menu item id 0 is the removal action; any other id goes to the superclass.
            case 0:
                selectedPosition = position;
                if (custId != null) {
                    cancelCollect(selectedPosition);
                } else {
                    buildingPresenter.removeItem(selectedPosition);
                }
                ret = true;
                break;
            default:
                ret = super.onContextItemSelected(item);
                break;
        }
        return ret;
    }


    /**
     * Sends a type 4 removal with the session custId. Integer.parseInt throws
     * NumberFormatException if that id is null or not a decimal int, and both callers reach this
     * only when the stored custId is non-null.
     */
    private void cancelCollect(int position) {
        RemoveBean model = new RemoveBean();
        model.setType(4);
        model.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
        showContent();
        buildingPresenter.cancelCollect(model, position);
    }

    /**
     * Page size is 20; the custId is added only for a logged-in session and then stays on the
     * reused query for later loads.
     */
    private void loadData() {
        buildingQuery.setPs(20);
        if (UserSession.isLoggedIn()) {
            buildingQuery.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
        }
        showContent();
        buildingPresenter.loadBuildings(buildingQuery, true);
    }

    @Override
    public void reloadData() {
        super.reloadData();
        // Runs after the base reloadData, reusing the same query.
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState) {
        // Clears the list only when the ViewState is enabled; no reload follows.
        if (viewState.isEnabled()) {
            buildingPresenter.clearItems();
        }
    }

    @Override
    public String getNoDatainfo() {
        // Text handed to the base fragment for an empty list.
        return "没有收藏的小区";
    }


}
