/*
 * Search screen that looks up either brokers or residential estates as the user types, then
 * returns the choice to the caller. A popup on filteView switches searchType between 0
 * (BrokerStoreListPage) and 1 (EstateSearchPresenter), clears the text and rebinds the chosen
 * presenter to the same recycler and swipe layout. Each text change stores the trimmed keyword and
 * restarts a 250 ms delay on searchHandler, so only the last edit in that window sends a query to
 * the presenter for the current mode. Tapping a result returns it with RESULT_OK under a key that
 * depends on the mode, while the search button returns only the keyword with the action
 * "keyWordSearch".
 */
package com.meldezo.ui.broker;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BrokersAndStoreNameListResult;
import com.calvator.fangtoo.bean.BuildingQueryBean;
import com.calvator.fangtoo.bean.BuildingQueryResultBean;
import com.calvator.fangtoo.bean.QueryTipsModel;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseListPresenter;
import unnamed.BrokerStoreListPage;
import unnamed.EstateSearchPresenter;
import unnamed.SystemUtils;

public class BrokerSearchActivity extends BaseBindActivity implements BaseListPresenter.BaseListView, EstateSearchPresenter.PresenterEvent {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    private BrokerStoreListPage brokerPresenter;
    private EstateSearchPresenter buildingPresenter;

    @BindView(R.id.searchEdit)
    EditText searchEdit;
    @BindView(R.id.deleteIcon)
    View deleteIcon;
    @BindView(R.id.top_title_contentview)
    View titleView;
    @BindView(R.id.filte_view)
    TextView filteView;

    /**
     * 0 selects broker search and 1 selects estate search; the item click, searchHandler and
     * onReload all read it to choose the presenter and the result key.
     */
    int searchType = 0;
    /**
     * Query objects are kept across searches; handleMessage changes only their keyword.
     */
    private QueryTipsModel brokerQuery = new QueryTipsModel();
    private BuildingQueryBean buildingQuery = new BuildingQueryBean();

    @OnClick(R.id.filte_view)
    public void clickFilteView() {
        showAudioPopup(filteView);
    }

