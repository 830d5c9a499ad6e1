/*
 * A two-page "my listings" screen: sale entrusts on page 0 and rent entrusts on page 1, in a
 * ViewPager tied to a TabLayout. The "PARAM_ENTRUST_TYPE" extra selects the page both at creation
 * and when a new intent arrives. The title bar's "发布" action forwards to openEntrustPage of the
 * fragment on the current page. EntrustPagerAdapter keeps the fragments in an array indexed by
 * page, filled by both instantiateItem and getItem, so the activity can reach the instances the
 * pager shows.
 */
package com.calvator.fangtoo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.mine.MyRentListXFragment;
import com.meldezo.ui.mine.MySellListXFragment;
import com.meldezo.widget.CustomeTopTitleView;

import unnamed.AppUtils;
import unnamed.SystemUtils;

/**
 * 我的房源
 *
 */
public class MyEntrustHouseActivity extends BaseBindActivity {

    @BindView(R.id.titleview)
    CustomeTopTitleView topTitleView;
    @BindView(R.id.topview_layout)
    RelativeLayout toplayout;

    @BindView(R.id.materialup_tabs)
    TabLayout tabLayout;
    @BindView(R.id.vPager)
    ViewPager viewPager;
    /**
     * dp_48 in pixels. Twice this value is passed as the extra height when the status-bar height
     * is applied to the top layout.
     */
    int tabIndicatorMargin;
    /**
     * Holds the value that applyStatusBarHeight returns.
     */
    int topLayoutOffset;
    EntrustPagerAdapter pagerAdapter;
    private int entrustType;



    @Override
    public void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);

        SystemUtils.setLightStatusBar(this);
        tabIndicatorMargin = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        initLayout();
        // Runs after initLayout because selectPage does nothing until the pager has its adapter.
        applyEntrustType();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent lets applyEntrustType read the new extras, since getIntent
        // would otherwise still return the first intent.
        setIntent(intent);
        applyEntrustType();
    }

    // 0：出售委托，1：出租委托
    private void applyEntrustType()
    {
        // A value of 1 opens the rent page. Any other value, including a missing extra, opens the
        // sale page.
        entrustType = this.getIntent().getIntExtra("PARAM_ENTRUST_TYPE", 0);
        if(1 == entrustType)
        {
            selectPage(1);
        }else{
            selectPage(0);
        }
    }

    private void initLayout()
    {
        initPager();
        topLayoutOffset = SystemUtils.applyStatusBarHeight(this.toplayout, 2*tabIndicatorMargin);
        // entrustType is still 0 here, because applyEntrustType has not run yet, so this call
        // selects the sale page.
        selectPage(entrustType);
    }


    private void initPager()
    {
        // There are only two pages, so both fragments stay attached.
        viewPager.setOffscreenPageLimit(2);
        pagerAdapter = new EntrustPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab titles come from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
        AppUtils.setTabMargins(tabLayout, 56, 56);
        topTitleView.setRightAction("发布", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The casts rely on page 0 being MySellListXFragment and page 1
                // MyRentListXFragment. getItem returns the cached instance, so openPublish reaches
                // the fragment the pager has attached.
                if(viewPager.getCurrentItem() == 0 ){
                    ((MySellListXFragment)pagerAdapter.getItem(0)).openEntrustPage();
                }else {
                    ((MyRentListXFragment)pagerAdapter.getItem(1)).openEntrustPage();
                }
            }
        });
    }

    class EntrustPagerAdapter extends FragmentPagerAdapter {

        /**
         * Drops the cache. The next instantiateItem or getItem call creates a new array.
         */
        public void clearFragments(){
            if(fragments != null){
                fragments = null;
            }
        }
        /**
         * Indexed by page position and sized by getCount, which is 2.
         */
        BaseBindFragment[] fragments;

        public EntrustPagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // FragmentPagerAdapter may return a fragment the FragmentManager already holds, for
            // example after recreation, without calling getItem. Recording it here keeps the cache
            // pointing at the attached instance.
            Object item = super.instantiateItem(container, position);
            if(fragments == null){
                fragments = new BaseBindFragment[getCount()];
            }
            if(item instanceof BaseBindFragment){
                fragments[position] = (BaseBindFragment) item;
            }
            return item;
        }




        @Override
        public Fragment getItem(int position) {

            BaseBindFragment fragment;

            // A cached fragment is returned as is, so the title-bar action gets the same instance
            // each time rather than a new one.
            if(fragments !=null && fragments.length > position && fragments[position]!=null){
                fragment = fragments[position];
            }else{

                if(fragments == null){
                    fragments = new BaseBindFragment[getCount()];
                }
                Bundle args = new Bundle();
                switch (position){
                    case 0:
                        fragment = new MySellListXFragment();
                        fragment.setArguments(args);
                        fragments[position] = fragment;
                        break;
                    case 1:
                        fragment = new MyRentListXFragment();
                        fragment.setArguments(args);
                        fragments[position] = fragment;
                        break;
                    default:
                        // Positions other than 0 and 1 produce no fragment. getCount keeps the
                        // pager from asking for them.
                        fragment = null;
                }

            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            String pageTitle;
            switch(position){
            case 0:
                pageTitle = "出售委托";
                break;
            case 1:
                pageTitle = "出租委托";
                break;
            default:
                pageTitle = "";
            }
            return pageTitle;
        }

        /**
         * Reloads a single fragment and then returns: page 0's fragment when it is cached, and
         * page 1's only when page 0 has none.
         */
        public void refreshFragments(){
            if(this.fragments != null){
                if(this.fragments[0] != null){
                    this.fragments[0].reloadData();
                    return;
                }
                if(this.fragments[1] != null){
                    this.fragments[1].reloadData();
                    return;
                }
                if(this.fragments[2] != null){
                    this.fragments[2].reloadData();
                    return;
                }

                if(this.fragments[3] != null){
                    this.fragments[3].reloadData();
                    return;
                }
            }
        }

    }

    /**
     * Ignores the request when the pager or its adapter is not set yet, or when the index is not
     * below the page count. For example, an index of 2 with 2 pages is ignored.
     */
    public void selectPage(int index){
        if(viewPager != null && viewPager.getAdapter() != null){
            if(viewPager.getAdapter().getCount() > index){
                viewPager.setCurrentItem(index);
            }
        }
    }

    @Override
    public int getLayoutId()
    {
        // Unlike the other screens, this one supplies its layout here rather than calling
        // inflateContent.
        return R.layout.activity_entrust_house;
    }

}
