/*
 * Fills the list activity's recycler view, swipe-refresh layout and stick button from its inflated
 * view tree, and clears them again. Construction looks each view up by id and casts it to its
 * type, and unbind nulls the same three fields so the activity stops holding them.
 */
package com.meldezo.ui.house;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class HouseListActivityX_ViewBinding implements Unbinder {
  private HouseListActivityX target;

  @UiThread
  public HouseListActivityX_ViewBinding(HouseListActivityX target) {
    // With no source view given, the window's decor view is searched, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseListActivityX_ViewBinding(HouseListActivityX target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.stickBtn = Utils.findRequiredViewAsType(source, R.id.stick_btn, "field 'stickBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseListActivityX target = this.target;
    // A second unbind finds target null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.stickBtn = null;
  }
}
