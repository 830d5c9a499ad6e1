/*
 * Picks a room-count filter value from a single-choice list and returns it to the caller as
 * roomName and roomNode. Room types come from ApiService. When none are cached yet, onResume
 * registers this activity's handler with the application and asks DataPreloader to load them, and
 * the handler rebuilds the list when message 19 arrives. onCreate must create the handler before
 * onResume and onDestroy use it.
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

import com.calvator.fangtoo.bean.RoomType;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiService;
import unnamed.AppUtils2;
import unnamed.CheckableMapAdapter;
import unnamed.DataPreloader;
import unnamed.FilterListHelper;
import unnamed.ListViewUtils;

public class RoomCountActivity extends RootBaseActivity {

	private ListView listView;
	
	CheckableMapAdapter adapter;
	
	private Context context;
	
	
	ArrayList<Map<String, String>> roomItems = new ArrayList<Map<String, String>>();
	
	Map<String, String> params = new HashMap<String, String>();

	private String roomName;
	
	private Integer roomNode;
	
	private MyApplication app;

	private String token;
	
	/**
	 * Set by the first onResume, so later resumes neither rebuild the list nor start another load.
	 */
	public boolean loaded = false;
	
	public Handler handler;

	ArrayList<RoomType> roomTypes = new ArrayList<RoomType>();

	ApiService roomData;

	private String busFlag = "";


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_roomcount);
		context = this;
		app = (MyApplication)this.getApplication();
		busFlag=this.getIntent().getStringExtra("bus");
        // Creates the handler ahead of onResume, which may hand it to the application, and ahead
        // of onDestroy, which clears its queue.
        releaseTasks();
        initViews();
        initData();

        SharedPreferences prederences = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        String clientId = prederences.getString("ClientId", "");
        Log.i("-----------", "-------clientId-------" + clientId);
        token = prederences.getString("Token", "");
        
        // Defaults to -1 when the caller sends no roomNode, and is stored as text in params, which
        // FilterListHelper receives.
        roomNode = this.getIntent().getIntExtra("roomNode", -1);
		
		Log.i("-----------", "-------roomId2-------" + roomNode);

        params.put("roomNode", roomNode + "");

        roomData = new ApiService();
	}
	
	@Override
	public void onResume() {
        super.onResume();
		// Both branches leave loaded true, so the load is requested at most once per instance,
		// even if its reply never comes.
		if (!loaded) {
			if (roomData.getRoomTypes()!=null && roomData.getRoomTypes().size()>0) {
				roomTypes = roomData.getRoomTypes();

				// With the bus extra, "不限" is passed to buildFilterItems as its second argument;
				// otherwise null is passed.
				if(busFlag!=null&&busFlag.equals("bus")){
					roomItems = FilterListHelper.buildFilterItems(roomTypes, "不限", 6, params);
				}else{
					roomItems = FilterListHelper.buildFilterItems(roomTypes, null, 6, params);
				}
				
				adapter = FilterListHelper.createSingleChoiceAdapter(roomItems, context);
				setupListView();
			} else {
				app.setMainHandler(handler);
				DataPreloader.loadRoomTypes(token, app);
			}
		}
		loaded = true;
	}

	@Override
	public void onDestroy() {
		// Drops pending messages and unregisters the handler so that a late load reply does not
		// reach a destroyed activity.
		handler.removeCallbacksAndMessages(null);
		app.setMainHandler(null);
		super.onDestroy();
	}

	private void releaseTasks() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 19:
					roomTypes = roomData.getRoomTypes();
					if(busFlag!=null&&busFlag.equals("bus")){
						roomItems = FilterListHelper.buildFilterItems(roomTypes, "不限", 6, params);
					}else{
						roomItems = FilterListHelper.buildFilterItems(roomTypes, null, 6, params);
					}
					adapter = FilterListHelper.createSingleChoiceAdapter(roomItems, context);
					setupListView();
				    break;
				default:
					break;
				}
				
				super.handleMessage(msg);
			}
		};
    }
	
	
	private void initViews() {
		listView = (ListView) findViewById(R.id.roomcountList);
	}

	private void initData() {

	}

	

	private void setupListView() {
		listView.setAdapter(adapter);
		
		// The helper returns the list view to use, so the field is reassigned after the height is
		// adjusted.
		listView = ListViewUtils.adjustListViewHeight(listView, adapter, context);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<String, String> region = (Map) parent.getAdapter().getItem(position);
				
				if (region != null) {
					FilterListHelper.updateTextColorSelection(parent, region, view, context);
	
					if (region.get("code") != null) {
						Log.i("---------------", "------RoomCountww-------" + region.get("code"));
						roomNode = AppUtils2.parseIntSafe(region.get("code"));
					}
					else {
						roomNode = null;
						roomName = "不限";
					}
					
					roomName = region.get("name");
					
					Intent intent = new Intent();
					intent.putExtra("roomName", roomName);
					// roomNode is an Integer, so this call resolves to the Serializable overload,
					// and a null roomNode for an item without a code is carried as is.
					intent.putExtra("roomNode", roomNode);
					setResult(RESULT_OK, intent);
					
					
					
					params.put("roomNode", null);
					finish();
				}
			}
		});
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Any touch that no child view consumes closes the activity without setting a result.
		finish();
		
		return true;
	}
}
