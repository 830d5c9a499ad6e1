/*
 * Connects ProvidentFragment's annotated view fields to views looked up by id in the inflated
 * layout, and releases them again. The constructor assigns each of the ten fields from the source
 * view. unbind sets them back to null, so the fragment holds no views after its layout is gone.
 */
package com.meldezo.ui.calculator;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ProvidentFragment_ViewBinding implements Unbinder {
  private ProvidentFragment target;

  @UiThread
  public ProvidentFragment_ViewBinding(ProvidentFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception that names the field if the id is missing or the
    // view has a different type.
    target.wayBtn = Utils.findRequiredViewAsType(source, R.id.way_Btn, "field 'wayBtn'", RelativeLayout.class);
    target.wayName = Utils.findRequiredViewAsType(source, R.id.way_name, "field 'wayName'", TextView.class);
    target.rateBtn = Utils.findRequiredViewAsType(source, R.id.provident_rateBtn, "field 'rateBtn'", RelativeLayout.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.provident_rateName, "field 'rateText'", TextView.class);
    target.yearsBtn = Utils.findRequiredViewAsType(source, R.id.yearsBtn, "field 'yearsBtn'", RelativeLayout.class);
    target.yearsText = Utils.findRequiredViewAsType(source, R.id.yearsName, "field 'yearsText'", TextView.class);
    target.totalEdit = Utils.findRequiredViewAsType(source, R.id.totalEdit, "field 'totalEdit'", EditText.class);
    target.paymentEdit = Utils.findRequiredViewAsType(source, R.id.paymentEdit, "field 'paymentEdit'", EditText.class);
    target.loanEdit = Utils.findRequiredViewAsType(source, R.id.provident_loanEdit, "field 'loanEdit'", EditText.class);
    target.calculationBtn = Utils.findRequiredViewAsType(source, R.id.calculationBtn, "field 'calculationBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvidentFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wayBtn = null;
    target.wayName = null;
    target.rateBtn = null;
    target.rateText = null;
    target.yearsBtn = null;
    target.yearsText = null;
    target.totalEdit = null;
    target.paymentEdit = null;
    target.loanEdit = null;
    target.calculationBtn = null;
  }
}
