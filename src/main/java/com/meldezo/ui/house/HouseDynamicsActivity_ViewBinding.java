/*
 * Butter Knife binder for HouseDynamicsActivity. It finds the top layout, tab layout, view pager
 * and title view, assigns them to the activity's fields, and nulls them again on unbind.
 */
package com.meldezo.ui.house;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HouseDynamicsActivity_ViewBinding implements Unbinder {
  private HouseDynamicsActivity target;

  @UiThread
  public HouseDynamicsActivity_ViewBinding(HouseDynamicsActivity target) {
    // The one-argument form searches the activity's whole window by starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDynamicsActivity_ViewBinding(HouseDynamicsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // fails at bind time.
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.topview_layout, "field 'toplayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.materialup_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", ViewPager.class);
    target.topTitleView = Utils.findRequiredViewAsType(source, R.id.top_title_view, "field 'topTitleView'", CustomeTopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDynamicsActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toplayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.topTitleView = null;
  }
}
