/*
 * Wires the encyclopedia home screen's views into fields of an EncyclopediaHomeActivity and clears
 * them again. The constructor looks up eleven views by resource id under a root view and stores
 * each in the matching activity field, and unbind nulls those same fields. Construction must come
 * first, and unbind may run only once, because a second call finds target null and throws.
 */
package com.meldezo.ui.encyclopedia;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.ui.encyclopedia.view.EncyclopediaIconViewContainer;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class EncyclopediaHomeActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null marks the bindings as cleared.
   */
  private EncyclopediaHomeActivity target;

  @UiThread
  public EncyclopediaHomeActivity_ViewBinding(EncyclopediaHomeActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncyclopediaHomeActivity_ViewBinding(EncyclopediaHomeActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id makes Utils throw, and the quoted text names the
    // field in that error; the AsType calls also check the view's class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.topTitleView = Utils.findRequiredViewAsType(source, R.id.encyclopedia_top_title_view, "field 'topTitleView'", CustomeTopTitleView.class);
    target.iconContainer = Utils.findRequiredViewAsType(source, R.id.encyclopedia_iconview_container, "field 'iconContainer'", EncyclopediaIconViewContainer.class);
    target.layoutBanner = Utils.findRequiredViewAsType(source, R.id.layout_encyclopedia_banner, "field 'layoutBanner'", RelativeLayout.class);
    target.viewPagerIndexBanner = Utils.findRequiredViewAsType(source, R.id.viewpager_encyclopedia_banner, "field 'viewPagerIndexBanner'", LooperViewPager.class);
    target.layoutIndicators = Utils.findRequiredViewAsType(source, R.id.layout_indicators, "field 'layoutIndicators'", InkPageIndicator.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    // fillerView is kept as a plain View, so no class check is made for it.
    target.fillerView = Utils.findRequiredView(source, R.id.filler_view, "field 'fillerView'");
    target.pagetitleView = Utils.findRequiredViewAsType(source, R.id.pagetitle_view, "field 'pagetitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target to a local before clearing the field, so the nulling below still has a
    // reference while any repeat call is rejected.
    EncyclopediaHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.appBar = null;
    target.swipeRefreshLayout = null;
    target.topTitleView = null;
    target.iconContainer = null;
    target.layoutBanner = null;
    target.viewPagerIndexBanner = null;
    target.layoutIndicators = null;
    target.toolbarLayout = null;
    target.fillerView = null;
    target.pagetitleView = null;
  }
}
