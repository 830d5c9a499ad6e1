/*
 * Shows two tabs for one building, second-hand sales and rentals, each a fragment given the
 * building id from the launching intent. The tab strip takes its labels from the adapter's page
 * titles. The adapter keeps each fragment it creates, so repeated requests for a position return
 * the same instance.
 */
package com.calvator.fangtoo.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.fragment.BuildLeaseXFragment;
import com.meldezo.ui.house.fragment.BuildTradeXFragment;

import unnamed.AreaFormatter;

public class OnSaleActivity extends BaseBindActivity {
    OnSalePagerAdapter pagerAdapter;

    @BindView(R.id.materialup_tabs)
    TabLayout tabLayout;
    @BindView(R.id.vPager)
    ViewPager viewPager;

    private Long buildId;
    private String buildName;

    /**
     * Makes initParams read the intent extras only on its first call; buildId falls back to -1 if
     * the extra is missing.
     */
    private boolean initialized = false;

    @Override
    public void initViews(Bundle savedInstanceState) {
        // initPager uses the bound tabLayout and viewPager, so it runs after the base setup.
        super.initViews(savedInstanceState);
        initPager();
    }

    private void initPager() {
        // The limit of 4 is more than the two pages, so both fragments stay attached while paging.
        viewPager.setOffscreenPageLimit(4);
        pagerAdapter = new OnSalePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        AreaFormatter.setTabMargins(tabLayout, 56, 56);
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initParams() {
        context = this;

        if (!initialized) {
            buildId = getIntent().getLongExtra("buildId", -1);
            buildName = getIntent().getStringExtra("buildName");
        }

        initialized = true;
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_onsale);
        hideRightImage();
        hideRightText();
        setTitleText(buildName);
    }

    class OnSalePagerAdapter extends FragmentPagerAdapter {
        /**
         * Cache indexed by position, created on first use with one slot per page.
         */
        BaseBindFragment[] fragments;

        public void clearFragments() {
            // With the array dropped, the next getItem builds fresh fragments.
            fragments = null;
        }

        public OnSalePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the cached fragment when the array exists, covers the position and the slot
            // is filled.
            if (fragments != null && fragments.length > position && fragments[position] != null) {
                return fragments[position];
            }

            if (fragments == null) {
                fragments = new BaseBindFragment[getCount()];
            }

            BaseBindFragment fragment = null;
            Bundle bundle = new Bundle();
            // Both pages receive the same building id under the buildId key.
            bundle.putLong("buildId", buildId);
            switch (position) {
                case 0:
                    fragment = new BuildTradeXFragment();
                    fragment.setArguments(bundle);
                    fragments[position] = fragment;
                    break;
                case 1:
                    fragment = new BuildLeaseXFragment();
                    fragment.setArguments(bundle);
                    fragments[position] = fragment;
                    break;
            }

            // getCount limits requests to positions 0 and 1, the only ones that create a fragment.
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // setupWithViewPager reads these titles as the tab labels.
            CharSequence pageTitle = "";

            switch (position) {
                case 0:
                    pageTitle = "二手房";
                    break;
                case 1:
                    pageTitle = "出租房";
                    break;
            }

            return pageTitle;
        }
    }
}
