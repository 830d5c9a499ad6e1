/*
 * Shows a refreshable list of schools filtered by the shared filterParams map, with SchoolTypeCode
 * preset to "1". initListeners inflates the condition layout and binds the views. It then calls
 * onRegionFailed, which creates the SchoolListPresenter that fills the list. initData then creates
 * requestBean and runs the first query. Every later change (a filter action, a school picked in
 * SchoolSearchActivityKt, clearing the keyword) ends in onWebFailed, which copies filterParams
 * into requestBean and hands it to the presenter. Tapping a row opens that school's detail screen,
 * and the right title button opens the map view.
 */
package com.meldezo.ui.user;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.School;
import com.calvator.fangtoo.bean.SchoolListRequestBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindSelectActivity;
import com.meldezo.ui.house.SchoolHouseXActivity;
import com.meldezo.ui.house.SchoolSearchActivityKt;
import com.meldezo.ui.map.SchoolHouseMapActivity;

import unnamed.AppUtils2;
import unnamed.NumberUtil;
import unnamed.NumberUtils;
import unnamed.SchoolListPresenter;

/**
 * 名校专区列表
 **/
public class GreatSchoolActivity extends BaseBindSelectActivity implements
        SchoolListPresenter.SchoolListHost {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created in onRegionFailed. onWebFailed and onReload both dereference it, so it must exist
     * before the first query runs.
     */
    SchoolListPresenter schoolPresenter;

    /**
     * One instance is reused for every query. onWebFailed rewrites keyword, region, type, page
     * size, city and token each time, so the request reflects only what filterParams holds at that
     * moment.
     */
    private SchoolListRequestBean requestBean;


    @Override
    public void initParams() {
        super.initParams();
        context = this;

        // The type code is set before any query, so the first search from initData is already
        // limited to type "1".
        filterParams.put("SchoolTypeCode", "1");
        filterType = 4;
    }

    @Override
    public void initViews() {
        super.initViews();

    }

    @Override
    public void initListeners() {
        super.initListeners();
        // The condition layout must be set before ButterKnife.bind, because the recycler and
        // refresh views live in it. Bind must in turn come before onRegionFailed, which hands
        // those views to the presenter.
        setConditionLayout(R.layout.activity_great_school_x);

        ButterKnife.bind(this);


        getRightTextView().setText(R.string.icon_font_map_house);
        updateFilterButtons();

        setTitleMode(2);

        getSearchText().setHint("输入学校名称");


        onRegionFailed();
    }

    void onRegionFailed() {
        schoolPresenter = new SchoolListPresenter(GreatSchoolActivity.this);
        schoolPresenter.bindViews(swipeRefreshLayout, recyclerView);

        // Row taps open SchoolHouseXActivity; child-view taps do nothing.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // 进入学校详情页面
                Intent intent = new Intent(context, SchoolHouseXActivity.class);
                long schoolId, buildingCount;
                String schoolName;
                // If the adapter has no item at this position, no screen is started. Otherwise the
                // id is converted with NumberUtil.toLong and sent with the name and building count
                // as extras.
                if (adapter.getItem(position) != null) {
                    School schoolBean = (School) adapter.getItem(position);
                    schoolId = NumberUtil.toLong(schoolBean.getId());
                    buildingCount = schoolBean.getBuildingCount();
                    schoolName = schoolBean.getName();
                    intent.putExtra("SchoolId", schoolId);
                    intent.putExtra("SchoolName", schoolName);
                    intent.putExtra("BuildingCount", buildingCount);
                    startActivity(intent);
                }
            }
        });


    }

    @Override
    public void initData() {
        super.initData();

        // requestBean is created here, not in initParams, so nothing may use it before initData.
        // The first search follows at once.
        requestBean = new SchoolListRequestBean();

        onWebFailed();
        loadFilterData();
    }

    @Override
    public void initExtras() {
        super.initExtras();

        // 去学校列表地图浏览页面
        getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, SchoolHouseMapActivity.class);
                // Closes all panels, then opens the map screen with type 0.
                hideAllPanels();
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });

        // 清空关键词搜索信息
        getSearchIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Resets the search bar to its empty state, then re-queries with whatever
                // filterParams currently hold.
                setSearchState(false, null);
                onWebFailed();
            }
        });

        // 检索
        getSearchText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                hideAllPanels();
                Intent intent = new Intent(context, SchoolSearchActivityKt.class);
                // Request code 0 is matched in onActivityResult, which applies the chosen school's
                // name as the keyword.
                startActivityForResult(intent, 0);

            }
        });
    }

    @Override
    public void onFilterChanged(int filterAction) {
        // REQUEST_SEARCH and REQUEST_FILTER share one path; any other action is ignored.
        switch (filterAction) {
            case REQUEST_SEARCH:
            case REQUEST_FILTER:

                loadFilterData();

                if (filterParams.get("regionCode") != null) {
                    // Scans every region and keeps the last one whose code equals the filter
                    // value. If none matches, regionCode keeps its previous value.
                    for (int i = 0; i < regions.size(); i++) {
                        if (regions.get(i).getCode().equals(filterParams.get("regionCode"))) {
                            regionCode = regions.get(i).getCode();
                        }
                    }

                }

                if (filterParams.get("SchoolTypeCode") != null) {
                    requestBean.setType(AppUtils2.parseIntSafe(filterParams.get("SchoolTypeCode")));
                } else {
                    requestBean.setType(null);
                }

                onWebFailed();
                break;
        }
    }

    @Override
    public void initStatus() {

    }


    private void onWebFailed() {       //刷新
        // Each filter maps to one request field. A missing or empty value becomes null, so an
        // earlier choice does not linger in the reused requestBean. For example, removing
        // regionCode from filterParams sends a null region.
        if (!NumberUtils.isEmpty(filterParams.get("SchoolName"))) {  // 关键词
            requestBean.setKeyword(filterParams.get("SchoolName"));
        } else {
            requestBean.setKeyword(null);
        }

        if (!NumberUtils.isEmpty(filterParams.get("regionCode"))) {  // 区域
            requestBean.setRegionCode(filterParams.get("regionCode"));
        } else {
            requestBean.setRegionCode(null);
        }

        if (!AppUtils2.isEmptyOrNull(filterParams.get("SchoolTypeCode"))) {  // 学校类型
            requestBean.setType(AppUtils2.parseIntSafe(filterParams.get("SchoolTypeCode")));
        } else {
            requestBean.setType(null);
        }

        // Page size is fixed at 20 rows per request.
        requestBean.setPs(20);

        requestBean.setCity(app.getCity().getDomain()); // 域名
        requestBean.setToken(token);

        // Scrolls the list back to the top before the presenter searches with the rebuilt request.
        recyclerView.smoothScrollToPosition(0);
        schoolPresenter.search(requestBean, true);

    }

    @Override
    public void onReload() {
        super.onReload();
        // Calls the presenter's refresh instead of onWebFailed, so requestBean is not rebuilt from
        // filterParams here.
        recyclerView.smoothScrollToPosition(0);

        loadFilterData();
        schoolPresenter.refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without result data, for example when the search screen is closed with back, nothing
        // changes.
        if (null == data)
            return;

        switch (requestCode) {
            case 0:
                resetSchoolPanels();

                // A missing SchoolCode extra is stored as "-1". onWebFailed sends only SchoolName,
                // as the keyword.
                filterParams.put("SchoolCode", "" + data.getLongExtra("SchoolCode", -1));
                filterParams.put("SchoolName", data.getStringExtra("SchoolName"));

                setSearchState(true, filterParams.get("SchoolName"));

                onWebFailed();
                break;
        }
    }

    @Override
    public String getNoDatainfo() {
        // Message for an empty result list.
        return "没有找到房源\n请更换搜索条件再试试";
    }
}
