/*
 * A ButterKnife view binder for SellEntrustFragment. The constructor looks up every view the
 * fragment needs by its id in the inflated layout. It assigns each view straight into the
 * fragment's package-private fields, which is why those fields are not private. unbind reverses
 * this by clearing the stored target and setting each bound field back to null. This way the
 * fragment holds no views after its view is gone, and a second unbind call fails loudly.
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

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class SellEntrustFragment_ViewBinding implements Unbinder {
  private SellEntrustFragment target;

  @UiThread
  public SellEntrustFragment_ViewBinding(SellEntrustFragment target, View source) {
    this.target = target;

    target.layoutBuildName = Utils.findRequiredViewAsType(source, R.id.layout_build_name, "field 'layoutBuildName'", RelativeLayout.class);
    target.textBuildName = Utils.findRequiredViewAsType(source, R.id.text_build_name, "field 'textBuildName'", TextView.class);
    // Uses the untyped lookup because viewSpilitAddress is declared as a plain View.
    target.viewSpilitAddress = Utils.findRequiredView(source, R.id.view_spilit_addess, "field 'viewSpilitAddress'");
    target.layoutBuildAdress = Utils.findRequiredViewAsType(source, R.id.layout_build_address, "field 'layoutBuildAdress'", LinearLayout.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_build_address, "field 'editAddress'", EditText.class);
    target.editFloor = Utils.findRequiredViewAsType(source, R.id.edit_floor, "field 'editFloor'", EditText.class);
    target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    target.layoutHouseRoom = Utils.findRequiredViewAsType(source, R.id.layout_house_room, "field 'layoutHouseRoom'", RelativeLayout.class);
    target.textRoom = Utils.findRequiredViewAsType(source, R.id.text_room, "field 'textRoom'", TextView.class);
    target.checkFiveYear = Utils.findRequiredViewAsType(source, R.id.check_five_year, "field 'checkFiveYear'", CheckBox.class);
    target.checkUnique = Utils.findRequiredViewAsType(source, R.id.check_unique, "field 'checkUnique'", CheckBox.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.textGender = Utils.findRequiredViewAsType(source, R.id.text_gender, "field 'textGender'", TextView.class);
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    target.editPrice = Utils.findRequiredViewAsType(source, R.id.edit_price, "field 'editPrice'", EditText.class);
    target.editSellContent = Utils.findRequiredViewAsType(source, R.id.edit_sell_content_text, "field 'editSellContent'", TextView.class);
    target.textSellPriceRight = Utils.findRequiredViewAsType(source, R.id.text_sell_price_right, "field 'textSellPriceRight'", TextView.class);
    target.checkAgreement = Utils.findRequiredViewAsType(source, R.id.check_agreement, "field 'checkAgreement'", CheckBox.class);
    target.textCommit = Utils.findRequiredViewAsType(source, R.id.text_commit, "field 'textCommit'", TextView.class);
    target.serviceBtn = Utils.findRequiredViewAsType(source, R.id.service_btn, "field 'serviceBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SellEntrustFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.checkFiveYear = null;
    target.checkUnique = null;
    target.editName = null;
    target.textGender = null;
    target.editPhoneNumber = null;
    target.editPrice = null;
    target.editSellContent = null;
    target.textSellPriceRight = null;
    target.checkAgreement = null;
    target.textCommit = null;
    target.serviceBtn = null;
  }
}
