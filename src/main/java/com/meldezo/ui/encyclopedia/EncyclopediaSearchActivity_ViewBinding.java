/*
 * Connects EncyclopediaSearchActivity to its layout: the constructor finds ten views by id into
 * the activity's fields and attaches listeners that forward text changes and clicks to
 * onTextChanged, clickDelete, searchEdit and clickSearch. The listened views and the text watcher
 * are kept in this object's own fields so unbind can detach exactly what it attached before
 * nulling everything. unbind must follow construction and may run only once.
 */
package com.meldezo.ui.encyclopedia;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class EncyclopediaSearchActivity_ViewBinding implements Unbinder {
  private EncyclopediaSearchActivity target;

  /**
   * Held so unbind can remove the watcher, which needs the very view and watcher instance that
   * were added.
   */
  private View searchEditView;

  private TextWatcher searchEditTextWatcher;

  private View deleteIconView;

  /**
   * rl_select_left and rightBtn are only clicked, never stored in the activity, so these fields
   * are the only way unbind can reach them.
   */
  private View selectLeftView;

  private View searchBtnView;

  @UiThread
  public EncyclopediaSearchActivity_ViewBinding(EncyclopediaSearchActivity target) {
    // Searches from the window's decor view, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EncyclopediaSearchActivity_ViewBinding(final EncyclopediaSearchActivity target,
                                                View source) {
    this.target = target;

    View view;
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.searchbtn = Utils.findRequiredView(source, R.id.rightTextBtn, "field 'searchbtn'");
    target.rightImgBtn = Utils.findRequiredView(source, R.id.rightImgBtn, "field 'rightImgBtn'");
    // One lookup serves both the field and the text callback; castView then checks that the view
    // is an EditText.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'searchEdit' and method 'onTextChanged'");
    target.searchEdit = Utils.castView(view, R.id.et_search, "field 'searchEdit'", EditText.class);
    searchEditView = view;
    searchEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(searchEditTextWatcher);
    view = Utils.findRequiredView(source, R.id.delete_icon, "field 'deleteIcon' and method 'clickDelete'");
    target.deleteIcon = view;
    deleteIconView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on an earlier one, so a
    // quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    target.cleanBtn = Utils.findRequiredView(source, R.id.iv_clean, "field 'cleanBtn'");
    target.searchHistoryListView = Utils.findRequiredViewAsType(source, R.id.lv_search_history_list, "field 'searchHistoryListView'", ListView.class);
    target.searchHistoryContent = Utils.findRequiredView(source, R.id.search_history_content, "field 'searchHistoryContent'");
    target.noHistory = Utils.findRequiredView(source, R.id.no_history_holder, "field 'noHistory'");
    view = Utils.findRequiredView(source, R.id.rl_select_left, "method 'searchEdit'");
    selectLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchEdit();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightBtn, "method 'clickSearch'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because clickSearch takes a View argument.
        target.clickSearch(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EncyclopediaSearchActivity target = this.target;
    // A second unbind throws rather than detaching listeners from views already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.searchbtn = null;
    target.rightImgBtn = null;
    target.searchEdit = null;
    target.deleteIcon = null;
    target.cleanBtn = null;
    target.searchHistoryListView = null;
    target.searchHistoryContent = null;
    target.noHistory = null;

    ((TextView) searchEditView).removeTextChangedListener(searchEditTextWatcher);
    searchEditTextWatcher = null;
    searchEditView = null;
    deleteIconView.setOnClickListener(null);
    deleteIconView = null;
    selectLeftView.setOnClickListener(null);
    selectLeftView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
  }
}
