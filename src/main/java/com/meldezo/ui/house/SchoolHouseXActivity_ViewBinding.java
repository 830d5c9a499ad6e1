/*
 * Generated ButterKnife binder: the constructor looks up the two required views under the source
 * view and assigns them to the activity's fields, and unbind nulls those fields and the target.
 */
package com.meldezo.ui.house;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class SchoolHouseXActivity_ViewBinding implements Unbinder {
  private SchoolHouseXActivity target;

  @UiThread
  public SchoolHouseXActivity_ViewBinding(SchoolHouseXActivity target) {
    // Without an explicit source view, the lookup starts at the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SchoolHouseXActivity_ViewBinding(SchoolHouseXActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SchoolHouseXActivity target = this.target;
    // A second unbind throws because target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
