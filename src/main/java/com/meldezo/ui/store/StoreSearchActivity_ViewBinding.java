/*
 * Binds StoreSearchActivity's views to its fields and connects the text box, delete icon, filter
 * label, search button and back area to the activity's methods. The constructor finds each view by
 * id under the root and assigns the typed fields. Every view that gets a listener is also kept in
 * a private field here. unbind later uses those fields to remove exactly the listeners that were
 * added and clears the activity's fields, so it can run only after construction and only once.
 */
package com.meldezo.ui.store;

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

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class StoreSearchActivity_ViewBinding implements Unbinder {
  private StoreSearchActivity target;

  /**
   * Each view that gets a listener is kept here, including the back area, which has no activity
   * field, so unbind can still reach it.
   */
  private View searchEditView;
  /**
   * Kept so unbind can remove this exact watcher instance, since a TextWatcher is removed by
   * reference.
   */
  private TextWatcher searchTextWatcher;
  private View deleteIconView;
  private View filteViewRef;
  private View searchBtnView;
  private View backView;

  @UiThread
  public StoreSearchActivity_ViewBinding(StoreSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreSearchActivity_ViewBinding(final StoreSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.context_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.search_edit, "field 'searchEdit' and method 'onTextChanged'");
    target.searchEdit = Utils.castView(view, R.id.search_edit, "field 'searchEdit'", EditText.class);
    searchEditView = view;
    // Only onTextChanged is forwarded, so the activity also receives changes made through setText,
    // such as clearing the box from the delete icon.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.delete_icon, "field 'deleteIcon' and method 'clickDelete'");
    target.deleteIcon = view;
    deleteIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    target.titleView = Utils.findRequiredView(source, R.id.top_title_contentview, "field 'titleView'");
    view = Utils.findRequiredView(source, R.id.filte_view, "field 'filteView' and method 'clickFilteView'");
    target.filteView = Utils.castView(view, R.id.filte_view, "field 'filteView'", TextView.class);
    filteViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickFilteView();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'clickSearch'");
    target.searchBtn = view;
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearch();
      }
    });
    // rl_select_left is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.rl_select_left, "method 'clickBack'");
    backView = view;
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
    StoreSearchActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.searchEdit = null;
    target.deleteIcon = null;
    target.titleView = null;
    target.filteView = null;
    // From here on, listeners are detached through the kept references, because the activity
    // fields are now null.
    target.searchBtn = null;

    ((TextView) searchEditView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchEditView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    filteViewRef.setOnClickListener(null);
    filteViewRef = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
