/*
 * Binds GroupFragment's twelve form views by id within the given source view and clears them in
 * unbind. The constructor must run after the fragment's view is inflated, because each lookup
 * needs the view to be present. unbind resets every field to null so the views can be released
 * once the fragment's view is gone. A second unbind throws IllegalStateException.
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

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  @UiThread
  public GroupFragment_ViewBinding(GroupFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the source view or the view has another type,
    // and the message names the field.
    target.wayBtn = Utils.findRequiredViewAsType(source, R.id.way_Btn, "field 'wayBtn'", RelativeLayout.class);
    target.wayName = Utils.findRequiredViewAsType(source, R.id.way_name, "field 'wayName'", TextView.class);
    target.proRateText = Utils.findRequiredViewAsType(source, R.id.provident_rateName, "field 'proRateText'", TextView.class);
    target.bizRateBtn = Utils.findRequiredViewAsType(source, R.id.biz_rateBtn, "field 'bizRateBtn'", RelativeLayout.class);
    target.bizRateText = Utils.findRequiredViewAsType(source, R.id.biz_rateName, "field 'bizRateText'", TextView.class);
    target.yearsBtn = Utils.findRequiredViewAsType(source, R.id.yearsBtn, "field 'yearsBtn'", RelativeLayout.class);
    target.yearsText = Utils.findRequiredViewAsType(source, R.id.yearsName, "field 'yearsText'", TextView.class);
    target.totalEdit = Utils.findRequiredViewAsType(source, R.id.totalEdit, "field 'totalEdit'", EditText.class);
    target.paymentEdit = Utils.findRequiredViewAsType(source, R.id.paymentEdit, "field 'paymentEdit'", EditText.class);
    // proLoanEdit reads provident_loanEdit and bizLoanEdit reads biz_loanEdit; swapping these ids
    // would swap the two amounts passed to the calculation.
    target.proLoanEdit = Utils.findRequiredViewAsType(source, R.id.provident_loanEdit, "field 'proLoanEdit'", EditText.class);
    target.bizLoanEdit = Utils.findRequiredViewAsType(source, R.id.biz_loanEdit, "field 'bizLoanEdit'", EditText.class);
    target.calculationBtn = Utils.findRequiredViewAsType(source, R.id.calculationBtn, "field 'calculationBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, any listener that still reads these fields sees null.
    target.wayBtn = null;
    target.wayName = null;
    target.proRateText = null;
    target.bizRateBtn = null;
    target.bizRateText = null;
    target.yearsBtn = null;
    target.yearsText = null;
    target.totalEdit = null;
    target.paymentEdit = null;
    target.proLoanEdit = null;
    target.bizLoanEdit = null;
    target.calculationBtn = null;
  }
}
