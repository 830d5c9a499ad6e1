/*
 * Lists trade listings for one school, using the filter UI and request handling of
 * BaseBindSelectActivity. initParams adds the school id to filterParams and sets the house and
 * filter types. initListeners sets the title, installs the condition layout, binds the views and
 * then creates the presenter in onRegionFailed. initData builds the first TradeListBean, and
 * onWebFailed fills in the shared request fields and hands the bean to the presenter; filter and
 * search changes rebuild the bean from the filter params and go through the same path. The
 * presenter must exist, which initListeners ensures, before initData or onFilterChanged use it.
 */
package com.meldezo.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.Trade;
import com.calvator.fangtoo.bean.TradeListBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindSelectActivity;

import java.util.HashMap;

import unnamed.NumberUtils;
import unnamed.RequestBuilder;
import unnamed.TradeListPresenter;

/**
 * 学区房源页面
 */
public class SchoolHouseXActivity extends BaseBindSelectActivity
        implements TradeListPresenter.TradeListView {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private long schoolId;
    private String schoolName;
    private TradeListBean tradeList;
    TradeListPresenter presenter;
    /**
     * Holds the filter map taken at the most recent search or filter change.
     */
    HashMap<String, String> params = new HashMap<>();

    private Unbinder unbinder;

    /**
     * 初始化intent的参数
     */
    @Override
    public void initParams() {
        super.initParams();
        context = this;
        Intent intent = getIntent();
        // 0 is the default when no id is passed; in that case neither a SchoolCode filter nor a
        // school id on the request is set.
        schoolId = intent.getLongExtra("SchoolId", 0);
        schoolName = intent.getStringExtra("SchoolName");

        if (schoolId != 0) {
            filterParams.put("SchoolCode", schoolId + "");
        }
        houseType = 0;
        filterType = 5;
    }

    /**
     * 初始化界面的view
     */
    @Override
    public void initViews() {
        super.initViews();
    }

    /**
     * 初始化界面控件的侦听器
     */
    @Override
    public void initListeners() {
        super.initListeners();

        if (!NumberUtils.isEmpty(schoolName)) {
            getTitleText().setText(schoolName);
        } else {
            getTitleText().setText(R.string.text_title_school_house);
        }

        setConditionLayout(R.layout.activity_house_school_x);

        // Binding runs after setConditionLayout so that recycler_view and refresh_layout can be
        // found in the installed layout.
        unbinder = ButterKnife.bind(this);
        updateFilterButtons();

        setTitleMode(1);
        getRightTextView().setVisibility(View.VISIBLE);
        getRightTextView().setText(R.string.icon_font_include_build);
        getRightTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, IncludeVillageActivity.class);
                intent.putExtra("SchoolId", schoolId);
                startActivity(intent);
            }
        });

        onRegionFailed();
    }


    void onRegionFailed() {
        // Must follow ButterKnife.bind, since bindViews receives the bound refresh layout and
        // recycler view.
        presenter = new TradeListPresenter(this);
        presenter.bindViews(swipeRefreshLayout, recyclerView);

        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int postion) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

                Intent intent = new Intent(context, HouseDetailActivity.class);

                if (adapter.getItem(position) != null) {
                    Trade item = (Trade) adapter.getItem(position);
                    // These keys are written into the shared filterParams map itself, then wrapped
                    // in a BaseHashMap and passed as the serializable "values" extra with mode 2.
                    filterParams.put("tradeId", item.getId() + "");
                    filterParams.put("token", token);
                    filterParams.put("city", app.getCity().getDomain());
                    BaseHashMap baseHashMap = new BaseHashMap();
                    baseHashMap.setMap(filterParams);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("values", baseHashMap);
                    intent.putExtra("mode", 2);
                    intent.putExtra("position", position);
                    intent.putExtras(mBundle);
                    intent.putExtra("type", 0);
                    intent.putExtra("hasVideo", item.getIsVideo());
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public String getNoDatainfo() {
        return "没有找到房源\n请更换搜索条件再试试";
    }

    /**
     * 初始化请求数据加载
     */
    @Override
    public void initData() {
        super.initData();
        tradeList = new TradeListBean();

        onWebFailed();

        hideLoading();
    }

    @Override
    public void initExtras() {
        super.initExtras();
    }

    @Override
    public void onFilterChanged(int eventType) {
        showLoading();

        // Requests are skipped once the screen is finishing; only search and filter events rebuild
        // the request.
        if (context != null && !isFinishing()) {
            switch (eventType) {
                case REQUEST_SEARCH:
                case REQUEST_FILTER:
                    params = getFilterParams();
                    // buildTradeRequest returns a fresh bean from the filter map, so onWebFailed
                    // must reapply the school id, city and token each time.
                    tradeList = RequestBuilder.buildTradeRequest(params);
                    onWebFailed();
                    break;
            }
        }
    }

    /**
     * 初始化控件状态
     */
    @Override
    public void initStatus() {
    }

    private void onWebFailed() {
        if (schoolId != 0) {
            tradeList.setSchoolId(schoolId);
        }
        // Fields shared by every request are set here: school id when known, ps 20, the current
        // city domain and the token.
        tradeList.setPs(20);
        tradeList.setCity(app.getCity().getDomain());
        tradeList.setToken(token);
        presenter.setTradeList(tradeList, true);
    }

    @Override
    public void onReload() {
        super.onReload();
        // A reload asks the presenter to refresh the list with its current request.
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        // Unbinding before super.onDestroy nulls the bound view fields; calling unbind a second
        // time throws.
        unbinder.unbind();
        super.onDestroy();
    }
}
