/*
 * Attaches each view field of RentEntrustFragment to its view in the inflated layout and later
 * clears them. The constructor looks up every ID in source with ButterKnife's findRequiredView
 * helpers, which throw when a view is missing or has the wrong type, so the layout must hold all
 * nineteen views. unbind nulls the same fields and may run only once per binding.
 */
package com.meldezo.ui.house;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class RentEntrustFragment_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null marks bindings that are already cleared.
   */
  private RentEntrustFragment target;

  @UiThread
  public RentEntrustFragment_ViewBinding(RentEntrustFragment target, View source) {
    this.target = target;

    target.layoutBuildName = Utils.findRequiredViewAsType(source, R.id.layout_build_name, "field 'layoutBuildName'", RelativeLayout.class);
    target.textBuildName = Utils.findRequiredViewAsType(source, R.id.text_build_name, "field 'textBuildName'", TextView.class);
    // Looked up without a type check because the field is declared as a plain View.
    target.viewSpilitAddress = Utils.findRequiredView(source, R.id.view_spilit_addess, "field 'viewSpilitAddress'");
    target.layoutBuildAdress = Utils.findRequiredViewAsType(source, R.id.layout_build_address, "field 'layoutBuildAdress'", LinearLayout.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_build_address, "field 'editAddress'", EditText.class);
    target.editFloor = Utils.findRequiredViewAsType(source, R.id.edit_floor, "field 'editFloor'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    target.layoutHouseRoom = Utils.findRequiredViewAsType(source, R.id.layout_house_room, "field 'layoutHouseRoom'", RelativeLayout.class);
    target.textRoom = Utils.findRequiredViewAsType(source, R.id.text_room, "field 'textRoom'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.textGender = Utils.findRequiredViewAsType(source, R.id.text_gender, "field 'textGender'", TextView.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.editRentContent = Utils.findRequiredViewAsType(source, R.id.edit_rent_content_text, "field 'editRentContent'", TextView.class);
    target.textRentPriceRight = Utils.findRequiredViewAsType(source, R.id.text_rent_price_right, "field 'textRentPriceRight'", TextView.class);
    target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", CheckBox.class);
    target.textCommit = Utils.findRequiredViewAsType(source, R.id.text_commit, "field 'textCommit'", TextView.class);
    target.serviceBtn = Utils.findRequiredViewAsType(source, R.id.service_btn, "field 'serviceBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RentEntrustFragment target = this.target;
    // A second call to unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling releases the views after the fragment's view is destroyed; any fragment code that
    // touches these fields afterwards gets null.
    target.layoutBuildName = null;
    target.textBuildName = null;
    target.viewSpilitAddress = null;
    target.layoutBuildAdress = null;
    target.editAddress = null;
    target.editFloor = null;
    target.editNumber = null;
    target.editArea = null;
    target.layoutHouseRoom = null;
    target.textRoom = null;
    target.editName = null;
    target.textGender = null;
    target.editPhoneNumber = null;
    target.editPrice = null;
    target.editRentContent = null;
    target.textRentPriceRight = null;
    target.checkAgreement = null;
    target.textCommit = null;
    target.serviceBtn = null;
  }
}
