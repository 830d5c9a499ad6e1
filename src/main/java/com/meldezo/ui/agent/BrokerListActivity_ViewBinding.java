/*
 * Butter Knife style binder for `BrokerListActivity`. It finds the four annotated views by id and
 * assigns them to the activity's fields, and `unbind` clears those fields. It can be used once
 * only.
 */
package com.meldezo.ui.agent;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BrokerListActivity_ViewBinding implements Unbinder {
  private BrokerListActivity target;

  @UiThread
  public BrokerListActivity_ViewBinding(BrokerListActivity target) {
    // With no source view given, the whole window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokerListActivity_ViewBinding(BrokerListActivity target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, `findRequiredViewAsType` throws, naming the
    // field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.locationTextView = Utils.findRequiredViewAsType(source, R.id.myLocationText, "field 'locationTextView'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleview, "field 'titleView'", CustomeTopTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerListActivity target = this.target;
    // A second `unbind` throws because `target` was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.locationTextView = null;
    target.titleView = null;
  }
}
