/*
 * Wires BusSearchActivity's annotated view fields and handler methods: the constructor finds each
 * view in the source tree, stores it in the target, and attaches debounced click listeners and a
 * text watcher that call the activity's methods. unbind reverses this by nulling the target's
 * fields and detaching every listener it added. The views that carry listeners are also kept here,
 * so they can still be reached after the target's fields are cleared. unbind can run only once; a
 * second call throws IllegalStateException.
 */
package com.meldezo.ui.busmap;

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
import com.tw.publiclibrary.widget.FlowLayout;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class BusSearchActivity_ViewBinding implements Unbinder {
  private BusSearchActivity target;

  /**
   * This field and the three like it hold the views that get listeners, so unbind can detach them.
   */
  private View view2131755293;

  private View view2131755266;

  private TextWatcher view2131755266TextWatcher;

  private View view2131755249;

  private View view2131755291;

  @UiThread
  public BusSearchActivity_ViewBinding(BusSearchActivity target) {
    // Uses the window's decor view as the root, so ids are looked up across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusSearchActivity_ViewBinding(final BusSearchActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefreshlayout_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clean_history, "field 'cleanBtn' and method 'cleanHistory'");
    target.cleanBtn = view;
    view2131755293 = view;
    // The debouncing listener ignores a second click that arrives in quick succession, so
    // cleanHistory is not run twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cleanHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.et_keyword, "field 'searchEdit' and method 'onTextChanged'");
    // The same view instance is stored as the field and used as the watcher's host.
    target.searchEdit = Utils.castView(view, R.id.et_keyword, "field 'searchEdit'", EditText.class);
    view2131755266 = view;
    // Only onTextChanged forwards, passing its arguments through unchanged; the other two
    // callbacks do nothing.
    view2131755266TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131755266TextWatcher);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.mFlowLayout, "field 'mFlowLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_delete_keyword, "field 'deleteIcon' and method 'clickDelete'");
    target.deleteIcon = view;
    view2131755249 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickDelete();
      }
    });
    // The cancel view gets only a click handler and no field in the activity.
    view = Utils.findRequiredView(source, R.id.ic_cancel_search, "method 'clickCancel'");
    view2131755291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusSearchActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.cleanBtn = null;
    target.searchEdit = null;
    target.mFlowLayout = null;
    target.deleteIcon = null;

    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    ((TextView) view2131755266).removeTextChangedListener(view2131755266TextWatcher);
    view2131755266TextWatcher = null;
    view2131755266 = null;
    view2131755249.setOnClickListener(null);
    view2131755249 = null;
    view2131755291.setOnClickListener(null);
    view2131755291 = null;
  }
}
