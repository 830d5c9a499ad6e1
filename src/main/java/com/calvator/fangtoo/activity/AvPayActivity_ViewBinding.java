/*
 * Binds AvPayActivity's avpayList field to the R.id.avpayList view and clears the field on unbind;
 * the single-argument constructor searches the activity's decor view.
 */
package com.calvator.fangtoo.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class AvPayActivity_ViewBinding implements Unbinder {
  private AvPayActivity target;

  @UiThread
  public AvPayActivity_ViewBinding(AvPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvPayActivity_ViewBinding(AvPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing or is not a ListView.
    target.avpayList = Utils.findRequiredViewAsType(source, R.id.avpayList, "field 'avpayList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvPayActivity target = this.target;
    // A second unbind call throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avpayList = null;
  }
}
