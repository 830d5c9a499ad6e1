/*
 * Assigns the activity's recyclerView and swipeRefreshLayout fields from the views with those ids,
 * and unbind sets them back to null.
 */
package com.meldezo.ui.user;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class GreatSchoolActivity_ViewBinding implements Unbinder {
  private GreatSchoolActivity target;

  @UiThread
  public GreatSchoolActivity_ViewBinding(GreatSchoolActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GreatSchoolActivity_ViewBinding(GreatSchoolActivity target, View source) {
    this.target = target;

    // Throws if a view is missing or of another type, so a layout without these ids fails at bind
    // time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GreatSchoolActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
