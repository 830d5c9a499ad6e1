/*
 * Binds ModifyPhoneSecondActivity's new-number and code inputs and its two buttons into its fields
 * from a root view, and nulls them in unbind. A second unbind throws.
 */
package com.meldezo.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ModifyPhoneSecondActivity_ViewBinding implements Unbinder {
  private ModifyPhoneSecondActivity target;

  @UiThread
  public ModifyPhoneSecondActivity_ViewBinding(ModifyPhoneSecondActivity target) {
    // With no root given, the window's decor view is the lookup root, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneSecondActivity_ViewBinding(ModifyPhoneSecondActivity target, View source) {
    this.target = target;

    // Each lookup finds the id under source and casts it to the field's type. The quoted name
    // appears in Butterknife's exception when a view is absent.
    target.editPhoneNumber = Utils.findRequiredViewAsType(source, R.id.edit_phone_number, "field 'editPhoneNumber'", EditText.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'editVerifyCode'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btnModify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneSecondActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a second call fails at the check above instead of
    // clearing fields again.
    this.target = null;

    target.editPhoneNumber = null;
    target.editVerifyCode = null;
    target.btnGetCode = null;
    target.btnModify = null;
  }
}
