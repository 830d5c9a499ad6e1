/*
 * Assigns the ranking list and the two tab radio buttons of BuildingrateFragment from the inflated
 * layout, and nulls all three on unbind. Each lookup fails at bind time if its id is missing or
 * the view is not of the expected type, so the layout must provide rateList, rb_up and rb_down.
 */
package com.meldezo.ui.house.fragment;

import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.tw.publiclibrary.widget.UnscrollListView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class BuildingrateFragment_ViewBinding implements Unbinder {
  private BuildingrateFragment target;

  @UiThread
  public BuildingrateFragment_ViewBinding(BuildingrateFragment target, View source) {
    this.target = target;

    target.rateList = Utils.findRequiredViewAsType(source, R.id.rateList, "field 'rateList'", UnscrollListView.class);
    target.rbUp = Utils.findRequiredViewAsType(source, R.id.rb_up, "field 'rbUp'", RadioButton.class);
    target.rbDown = Utils.findRequiredViewAsType(source, R.id.rb_down, "field 'rbDown'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuildingrateFragment target = this.target;
    // Since target is set to null before the fields are cleared, calling unbind a second time
    // throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rateList = null;
    target.rbUp = null;
    target.rbDown = null;
  }
}
