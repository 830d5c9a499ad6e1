/*
 * Attaches a ValueMoreAdapter.ViewHolder to an inflated group row: the constructor stores the
 * TextView with id tv_filter_more_name in tvName, and unbind clears it.
 */
package com.meldezo.widget.setlect;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ValueMoreAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ValueMoreAdapter.ViewHolder target;

  @UiThread
  public ValueMoreAdapter$ViewHolder_ViewBinding(ValueMoreAdapter.ViewHolder target, View source) {
    this.target = target;

    // ButterKnife throws, naming field 'tvName', when the layout lacks this id or the view is not
    // a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_filter_more_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ValueMoreAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
