/*
 * Binds MyCustomRecordActivity's title view, list and swipe-to-refresh layout to its fields by
 * view id, and clears them on unbind. Each lookup fails if the view is missing or is of another
 * type.
 */
package com.meldezo.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class MyCustomRecordActivity_ViewBinding implements Unbinder {
  private MyCustomRecordActivity target;

  @UiThread
  public MyCustomRecordActivity_ViewBinding(MyCustomRecordActivity target) {
    // Uses the whole window's decor view as the lookup root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCustomRecordActivity_ViewBinding(MyCustomRecordActivity target, View source) {
    this.target = target;

    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.recrod_top_title_view, "field 'mTopTitleView'", CustomeTopTitleView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCustomRecordActivity target = this.target;
    // Unbinding twice throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so that the activity no longer holds its views.
    target.mTopTitleView = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
