/*
 * Shows a single-choice list of deck entries for the type in the intent extra "type", and returns
 * the chosen name and code. onCreate binds the list and builds a main-thread handler. onResume
 * uses the cached ApiService decks; when there are none, it registers the handler and calls
 * DataPreloader.loadDecksSection. Message 23 then rebuilds the list once loading ends.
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

import com.calvator.fangtoo.bean.Deck;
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

public class DeckActivity extends RootBaseActivity {
    public String deckName;
    private Context app;
    private ListView listView;
    /**
     * Type from the intent, 0 when absent; it keys the cache lookup, the preload request and the
     * handler's rebuild.
     */
    private int deckType =0;
    private String token,clientId;
    private MyApplication myApplication;
    public String deckCode;
    public Handler mainHandler;
    CheckableMapAdapter adapter;
    ArrayList<Map<String, String>> items = new ArrayList<Map<String, String>>();
    /**
     * Carries only the incoming deck code, under "deckCode", to buildFilterItems.
     */
    Map<String, String> params = new HashMap<String, String>();
    ArrayList<Deck> deckList = new ArrayList<Deck>();
    ApiService dataStore;
    /**
     * Set after the first onResume, so later resumes neither rebuild the list nor reload.
     */
    public boolean loaded = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deck);
        app = this;
        myApplication = (MyApplication) this.getApplication();
        deckType = getIntent().getIntExtra("type", 0);
        initViews();
        initData();
        // The handler must exist before onResume can register it with the application.
        initHandler();
        SharedPreferences sharedPreferences = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        token = sharedPreferences.getString("Token", null);
        Log.i("-----------", "-------token-------" + (token != null ? "***" : null));
        deckCode = getIntent().getStringExtra("deckCode");
        Log.i("-----------", "-------deckCode-------" + deckCode);
        params.put("deckCode", deckCode);
    }
    @Override
    public void onResume() {
        super.onResume();
        dataStore = new ApiService();
        // Logs the cached count followed by the type: 5 entries of type 2 print "装修52".
        Log.d("请求测试", "装修" + dataStore.getDecks(deckType).size()+deckType);
        if (!loaded) {
            if (dataStore.getDecks(deckType) != null && dataStore.getDecks(deckType).size() > 0) {
                deckList = dataStore.getDecks(deckType);
                items = FilterListHelper.buildFilterItems(deckList, null, 10, params);
                adapter = FilterListHelper.createSingleChoiceAdapter(items, app);
                bindList();
            } else {
                // Registering the handler before the load lets the completion message reach this
                // screen.
                myApplication.setMainHandler(mainHandler);
                DataPreloader.loadDecksSection(token, myApplication, deckType);
            }
        }
        loaded=true;
    }
    @Override
    public void onDestroy() {
        // Clears queued messages and detaches the handler, so a late result is not delivered after
        // destruction.
        mainHandler.removeCallbacksAndMessages(null);
        myApplication.setMainHandler(null);
        super.onDestroy();
    }
    private void initHandler() {
        mainHandler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Only message 23 is acted on; it rebuilds the list just as the cached branch
                    // of onResume does.
                    case 23:
                        deckList = dataStore.getDecks(deckType);
                        items =
                                FilterListHelper.buildFilterItems(deckList, null, 10, params);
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
        listView = (ListView) findViewById(R.id.deckList);
    }
    private void initData(){

    }
    private void bindList() {
        listView.setAdapter(adapter);
        // The helper's returned list view replaces the field.
        listView = ListViewUtils.adjustListViewHeight(listView, adapter, app);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> av, View v, int pos, long id) {
                Map item = (Map) av.getAdapter().getItem(pos);
                if (item != null) {
                    FilterListHelper.updateTextColorSelection(av, item, v, app);
                    // If the row has no code, the code passed in by the intent is kept.
                    if (item.get("code") != null) {
                        deckCode = item.get("code").toString();
                    }
                    deckName = item.get("name").toString();
                    Intent intent = new Intent();
                    intent.putExtra("deckName",deckName);
                    intent.putExtra("deckCode",deckCode);
                    // The selection is returned with result code 1 under the keys "deckName" and
                    // "deckCode".
                    setResult(1,intent);
                    finish();
                }
            }
        });
    }

    // Any touch outside the list closes the screen
    @Override
    public boolean onTouchEvent(MotionEvent event){
        finish();
        // Returning true consumes the touch.
        return true;
    }
}