    public void showAudioPopup(View view) {
        PopupMenu popMenu = new PopupMenu(getActivity(), view);
        Menu menu = popMenu.getMenu();
        menu.add("经纪人");
        menu.add("小区");
        popMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // setText("") also fires onTextChanged, which recomputes keyword and schedules a
                // search that finds an empty keyword and hides the list.
                keyword = "";
                searchEdit.setText("");
                filteView.setText(item.getTitle().toString());
                // Cases are matched on the titles added above, so the menu.add strings and these
                // case labels must stay identical.
                switch (item.getTitle().toString()) {
                    case "经纪人":
                        searchEdit.setHint("请输入经纪人姓名、手机号");
                        searchType = 0;
                        initBrokerList();
                        break;
                    case "小区":
                        searchEdit.setHint("请输入小区名称");
                        searchType = 1;
                        initBuildingList();
                        break;
                }
                return false;
            }
        });
        popMenu.setGravity(Gravity.BOTTOM);
        popMenu.show();
    }

    private String keyword;

    @Override
    public int getTitleBarHeight() {
        return titleHeight;
    }

    int titleHeight = -1;

    @Override
    public void initListeners() {
        // Measures the title view for getTitleBarHeight, which returns -1 until then.
        titleHeight = SystemUtils.getTitleBarHeight(titleView);

        searchEdit.setHint("请输入经纪人姓名、手机号");
        // Broker mode is the default, which matches searchType's initial 0.
        initBrokerList();
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                AppUtils2.hideActivitySoftInput(BrokerSearchActivity.this);
                Intent intent = new Intent();
                // The caller must read "BrokersAndStoreName" for a broker and
                // "BuildingQueryResultBean" for an estate, and each cast relies on the presenter
                // bound for the current mode.
                if (searchType == 0) {
                    intent.putExtra("BrokersAndStoreName", (BrokersAndStoreNameListResult.BrokersAndStoreName) adapter.getItem(position));
                } else {
                    intent.putExtra("BuildingQueryResultBean", (BuildingQueryResultBean.Building) adapter.getItem(position));
                }
                setResult(Activity.RESULT_OK, intent);
                ActivityCompat.finishAfterTransition(BrokerSearchActivity.this);
            }
        });
        // The list stays hidden until searchHandler runs a non-empty search.
        swipeRefreshLayout.setVisibility(View.GONE);
        AppUtils.showKeyboard(this, searchEdit);
    }

    /**
     * The presenter is created once and reused; each mode switch binds it again to the shared
     * views.
     */
    void initBrokerList() {
        if (brokerPresenter == null)
            brokerPresenter = new BrokerStoreListPage(this);
        brokerPresenter.bindViews(swipeRefreshLayout, recyclerView);
        // Runs after bindViews so the disabled pull-to-refresh state holds whatever bindViews
        // sets.
        swipeRefreshLayout.setEnabled(false);
    }

    void initBuildingList() {
        if (buildingPresenter == null)
            buildingPresenter = new EstateSearchPresenter(this);
        buildingPresenter.bindViews(swipeRefreshLayout, recyclerView);
        swipeRefreshLayout.setEnabled(false);
    }

    @OnClick(R.id.deleteIcon)
    void clickDelete() {
        searchEdit.setText("");
    }

    @OnClick(R.id.searchBtn)
    void clickSearch() {
        filteView.setVisibility(View.GONE);
        Intent intent = new Intent();
        // Sends the trimmed text from the latest onTextChanged, not a result item.
        intent.putExtra("keyWord", keyword);
        intent.setAction("keyWordSearch");
        setResult(Activity.RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(this);
    }

    @OnTextChanged(value = R.id.searchEdit, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // keyword is trimmed but the branch tests raw length, so typing only spaces shows the
        // delete icon while the delayed search sees an empty keyword and hides the list.
        keyword = searchEdit.getText().toString().trim();
        if (s.length() > 0) {
            deleteIcon.setVisibility(View.VISIBLE);
            showContent();
        } else {
            hideLoading();
            deleteIcon.setVisibility(View.GONE);
        }

        // 延迟 250ms 再搜索，输入过程中只保留最后一次
        searchHandler.removeMessages(0);
        searchHandler.sendEmptyMessageDelayed(0, 250);
    }

    @Override
    public void showContent() {
        // Overrides the base view so the content state appears only when there is a keyword;
        // otherwise loading is hidden instead.
        if (keyword.length() > 0)
            super.showContent();
        else hideLoading();
    }


    @SuppressLint("HandlerLeak")
    private Handler searchHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {

            // Skips messages that arrive once the activity is destroyed, when the views and
            // presenters can no longer be used.
            if (isDestroyed())
                return;

            if (TextUtils.isEmpty(keyword)) {
                hideLoading();
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                // When searchType is 1 the menu handler has already called initBuildingList, so
                // buildingPresenter is set.
                if (searchType == 0) {
                    brokerQuery.setKeyword(keyword);
                    brokerPresenter.loadQueryTips(brokerQuery, true);
                } else {
                    buildingQuery.setKeyword(keyword);
                    buildingPresenter.search(buildingQuery, true);
                }
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            }
            super.handleMessage(msg);
        }
    };

    @OnClick(R.id.rl_select_left)
    public void clickBack() {
        filteView.setVisibility(View.GONE);
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void finish() {
        // Every exit, including finishAfterTransition, comes through here, so the keyboard and
        // filter view are hidden once on each path.
        AppUtils.hideKeyboard(this, searchEdit);
        filteView.setVisibility(View.GONE);
        super.finish();
    }

    @Override
    public void showHistory(boolean toShowHistory) {
    }

    @Override
    public int getLayoutId() {
        // activity_broker_search carries StoreSearchActivity's ids; this screen binds its own set.
        return R.layout.activity_broker_tips_search;
    }

    @Override
    public void onReload() {
        // Reloads whichever presenter belongs to the current mode.
        if (searchType == 0)
            brokerPresenter.refresh();
        else
            buildingPresenter.refresh();
    }

    @Override
    public void onDestroy() {
        // Removes any pending delayed search so no query is sent after teardown.
        searchHandler.removeMessages(0);
        searchHandler = null;
        AppUtils2.hideSoftInput(searchEdit);
        super.onDestroy();
    }

    @Override
    public String getNoDatainfo() {
        // Text for the empty-result state.
        return "没有搜索到相关经纪人和门店信息\n" +
                "请更换搜索条件再试试";
    }

}
