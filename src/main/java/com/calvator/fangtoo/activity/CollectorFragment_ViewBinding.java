/*
 * Binds CollectorFragment's top bar, tab layout and view pager from the given source view, and
 * releases them on unbind. Each lookup throws if its view is missing or has another type, and
 * unbind throws if called twice because the target has already been cleared.
 */
package com.calvator.fangtoo.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CollectorFragment_ViewBinding implements Unbinder {
  private CollectorFragment target;

  @UiThread
  public CollectorFragment_ViewBinding(CollectorFragment target, View source) {
    this.target = target;

    target.toplayout = Utils.findRequiredViewAsType(source, R.id.topview_layout, "field 'toplayout'", RelativeLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.materialup_tabs, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment no longer holds these views after unbinding.
    target.toplayout = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
