/*
 * Looks up the activity's top bar, tab strip, pager and title view in a view tree and stores them
 * in its fields, then clears them on unbind. The one-argument constructor uses the window's decor
 * view as that tree.
 */
package com.calvator.fangtoo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class MyEntrustHouseActivity_ViewBinding implements Unbinder {
  private MyEntrustHouseActivity target;

  @UiThread
  public MyEntrustHouseActivity_ViewBinding(MyEntrustHouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEntrustHouseActivity_ViewBinding(MyEntrustHouseActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the layout must
    // hold all four views.
    target.toplayout = Utils.findRequiredViewAsType(source, R.id.topview_layout, "field 'toplayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.materialup_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", ViewPager.class);
    target.topTitleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'topTitleView'", CustomeTopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyEntrustHouseActivity target = this.target;
    // A second unbind call throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toplayout = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.topTitleView = null;
  }
}
