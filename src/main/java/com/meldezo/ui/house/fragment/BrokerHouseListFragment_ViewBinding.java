/*
 * Assigns the list view of BrokerHouseListFragment from the inflated layout and nulls it on
 * unbind; findRequiredViewAsType fails at bind time if R.id.recycler_view is missing or not a
 * RecyclerView.
 */
package com.meldezo.ui.house.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class BrokerHouseListFragment_ViewBinding implements Unbinder {
  private BrokerHouseListFragment target;

  @UiThread
  public BrokerHouseListFragment_ViewBinding(BrokerHouseListFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerHouseListFragment target = this.target;
    // target is cleared before the field, so a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
