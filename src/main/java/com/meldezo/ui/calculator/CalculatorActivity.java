/*
 * Shows a loan calculator as three swipeable tabs, one fragment each for commercial, provident
 * fund and combined loans. initExtras checks whether ApiService already holds borrow rates. If it
 * does, the pages are built at once. Otherwise a loading dialog appears, CalculatorHandler is
 * registered with the application and DataPreloader is asked to fetch the rates; the handler then
 * either builds the pages or shows a retry screen. An optional "total" float from the launching
 * intent is passed on only to the commercial loan tab.
 */
package com.meldezo.ui.calculator;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.DataPreloader;
import unnamed.ApiService;

/**
 * {@link BaseBindActivity} that displays three tabs.<br>
 * Tab0: 商业贷款<br>
 * Tab1: 公积金贷款<br>
 * Tab2: 组合贷款<br>
 */
public class CalculatorActivity extends BaseBindActivity {

    @BindView(R.id.materialup_tabs)
    TabLayout tabLayout;
    @BindView(R.id.vPager)
    ViewPager mPager;

    /**
     * Total price read from the intent, or -1 when the extra is absent; showPages uses -1 to
     * decide whether to pass it on.
     */
    private float totalPrice;
    ApiService rateStore;
    /**
     * Created in initStatus. initExtras hands it to the application so preload results reach this
     * activity, so it must exist before initExtras takes the loading path.
     */
    public CalculatorHandler handler;

    @Override
    public int getLayoutId() {
        inflateContent(R.layout.activity_calculator);
        return 0;
    }

    @Override
    public void initParams() {
        // Assigned before the other callbacks use it: initViews passes it to analytics and
        // initExtras to the loading dialog.
        context = this;
        totalPrice = getIntent().getFloatExtra("total", -1);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        setTitleText("购房计算器");
        hideRightImage();
        getBottomDivider().setVisibility(View.GONE);
        hideRightText();

        MobclickAgent.onEvent(context, getString(R.string.umeng_event_calculator));
    }

    @Override
    public void initExtras() {

        rateStore = new ApiService();

        // Rates already held by ApiService skip the load entirely; an empty list counts as not
        // loaded.
        if (rateStore.getBorrowRates() != null && rateStore.getBorrowRates().size() > 0) {
            showPages();
        } else {
            setLoadingState(true, context, R.layout.dialog_progress, "正在努力加载中...");
            // The handler is registered before the load starts so that its result message has
            // somewhere to go.
            app.setMainHandler(handler);
            DataPreloader.loadBorrowRates(token, app);
        }

    }

    private void showPages() {

        Bundle bundle = new Bundle();
        bundle.putDouble("total", totalPrice);
        ArrayList<Fragment> fragments = new ArrayList<Fragment>();
        Fragment bizFragment = new com.meldezo.ui.calculator.BizFragment();
        Fragment providentFragment = new com.meldezo.ui.calculator.ProvidentFragment();
        Fragment groupFragment = new com.meldezo.ui.calculator.GroupFragment();
        // Only the commercial tab receives the total, and only when the intent carried one; the
        // float is stored as a double under the same key.
        if (totalPrice != -1)
            bizFragment.setArguments(bundle);
        fragments.add(bizFragment);
        fragments.add(providentFragment);
        fragments.add(groupFragment);

        mPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        mPager.setCurrentItem(0);
        // A limit of 5 exceeds the three pages, so every tab fragment stays alive and keeps its
        // entered values while the user swipes.
        mPager.setOffscreenPageLimit(5);
        // Called after the adapter is set so that the tab titles come from getPageTitle.
        tabLayout.setupWithViewPager(mPager);
        AppUtils.setTabMargins(tabLayout, 14, 14);

    }

    @Override
    public void initStatus() {
        handler = new CalculatorHandler(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    static class CalculatorHandler extends Handler {

        /**
         * Held weakly so a pending message does not keep a finished activity in memory;
         * handleMessage returns early once it has been collected.
         */
        WeakReference<CalculatorActivity> activityRef;

        public CalculatorHandler(CalculatorActivity reference) {
            activityRef = new WeakReference<CalculatorActivity>(reference);

        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef == null || activityRef.get() == null) {
                return;
            }
            final CalculatorActivity activity = activityRef.get();
            // On what 31 the loading dialog closes and the tabs are built; on 7 the no-network
            // view is shown with a retry button; other values are ignored.
            switch (msg.what) {
                case 31:
                    activity.setLoadingState(false, activity, R.layout.dialog_progress, "正在努力加载中...");
                    activity.showPages();
                    break;
                case 7:
                    activity.setLoadingState(false, activity, R.layout.dialog_progress, "正在努力加载中...");
                    activity.showNoNet();
                    activity.getEmptyText().setText("数据请求失败，请重试");
                    // Retry shows the dialog again and repeats the load; the outcome arrives
                    // through this same handler, which initExtras registered with the application.
                    activity.getRefreshButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.setLoadingState(true, activity, R.layout.dialog_progress, "正在努力加载中...");
                            DataPreloader.loadBorrowRates(activity.token, activity.app);
                        }
                    });

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    }

    class FragmentAdapter extends FragmentPagerAdapter {

        private ArrayList<Fragment> fragments;

        FragmentAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public android.support.v4.app.Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Positions outside 0 to 2 get an empty title.
            String title = "";
            switch (position) {
                case 0:
                    title = "商业贷款";
                    break;
                case 1:
                    title = "公积金贷款";
                    break;
                case 2:
                    title = "组合贷款";
                    break;
            }
            return title;
        }
    }

}
