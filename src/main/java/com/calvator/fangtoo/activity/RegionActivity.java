/*
 * Lets the user pick a region and then a board within it, and returns both names and codes to the
 * calling screen. The base activity's `init*` hooks set it up. `initParams` reads the current
 * selection from the intent, `initStatus` creates the handler, and `initData` builds the region
 * list from `ApiService` or requests a load whose message 11 builds it later. A tap on a region
 * fills the second list with that region's boards. A tap on a board sets the result and closes the
 * screen. In "myHouse" mode, different header rows are requested for both lists.
 */
package com.calvator.fangtoo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvator.fangtoo.bean.Board;
import com.calvator.fangtoo.bean.Region;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.SimpleMapAdapter;
import unnamed.CheckableMapAdapter;
import unnamed.FilterListHelper;
import unnamed.DataPreloader;
import unnamed.DebugLog;
import unnamed.AppUtils2;
import unnamed.ApiService;

/**
 * 区域选择
 */
public class RegionActivity extends BaseBindActivity {
    public String regionCode;
    public String regionName;
    public String boardName;
    /**
     * This is boxed, so it can become null when a board row without a code is chosen; it starts at
     * -1 when the intent has no board.
     */
    public Long boardCode;
    SimpleMapAdapter firstAdapter;
    private ListView firstList;
    ArrayList<Map<String, String>> firstItems = new ArrayList<Map<String, String>>();
    Map<String, String> queryParams = new HashMap<String, String>();
    private ListView secondList;
    ApiService dataStore;
    public Handler handler;
    /**
     * Set at the end of the first `initData`, so the list is built or requested only once.
     */
    public Boolean loaded = false;
    ArrayList<Region> regions = new ArrayList<>();
    private boolean isMyHouse;

    @Override
    public int getLayoutId() {
        // Returns 0; the screen's own layout is inflated by `inflateContent` in `initViews`.
        return 0;
    }

    public int getRightLayoutId() {
        return -1;
    }

    @Override
    public void initListeners() {
        this.firstList = (ListView) findViewById(R.id.rl_filter_first_list);
        this.secondList = (ListView) findViewById(R.id.rl_filter_second_list);
    }

