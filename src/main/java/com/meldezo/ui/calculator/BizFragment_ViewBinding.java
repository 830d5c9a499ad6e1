/*
 * Fills BizFragment's ten @BindView fields by finding each id under the given root view and
 * checking it against the field's declared view type. The constructor must run before the fragment
 * uses any of these fields, and unbind sets every field back to null. A second unbind call throws,
 * because the first call clears target.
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

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class BizFragment_ViewBinding implements Unbinder {
  private BizFragment target;

  /**
   * findRequiredViewAsType fails when the id is missing or the view has a different type, so the
   * layout must contain all ten views with matching classes. The string argument names the field
   * in that failure message.
   */
  @UiThread
  public BizFragment_ViewBinding(BizFragment target, View source) {
    this.target = target;

    target.wayBtn = Utils.findRequiredViewAsType(source, R.id.way_Btn, "field 'wayBtn'", RelativeLayout.class);
    target.wayName = Utils.findRequiredViewAsType(source, R.id.way_name, "field 'wayName'", TextView.class);
    target.rateBtn = Utils.findRequiredViewAsType(source, R.id.biz_rateBtn, "field 'rateBtn'", RelativeLayout.class);
    target.rateText = Utils.findRequiredViewAsType(source, R.id.biz_rateName, "field 'rateText'", TextView.class);
    target.yearsBtn = Utils.findRequiredViewAsType(source, R.id.yearsBtn, "field 'yearsBtn'", RelativeLayout.class);
    target.yearsText = Utils.findRequiredViewAsType(source, R.id.yearsName, "field 'yearsText'", TextView.class);
    target.totalEdit = Utils.findRequiredViewAsType(source, R.id.totalEdit, "field 'totalEdit'", EditText.class);
    target.paymentEdit = Utils.findRequiredViewAsType(source, R.id.paymentEdit, "field 'paymentEdit'", EditText.class);
    target.loanEdit = Utils.findRequiredViewAsType(source, R.id.biz_loanEdit, "field 'loanEdit'", EditText.class);
    target.calculationBtn = Utils.findRequiredViewAsType(source, R.id.calculationBtn, "field 'calculationBtn'", Button.class);
  }

  /**
   * Copies target into a local before clearing the field, so the fragment's views can still be
   * nulled through the local after the binding stops pointing at the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    BizFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the fragment holds no view references after unbind, and any
    // later access to them finds null.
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
