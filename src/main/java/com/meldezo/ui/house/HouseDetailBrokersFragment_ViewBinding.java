/*
 * Binds the broker fragment's single RecyclerView from its inflated layout. Binding fails at once
 * if recycler_view is missing or is not a RecyclerView. unbind clears that field and throws if
 * called a second time.
 */
package com.meldezo.ui.house;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HouseDetailBrokersFragment_ViewBinding implements Unbinder {
  private HouseDetailBrokersFragment target;

  @UiThread
  public HouseDetailBrokersFragment_ViewBinding(HouseDetailBrokersFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailBrokersFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind is detected.
    this.target = null;

    target.recyclerView = null;
  }
}
