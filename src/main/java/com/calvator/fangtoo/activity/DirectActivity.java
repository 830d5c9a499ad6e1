/*
 * Shows a list of administrative districts from which the user picks one, and returns the choice
 * to the caller. onCreate reads the type and the preselected directCode from the intent, reads the
 * token from the "PatrolerInfo" preferences and creates the handler. onResume builds the list from
 * ApiService when it already holds entries for that type. Otherwise it registers the handler with
 * the application and asks DataPreloader to load the data, and message 22 later builds the same
 * list. Tapping an entry sets result code 1 with directName and directCode extras and finishes; a
 * touch that no view consumes finishes with no result.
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

import com.calvator.fangtoo.bean.Direct;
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

/**
 * @Description: 行政区域
 */
public class DirectActivity extends RootBaseActivity {

	private Context context;
	private ListView           listView;
	private String             token;
	private MyApplication app;
	ArrayList<Map<String, String>> listData = new ArrayList<>();

	/**
	 * Carries the preselected code under "directCode" into buildFilterItems, so the matching entry
	 * starts checked.
	 */
	Map<String, String> extraParams = new HashMap<>();

	public Handler           handler;

	public String selectedName;
	public String selectedCode;

	CheckableMapAdapter adapter;

	private int type;

	/**
	 * Recreated on every onResume; the handler reads this field when message 22 arrives.
	 */
	ApiService dataStore;

	ArrayList<Direct> directList = new ArrayList<>();
	/**
	 * Makes onResume build or request the list only once. It becomes true even while a load is
	 * still pending, so later resumes rely on the handler to fill the list.
	 */
	public boolean loaded = false;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_direct);
		context = this;

		app = (MyApplication) getApplication();
		type = getIntent().getIntExtra("type", 0);

		initViews();
		initData();

		// Creates the handler here so it exists before onResume may register it, and before
		// onDestroy calls removeCallbacksAndMessages on it.
		releaseTasks();

		// 获取token
		SharedPreferences sp = getSharedPreferences("PatrolerInfo",
				Context.MODE_PRIVATE);
		token = sp.getString("Token", null);
		Log.i("-----------", "-------token-------"+ token);
		selectedCode = getIntent().getStringExtra("directCode");
		Log.i("-----------", "-------directCode-------"+ selectedCode);
		// Stored after the views are set up but before onResume, which reads extraParams; the
		// value is null when the caller passed no code.
		extraParams.put("directCode", selectedCode);

	}

	@Override
	public void onResume() {
		super.onResume();
		dataStore = new ApiService();
		if(!loaded){
			// Data already held for this type is used directly. A null or empty result falls
			// through to the asynchronous load.
			if (dataStore.getDirections(type) != null && dataStore.getDirections(type).size() > 0) {
				directList = dataStore.getDirections(type);
				listData = FilterListHelper.buildFilterItems(directList, null, 9, extraParams);
				adapter = FilterListHelper.createSingleChoiceAdapter(listData, context);
				bindListView();
			}else {
				// The handler is registered before the load starts, so the completion message can
				// reach this activity.
				app.setMainHandler(handler);
				DataPreloader.loadDirectSection(token, app, type);
			}
		}
		loaded = true;

	}

	@Override
	public void onDestroy() {
		// Clears the application's reference and drops queued messages, so no late message 22
		// rebuilds views of a destroyed activity.
		app.setMainHandler(null);
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void releaseTasks() {

		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					// Repeats the cache path of onResume, reading the directions the preloader has
					// now stored.
					case 22:
						directList = dataStore.getDirections(type);
						listData = FilterListHelper.buildFilterItems(directList, null, 9, extraParams);
						adapter = FilterListHelper.createSingleChoiceAdapter(listData, context);
						bindListView();
						break;
				}
				super.handleMessage(msg);
			};
		};
	}
	private void initViews() {
		listView = (ListView) findViewById(R.id.directList);
	}

	private void initData() {

	}

	private void bindListView() {
		listView.setAdapter(adapter);

		// adjustListViewHeight returns a ListView that replaces the field, and the click listener
		// is attached to that returned instance.
		listView = ListViewUtils.adjustListViewHeight(listView, adapter, context);

		// 选中后返回结果并关闭页面
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
									long id) {
				Map<String, String> item = (Map<String, String>) adapterView.getAdapter().getItem(position);
				if (item!=null) {
					FilterListHelper.updateTextColorSelection(adapterView, item, view, context);
					// If an entry has no code, the code passed in through the intent is returned
					// instead.
					if (item.get("code")!= null) {
						selectedCode = item.get("code").toString();
					}
					// Each entry must have a "name" value, because toString is called on it
					// without a null check.
					selectedName = item.get("name").toString();
					Intent intent = new Intent();
					intent.putExtra("directName", selectedName);
					intent.putExtra("directCode", selectedCode);
					// The caller receives result code 1, not RESULT_OK, and should check for that
					// value.
					DirectActivity.this.setResult(1, intent);
					DirectActivity.this.finish();
				}
			}
		});

	}

	// 点击任意位置退出该页面
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Returns true so the touch counts as handled and the page closes.
		finish();
		return true;
	}

}
