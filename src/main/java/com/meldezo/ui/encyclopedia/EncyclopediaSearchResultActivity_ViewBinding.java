/*
 * Binds the search result screen's swipe refresh layout and recycler view into its activity fields
 * by id, and clears them again. Construction looks up and casts both views under a root view;
 * unbind nulls both fields and the stored activity, so it can run only once.
 */
package com.meldezo.ui.encyclopedia;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class EncyclopediaSearchResultActivity_ViewBinding implements Unbinder {
  private EncyclopediaSearchResultActivity target;

  @UiThread
  public EncyclopediaSearchResultActivity_ViewBinding(EncyclopediaSearchResultActivity target) {
    // With no root given, the window's decor view is the search root, so the activity must already
    // have set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncyclopediaSearchResultActivity_ViewBinding(EncyclopediaSearchResultActivity target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediaSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
  }
}
