/*
 * Shows a single-choice list of area sections for the section type taken from the launching
 * intent, and returns the picked area's name and code to the caller. onCreate binds the list view
 * and builds a main-thread handler, then reads the token and the current area code. onResume fills
 * the list from the ApiService cache; when that cache is empty, it registers the handler with the
 * application and asks DataPreloader to fetch, and message 14 later rebuilds the list the same
 * way. A row tap, or any touch outside the list, finishes the screen.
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

import com.calvator.fangtoo.bean.AreaSection;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiService;
import unnamed.CheckableMapAdapter;
import unnamed.DataPreloader;
import unnamed.FilterListHelper;
import unnamed.ListViewUtils;

public class AreaActivity extends RootBaseActivity {
    public String areaName;
    private Context app;
    private ListView listView;
    /**
     * Section type from the intent extra "type", 0 when absent; the same value keys the cache
     * lookup, the preload request and the handler's rebuild.
     */
    private int areaType = 0;
    private String token;
    private String clientId;
    private MyApplication myApplication;
    public String areaCode;
    public Handler mainHandler;
    CheckableMapAdapter adapter;
    ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /**
     * Holds only the current area code, under "areaCode"; it is handed to buildFilterItems on
     * every build.
     */
    Map<String, String> params = new HashMap<String, String>();
    ArrayList<AreaSection> areaList = new ArrayList<AreaSection>();
    ApiService dataStore;
    /**
     * Set after the first onResume, so returning to this screen neither rebuilds the list nor
     * starts another load.
     */
    public boolean loaded = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area);
        app = this;
        myApplication = (MyApplication) this.getApplication();
        areaType = getIntent().getIntExtra("type", 0);
        initViews();
        initData();
        // The handler must exist before onResume, which may hand it to the application.
        releaseTasks();

        SharedPreferences sharedPreferences = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        clientId = sharedPreferences.getString("ClientId", null);
        Log.i("-----------", "-------clientId-------"+ clientId);
        token = sharedPreferences.getString("Token", null);
        Log.i("-----------", "-------token-------"+(token != null ? "***" : null));
        areaCode = getIntent().getStringExtra("areaCode");
        Log.i("-----------", "-------areaCode-------"+areaCode);
        params.put("areaCode", areaCode);
    }
    @Override
    public void onResume() {
        super.onResume();
        dataStore = new ApiService();
        // getAreaSections is queried up to three times, and a null or empty result counts as not
        // yet loaded.
        if (!loaded) {
            if (dataStore.getAreaSections(areaType) != null && dataStore.getAreaSections(areaType).size() > 0) {
                areaList = dataStore.getAreaSections(areaType);
                items = FilterListHelper.buildFilterItems(areaList, null, 7, params);
                adapter = FilterListHelper.createSingleChoiceAdapter(items, app);
                bindList();
            } else {
                // The handler is registered with the application before the load starts, so the
                // completion message can reach this screen.
                myApplication.setMainHandler(mainHandler);
                DataPreloader.loadAreasSection(token, myApplication, areaType);
            }
        }
        loaded=true;
    }
    @Override
    public void onDestroy() {
        // Drops queued messages and detaches the handler from the application, so a late load
        // result is not delivered to a destroyed activity.
        mainHandler.removeCallbacksAndMessages(null);
        myApplication.setMainHandler(null);
        super.onDestroy();
    }
    private void releaseTasks() {
        // Created with the no-argument constructor on the thread running onCreate, so its messages
        // are handled on the main thread.
        mainHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Only message 14 is acted on; it re-reads the cache and rebuilds the list
                    // exactly as the cached branch of onResume does.
                    case 14:
                        areaList = dataStore.getAreaSections(areaType);
                        items =
                                FilterListHelper.buildFilterItems(areaList, null, 7, params);
                        adapter = FilterListHelper.createSingleChoiceAdapter(items, app);
                        bindList();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }
    private void initViews() {
        listView = (ListView) findViewById(R.id.areaList);
    }
    private void initData(){

    }
    private void bindList() {
        listView.setAdapter(adapter);
        // The helper returns the list view, and that return value replaces the field.
        listView = ListViewUtils.adjustListViewHeight(listView, adapter, app);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                Map item = (Map) av.getAdapter().getItem(pos);
                if (item != null) {
                    FilterListHelper.updateTextColorSelection(av, item, v, app);
                    // If the row has no code, the code received from the intent is kept and
                    // returned unchanged.
                    if (item.get("code") != null) {
                        areaCode = item.get("code").toString();
                    }
                    areaName = item.get("name").toString();
                    Intent intent = new Intent();
                    intent.putExtra("areaName",areaName);
                    intent.putExtra("areaCode",areaCode);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }
        });
    }

    // Any touch outside the list closes the screen
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        // Returning true marks the touch as consumed.
        return true;
    }
}
