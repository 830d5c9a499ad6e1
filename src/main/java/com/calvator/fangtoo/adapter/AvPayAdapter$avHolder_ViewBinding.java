/*
 * Connects the time and money text views of an AvPayAdapter row to its holder by id, failing with
 * the field name if an id is missing. unbind clears the target reference before the fields, so a
 * second call throws instead of clearing again.
 */
package com.calvator.fangtoo.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class AvPayAdapter$avHolder_ViewBinding implements Unbinder {
  private AvPayAdapter.avHolder target;

  @UiThread
  public AvPayAdapter$avHolder_ViewBinding(AvPayAdapter.avHolder target, View source) {
    this.target = target;

    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvPayAdapter.avHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.time = null;
    target.money = null;
  }
}
