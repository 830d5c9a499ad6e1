/*
 * Search screen that finds either stores or buildings by keyword and returns the result to the
 * caller as an activity result. A filter popup switches searchType between 0, which uses
 * StoreListPresenter, and 1, which uses EstateSearchPresenter; the active presenter is bound to
 * the shared SwipeRefreshLayout and RecyclerView. Each text change updates keyword and restarts a
 * 250 ms delay on searchHandler, and when that message fires it runs the search on the active
 * presenter, so only the last edit in a burst sends a query. Tapping a row returns that item,
 * while the search button returns only the typed keyword.
 */
package com.meldezo.ui.store;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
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

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.BuildingQueryBean;
import com.calvator.fangtoo.bean.BuildingQueryResultBean;
import com.calvator.fangtoo.bean.StoreQueryTipsModel;
import com.calvator.fangtoo.bean.StoreQueryTipsResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaseListPresenter;
import unnamed.EstateSearchPresenter;
import android.support.v7.widget.PopupMenu;
import unnamed.StoreListPresenter;
import unnamed.SystemUtils;

public class StoreSearchActivity extends BaseBindActivity implements BaseListPresenter.BaseListView,
        EstateSearchPresenter.PresenterEvent {

    /**
     * Intent extra keys read in initListeners. The LatLng under LOCATION_LATLNG_KEY is passed to
     * every store search, and a true IS_FROM_MAP_KEY hides the search button.
     */
    public static final String LOCATION_LATLNG_KEY = "PARAM_LOCATION_LATLNG";
    public static final String IS_FROM_MAP_KEY = "PARAM_IS_FROM_MAP";
    @BindView(R.id.searchBtn)
    View searchBtn;
    /**
     * 0 selects the store presenter and 1 the building presenter; every branch on it treats any
     * non-zero value as buildings.
     */
    int searchType = 0;
    @BindView(R.id.search_edit)
    EditText searchEdit;
    @BindView(R.id.delete_icon)
    View deleteIcon;
    @BindView(R.id.context_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.top_title_contentview)
    View titleView;
    @BindView(R.id.filte_view)
    TextView filteView;
    /**
     * Trimmed text of searchEdit. onTextChanged sets it before any delayed message is sent, and it
     * is reset to empty when the filter changes; it is null before either happens.
     */
    private String keyword;
    /**
     * Both presenters are created lazily and reused on later mode switches. storeAdapter exists
     * once initListeners has run; buildingAdapter exists only after the second menu item is
     * chosen, which is also the only way searchType becomes 1.
     */
    private StoreListPresenter storeAdapter;
    private EstateSearchPresenter buildingAdapter;
    private LatLng location;

    /**
     * Query objects reused across searches; only their keyword is changed before each call.
     */
    private StoreQueryTipsModel storeQuery = new StoreQueryTipsModel();
    private BuildingQueryBean buildingQuery = new BuildingQueryBean();

    private boolean isFromMap = false;

    /**
     * Stays -1 until initListeners measures the title bar.
     */
    int titleHeight = -1;

    @OnClick(R.id.filte_view)
    public void clickFilteView() {
        showAudioPopup(filteView);
    }

    public void showAudioPopup(View view) {
        // View当前PopupMenu显示的相对View的位置
        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        // menu布局
        final Menu menu = popupMenu.getMenu();
        menu.add("门店");
        menu.add("小区");
        // menu的item点击事件
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Keyword and text are cleared so the previous query is not run against the newly
                // selected presenter.
                keyword = "";
                searchEdit.setText("");
                filteView.setText(item.getTitle().toString());
                // Branches on the title text, so the cases must match the two strings added above
                // exactly. The first item sets searchType 0 and rebinds the store presenter; the
                // second sets 1 and rebinds the building presenter.
                switch (item.getTitle().toString()) {
                    case "门店":
                        searchEdit.setHint("请输入门店地址、名称");
                        searchType = 0;

                        showStoreList();
                        break;
                    case "小区":
                        searchEdit.setHint("请输入小区名称");
                        searchType = 1;

                        showBuildingList();
                        break;
                }
                return false;
            }
        });

        popupMenu.setGravity(Gravity.BOTTOM);

        popupMenu.show();

    }

    @Override
    public int getTitleBarHeight() {
        return titleHeight;
    }

    /**
     * Runs the delayed search on the main thread; message 0 is the only one used, sent 250 ms
     * after the latest text change.
     */
    @SuppressLint("HandlerLeak")
    private Handler searchHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
        }

        @Override
        public void handleMessage(Message msg) {
            // Skips the search when the message arrives after the activity has been destroyed.
            if (StoreSearchActivity.this.isDestroyed())
                return;
            hideLoading();
            // Empty or whitespace-only input hides the results instead of searching. For example,
            // typing "ab" and then deleting both characters leaves keyword empty, so the list is
            // hidden.
            if (TextUtils.isEmpty(keyword.trim())) {
                swipeRefreshLayout.setVisibility(View.GONE);
            } else {
                if(searchType==0){
                    storeQuery.setKeyword(keyword);
                    storeAdapter.search(storeQuery,location, true);
                }else{
                    buildingQuery.setKeyword(keyword);
                    buildingAdapter.search(buildingQuery, true);
                }
                swipeRefreshLayout.setVisibility(View.VISIBLE);
                super.handleMessage(msg);
            }
        }
    };


    @Override
    public void initListeners() {
        // Without the map flag the search button stays visible; location stays null when no LatLng
        // extra was passed.
        isFromMap = getIntent().getBooleanExtra(IS_FROM_MAP_KEY, false);
        location = getIntent().getParcelableExtra(LOCATION_LATLNG_KEY);
        if (isFromMap) {
            searchBtn.setVisibility(View.GONE);
        }
        titleHeight = SystemUtils.getTitleBarHeight(titleView);

        searchEdit.setHint("请输入门店地址、名称");
        // Starts in store mode, which matches the initial searchType of 0 and the label set below.
        showStoreList();
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Hides the keyboard, then returns the tapped item with RESULT_OK. The cast and
                // extra key follow searchType, so they match the item type of the presenter
                // currently bound to the list.
                super.onItemClick(adapter, view, position);
                AppUtils2.hideActivitySoftInput(StoreSearchActivity.this);
                Intent intent = new Intent();
                if (searchType == 0) {
                    intent.putExtra("StoreQueryTips", ((StoreQueryTipsResult.StoreQueryTips) adapter.getItem(position)));
                } else {
                    intent.putExtra("BuildingQueryResultBean", ((BuildingQueryResultBean.Building) adapter.getItem(position)));
                }
                setResult(Activity.RESULT_OK, intent);
                ActivityCompat.finishAfterTransition(StoreSearchActivity.this);
            }
        });

        filteView.setText("门店");
        // Results stay hidden until the first non-empty delayed search makes them visible.
        swipeRefreshLayout.setVisibility(View.GONE);
        AppUtils.showKeyboard(this, searchEdit);//显示键盘;

    }

    void showBuildingList() {
        if (buildingAdapter == null)
            buildingAdapter = new EstateSearchPresenter(this
            );

        buildingAdapter.bindViews(swipeRefreshLayout, recyclerView);
       // Pull-to-refresh is turned off in both modes, so a swipe gesture does not reload the list.
       swipeRefreshLayout.setEnabled(false);
    }

    void showStoreList() {
        if (storeAdapter == null)
            storeAdapter = new StoreListPresenter(this);

        storeAdapter.bindViews(swipeRefreshLayout, recyclerView);
        swipeRefreshLayout.setEnabled(false);
    }

    @OnClick(R.id.delete_icon)
    void clickDelete() {
        searchEdit.setText("");
    }

    /**
     * 搜索
     */
    @OnClick(R.id.searchBtn)
    void clickSearch() {
        // Returns the current keyword under the action "keyWordSearch", whereas the row-click
        // result sets no action, so the two kinds of result can be told apart.
        filteView.setVisibility(View.GONE);
        // 将数据传回去
        Intent intent = new Intent();
        intent.putExtra("keyWord", keyword);
        intent.setAction("keyWordSearch");
        setResult(RESULT_OK, intent);
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void showHistory(boolean isShow) {
    }

    @OnTextChanged(R.id.search_edit)
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // keyword is trimmed, but the length test below uses the raw text. Typing two spaces shows
        // the delete icon and calls showContent, which then sees an empty keyword and only hides
        // loading.
        keyword = searchEdit.getText().toString().trim();
        if (s.length() > 0) {
            deleteIcon.setVisibility(View.VISIBLE);
            showContent();
        } else {
            hideLoading();
            deleteIcon.setVisibility(View.GONE);

        }
        // Cancels any pending search and schedules a new one. Typing "a", "ab" and "abc" less than
        // 250 ms apart therefore leads to a single search for "abc".
        searchHandler.removeMessages(0);
        searchHandler.sendEmptyMessageDelayed(0, 250);
    }

    @Override
    public void showContent() {
        // keyword must be non-null here; onTextChanged assigns it before making this call.
        if (keyword.length() > 0)
            super.showContent();
        else
            hideLoading();
    }

    @Override
    public String getNoDatainfo() {
        return "";
    }


    @OnClick(R.id.rl_select_left)
    public void clickBack() {
        ActivityCompat.finishAfterTransition(this);
    }

    @Override
    public void onDestroy() {
        // The pending message is removed before the handler reference is dropped, so no delayed
        // search fires after destruction.
        searchHandler.removeMessages(0);
        searchHandler = null;
        AppUtils2.hideSoftInput(searchEdit);
        super.onDestroy();
    }

    @Override
    public void finish() {
        AppUtils.hideKeyboard(this, searchEdit);//返回的时候隐藏该界面输入盘
        super.finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_broker_search;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void reloadData() {
        // Refreshes the presenter of the current mode; each presenter exists by the time
        // searchType can select its branch.
        if (searchType == 0)
            storeAdapter.refresh();
        else
            buildingAdapter.refresh();
    }

}
