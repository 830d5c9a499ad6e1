/*
 * Runs the encyclopedia home screen: a collapsing banner of slides at the top, a row of channel
 * icons, and a list of channel sections below. EncyclopediaHomePresenter loads the page data and
 * calls back showHomePage, which fills the banner and icons. As the app bar collapses, its offset
 * becomes an alpha from 0 to 1 that fades the banner out and the title bar in. Tapping a section
 * header opens the category screen for that channel, tapping an article opens it in
 * WebViewActivity, and the search icon opens the search screen.
 */
package com.meldezo.ui.encyclopedia;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.bean.Channel;
import com.calvator.fangtoo.bean.GetFrontPageResult;
import com.calvator.fangtoo.bean.Slide;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.base.WebViewActivity;
import com.meldezo.ui.encyclopedia.view.EncyclopediaIconViewContainer;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.SystemUtils;
import android.support.v4.math.MathUtils;

public class EncyclopediaHomeActivity extends BaseBindActivity implements EncyclopediaHomePresenter.HomeView {


    @BindView(R.id.app_bar)
    AppBarLayout appBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.viewpager_encyclopedia_banner)
    LooperViewPager viewPagerIndexBanner;
    @BindView(R.id.layout_indicators)
    InkPageIndicator layoutIndicators;
    @BindView(R.id.encyclopedia_top_title_view)
    CustomeTopTitleView topTitleView;
    @BindView(R.id.layout_encyclopedia_banner)
    RelativeLayout layoutBanner;
    @BindView(R.id.filler_view)
    View fillerView;

    @BindView(R.id.pagetitle_view)
    TextView pagetitleView;
    @BindView(R.id.encyclopedia_iconview_container)
    EncyclopediaIconViewContainer iconContainer;

    EncyclopediaBannerPagerAdapter bannerAdapter;

    ArrayList<Slide> slides;


    @Override
    public int getLayoutId() {
        return R.layout.encyclopedia_home;
    }

    EncyclopediaHomePresenter presenter;
    int statusBarHeight;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // The title bar height is reused for the filler view and, negated, as the toolbar layout's
        // bottom margin, so the banner extends under the status area.
        statusBarHeight = SystemUtils.getTitleBarHeight(topTitleView);
        fillerView.getLayoutParams().height = statusBarHeight;
        LinearLayout.LayoutParams tlayoutparams = (LinearLayout.LayoutParams) toolbarLayout.getLayoutParams();
        tlayoutparams.bottomMargin = -statusBarHeight;

        presenter = new EncyclopediaHomePresenter(this);
        presenter.bindViews(swipeRefreshLayout, recyclerView);
        recyclerView.setHasFixedSize(true);
        // The presenter is bound to the refresh layout and list before loading, so the result has
        // views to fill.
        presenter.loadHomeData();


        appBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int offset = -verticalOffset;
                // The collapsible distance is the toolbar layout's height minus the status bar
                // height, e.g. 600 - 60 = 540.
                final int bannerHeight = toolbarLayout.getHeight() - statusBarHeight;
                // Clamped to 0..1, e.g. a vertical offset of -270 with a banner height of 540
                // gives 0.5.
                final float alpha = MathUtils.clamp((float) offset / bannerHeight, 0f, 1f);
                updateTitleAlpha(alpha);
                // The divider shows only when the offset equals the banner height exactly, that
                // is, when the bar is fully collapsed.
                topTitleView.setHasDivider(offset == bannerHeight);
            }
        });

        topTitleView.setRightIcon(R.string.icon_font_index_search, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), getString(R.string.umeng_event_wiki_search));
                Intent intent = new Intent(EncyclopediaHomeActivity.this, EncyclopediaSearchActivity.class);
                AppUtils.startActivityWithTransition(intent, EncyclopediaHomeActivity.this);
            }
        });


        View header = View.inflate(this, R.layout.encyclopedia_home_header, null);

        // The header is added to the presenter's adapter, which the item click handler below also
        // uses.
        presenter.getAdapter().setHeaderView(header);


        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                EncyclopediaHomePresenter.EncyclopediaSelection selection = (EncyclopediaHomePresenter.EncyclopediaSelection) adapter.getItem(position);
                // Header rows open the category screen with siteId "3", the same site the category
                // fragment uses when it requests articles.
                if (selection.isHeader) {
                    Intent intent = new Intent(getActivity(), EncyclopediaCategoryActivity.class);
                    intent.putExtra("siteId", "3");
                    intent.putExtra("channelId", selection.channeId);
                    intent.putExtra("headerTitle", selection.header);
                    startActivity(intent);
                } else {
                    WebViewActivity.start(getActivity(), selection.t.getLinkUrl(), selection.t.getTitle(), selection.t.getImgUrl(),
                            selection.t.getZhaiyao());
                }

            }
        });


        viewPagerIndexBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }




            @Override
            public void onPageSelected(int position) {
                if (slides != null) {
                    // The page title follows the selected slide, indexed by the pager position.
                    pagetitleView.setText(slides.get(position).getTitle());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewPagerIndexBanner.setCurrentItem(0);


    }


    /**
     * At or below 0.5 the title, back and right texts are white over the banner; above 0.5 they
     * turn gray and the status bar icons turn dark, e.g. 0.5 stays white while 0.51 turns gray.
     */
    public void updateTitleAlpha(float alpha) {
        /**
         * title,back,right显示alpha动画
         */
        layoutBanner.setAlpha(1 - alpha);
        if (getActivity() != null)
            topTitleView.getTitleText().setTextColor(alpha > 0.5 ? getResources().getColor(R.color.text_gray_value) : getResources().getColor(R.color.white));//未有白色底,设置白色textcolor
        topTitleView.getTitleText().setAlpha(alpha);
        // The title bar background is either fully clear or fully opaque, and is opaque only when
        // alpha reaches 1.
        topTitleView.setBgAlpha(alpha >= 1f ? 1f : 0f);
        int txtColor = alpha > 0.5 ? R.color.text_gray_key : R.color.white;
        topTitleView.setBackTextColor(txtColor);
        topTitleView.setRightTextColor(txtColor);
        // The back icon stays fully opaque until alpha passes 0.5, then takes alpha itself, e.g.
        // 0.8.
        topTitleView.getBackLeftIcon().setAlpha(alpha > 0.5 ? alpha : 1);

        if (alpha > 0.5) {
            SystemUtils.setLightStatusBar(this);
        } else {
            SystemUtils.clearLightStatusBar(this);
        }
    }//updateTitleAlpha


    @Override
    public String getNoDatainfo() {
        return "暂无相关咨讯";
    }

    @Override
    public void showHomePage(GetFrontPageResult pageResult) {
        // A null or empty slide list becomes an empty list, so the size checks below and later
        // updates never see null.
        slides = pageResult.getSlideList();
        ArrayList<Channel> channels = pageResult.getChannelList();
        if (slides == null || slides.size() == 0) {
            slides = new ArrayList<>();
        }

        // Only the first result shows the channels and creates the banner adapter, and the adapter
        // is attached only if there are slides. Later results replace the slides and attach the
        // adapter once slides are available.
        if (bannerAdapter == null) {
            iconContainer.showChannels(channels);

            bannerAdapter = new EncyclopediaBannerPagerAdapter(this, slides);
            if (slides.size() > 0) {
                viewPagerIndexBanner.setAdapter(bannerAdapter);
                layoutIndicators.setViewPager(viewPagerIndexBanner);
            }
        } else {
            bannerAdapter.updateSlides(slides);
            if (viewPagerIndexBanner.getAdapter() == null && slides.size() > 0) {
                viewPagerIndexBanner.setAdapter(bannerAdapter);
                layoutIndicators.setViewPager(viewPagerIndexBanner);
            }
        }
        // Resets the banner to its first page after each result.
        viewPagerIndexBanner.setCurrentItem(0);

    }
}
