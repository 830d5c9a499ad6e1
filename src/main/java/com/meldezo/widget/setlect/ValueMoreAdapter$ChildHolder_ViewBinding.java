/*
 * Attaches a ValueMoreAdapter.ChildHolder to an inflated child row: the constructor finds the
 * GridView with id gv_filter_more and stores it in gvMore, and unbind clears that field again.
 */
package com.meldezo.widget.setlect;

import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ValueMoreAdapter$ChildHolder_ViewBinding implements Unbinder {
  private ValueMoreAdapter.ChildHolder target;

  @UiThread
  public ValueMoreAdapter$ChildHolder_ViewBinding(ValueMoreAdapter.ChildHolder target, View source) {
    this.target = target;

    target.gvMore = Utils.findRequiredViewAsType(source, R.id.gv_filter_more, "field 'gvMore'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValueMoreAdapter.ChildHolder target = this.target;
    // Once the target has been nulled, a second unbind call throws instead of clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gvMore = null;
  }
}
