/*
 * Fills the village activity's recycler view and swipe-refresh layout from its inflated view tree
 * and clears them on unbind. Each view is looked up by id and cast to its type, and unbind nulls
 * those fields so the activity releases them.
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

public class IncludeVillageActivity_ViewBinding implements Unbinder {
  private IncludeVillageActivity target;

  @UiThread
  public IncludeVillageActivity_ViewBinding(IncludeVillageActivity target) {
    // Searches the window's decor view, so the content view must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IncludeVillageActivity_ViewBinding(IncludeVillageActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeVillageActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
