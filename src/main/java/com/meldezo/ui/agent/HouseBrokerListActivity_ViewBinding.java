/*
 * Butter Knife style binder for `HouseBrokerListActivity`. It finds the recycler view and the
 * swipe layout by id and writes them into the activity's fields. `unbind` clears both fields and
 * can run once only.
 */
package com.meldezo.ui.agent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HouseBrokerListActivity_ViewBinding implements Unbinder {
  private HouseBrokerListActivity target;

  @UiThread
  public HouseBrokerListActivity_ViewBinding(HouseBrokerListActivity target) {
    // With no source view given, views are searched under the window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseBrokerListActivity_ViewBinding(HouseBrokerListActivity target, View source) {
    this.target = target;

    // Throws, naming the field, when the id is missing or the view has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseBrokerListActivity target = this.target;
    // `target` is cleared below, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
