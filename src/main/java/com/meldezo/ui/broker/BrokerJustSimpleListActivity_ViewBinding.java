/*
 * Connects the three view fields of BrokerJustSimpleListActivity to views in a layout and clears
 * them again. The one-argument constructor searches the activity window's decor view. The
 * two-argument form looks up each id under the given root, and the lookup fails if a view is
 * missing or has the wrong type. unbind nulls the fields and works once only; a second call throws
 * IllegalStateException.
 */
package com.meldezo.ui.broker;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class BrokerJustSimpleListActivity_ViewBinding implements Unbinder {
  private BrokerJustSimpleListActivity target;

  @UiThread
  public BrokerJustSimpleListActivity_ViewBinding(BrokerJustSimpleListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokerJustSimpleListActivity_ViewBinding(BrokerJustSimpleListActivity target,
      View source) {
    this.target = target;

    // The quoted field description is used in the exception message if the id is missing or the
    // view is of another class.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", CustomeTopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerJustSimpleListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.titleView = null;
  }
}
