/*
 * Links the category screen's tab bar, pager and title bar fields to their views by id, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view; unbind may
 * run only once.
 */
package com.meldezo.ui.encyclopedia;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class EncyclopediaCategoryActivity_ViewBinding implements Unbinder {
  private EncyclopediaCategoryActivity target;

  @UiThread
  public EncyclopediaCategoryActivity_ViewBinding(EncyclopediaCategoryActivity target) {
    // Uses the window's decor view as the root, so any id in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncyclopediaCategoryActivity_ViewBinding(EncyclopediaCategoryActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view is missing or has another
    // type.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.materialup_tabs, "field 'tabLayout'", TabLayout.class);
    target.mVPager = Utils.findRequiredViewAsType(source, R.id.vPager, "field 'mVPager'", ViewPager.class);
    target.topTitleView = Utils.findRequiredViewAsType(source, R.id.toptitleview, "field 'topTitleView'", CustomeTopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediaCategoryActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mVPager = null;
    target.topTitleView = null;
  }
}
