/*
 * Binds the fragment's RecyclerView and SwipeRefreshLayout by id from the inflated layout and
 * later releases them. The constructor assigns both fields directly on the fragment, and unbind
 * nulls them. unbind may be called only once per binding.
 */
package com.meldezo.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class CollectorNewHouseFragment_ViewBinding implements Unbinder {
  private CollectorNewHouseFragment fragment;

  @UiThread
  public CollectorNewHouseFragment_ViewBinding(CollectorNewHouseFragment fragment, View source) {
    this.fragment = fragment;

    // Fails if the id is missing or the view has the wrong type; the field description is used in
    // that error message.
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorNewHouseFragment target = this.fragment;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binder no longer holds on to the fragment.
    this.fragment = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
