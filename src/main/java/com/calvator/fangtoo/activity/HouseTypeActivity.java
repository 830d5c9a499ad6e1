/*
 * Offers two fixed house types, 住宅 with id 1 and 别墅 with id 2, as a single-choice list. The
 * caller's current selection comes in as "housetypeCode". Tapping an entry returns housetypeName
 * and housetypeCode with result code 1 and finishes the page. The client id and token are read
 * from "PatrolerInfo" but are only logged.
 */
package com.calvator.fangtoo.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvator.fangtoo.bean.House_Type;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiService;
import unnamed.CheckableMapAdapter;
import unnamed.FilterListHelper;

/**
 * 房屋类型
 */
public class HouseTypeActivity extends RootBaseActivity {

	private Context context;
	private ListView           listView;

    public Handler           handler;

    public String selectedName;
    public String selectedCode;

    CheckableMapAdapter adapter;


    ApiService dataStore;

	ArrayList<Map<String, String>> listData = new ArrayList<>();
	Map<String, String> extraParams = new HashMap<>();
	ArrayList<House_Type> typeList = new ArrayList<>();


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_housetype);
		context = this;

		// Despite its name, this step only looks up the ListView. It must run before bindListView,
		// which sets the adapter on that view.
		releaseTasks();
		initData();

		// 获取token和ClientId
		SharedPreferences sp = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
		String clientId = sp.getString("ClientId", "");
		Log.i("-----------", "-------clientId-------"+ clientId);
		String token = sp.getString("Token", "");
		Log.i("-----------", "-------token-------"+ token);

		selectedCode = getIntent().getStringExtra("housetypeCode");
		Log.i("-----------", "-------typeCode-------"+ selectedCode);

		// The list is built locally in code, so no request or handler is needed, unlike the
		// district picker.
		House_Type house_type1 = new House_Type();
		house_type1.setId((long)1);
		house_type1.setName("住宅");
		typeList.add(house_type1);
		House_Type house_type2 = new House_Type();
		house_type2.setId((long)2);
		house_type2.setName("别墅");
		typeList.add(house_type2);

		// A null code from the intent is stored as is, and then no entry starts checked.
		extraParams.put("housetypeCode", selectedCode);
		listData = FilterListHelper.buildFilterItems(typeList, null, 11, extraParams);
		adapter = FilterListHelper.createSingleChoiceAdapter(listData, context);
		bindListView();
	}

	private void releaseTasks() {
        // 绑定
        listView = (ListView) findViewById(R.id.typeList);
	}

	private void initData() {

	}

	private void bindListView() {

		listView.setAdapter(adapter);

		// 选中后返回结果并关闭页面
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
				Map<String, String> item = (Map<String, String>) adapterView.getAdapter().getItem(position);
				if (item!=null){
					FilterListHelper.updateTextColorSelection(adapterView, item, view, context);
					if (item.get("code")!= null) {
						// This line is only reached when "code" is non-null, so the empty-string
						// branch never applies. An entry without a code leaves the code from the
						// intent unchanged.
						selectedCode = item.get("code")== null?"":item.get("code").toString();
					}
					selectedName = item.get("name").toString();
					Intent intent = new Intent();
					intent.putExtra("housetypeName", selectedName);
					intent.putExtra("housetypeCode", selectedCode);
					// The result code is 1, the same value the district picker uses.
					HouseTypeActivity.this.setResult(1, intent);
					HouseTypeActivity.this.finish();
				}
			}
		});

	}

	// 点击任意位置退出该页面
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no view consumes closes the page without setting a result.
		finish();
		return true;
	}

}
