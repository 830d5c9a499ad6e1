/*
 * Connects StoreListActivity's @BindView fields and @OnClick methods to views found under a source
 * view, and undoes this in unbind. The one-argument constructor uses the activity's decor view as
 * the source. Each required lookup fails with an exception naming the field or method if the view
 * is missing or has the wrong type. Clicks go through DebouncingOnClickListener instances that
 * call the activity's handlers. The four clickable views are held in fields so unbind can remove
 * their listeners.
 */
package com.meldezo.ui.store;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class StoreListActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as cleared.
   */
  private StoreListActivity target;

  private View view2131755263;

  private View view2131755249;

  private View view2131756529;

  private View view2131755244;

  @UiThread
  public StoreListActivity_ViewBinding(StoreListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreListActivity_ViewBinding(final StoreListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.titleView = Utils.findRequiredView(source, R.id.top_title_contentview, "field 'titleView'");
    // search_view fills a field and also gets a click handler, so the description names both for
    // the error message.
    view = Utils.findRequiredView(source, R.id.search_view, "field 'searchView' and method 'clickToSearch'");
    target.searchView = view;
    view2131755263 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToSearch();
      }
    });
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.searchEdit, "field 'searchEdit'", TextView.class);
    target.filteView = Utils.findRequiredView(source, R.id.filte_view, "field 'filteView'");
    view = Utils.findRequiredView(source, R.id.deleteIcon, "field 'deleteIcon' and method 'clickDelete'");
    target.deleteIcon = view;
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    // mapBtn and rl_select_left have no field on the activity and are kept here only so unbind can
    // detach their listeners.
    view = Utils.findRequiredView(source, R.id.mapBtn, "method 'gotoStroeMap'");
    view2131756529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoStroeMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_left, "method 'clickBack'");
    view2131755244 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreListActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields, so it holds no view references after unbind.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.titleView = null;
    target.searchView = null;
    target.searchEdit = null;
    target.filteView = null;
    target.deleteIcon = null;

    // Removing the listeners drops the anonymous listeners that capture target, so the views no
    // longer keep the activity reachable.
    view2131755263.setOnClickListener(null);
    view2131755263 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131756529.setOnClickListener(null);
    view2131756529 = null;
    view2131755244.setOnClickListener(null);
    view2131755244 = null;
  }
}
