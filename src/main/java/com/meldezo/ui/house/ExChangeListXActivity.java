/*
 * Lists the second-hand sale records of one building, whose id and name come from the intent.
 * initViews styles the title, sets up the presenter with the list views, shows the content and
 * sends the first query. The presenter then calls onExchangesLoaded, which adds the total count to
 * the title.
 */
package com.meldezo.ui.house;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BuildingExchangeBean;
import com.calvator.fangtoo.bean.BuildingExchangeResultBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;

import unnamed.BuildingExchangePresenter;
import unnamed.SystemUtils;

public class ExChangeListXActivity extends BaseBindActivity implements BuildingExchangePresenter.BuildingExchangeView {

    @BindView(R.id.titleview)
    CustomeTopTitleView titleview;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    BuildingExchangePresenter presenter;
    BuildingExchangeBean exchangeQuery = new BuildingExchangeBean();
    /**
     * Read in initParams; it is -1 when the intent has no "buildId", and it is sent as is.
     */
    private Long buildId;
    private String buildName;

    /**
     * Reuses one query bean, refilling the building, city and token before each load through the
     * presenter.
     */
    private void loadExchangeList() {
        exchangeQuery.setBuildingId(buildId);
        exchangeQuery.setCity(MyApplication.getInstance().getCity().getDomain());
        exchangeQuery.setToken(token);
        exchangeQuery.setPs(20);
        presenter.load(exchangeQuery, true);
    }

    @Override
    public void initParams() {
        context = this;
        buildId = getIntent().getLongExtra("buildId", -1);
        buildName = getIntent().getStringExtra("buildName");


    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SystemUtils.setLightStatusBar(this);
        SystemUtils.getTitleBarHeight(titleview);
        titleview.setTitleText("二手房成交记录");

        // Must run before loadExchangeList, because it creates the presenter that the load uses.
        setupList();
        showContent();
        loadExchangeList();
    }

    public void setupList(){


        presenter = new BuildingExchangePresenter(this);
        presenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.addOnItemTouchListener(
                new OnItemChildClickListener() {
                    @Override
                    public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    }

                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        super.onItemClick(adapter, view, position);
                    }
                }
        );
    }


    @Override
    public void onReload() {
        super.onReload();
        // Reload asks the presenter to refresh its last query.
        presenter.refresh();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_exchange;
    }

    @Override
    public void onExchangesLoaded(BuildingExchangeResultBean list) {
        // The callback may arrive after the activity is gone, hence the isDestroyed check. A null
        // list or a zero count keeps the plain title; a count of 12 gives "二手房成交记录(12套)".
        if(!isDestroyed() && list != null && list.getTotalCount()>0){
            titleview.setTitleText("二手房成交记录"+"("+list.getTotalCount()+"套)");
        }


    }


    @Override
    public String getNoDatainfo() {
        // Message shown when the list is empty.
        return "没有成交记录";
    }
}
