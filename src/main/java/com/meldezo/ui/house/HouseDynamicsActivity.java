/*
 * Shows a house's dynamics in a view pager of one or two pages. Page 0 is
 * HouseDetailBrokersFragment, built from the serialized detail bean. Page 1 is
 * HouseDetailSeeListFragment, which exists only when the intent's "HaveFollowInfo" flag is true.
 * initViews reads the bean and the flag before setupViewPager, because the adapter's page count,
 * fragment arguments and titles all read those fields. The tab strip is hidden when there is a
 * single page.
 */
package com.meldezo.ui.house;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.calvator.fangtoo.bean.HouseDetailResultBean;
import com.calvator.fangtoo.bean.TradeDetailResultBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;

import unnamed.AppUtils;
import unnamed.SystemUtils;

public class HouseDynamicsActivity extends BaseBindActivity {
    @BindView(R.id.topview_layout)
    RelativeLayout toplayout;
    @BindView(R.id.materialup_tabs)
    TabLayout tabLayout;
    @BindView(R.id.vPager)
    ViewPager viewPager;
    @BindView(R.id.top_title_view)
    CustomeTopTitleView topTitleView;

    HouseDetailResultBean detailResult;
    /**
     * Decides the page count (2 or 1), the page titles and the tab strip visibility. It is read
     * only once, from the launching intent.
     */
    boolean haveFollowInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_dynamics;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SystemUtils.setLightStatusBar(HouseDynamicsActivity.this);
        SystemUtils.getTitleBarHeight(topTitleView);
        detailResult = (HouseDetailResultBean) getIntent().getSerializableExtra("HouseDetailResultBean");
        haveFollowInfo = getIntent().getBooleanExtra("HaveFollowInfo", false);
        setupViewPager();

        if (haveFollowInfo) {
            tabLayout.setVisibility(View.VISIBLE);
        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    private void setupViewPager() {
        // A limit of 2 keeps both pages alive when switching, so neither fragment is rebuilt.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new DynamicsPagerAdapter(getSupportFragmentManager()));
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.setTabMargins(tabLayout, 32, 32);
    }

    /**
     * Ignores out-of-range positions. For example, position 1 when haveFollowInfo is false (count
     * 1) leaves the pager unchanged.
     */
    public void selectTab(int position) {
        if (viewPager != null && viewPager.getAdapter() != null) {
            if (viewPager.getAdapter().getCount() > position) {
                viewPager.setCurrentItem(position);
            }
        }
    }

    class DynamicsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Cache of created fragments, sized by getCount on the first getItem call and filled
         * lazily per position.
         */
        Fragment[] fragments;

        public DynamicsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return haveFollowInfo ? 2 : 1;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached fragment when one exists, so repeated getItem calls for a
            // position yield the same instance.
            if (fragments != null && fragments.length > position && fragments[position] != null) {
                return fragments[position];
            } else {
                if (fragments == null) {
                    fragments = new Fragment[getCount()];
                }
                Bundle fragmentParams = new Bundle();
                Fragment fragment = null;
                switch (position) {
                    case 0:
                        fragmentParams.putSerializable("HouseDetailResultBean", detailResult);
                        fragment = new HouseDetailBrokersFragment();

                        fragment.setArguments(fragmentParams);
                        fragments[position] = fragment;
                        break;
                    case 1:
                        // Key and value match what HouseDetailSeeListFragment reads with
                        // getString("houseErpId").
                        fragmentParams.putSerializable("houseErpId", detailResult.getErpId());
                        // Stored as a boxed Integer, which the fragment's getInt("houseType")
                        // reads back: 0 for a TradeDetailResultBean, 1 for any other detail bean.
                        fragmentParams.putSerializable("houseType", detailResult instanceof TradeDetailResultBean ?
                                0 : 1);

                        fragment = new HouseDetailSeeListFragment();
                        fragment.setArguments(fragmentParams);
                        fragments[position] = fragment;
                        break;
                }
                return fragment;
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With a single page every title is empty; the tab strip is hidden in that case
            // anyway.
            if (haveFollowInfo) {
                switch (position) {

                    case 0:
                        return "描述信息";

                    case 1:
                        return "带看信息";

                }
            }
            return "";
        }
    }
}
