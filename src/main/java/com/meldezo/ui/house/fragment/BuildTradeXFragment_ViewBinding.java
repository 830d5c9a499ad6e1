/*
 * Binds the list and refresh layout of BuildTradeXFragment from its inflated view and nulls both
 * on unbind. Each findRequiredViewAsType call fails at bind time if its id is absent or the view
 * has another type, so the layout must contain both.
 */
package com.meldezo.ui.house.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class BuildTradeXFragment_ViewBinding implements Unbinder {
  private BuildTradeXFragment target;

  @UiThread
  public BuildTradeXFragment_ViewBinding(BuildTradeXFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildTradeXFragment target = this.target;
    // Because target is nulled before the fields, calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
