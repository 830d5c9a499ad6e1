/*
 * Shows the borrow-rate options and returns the chosen option's name together with its provident
 * and business rates. `onCreate` reads the token and the current rate name, then creates the
 * handler, views and `ApiService` in that order. `onResume` builds the list once, either from
 * rates `ApiService` already has or through `DataPreloader`; in the second case the list is built
 * when message 31 arrives. A row tap returns the result with `RESULT_OK`. Every close, including a
 * touch outside the list, goes through the overridden `finish` and its fade animation.
 */
package com.calvator.fangtoo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvator.fangtoo.bean.BorrowRate;
import com.calvator.fangtoo.bean.BorrowRateResultBean;
import com.calvator.fangtoo.bean.Rate;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ColorBgMapAdapter;
import unnamed.FilterListHelper;
import unnamed.DataPreloader;
import unnamed.ListViewUtils;
import unnamed.ApiService;

public class RateActivity extends RootBaseActivity {
    /**
     * Set after the first `onResume`, so returning to this screen keeps the list that was built
     * first.
     */
    public boolean resumed = false;
    Map<String, String> rateParams = new HashMap<String, String>();
    private ListView listView;
    ArrayList<Map<String, Object>> rateItems = new ArrayList<Map<String, Object>>();
    private String token;
    private SharedPreferences prefs;
    ArrayList<BorrowRateResultBean> rateResults = new ArrayList<>();
    private String rateName;
    Rate selectedRate;
    private MyApplication application;
    ApiService dataStore;
    public Handler handler;
    ArrayList<BorrowRate> borrowRates = new ArrayList<>();
    private Context context;
    ColorBgMapAdapter rateAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        this.context = this;
        this.application = (MyApplication) this.getApplication();

        prefs = getSharedPreferences("PatrolerInfo", 0);

        //------------------------准备---------------------
        String t = prefs.getString("Token", "");

        this.token = t;
        rateName = getIntent().getStringExtra("rateName");
        Log.i("-----------", "-------rateName-------"+rateName);
        // The current name goes into `rateParams`, which is passed to `buildBorrowRateItems` so
        // the rows are built with the caller's choice.
        rateParams.put("rateName", rateName);

        // The handler is created before `onResume`, because the load branch registers it with the
        // application.
        releaseTasks();

        findViews(); // 绑定控件
        prepareData();

        // Unlike the price screen, one `ApiService` is made here and used by both `onResume` and
        // the handler.
        dataStore = new ApiService();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!this.resumed) {
            // The list is built from cache only when `getBorrowRates` returns a non-empty list;
            // otherwise a load request is sent.
            if(dataStore.getBorrowRates() != null && dataStore.getBorrowRates().size() > 0) {
                borrowRates = dataStore.getBorrowRates();
                rateItems = FilterListHelper.buildBorrowRateItems(borrowRates, application, rateParams);
                rateAdapter = FilterListHelper.createRateAdapter(rateItems, context);
                setupList();
            } else {
                // The handler is registered first, so the completion message (what == 31) comes
                // back to this activity.
                application.setMainHandler(this.handler);
                DataPreloader.loadBorrowRates(this.token, application);

            }
        }

        this.resumed = true;
    }

    private void releaseTasks() {
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 31:
                        borrowRates = dataStore.getBorrowRates();
                        rateItems = FilterListHelper.buildBorrowRateItems(borrowRates, application, rateParams);
                        rateAdapter = FilterListHelper.createRateAdapter(rateItems, context);
                        // `setupList` replaces the adapter and the click listener, so running it
                        // twice leaves one adapter and one listener in place.
                        setupList();
                        setupList();
                        break;
                }
                super.handleMessage(msg);
            }
        };

    }

    private void setupList() {
        listView.setAdapter(rateAdapter);
        listView = ListViewUtils.adjustListViewHeight(listView, rateAdapter, this.context);
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                Map<String, Object> item = (Map<String, Object>) parent.getAdapter().getItem(position);


                //选择后才返回
                if (item != null) {

                    FilterListHelper.highlightSelectedItem(parent, item, view, context);

                    // If a row has no name, `rateName` and `selectedRate` keep their earlier
                    // values.
                    if (item.get("name") != null) {
                        rateName = item.get("name").toString();
                        // Each row stores a `Rate` object under "code", and the returned rates are
                        // read from it.
                        selectedRate = (Rate) item.get("code");
                    }

                    Intent rlData = new Intent();
                    rlData.putExtra("rateName", rateName);
                    // Both rates are read from `selectedRate`, so each row must carry a `Rate`
                    // under "code" for a result to be built.
                    rlData.putExtra("ProvidentRate", selectedRate.getProvidentRate());
                    rlData.putExtra("BizRate", selectedRate.getBizRate());
                    RateActivity.this.setResult(RESULT_OK, rlData);
                    // The stored name is cleared before closing; the chosen name still goes back
                    // through the intent.
                    rateParams.put("rateName", null);
                    RateActivity.this.finish();


                }
            }
        };

        listView.setOnItemClickListener(listener);
    }

    private void findViews() {
        listView = (ListView) this.findViewById(R.id.rateList);
    }

    private void prepareData() {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes closes the screen with no result.
        this.finish();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // `overridePendingTransition` is called right after `super.finish()`, so the fade applies
        // to every close path of this activity.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }
}
