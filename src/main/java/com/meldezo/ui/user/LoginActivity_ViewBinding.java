/*
 * Connects LoginActivity to its layout. It finds the login button, the two input fields and the
 * close, register and forget views in the given root. It routes their clicks to clickToLogin,
 * clickLeftBack, clickRegister and clickForget. The clickable views are kept in fields so that
 * unbind can remove their listeners and release the activity.
 */
package com.meldezo.ui.user;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can clear this view's listener.
   */
  private View loginBtnView;

  private View closeView;

  private View registerView;

  private View forgetView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'clickToLogin'");
    target.loginBtn = view;
    loginBtnView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread runs again, so a fast
    // double tap starts one login, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToLogin();
      }
    });
    // Throws if either view is missing or is not an EditText.
    target.mUsernameEdit = Utils.findRequiredViewAsType(source, R.id.user_edit, "field 'mUsernameEdit'", EditText.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.password_edit, "field 'mPasswordEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.close_view, "method 'clickLeftBack'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.register_btn, "method 'clickRegister'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_btn, "method 'clickForget'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickForget();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginBtn = null;
    target.mUsernameEdit = null;
    target.mPasswordEdit = null;

    // Removing the listeners drops their references to the activity, along with the cleared view
    // fields.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
  }
}
