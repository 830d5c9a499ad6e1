/*
 * Assigns the activity's tab strip and pager from a view tree, by default the window's decor view,
 * and clears both on unbind.
 */
package com.calvator.fangtoo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class OnSaleActivity_ViewBinding implements Unbinder {
  private OnSaleActivity target;

  @UiThread
  public OnSaleActivity_ViewBinding(OnSaleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnSaleActivity_ViewBinding(OnSaleActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, so the layout must contain both views.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.materialup_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnSaleActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
