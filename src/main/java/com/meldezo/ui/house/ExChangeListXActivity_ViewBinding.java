/*
 * Looks up ExChangeListXActivity's list, refresh layout and title view in a given hierarchy, and
 * nulls the three fields on unbind. No click listeners are bound.
 */
package com.meldezo.ui.house;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ExChangeListXActivity_ViewBinding implements Unbinder {
  private ExChangeListXActivity target;

  @UiThread
  public ExChangeListXActivity_ViewBinding(ExChangeListXActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExChangeListXActivity_ViewBinding(ExChangeListXActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.titleview = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleview'", CustomeTopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ExChangeListXActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is cleared on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no views once it is unbound.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.titleview = null;
  }
}
