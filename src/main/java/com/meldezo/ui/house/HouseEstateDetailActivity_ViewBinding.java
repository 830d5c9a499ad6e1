/*
 * Connects HouseEstateDetailActivity to its layout. The constructor looks up each required view by
 * resource id under a root view, casts it and stores it in the matching activity field. Six of
 * those views also get debounced click listeners that call the activity's handler methods.
 * unbind() reverses all of this: it nulls every activity field, detaches those six listeners and
 * leaves the binding unusable afterwards.
 */
package com.meldezo.ui.house;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;
import com.meldezo.widget.tfwidget.ButtonTF;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HouseEstateDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value is how unbind detects a
     * second call.
     */
    private HouseEstateDetailActivity target;

    /**
     * These six fields keep only the views that received click listeners, so unbind can detach the
     * listeners even after the activity's own fields have been nulled.
     */
    private View viewCollectionBtn;
    private View viewShareBtn;
    private View viewBaidu360;
    private View viewAddressLayout;
    private View viewBackInTab;
    private View viewTitleLeftBack;

    @UiThread
    public HouseEstateDetailActivity_ViewBinding(HouseEstateDetailActivity target) {
        // Uses the window's decor view as the lookup root, so every id in the activity's content
        // can be found. It must run after the layout is set, or the required lookups find nothing
        // and fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HouseEstateDetailActivity_ViewBinding(final HouseEstateDetailActivity target, View source) {
        this.target = target;

        // One local is reused for each clickable view: it holds the found view just long enough to
        // cast it, remember it and attach its listener.
        View view;
        // findRequiredViewAsType does the lookup and the cast in one step; the quoted description
        // only appears in the failure message when the id is missing or has the wrong type.
        target.estateNameView = Utils.findRequiredViewAsType(source, R.id.estate_name_view, "field 'estateNameView'", TextView.class);
        target.estateRegionNameView = Utils.findRequiredViewAsType(source, R.id.estate_region_name_view, "field 'estateRegionNameView'", TextView.class);
        // Clickable views are found as plain Views and cast in a separate step, because the same
        // object must end up both in a typed activity field and in a binding field that unbind
        // uses to clear the listener.
        view = Utils.findRequiredView(source, R.id.collection_btn, "field 'collectionBtn' and method 'doCollection'");
        target.collectionBtn = Utils.castView(view, R.id.collection_btn, "field 'collectionBtn'", ButtonTF.class);
        viewCollectionBtn = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap runs doCollection
        // once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doCollection();
            }
        });
        target.collectionBtnText = Utils.findRequiredViewAsType(source, R.id.collection_btn_text, "field 'collectionBtnText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'doShare'");
        target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", ButtonTF.class);
        viewShareBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.doShare();
            }
        });
        view = Utils.findRequiredView(source, R.id.baidu360_view, "field 'baidu360View' and method 'goToScreenScape'");
        target.baidu360View = Utils.castView(view, R.id.baidu360_view, "field 'baidu360View'", LinearLayout.class);
        viewBaidu360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Unlike the collection and share handlers, goToScreenScape and goToBaiduMap
                // receive the clicked view as an argument.
                target.goToScreenScape(v);
            }
        });
        target.infoAddressView = Utils.findRequiredViewAsType(source, R.id.info_address_view, "field 'infoAddressView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.address_layout, "field 'addressLayout' and method 'goToBaiduMap'");
        target.addressLayout = Utils.castView(view, R.id.address_layout, "field 'addressLayout'", LinearLayout.class);
        viewAddressLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToBaiduMap(v);
            }
        });
        target.buildAvgPriceView = Utils.findRequiredViewAsType(source, R.id.build_avg_price_view, "field 'buildAvgPriceView'", TextView.class);
        target.tradeExPriceAvgView = Utils.findRequiredViewAsType(source, R.id.trade_ex_price_avg_view, "field 'tradeExPriceAvgView'", TextView.class);
        target.topImgView = Utils.findRequiredViewAsType(source, R.id.top_img_view, "field 'topImgView'", RelativeLayout.class);
        target.adLooperViewpager = Utils.findRequiredViewAsType(source, R.id.ad_looper_viewpager, "field 'adLooperViewpager'", LooperViewPager.class);
        target.miPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mi_pager_indicator, "field 'miPagerIndicator'", InkPageIndicator.class);
        target.phoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
        target.collapsing = Utils.findRequiredViewAsType(source, R.id.main_collapsing, "field 'collapsing'", CollapsingToolbarLayout.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.materialup_tabs, "field 'tabs'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.back_view_in_tab, "field 'inTabBarBackView' and method 'clickBackViewInTab'");
        target.inTabBarBackView = Utils.castView(view, R.id.back_view_in_tab, "field 'inTabBarBackView'", ButtonTF.class);
        viewBackInTab = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBackViewInTab();
            }
        });
        view = Utils.findRequiredView(source, R.id.title_left_back_icon, "field 'titleLeftBackIcon' and method 'clickTitleLeftBack'");
        target.titleLeftBackIcon = Utils.castView(view, R.id.title_left_back_icon, "field 'titleLeftBackIcon'", ButtonTF.class);
        viewTitleLeftBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTitleLeftBack();
            }
        });
        target.tabBackView = Utils.findRequiredViewAsType(source, R.id.tab_in_back_view, "field 'tabBackView'", RelativeLayout.class);
        target.tabLayoutFrameLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout_frameLayout, "field 'tabLayoutFrameLayout'", FrameLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.materialup_appbar, "field 'appbar'", AppBarLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.materialup_viewpager, "field 'viewpager'", ViewPager.class);
        target.topTitle2View = Utils.findRequiredViewAsType(source, R.id.top_title_2_view, "field 'topTitle2View'", RelativeLayout.class);
        target.pagerDotsIndexTextView = Utils.findRequiredViewAsType(source, R.id.pager_dots_index, "field 'pagerDotsIndexTextView'", TextView.class);
        // shadowView and imgpageOverlay are stored as plain Views with no cast, so any view type
        // in the layout is accepted for these ids.
        target.shadowView = Utils.findRequiredView(source, R.id.shadow_view, "field 'shadowView'");
        target.imgpageOverlay = Utils.findRequiredView(source, R.id.imgpage_overlay, "field 'imgpageOverlay'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HouseEstateDetailActivity target = this.target;
        // Reads the target before clearing it, so a second unbind throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to views after unbind, and
        // later use of these fields fails fast with a null reference.
        target.estateNameView = null;
        target.estateRegionNameView = null;
        target.collectionBtn = null;
        target.collectionBtnText = null;
        target.shareBtn = null;
        target.baidu360View = null;
        target.infoAddressView = null;
        target.addressLayout = null;
        target.buildAvgPriceView = null;
        target.tradeExPriceAvgView = null;
        target.topImgView = null;
        target.adLooperViewpager = null;
        target.miPagerIndicator = null;
        target.phoneLayout = null;
        target.collapsing = null;
        target.tabs = null;
        target.inTabBarBackView = null;
        target.titleLeftBackIcon = null;
        target.tabBackView = null;
        target.tabLayoutFrameLayout = null;
        target.appbar = null;
        target.viewpager = null;
        target.topTitle2View = null;
        target.pagerDotsIndexTextView = null;
        target.shadowView = null;
        target.imgpageOverlay = null;

        // Listeners are detached through the binding's own view references, because the activity
        // fields that point at the same views are already null by this point.
        viewCollectionBtn.setOnClickListener(null);
        viewCollectionBtn = null;
        viewShareBtn.setOnClickListener(null);
        viewShareBtn = null;
        viewBaidu360.setOnClickListener(null);
        viewBaidu360 = null;
        viewAddressLayout.setOnClickListener(null);
        viewAddressLayout = null;
        viewBackInTab.setOnClickListener(null);
        viewBackInTab = null;
        viewTitleLeftBack.setOnClickListener(null);
        viewTitleLeftBack = null;
    }
}
