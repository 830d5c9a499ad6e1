/*
 * Binds ModifyNameActivity's name input and modify button into its editUserName and btnModify
 * fields when the binding is built, and clears those fields in unbind, which may run only once per
 * binding.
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

public class ModifyNameActivity_ViewBinding implements Unbinder {
  private ModifyNameActivity target;

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyNameActivity_ViewBinding(ModifyNameActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks the id up under source and casts the view to the given class.
    // The quoted field name appears in Butterknife's exception if the view is missing.
    target.editUserName = Utils.findRequiredViewAsType(source, R.id.edit_user_name, "field 'editUserName'", EditText.class);
    target.btnModify = Utils.findRequiredViewAsType(source, R.id.btn_modify, "field 'btnModify'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editUserName = null;
    target.btnModify = null;
  }
}
