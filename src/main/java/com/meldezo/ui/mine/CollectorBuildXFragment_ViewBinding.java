/*
 * Binds the estate fragment's recycler and refresh views by id when constructed and sets them back
 * to null in unbind, so the fragment's fields hold views only between those calls.
 */
package com.meldezo.ui.mine;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class CollectorBuildXFragment_ViewBinding implements Unbinder {
  private CollectorBuildXFragment target;

  @UiThread
  public CollectorBuildXFragment_ViewBinding(CollectorBuildXFragment target, View source) {
    this.target = target;

    // Fails with an exception if either id is missing from the layout or the view is of another
    // type; the quoted text names the field in that message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectorBuildXFragment target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
  }
}
