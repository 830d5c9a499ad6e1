/*
 * Favorites page with four fragment pages in a ViewPager: trades, leases, brokers and buildings,
 * in that order. Four custom tab headers sit above them. Tapping a header or swiping calls
 * updateTabs, which colours the chosen header's text and underline and resets the other three. The
 * "type" extra picks the first tab. initParams must run before initExtras, because setupViewPager
 * and updateTabs use the context, tabSelectedColor and initialTab that initParams sets.
 */
package com.calvator.fangtoo.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.fangtoo.adapter.MyFragmentPagerAdapter;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.mine.CollectorBrokerXFragment;
import com.meldezo.ui.mine.CollectorBuildXFragment;
import com.meldezo.ui.mine.CollectorLeaseXFragment;
import com.meldezo.ui.mine.CollectorTradeXFragment;

import java.util.ArrayList;

/**
 * @Description: 我的收藏
 */

public class MyCollectorActivity extends BaseBindActivity {
	private ViewPager          viewPager;
	private TextView tabText1, tabText2, tabText3, tabText4;
	private View tabLine1, tabLine2, tabLine3, tabLine4;
	/**
	 * Makes the intent's "type" extra apply only on the first call to initParams.
	 */
	private boolean initialized = false;
	/**
	 * initialTab is 0-based. tabSelectedColor is the resolved mainColor value used for the chosen
	 * header's text.
	 */
	private int initialTab, tabSelectedColor;


	private void setupViewPager() {

		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		CollectorTradeXFragment tradeFragment = new CollectorTradeXFragment();
		CollectorLeaseXFragment leaseFragment = new CollectorLeaseXFragment();
		CollectorBrokerXFragment brokerFragment = new CollectorBrokerXFragment();
		CollectorBuildXFragment buildingFragment = new CollectorBuildXFragment();
		fragments.add(tradeFragment);
		fragments.add(leaseFragment);
		fragments.add(brokerFragment);
		fragments.add(buildingFragment);

		MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
				getSupportFragmentManager(), fragments);

		viewPager.setAdapter(adapter);
		// The page-change listener is added only afterwards, so the headers are updated explicitly
		// for the starting tab.
		viewPager.setCurrentItem(initialTab);
		updateTabs(initialTab);
		// With four pages, a limit of 4 keeps all fragments alive, so switching tabs does not
		// recreate any of them.
		viewPager.setOffscreenPageLimit(4);
		viewPager.addOnPageChangeListener(new MyOnPageChangeListener());

	}

	/**
	 * Returns 0 because the content is inflated through inflateContent in initViews.
	 */
	@Override
	public int getLayoutId() {
		return 0;
	}

	/**
	 * Switches the pager and repaints the headers at once. When the page actually changes,
	 * onPageSelected calls updateTabs again with the same index, which has no further effect.
	 */
	public class TabClickListener implements View.OnClickListener {

		private int position = 0;

		public TabClickListener(int i) {
			this.position = i;
		}

		@Override
		public void onClick(View v) {
			viewPager.setCurrentItem(position);
			updateTabs(position);
		}
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			updateTabs(arg0);
		}

	}
	/**
	 * Each case repeats the same pattern: one header gets the selected colour and a mainColor
	 * line, and the others get black text and a line-coloured underline. An index outside 0–3
	 * changes nothing.
	 */
	private void updateTabs(int position){
		switch (position) {
		case 0:
			tabText1.setTextColor(tabSelectedColor);
			tabLine1.setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor));
			tabText2.setTextColor(Color.BLACK);
			tabLine2.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			tabText3.setTextColor(Color.BLACK);
			tabLine3.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			tabText4.setTextColor(Color.BLACK);
			tabLine4.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			break;
		case 1:
			tabText1.setTextColor(Color.BLACK);
			tabLine1.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			tabText2.setTextColor(tabSelectedColor);
			tabLine2.setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor));
			tabText3.setTextColor(Color.BLACK);
			tabLine3.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			tabText4.setTextColor(Color.BLACK);
			tabLine4.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			break;
		case 2:
			tabText1.setTextColor(Color.BLACK);
			tabLine1.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			tabText2.setTextColor(Color.BLACK);
			tabLine2.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			tabText3.setTextColor(tabSelectedColor);
			tabLine3.setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor));
			tabText4.setTextColor(Color.BLACK);
			tabLine4.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			break;
		case 3:
			tabText1.setTextColor(Color.BLACK);
			tabLine1.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			tabText2.setTextColor(Color.BLACK);
			tabLine2.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			tabText3.setTextColor(Color.BLACK);
			tabLine3.setBackgroundColor(ContextCompat.getColor(context, R.color.line));
			tabText4.setTextColor(tabSelectedColor);
			tabLine4.setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor));
			break;
		}
	}

	/**
	 * The body is empty and super is not called, so nothing is written to outState by this class
	 * or its superclasses.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {

	}
	@Override
	public void initParams() {
		context = this;
		tabSelectedColor = ContextCompat.getColor(context, R.color.mainColor);
		if (!initialized) {
			// 传入的type从1开始，页签下标从0开始
			initialTab = getIntent().getIntExtra("type", 0);
			// Example: type 3 gives tab 2, the broker page; type 1 or a missing extra (0) gives
			// tab 0.
			if (initialTab > 0) {
				initialTab -= 1;
			}
		}
		initialized = true;
	}

	@Override
	public void initViews() {
		this.inflateContent(R.layout.activity_collector);
		hideRightImage();
		hideRightText();
		setTitleText("我的收藏");
	}

	@Override
	public void initExtras() {
		// These four header containers map to pager indices 0–3 through their TabClickListener,
		// matching the order of the fragment list in setupViewPager.
		RelativeLayout tabRelativeLayout1 = (RelativeLayout) findViewById(R.id.tv_tab1);
		RelativeLayout tabRelativeLayout2 = (RelativeLayout) findViewById(R.id.tv_tab2);
		RelativeLayout tabRelativeLayout3 = (RelativeLayout) findViewById(R.id.tv_tab3);
		RelativeLayout tabRelativeLayout4 = (RelativeLayout) findViewById(R.id.tv_tab4);
		tabText1 = (TextView) findViewById(R.id.tv_tab1_text);
		tabText2 = (TextView) findViewById(R.id.tv_tab2_text);
		tabText3 = (TextView) findViewById(R.id.tv_tab3_text);
		tabText4 = (TextView) findViewById(R.id.tv_tab4_text);
		tabLine1 = findViewById(R.id.tv_tab1_line);
		tabLine2 = findViewById(R.id.tv_tab2_line);
		tabLine3 = findViewById(R.id.tv_tab3_line);
		tabLine4 = findViewById(R.id.tv_tab4_line);

		tabRelativeLayout1.setOnClickListener(new TabClickListener(0));
		tabRelativeLayout2.setOnClickListener(new TabClickListener(1));
		tabRelativeLayout3.setOnClickListener(new TabClickListener(2));
		tabRelativeLayout4.setOnClickListener(new TabClickListener(3));
		viewPager = (ViewPager) findViewById(R.id.vPager);

		// Must come after the lookups above, because it uses viewPager and calls updateTabs, which
		// paints the header views.
		setupViewPager();
	}


	@Override
	public void initData() {

	}

	@Override
	public void initListeners() {

	}

	@Override
	public void initStatus() {

	}



}
