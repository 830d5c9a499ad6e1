/*
 * Lets the user pick a city from the list of open cities and returns that city's code and name to
 * the caller. The base activity's hooks set up the layout, the list view and a main-thread
 * handler. initData then fills the list from the ApiService cache. When that cache is empty, it
 * registers the handler with the application and triggers DataPreloader.loadOpenCities, and
 * message 16 then rebuilds the list. Tapping a row marks it checked and finishes with the
 * selection.
 */
package com.calvator.fangtoo.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvator.fangtoo.bean.City;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiService;
import unnamed.CheckableMapAdapter;
import unnamed.DataPreloader;
import unnamed.FilterListHelper;
import unnamed.ListViewUtils;

public class CityActivity extends BaseBindActivity {

    private ListView listView;
    private int mainColor;
    public String cityName;
    public String cityCode;
    public String selectedName;
    /**
     * Stops initData from rebuilding or reloading once a list has been requested; onDestroy clears
     * it.
     */
    public Boolean loaded = false;
    CheckableMapAdapter adapter;
    ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /**
     * Holds the incoming city code under "city" for buildFilterItems.
     */
    Map<String, String> params = new HashMap<String, String>();
    ArrayList<City> cities = new ArrayList<City>();
    ApiService dataStore;
    public Handler handler;

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        loaded = false;
    }

    private void bindList() {
        listView.setAdapter(adapter);
        // The returned list view replaces the field.
        listView = ListViewUtils.adjustListViewHeight(listView, adapter, context);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                Map item = (Map) av.getAdapter().getItem(pos);
                if (item != null) {
                    FilterListHelper.updateTextColorSelection(av, item, v, context);
                    // The row map is marked checked in place before the screen closes.
                    item.put("checked", "true");
                    cityName = (String) item.get("name");
                    cityCode = (String) item.get("code");
                    Intent intent = new Intent();
                    // The result keys are "city" for the code and "cityNam" for the name, so
                    // callers must read those exact keys.
                    intent.putExtra("city", cityCode);
                    intent.putExtra("cityNam", cityName);
                    CityActivity.this.setResult(0, intent);
                    finish();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initData() {
        // context, app and token come from the base activity; this method needs handler and
        // listView to be already set by initStatus and initListeners.
        context = this;
        cityCode = getIntent().getStringExtra("city");
        params.put("city", cityCode);
        dataStore = new ApiService();
        if (!loaded) {
            // A null or empty cache means the cities still have to be fetched.
            if (dataStore.getOpenCities() != null && dataStore.getOpenCities().size() > 0) {
                cities = dataStore.getOpenCities();
                items =
                        FilterListHelper
                                .buildFilterItems(cities, null, 18, params);
                adapter = FilterListHelper.createSingleChoiceAdapter(items, context);
                bindList();
            } else {
                // The handler is registered before the load, so the completion message is posted
                // here.
                app.setMainHandler(handler);
                DataPreloader.loadOpenCities(token, app);
            }
        }
        loaded = true;
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_city);
        setTitleText("城市切换");
        initTitleBar();
        initStatusBar();
        mainColor = ContextCompat.getColor(context, R.color.mainColor);
    }

    @Override
    public void initListeners() {
        listView = (ListView) findViewById(R.id.cityList);
    }

    public void bindEvents() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void initStatus() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    // Message 16 is the only one handled; it repeats the cached branch of
                    // initData.
                    case 16:
                        cities = dataStore.getOpenCities();
                        items =
                                FilterListHelper
                                        .buildFilterItems(cities, null, 18, params);
                        adapter = FilterListHelper.createSingleChoiceAdapter(items, context);
                        bindList();
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };

    }
}
