/*
 * Shows a summary of a saved house-hunting request and lets the user open the form to edit it.
 * initData pulls the region, board, room, area and price out of the BaseHashMap passed as the
 * values extra. initExtras joins them into two text lines and wires the row click. houseType 0
 * selects the trade form and 万 prices; any other value selects the lease form and 元, and 1 is the
 * default.
 */
package com.calvator.fangtoo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvator.fangtoo.base.BaseHashMap;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.house.LeasereqActivity;
import com.meldezo.ui.house.TradereqActivity;

import java.util.HashMap;

import unnamed.AppUtils2;

public class NoHouseActivity extends BaseBindActivity {

	private TextView regionText;
	private TextView chatDetailButton;
	private LinearLayout leftItem;
	
	private int houseType;
	HashMap<String, String> valueMap = new HashMap<String, String>();
	BaseHashMap values = new BaseHashMap();
	
	private String boardName;
	private String regionName;
	private String roomName;
	private String areaName;
	private float price;
	
	@Override
	public void initParams() {
		context = this;
		houseType = getIntent().getIntExtra("type", 1);
	}

	@Override
	public void initViews() {		
		inflateContent(R.layout.activity_nohouse);
		setTitleText("找房意向");
		hideRightImage();
		hideRightText();
	}

	@Override
	public void initListeners() {
		regionText = (TextView) findViewById(R.id.region);
		chatDetailButton  = (TextView) findViewById(R.id.chat_detail_btn);
		leftItem = (LinearLayout) findViewById(R.id.item_left);
	}

	@Override
	public void initData() {
		Bundle what = getIntent().getExtras();
		// Without a values extra every field keeps its default, so the labels show only what the
		// request set.
		if(what.get("values")!=null){
			values =(BaseHashMap)what.get("values");
			valueMap = values != null?values.getMap():null;
			
			boardName = valueMap.get("boardName");
			regionName = valueMap.get("regionName");
			roomName = valueMap.get("roomName");
			areaName = valueMap.get("areaName");
			if(!AppUtils2.isEmptyOrNull(valueMap.get("original"))){
				// The parsed value is cut to a whole number before it is stored, so "1250.8"
				// becomes 1250.0.
				price = (int) AppUtils2.parseFloatSafe(valueMap.get("original"));
			}
		} 
		
	}

	@Override
	public void initExtras() {
		
		
		if(boardName!=null){
			regionText.setText(regionName+"-"+boardName);
		}else{
			regionText.setText(regionName);
		}
		// Builds area/room/price. With area A, room B and no price, the trailing slash is dropped,
		// giving A/B.
		String str = "";
		if(areaName!=null){
			str = str + areaName + "/";
		} 
		if(roomName!=null){
			str = str + roomName + "/";
		}
		Log.i("--------------", "---------price--------"+price);
		if(price>0) {
			if(houseType==0) {
				str = str + price + "万";
			}else{
				str = str + price + "元";
			}
		} else if(str.endsWith("/")) {
			str = str.substring(0, str.length() - 1);
		}
		chatDetailButton.setText(str);
		
		leftItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The same values map is handed to the form so it starts from the current request,
				// and this summary closes after the form opens.
				Intent intent=new Intent();
				if(houseType==0){
					intent.setClass(context, TradereqActivity.class);
				}else{
					intent.setClass(context, LeasereqActivity.class);
				}
				Bundle bundle=new Bundle();
				bundle.putSerializable("values", values);
				intent.putExtras(bundle);
				startActivity(intent);
				finish();
			}
		});
	}

	@Override
	public int getLayoutId() {
		return 0;
	}

	@Override
	public void initStatus() {

	}

}
