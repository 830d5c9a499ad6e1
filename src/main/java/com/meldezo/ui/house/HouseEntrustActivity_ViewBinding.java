/*
 * Butter Knife binder for HouseEntrustActivity. It looks up the two tab buttons with their labels
 * and underline views, plus the indicator row and the view pager, and assigns them to the
 * activity's fields. unbind clears all eight fields so the activity no longer holds those views.
 */
package com.meldezo.ui.house;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HouseEntrustActivity_ViewBinding implements Unbinder {
  private HouseEntrustActivity target;

  @UiThread
  public HouseEntrustActivity_ViewBinding(HouseEntrustActivity target) {
    // Without an explicit root, the search starts from the window's decor view and covers the
    // whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseEntrustActivity_ViewBinding(HouseEntrustActivity target, View source) {
    this.target = target;

    target.tvTab1Text = Utils.findRequiredViewAsType(source, R.id.tv_tab1_text, "field 'tvTab1Text'", TextView.class);
    // The underline fields are declared as plain View, so the untyped findRequiredView is enough.
    // It still throws when the id is missing from the layout.
    target.tvTab1Line = Utils.findRequiredView(source, R.id.tv_tab1_line, "field 'tvTab1Line'");
    target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", RelativeLayout.class);
    target.tvTab2Text = Utils.findRequiredViewAsType(source, R.id.tv_tab2_text, "field 'tvTab2Text'", TextView.class);
    target.tvTab2Line = Utils.findRequiredView(source, R.id.tv_tab2_line, "field 'tvTab2Line'");
    target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", RelativeLayout.class);
    // The indicator row is bound here even though the activity only declares the field; binding
    // still fails if the layout lacks this id.
    target.idStickynavlayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'", LinearLayout.class);
    target.idStickynavlayoutViewpager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseEntrustActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call. Each binder
    // instance can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTab1Text = null;
    target.tvTab1Line = null;
    target.tvTab1 = null;
    target.tvTab2Text = null;
    target.tvTab2Line = null;
    target.tvTab2 = null;
    target.idStickynavlayoutIndicator = null;
    target.idStickynavlayoutViewpager = null;
  }
}
