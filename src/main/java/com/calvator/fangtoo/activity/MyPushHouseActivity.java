/*
 * Shows the user's own listings in two swipeable pages, the sell list at index 0 and the rent list
 * at index 1, with a hand-made tab bar and a right-hand title action that opens the matching
 * publish screen. The starting page comes from the PublishType extra. Paging, tab taps and
 * start-up all pass the same index to updateTabStyles and bindActionClick, so the tab colours and
 * the publish target stay in step. When a publish screen returns RESULT_OK, both list fragments
 * reload.
 */
package com.calvator.fangtoo.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.fangtoo.adapter.MyFragmentPagerAdapter;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.RentOutActivity;
import com.meldezo.ui.house.SellActivity;
import com.meldezo.ui.mine.MyRentListXFragment;
import com.meldezo.ui.mine.MySellListXFragment;

import java.util.ArrayList;

public class MyPushHouseActivity extends BaseBindActivity {

	private ViewPager viewPager;
	
	ArrayList<Fragment> fragments;
	
	private TextView tab1Text;
	private TextView tab2Text;
	
	private View tab1Line;
	private View tab2Line;
	
	/**
	 * Text colour for the selected tab, resolved from mainColor in initParams.
	 */
	private int selectedColor;
	
	/**
	 * Current kind of listing, 0 for sell and 1 for rent. It is read from the launching intent and
	 * replaced by any PublishType the publish screen returns.
	 */
	private int publishType;
	
	private final static int REQUEST_PUBLISH = 1;
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result of the publish request counts. Both pages then reload, since
		// either publish screen can change either list; this needs fragments to hold two
		// BaseBindFragment instances.
		if (REQUEST_PUBLISH == requestCode && resultCode == RESULT_OK) {
			if (data != null && data.hasExtra("PublishType")) {
				publishType = data.getIntExtra("PublishType", 0);
				Log.i("------------", "------PublishType-------"+publishType);
			}
			((BaseBindFragment)fragments.get(0)).reloadData();
			((BaseBindFragment)fragments.get(1)).reloadData();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	private void initPager() {

		fragments = new ArrayList<>();
		MySellListXFragment sellFragment = new MySellListXFragment();
		MyRentListXFragment rentOutFragment = new MyRentListXFragment();
		
		// Adding order sets the page index: the sell fragment is page 0 and the rent fragment is
		// page 1, matching the tab indexes and PublishType values.
		fragments.add(sellFragment);
		fragments.add(rentOutFragment);
		viewPager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));

		// publishType must already be set here, so initParams has to run before initListeners
		// calls initPager.
		viewPager.setCurrentItem(publishType);
		updateTabStyles(publishType);
		// The limit of 5 is more than the two pages, so neither fragment is torn down when it goes
		// off screen.
		viewPager.setOffscreenPageLimit(5);
		
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());
	}
	
	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int index) {


		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int index) {
			updateTabStyles(index);

			bindActionClick(index);
		}
	}
	
	public class TabClickListener implements android.view.View.OnClickListener {
		private int position = 0;
		
		public TabClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {

			viewPager.setCurrentItem(position);

			updateTabStyles(position);
			
			bindActionClick(position);
		}
		
	}
	
	@Override
	public int getLayoutId() {

		return 0;
	}

	/**
	 * Only indexes 0 and 1 are styled; any other value leaves both tabs as they were.
	 */
	private void updateTabStyles(int pageIndex) {
		switch (pageIndex) {
		case 0:
			tab1Text.setTextColor(selectedColor);
			tab1Line.setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor));

			tab2Text.setTextColor(Color.BLACK);
			tab2Line.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			break;
		case 1:
			tab1Text.setTextColor(Color.BLACK);
			tab1Line.setBackgroundColor(ContextCompat.getColor(context, R.color.line));

			tab2Text.setTextColor(selectedColor);
			tab2Line.setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor));
			break;
		}		
	}

	/**
	 * Replaces the right action's listener on every page change. A tap then opens the sell screen
	 * for index 0 and the rent-out screen for any other index, both under REQUEST_PUBLISH so that
	 * onActivityResult handles the result.
	 */
	private void bindActionClick(final int index) {
		getRightLayout().setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Log.i("-----------------", "------index----"+index);
				if (index == 0) {
					Intent i = new Intent(context, SellActivity.class);
					startActivityForResult(i, REQUEST_PUBLISH);
				} else {
					Intent i = new Intent(context, RentOutActivity.class);
					startActivityForResult(i, REQUEST_PUBLISH);
				}
				
			}
		});
		
	}
	
	@Override
	public void initParams() {
		context = this;
		selectedColor = ContextCompat.getColor(context, R.color.mainColor);
		publishType = getIntent().getIntExtra("PublishType", 0);
	}

	@Override
	public void initViews() {
		inflateContent(R.layout.activity_mypushhouse);
		hideRightImage();
		setRightText("发布");
		setTitleText("我的房源");
	}

	@Override
	public void initListeners() {
		RelativeLayout tab1Layout = (RelativeLayout) findViewById(R.id.tv_tab1);
		RelativeLayout tab2Layout = (RelativeLayout) findViewById(R.id.tv_tab2);
		
		tab1Text = (TextView) findViewById(R.id.tv_tab1_text);
		tab2Text = (TextView) findViewById(R.id.tv_tab2_text);
		
		tab1Line = findViewById(R.id.tv_tab1_line);
		tab2Line = findViewById(R.id.tv_tab2_line);
		
		tab1Layout.setOnClickListener(new TabClickListener(0));
		tab2Layout.setOnClickListener(new TabClickListener(1));
		
		viewPager = (ViewPager) findViewById(R.id.vPager);
		initPager();
	}

	@Override
	public void initData() {

	}

	@Override
	public void initExtras() {
		// Gives the publish action its first target before any page change or tab tap has
		// happened.
		bindActionClick(publishType);
	}

	@Override
	public void initStatus() {
		
	}

}
