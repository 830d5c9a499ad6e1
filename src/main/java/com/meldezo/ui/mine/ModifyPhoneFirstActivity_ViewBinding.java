/*
 * Binds ModifyPhoneFirstActivity's masked-number label, code input and two buttons into its fields
 * from a root view, and releases them in unbind. A binding can be unbound only once.
 */
package com.meldezo.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class ModifyPhoneFirstActivity_ViewBinding implements Unbinder {
  private ModifyPhoneFirstActivity target;

  @UiThread
  public ModifyPhoneFirstActivity_ViewBinding(ModifyPhoneFirstActivity target) {
    // With no explicit root, lookups start from the activity window's decor view, so the content
    // layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneFirstActivity_ViewBinding(ModifyPhoneFirstActivity target, View source) {
    this.target = target;

    target.textPhoneNumber = Utils.findRequiredViewAsType(source, R.id.text_phone_number, "field 'textPhoneNumber'", TextView.class);
    target.editVerifyCode = Utils.findRequiredViewAsType(source, R.id.edit_verify_code, "field 'editVerifyCode'", EditText.class);
    target.btnGetCode = Utils.findRequiredViewAsType(source, R.id.btn_get_code, "field 'btnGetCode'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneFirstActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated unbind hits the check above
    // and throws instead of running twice.
    this.target = null;

    target.textPhoneNumber = null;
    target.editVerifyCode = null;
    target.btnGetCode = null;
    target.btnNext = null;
  }
}
