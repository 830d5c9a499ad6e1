/*
 * Shows a logged-in user five tabbed pages: second-hand homes, new homes, rentals, residential
 * compounds and agents. Users who are not logged in see a login prompt instead. initViews
 * registers with EventBus and picks the view from UserSession. Later login-state events switch
 * between the two views and re-pad the state view below the top bar. The pager adapter creates
 * each page fragment lazily and caches it, so a later login only asks the existing pages to reload
 * rather than rebuilding the pager.
 */
package com.calvator.fangtoo.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.mine.CollectorBrokerXFragment;
import com.meldezo.ui.mine.CollectorBuildXFragment;
import com.meldezo.ui.mine.CollectorLeaseXFragment;
import com.meldezo.ui.mine.CollectorNewHouseFragment;
import com.meldezo.ui.mine.CollectorTradeXFragment;
import com.meldezo.ui.user.LoginActivity;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SystemUtils;
import unnamed.UserSession;
import unnamed.ViewState;

public class CollectorFragment extends BaseBindFragment {

    /**
     * Request code passed to LoginActivity.launch from the login button.
     */
    private static final int REQUEST_LOGIN = 31;

    @BindView(R.id.topview_layout)
    RelativeLayout toplayout;
    @BindView(R.id.materialup_tabs)
    TabLayout tabLayout;
    @BindView(R.id.vPager)
    ViewPager viewPager;

    CollectorPagerAdapter pagerAdapter;

    View noLoginView;

    /**
     * topPadding is dp_48 in pixels; topOffset keeps the last value returned by
     * applyStatusBarHeight and is used to pad the state view.
     */
    int topPadding;
    int topOffset;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_collector;
    }

    public int getTopOffset() {
        return topOffset;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registered here and unregistered in onDestroy, so login events reach the fragment from
        // the time its views are built until it is destroyed.
        EventBus.getDefault().register(this);

        topPadding = getResources().getDimensionPixelOffset(R.dimen.dp_48);

        if (UserSession.isLoggedIn()) {
            showLoggedIn();
        }
        else {
            showNoLogin();
        }
    }

    private void showLoggedIn() {
        setupPager();
        // The logged-in layout reserves twice the base padding, against once for the login prompt.
        topOffset = SystemUtils.applyStatusBarHeight(toplayout, topPadding * 2);
    }

    public void showNoLogin() {
        topOffset = SystemUtils.applyStatusBarHeight(toplayout, topPadding);
        // The prompt view and its click listener are inflated only on first use and reused
        // afterwards.
        if (noLoginView == null) {
            noLoginView = View.inflate(getActivity(), R.layout.no_login_layout, null);
            noLoginView.findViewById(R.id.login_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LoginActivity.launch(getActivity(), REQUEST_LOGIN, 0);
                }
            });
        }
        showLoginView(noLoginView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState) {

        // Both flags may be set; the checks run in order, so when both are true the no-login view
        // is applied last.
        if (viewState.isChecked()) {
            showLoggedIn();
            showError();
        }
        if (viewState.isEnabled()) {
            showNoLogin();
        }
        // Runs for every event, using whichever offset the branches above stored last.
        getStateView().setPadding(0, getTopOffset(), 0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void setupPager() {
        if (pagerAdapter == null) {
            // With a limit of 5 and 5 pages, every page fragment stays alive once created.
            viewPager.setOffscreenPageLimit(5);
            pagerAdapter = new CollectorPagerAdapter(getChildFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
        }
        else {
            // On a repeat call the existing adapter is kept, and its cached pages are told to
            // reload.
            pagerAdapter.refreshFragments();
        }
    }

    public void selectTab(int position) {
        if (viewPager != null && viewPager.getAdapter() != null
                && viewPager.getAdapter().getCount() > position) {
            viewPager.setCurrentItem(position);
        }
    }

    class CollectorPagerAdapter extends FragmentPagerAdapter {

        /**
         * Cache indexed by page position and sized to getCount on the first getItem call; an entry
         * stays null until its page is requested.
         */
        BaseBindFragment[] fragments;

        public void clearFragments() {
            fragments = null;
        }

        public CollectorPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 5;
        }

        @Override
        public Fragment getItem(int position) {

            BaseBindFragment fragment = null;
            // A cached fragment is returned as is, so each position builds at most one fragment
            // while the cache is kept.
            if (fragments != null && fragments.length > position && fragments[position] != null) {
                fragment = fragments[position];
                return fragment;
            }

            if (fragments == null) {
                fragments = new BaseBindFragment[getCount()];
            }

            // Every page gets a new, empty Bundle as its arguments.
            Bundle args = new Bundle();
            switch (position) {
                case 0:
                    // 二手房
                    fragment = new CollectorTradeXFragment();
                    fragment.setArguments(args);
                    fragments[position] = fragment;
                    break;

                case 1:
                    // 新房
                    fragment = new CollectorNewHouseFragment();
                    fragment.setArguments(args);
                    fragments[position] = fragment;
                    break;

                case 2:
                    // 出租房
                    fragment = new CollectorLeaseXFragment();
                    fragment.setArguments(args);
                    fragments[position] = fragment;
                    break;

                case 3:
                    // 小区
                    fragment = new CollectorBuildXFragment();
                    fragment.setArguments(args);
                    fragments[position] = fragment;
                    break;

                case 4:
                    // 经纪人
                    fragment = new CollectorBrokerXFragment();
                    fragment.setArguments(args);
                    fragments[position] = fragment;
                    break;
            }
            // Positions outside 0 to 4 match no case and return null.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same page order as getItem; any other position gets an empty
            // title.
            String cTitle = "";
            switch (position) {
                case 0:
                    cTitle = "二手房";
                    break;
                case 1:
                    cTitle = "新房";
                    break;
                case 2:
                    cTitle = "出租房";
                    break;
                case 3:
                    cTitle = "小区";
                    break;
                case 4:
                    cTitle = "经纪人";
                    break;
            }
            return cTitle;
        }

        public void refreshFragments() {
            // Pages never requested have no cache entry and are skipped; each built page shows its
            // loading state before it reloads.
            if (fragments != null) {
                if (fragments[0] != null) {
                    fragments[0].showLoading();
                    fragments[0].reloadData();
                }
                if (fragments[1] != null) {
                    fragments[1].showLoading();
                    fragments[1].reloadData();
                }
                if (fragments[2] != null) {
                    fragments[2].showLoading();
                    fragments[2].reloadData();
                }
                if (fragments[3] != null) {
                    fragments[3].showLoading();
                    fragments[3].reloadData();
                }
                if (fragments[4] != null) {
                    fragments[4].showLoading();
                    fragments[4].reloadData();
                }
            }
        }
    }
}
