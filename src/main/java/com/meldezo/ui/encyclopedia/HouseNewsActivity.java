/*
 * Shows the property news screen: a looping image banner in a collapsing app bar above tabs, with
 * one news list fragment per tab. initViews sizes the status bar filler, adds an app bar offset
 * listener and a banner page listener, then requests the front page data. Its success callback
 * fills slideList and categoryList, which setupBanner and setupTabs turn into adapters. As the bar
 * collapses, updateTitleAlpha fades the banner out and the title bar in.
 */
package com.meldezo.ui.encyclopedia;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvator.fangtoo.bean.Category;
import com.calvator.fangtoo.bean.GetFrontPageModel;
import com.calvator.fangtoo.bean.GetFrontPageResult;
import com.calvator.fangtoo.bean.Slide;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;

import java.util.ArrayList;

import unnamed.SystemUtils;
import unnamed.ServiceLocator;
import android.support.v4.math.MathUtils;

/***
 *
 * 百科 房产资讯 Activity
 *
 */

public class HouseNewsActivity extends BaseBindActivity {


    @BindView(R.id.materialup_tabs)
    TabLayout tabLayout;

    @BindView(R.id.vPager)
    ViewPager mVPager;

    @BindView(R.id.house_detail_top_title_view)
    CustomeTopTitleView topTitleView;
    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.viewpager_encyclopedia_banner)
    LooperViewPager mViewpagerEncyclopediaBanner;

    @BindView(R.id.layout_indicators)
    InkPageIndicator mLayoutIndicators;

    @BindView(R.id.layout_encyclopedia_banner)
    RelativeLayout mLayoutEncyclopediaBanner;

    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.pagetitle_view)
    TextView pagetitleView;
    @BindView(R.id.filler_view)
    View fillerView;

    /**
     * Set in initViews and 0 before then, so getTitleBarHeight reports 0 until the views are set
     * up.
     */
    int statusBarHeight;


    HouseNewsPagerAdapter pagerAdapter;


    //滚动的图片
    ArrayList<Slide> slideList = null;
    //分页的数据
    ArrayList<Category> categoryList = null;

    @Override
    public int getLayoutId() {
        return R.layout.house_news_layout;
    }

    @Override
    public int getTitleBarHeight() {
        return statusBarHeight;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        statusBarHeight = SystemUtils.getTitleBarHeight(topTitleView);
        // The filler reserves the status bar height, and the negative bottom margin below pulls
        // the next sibling up over the collapsing layout by the same amount. The cast requires the
        // collapsing layout's parent to be a LinearLayout.
        fillerView.getLayoutParams().height = statusBarHeight;
        ((LinearLayout.LayoutParams) toolbarLayout.getLayoutParams()).bottomMargin = -statusBarHeight;
        topTitleView.setTitleText("房产资讯");
        loadFrontPage();
        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and negative as it collapses, so
                // negating it gives the distance scrolled. Example: a toolbar height of 600 and a
                // status bar of 60 give maxScroll 540. An offset of -270 then gives alpha 0.5, and
                // -540 gives alpha 1 and turns on the title divider.
                verticalOffset = -verticalOffset;
                int maxScroll = toolbarLayout.getHeight() - statusBarHeight;
                float alpha = MathUtils.clamp((float) verticalOffset / maxScroll, 0.0f, 1.0f);
                updateTitleAlpha(alpha);
                topTitleView.setHasDivider(verticalOffset == maxScroll);
            }
        });

        mViewpagerEncyclopediaBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // slideList stays null until a non-empty slide list has loaded, so earlier page
                // changes leave the caption unchanged.
                if (slideList != null) {
                    pagetitleView.setText(slideList.get(position).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mViewpagerEncyclopediaBanner.setCurrentItem(0);
    }

    /**
     * alpha runs from 0 (expanded) to 1 (collapsed). Above 0.5 the title, back and right texts
     * switch from white to gray and the status bar gets light styling. The title bar background
     * stays transparent until alpha reaches 1. Example: at 0.3 the banner is 0.7 opaque, the title
     * is white at 0.3 opacity and the back icon is fully opaque.
     */
    public void updateTitleAlpha(float alpha) {
        mViewpagerEncyclopediaBanner.setAlpha(1 - alpha);
        if (getActivity() != null) {
            topTitleView.getTitleText().setTextColor(alpha > 0.5 ? getResources().getColor(R.color.text_gray_value) : getResources().getColor(R.color.white));
        }
        topTitleView.getTitleText().setAlpha(alpha);
        topTitleView.setBgAlpha(alpha >= 1 ? 1f : 0f);
        int color = alpha > 0.5 ? R.color.text_gray_key : R.color.white;
        topTitleView.setBackTextColor(color);
        topTitleView.setRightTextColor(color);
        topTitleView.getBackLeftIcon().setAlpha(alpha > 0.5 ? alpha : 1);
        if (alpha > 0.5) {
            SystemUtils.setLightStatusBar(this);
        } else {
            SystemUtils.clearLightStatusBar(this);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    //加载数据
    public void loadFrontPage() {
        GetFrontPageModel model = new GetFrontPageModel();
        // CMSType is fixed at 1 for this request. On success the result goes to bindFrontPage;
        // onStart and onError do nothing, so a failed request leaves the banner and tabs empty.
        model.CMSType = 1;
        ServiceLocator.getServiceEighteen().getFrontPage(model).enqueue(new BaseCallBack<GetFrontPageResult>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(GetFrontPageResult result) {
                bindFrontPage(result);
            }

            @Override
            public void onError(String msg) {

            }

        });
    }

    /**
     * A null result is ignored. Each list replaces the stored one only when it is non-empty, so an
     * empty slide or category list keeps whatever is already shown.
     */
    private void bindFrontPage(GetFrontPageResult result) {
        if (result == null) {
            return;
        }
        if (result.getSlideList() != null && result.getSlideList().size() > 0) {
            slideList = result.getSlideList();
            setupBanner();
        }

        if (result.getCategoryList() != null && result.getCategoryList().size() > 0) {
            categoryList = result.getCategoryList();
            if (null != categoryList && categoryList.size() > 0) {
                setupTabs();
            }
        }

    }

    /**
     * Each call builds a new adapter over the current slideList and links the page indicator to
     * the banner.
     */
    private void setupBanner() {
        EncyclopediaBannerPagerAdapter bannerPagerAdapter = new EncyclopediaBannerPagerAdapter(this, slideList);
        mViewpagerEncyclopediaBanner.setAdapter(bannerPagerAdapter);
        mViewpagerEncyclopediaBanner.setmWheel(true);
        mLayoutIndicators.setViewPager(mViewpagerEncyclopediaBanner);
    }

    /**
     * Creates one HouseNewsFragment per category, passing the category's channel id and id as
     * arguments that the fragment reads in its initViews. The offscreen limit of 5 keeps up to
     * five pages on each side of the current one alive. setupWithViewPager builds the tabs from
     * the adapter's page titles.
     */
    private void setupTabs() {
        ArrayList<Fragment> mFragments = new ArrayList<>();
        for (int i = 0; i < categoryList.size(); i++) {
            HouseNewsFragment houseNewsFragment = new HouseNewsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("channelId", categoryList.get(i).getChannelId());
            bundle.putSerializable("categoryId", categoryList.get(i).getId());
            houseNewsFragment.setArguments(bundle);
            mFragments.add(houseNewsFragment);
        }
        pagerAdapter = new HouseNewsPagerAdapter(getSupportFragmentManager(), mFragments);
        mVPager.setAdapter(pagerAdapter);
        mVPager.setCurrentItem(0);
        mViewpagerEncyclopediaBanner.setCurrentItem(0);
        mVPager.setOffscreenPageLimit(5);
        tabLayout.setupWithViewPager(mVPager);
    }

    /**
     * Serves the fragment list by position. Titles come from the activity's categoryList, which
     * setupTabs used to build that list, so index i in both refers to the same category.
     */
    class HouseNewsPagerAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        HouseNewsPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return null != categoryList && categoryList.size() > 0 ? categoryList.get(position).getTitle() : "";
        }
    }
}
