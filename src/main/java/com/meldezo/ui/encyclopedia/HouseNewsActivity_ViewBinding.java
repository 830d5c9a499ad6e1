/*
 * Connects the news screen's ten views to the matching fields of HouseNewsActivity and clears them
 * again. Each field is found by id under a root view. All but the filler are cast to their
 * declared type, and the filler is looked up as a plain View. unbind drops the stored activity
 * first and then nulls every field, so a second call throws instead of touching the fields again.
 */
package com.meldezo.ui.encyclopedia;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HouseNewsActivity_ViewBinding implements Unbinder {
  private HouseNewsActivity target;

  @UiThread
  public HouseNewsActivity_ViewBinding(HouseNewsActivity target) {
    // The window's decor view serves as the search root, so this form works only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseNewsActivity_ViewBinding(HouseNewsActivity target, View source) {
    this.target = target;

    // A required lookup fails right away if the id is missing from the layout or the view has
    // another type. A layout change therefore shows up here rather than later as a null field.
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.materialup_tabs, "field 'tabLayout'", TabLayout.class);
    target.mVPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mVPager'", ViewPager.class);
    target.topTitleView = Utils.findRequiredViewAsType(source, R.id.house_detail_top_title_view, "field 'topTitleView'", CustomeTopTitleView.class);
    target.mViewpagerEncyclopediaBanner = Utils.findRequiredViewAsType(source, R.id.viewpager_encyclopedia_banner, "field 'mViewpagerEncyclopediaBanner'", LooperViewPager.class);
    target.mLayoutIndicators = Utils.findRequiredViewAsType(source, R.id.layout_indicators, "field 'mLayoutIndicators'", InkPageIndicator.class);
    target.mLayoutEncyclopediaBanner = Utils.findRequiredViewAsType(source, R.id.layout_encyclopedia_banner, "field 'mLayoutEncyclopediaBanner'", RelativeLayout.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.pagetitleView = Utils.findRequiredViewAsType(source, R.id.pagetitle_view, "field 'pagetitleView'", TextView.class);
    target.fillerView = Utils.findRequiredView(source, R.id.filler_view, "field 'fillerView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.tabLayout = null;
    target.mVPager = null;
    target.topTitleView = null;
    target.mViewpagerEncyclopediaBanner = null;
    target.mLayoutIndicators = null;
    target.mLayoutEncyclopediaBanner = null;
    target.toolbarLayout = null;
    target.pagetitleView = null;
    target.fillerView = null;
  }
}
