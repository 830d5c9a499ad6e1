/*
 * Connects BrokerSearchActivity to its layout. It fills six view fields, forwards text changes in
 * the search box to onTextChanged, and attaches debounced click listeners that call clickDelete,
 * clickFilteView, clickSearch and clickBack. Each view that gets a handler is also kept in a
 * private field, so unbind can remove the watcher and listeners after it nulls the activity's
 * fields. A second unbind throws IllegalStateException.
 */
package com.meldezo.ui.broker;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class BrokerSearchActivity_ViewBinding implements Unbinder {
  private BrokerSearchActivity target;

  /**
   * Kept apart from the activity's fields so unbind still holds these views after it nulls those
   * fields.
   */
  private View searchEditView;
  private TextWatcher searchTextWatcher;
  private View deleteIconView;
  private View filterView;
  private View searchButtonView;
  private View backButtonView;

  @UiThread
  public BrokerSearchActivity_ViewBinding(BrokerSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrokerSearchActivity_ViewBinding(final BrokerSearchActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // Looked up as a plain View first, because the same reference is kept for removing the watcher
    // and then cast for the field.
    view = Utils.findRequiredView(source, R.id.searchEdit, "field 'searchEdit' and method 'onTextChanged'");
    target.searchEdit = Utils.castView(view, R.id.searchEdit, "field 'searchEdit'", EditText.class);
    searchEditView = view;
    // Only onTextChanged forwards to the activity; the other two callbacks are empty, so each edit
    // reaches the activity once.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.deleteIcon, "field 'deleteIcon' and method 'clickDelete'");
    target.deleteIcon = view;
    deleteIconView = view;
    // DebouncingOnClickListener ignores a repeat click that arrives before the previous one has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickDelete();
      }
    });
    // The title view gets a field only and no handler.
    target.titleView = Utils.findRequiredView(source, R.id.top_title_contentview, "field 'titleView'");
    view = Utils.findRequiredView(source, R.id.filte_view, "field 'filteView' and method 'clickFilteView'");
    target.filteView = Utils.castView(view, R.id.filte_view, "field 'filteView'", TextView.class);
    filterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickFilteView();
      }
    });
    // The search and back views have no field in the activity; they are kept here only so their
    // listeners can be removed.
    view = Utils.findRequiredView(source, R.id.searchBtn, "method 'clickSearch'");
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_select_left, "method 'clickBack'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BrokerSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity fields are cleared first, and the views saved here are then used to detach the
    // handlers.
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchEdit = null;
    target.deleteIcon = null;
    target.titleView = null;
    target.filteView = null;

    ((TextView) searchEditView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEditView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