    @Override
    public void initParams() {
        context = this;

        this.regionCode = getIntent().getStringExtra("regionCode");
        this.regionName = getIntent().getStringExtra("regionName");
        this.boardCode = getIntent().getLongExtra("boardCode", -1);
        this.isMyHouse = getIntent().getBooleanExtra("myHouse", false);
        queryParams.put("regionCode", regionCode);
        // With no board in the intent this stores the string "-1"; it is passed to
        // `buildFilterItems` for both lists.
        queryParams.put("boardCode", boardCode+"");
        dataStore = new ApiService();
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_region);
        setTitleText("选择区域");
        hideRightImage();
        hideRightText();
    }

    @Override
    public void initData() {
        // In the load branch, `initData` registers `this.handler`, which `initStatus` creates, so
        // `initStatus` must already have run for message 11 to arrive here.
        if(!loaded) {
            if( dataStore.getRegions() != null && dataStore.getRegions().size() > 0) {
                regions = dataStore.getRegions();
                // In "myHouse" mode, null is passed as the header of the region list; otherwise
                // "上海" is passed.
                if(isMyHouse){
                    this.firstItems = FilterListHelper.buildFilterItems(regions, null, 1, queryParams);

                }else {
                    this.firstItems = FilterListHelper.buildFilterItems(regions, "上海", 1, queryParams);

                }
                this.firstAdapter = FilterListHelper.createMultiChoiceAdapter(firstItems, context);
                setupListeners();
            } else {
                // `app` and `token` come from the base activity; the handler is registered before
                // the load starts so it receives the result.
                app.setMainHandler(this.handler);
                DataPreloader.loadRegions(this.token, app);
            }
        }
        loaded = true;

    }

    @Override
    public void onDestroy() {
        // The pending messages and the application's reference to this handler are cleared before
        // the activity goes away.
        handler.removeCallbacksAndMessages(null);
        app.setMainHandler(null);
        super.onDestroy();
    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initStatus() {
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 11:
                        regions = dataStore.getRegions();
                        // This uses the same header choice as `initData`, written as a single
                        // expression.
                        firstItems = FilterListHelper.buildFilterItems(regions, isMyHouse ? null : "上海", 1, queryParams);
                        firstAdapter = FilterListHelper.createMultiChoiceAdapter(firstItems, context);
                        setupListeners();
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }



    // 加载第二个列表
    private void loadSecondList(String firstName, String firstCode) {
        ArrayList<Board> boards = new ArrayList<Board>();
        // A null region code, or no cached boards for it, leaves an empty board list;
        // `buildFilterItems` then gets only the header choice.
        if (firstCode != null) {
            if(dataStore.getBoards(firstCode) != null && dataStore.getBoards(firstCode).size()>0) {
                boards = dataStore.getBoards(firstCode);
            }
        }
        CheckableMapAdapter cAdpater;
        // The header is "上海" when the chosen region is "上海", otherwise null in "myHouse" mode and
        // "不限" outside it. For example, another region outside "myHouse" mode gets the header
        // "不限".
        ArrayList<Map<String, String>> secondItems = FilterListHelper.buildFilterItems(boards, "上海".equals(firstName) ? "上海" : (isMyHouse?null:"不限"), 2, queryParams);
        cAdpater = FilterListHelper.createSingleChoiceAdapter(secondItems, context);
        secondList.setAdapter(cAdpater);

    }


    private void setupListeners() {
        firstList.setAdapter(firstAdapter);
        firstList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);

                if (item != null) {

                //将背景颜色设置成选中的状态
                FilterListHelper.resetBackgroundSelection(parent, item, view, context);

                // The checked flag is written into the row map, so the adapter backing this list
                // sees the selection.
                item.put("checked", "true");
                regionName = item.get("name");

                if (item.get("code") != null) {
                    regionCode = item.get("code").toString();
                    // The board list is rebuilt on each region tap, whether or not the region has
                    // a code.
                    loadSecondList(regionName, regionCode);

                } else {
                    regionCode = null;

                    loadSecondList(regionName, null);

                }

                }
            }
        });

        // When the caller passed a board, the board list is filled right away for the region given
        // in the intent, with no region tap needed.
        if(boardCode!= -1){
            loadSecondList(regionName, regionCode);
        }

        secondList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);
                if (item != null) {

                    //将背景颜色设置成选中的状态
                    FilterListHelper.updateTextColorSelection(parent, item, view, context);

                    if (item.get("code") != null) {
                        // `parseLongSafe` converts the row's code string; a row with no code sets
                        // `boardCode` to null.
                        boardCode = AppUtils2.parseLongSafe(item.get("code"));
                    } else {
                        boardCode = null;
                    }
                    boardName = item.get("name");

                    DebugLog.info("RegionActivity", "------------" + boardName);
                    DebugLog.info("RegionActivity", "------------" + regionCode);
                    DebugLog.info("RegionActivity", "------------" + boardCode);
                    DebugLog.info("RegionActivity", "------------" + regionName);

                    //返回区域
                    Intent rlData = new Intent();
                    rlData.putExtra("regionCode", regionCode);
                    rlData.putExtra("regionName", regionName);
                    if(isMyHouse){
                        rlData.putExtra("boardName", boardName);
                    }else {
                        // Outside "myHouse" mode, row 0 is the header row, so the region name is
                        // returned as the board name; for example, tapping position 0 under a
                        // given region returns that region's name.
                        rlData.putExtra("boardName", position == 0 ? regionName : boardName);
                    }

                    // 传送地址编号
                    rlData.putExtra("boardCode", boardCode);
                    // The choice goes back under `RESULT_CANCELED`, so the caller reads the extras
                    // from the returned data, whatever the result code is.
                    setResult(RESULT_CANCELED, rlData);

                    finish();
                }
            }
        });

    }



}
