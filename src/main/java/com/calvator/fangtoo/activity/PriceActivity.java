/*
 * Shows a one-level list of price sections for the `type` passed in the intent and returns the
 * tapped row's name and code to the caller. `onCreate` reads the intent extras and the stored
 * token, and creates the message handler before `onResume` runs. `onResume` builds the rows from
 * the sections `ApiService` already has, or registers the handler with the application and asks
 * `DataPreloader` to load them. In that case message 20 builds the same rows later. `setupList`
 * binds the adapter and a click listener that sets the result and closes the screen.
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

import com.calvator.fangtoo.bean.PriceSection;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.CheckableMapAdapter;
import unnamed.FilterListHelper;
import unnamed.DataPreloader;
import unnamed.ListViewUtils;
import unnamed.ApiService;

public class PriceActivity extends RootBaseActivity {
    public String priceCode;
    public String priceName;
    /**
     * Set after the first `onResume`, so returning to this screen does not rebuild the list or
     * request another load.
     */
    public boolean resumed = false;
    /**
     * Holds the incoming price code under "priceCode" and is passed to `buildFilterItems` with the
     * sections.
     */
    Map<String, String> priceParams = new HashMap<String, String>();
    private ListView listView;
    ArrayList<Map<String, String>> priceItems = new ArrayList<Map<String, String>>();
    ArrayList<PriceSection> sections = new ArrayList<>();

    private MyApplication application;
    public Handler handler;
    ApiService dataStore;
    CheckableMapAdapter priceAdapter;
    private Context context;
    private String token;
    private int type;
    private String busFilter = ""; // 判断是否是公交场景



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price);
        this.context = this;
        this.application = (MyApplication) this.getApplication();
        // Selects which price sections are requested; it is 0 when the caller sends no "type"
        // extra.
        this.type = getIntent().getIntExtra("type", 0);
        // This is null when the extra is absent, which is why each comparison below checks for
        // null before `equals`.
        this.busFilter = getIntent().getStringExtra("bus");


        findViews(); // 绑定控件
        prepareData();
        // The handler must exist before `onResume`, because the load branch registers
        // `this.handler` with the application.
        releaseTasks(); // 注册异步响应任务

        // The preferences file is opened in private mode (0); the token read from it is sent with
        // the section load request.
        SharedPreferences localUser = getSharedPreferences("PatrolerInfo", 0);


        //------------------------准备---------------------
        String cId = localUser.getString("ClientId", "");
        Log.i("-----------", "-------clientId-------"+cId);

        String t = localUser.getString("Token", "");
        this.token = t;

        priceCode = getIntent().getStringExtra("priceCode");
        Log.i("-----------", "-------priceCode-------"+priceCode);

        // The code is stored before the first `onResume`, so `buildFilterItems` receives it with
        // the rows.
        priceParams.put("priceCode", priceCode);


    }

    @Override
    public void onResume() {
        super.onResume();
        // A new `ApiService` is made on every resume; the handler below reads sections through
        // whichever instance was made last.
        dataStore = new ApiService();
        if (!this.resumed) {
            // `getPriceSections` is called up to three times here; the list is built from cache
            // only when it returns a non-empty list.
            if(dataStore.getPriceSections(type) != null && dataStore.getPriceSections(type).size() > 0) {
                sections = dataStore.getPriceSections(type);
                // In the bus scene the rows get a "不限" entry; otherwise null is passed and no such
                // entry is requested.
                if(busFilter != null && busFilter.equals("bus")){
                    priceItems = FilterListHelper.buildFilterItems(sections, "不限", 5, priceParams);
                }else {
                    priceItems = FilterListHelper.buildFilterItems(sections, null, 5, priceParams);
                }

                priceAdapter = FilterListHelper.createSingleChoiceAdapter(priceItems, context);
                setupList();
            } else {
                // The handler must be registered before the load starts, so its completion message
                // (what == 20) reaches this activity.
                application.setMainHandler(this.handler);
                DataPreloader.loadPricesSectionByType(this.token, application, this.type);

            }
        }

        this.resumed = true;
    }

    private void releaseTasks() {
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // This does the same build as the cached branch in `onResume`, run once the
                    // load reports completion.
                    case 20:
                        sections = dataStore.getPriceSections(type);
                        if(busFilter != null && busFilter.equals("bus")){
                            priceItems = FilterListHelper.buildFilterItems(sections, "不限", 5, priceParams);
                        }else {
                            priceItems = FilterListHelper.buildFilterItems(sections, null, 5, priceParams);
                        }
                        priceAdapter = FilterListHelper.createSingleChoiceAdapter(priceItems, context);
                        setupList();
                        break;
                }
                super.handleMessage(msg);
            }
        };

    }

    private void findViews() {
        listView = (ListView) this.findViewById(R.id.priceList);
    }

    private void prepareData() {
    }

    private void setupList() {
        listView.setAdapter(priceAdapter);
        // `adjustListViewHeight` returns the list view and it is stored back, so later code uses
        // the returned reference.
        listView = ListViewUtils.adjustListViewHeight(listView, priceAdapter, this.context);
        AdapterView.OnItemClickListener listener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                @SuppressWarnings("unchecked")
                Map<String, String> item = (Map<String, String>) parent.getAdapter().getItem(position);

                //选择后才返回
                if (item != null) {

                    FilterListHelper.updateTextColorSelection(parent, item, view, context);

                    // A row without a code returns a null `priceCode` to the caller.
                    if (item.get("code") != null) {
                        priceCode = item.get("code").toString();
                    } else {
                        priceName = "不限";
                        priceCode = null;
                    }
                    // `priceName` is always taken from the row's "name" entry, so the "不限" set
                    // just above is replaced before it is returned.
                    priceName = item.get("name").toString();

                    Intent regionPutIntent = new Intent();
                    regionPutIntent.putExtra("priceName", priceName);

                    regionPutIntent.putExtra("priceCode", priceCode);
                    // The extras go back under result code `RESULT_CANCELED`, so the caller reads
                    // them from the returned data and not from the code.
                    setResult(RESULT_CANCELED, regionPutIntent);

                    finish();
                }
            }
        };

        listView.setOnItemClickListener(listener);
    }

    @Override
    public void onDestroy() {
        if (this.handler != null) {
            // Queued messages are dropped and the application stops holding this handler, so a
            // completed load is not delivered to a destroyed activity.
            this.handler.removeCallbacksAndMessages(null);
        }
        if (application != null) {
            application.setMainHandler(null);
        }
        super.onDestroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Any touch that no child view consumes, such as one outside the list, closes the screen
        // without setting a result.
        this.finish();
        return true;
    }

}
