/*
 * Abstract binding for the mobile-phone login layout. It exposes nine views and holds the view
 * model and click handler as bindable variables. Setting those variables is left to the concrete
 * subclass, which must store the value, mark it dirty and schedule a rebind. The getters return
 * whatever was last set, which is null before any set, and the static inflate and bind methods
 * create or attach the layout with the default component.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombiebase.widget.CustomToolBar;
import com.meldezo.find.R;
import com.meldezo.find.ui.account.mobilephonelogin.MobilePhoneLoginActivity;
import com.meldezo.find.ui.account.mobilephonelogin.MobilePhoneLoginModel;

/** Binding of R.layout.activity_mobile_phone_login (as the data-binding compiler generates it). */
public abstract class ActivityMobilePhoneLoginBinding extends ViewDataBinding {
  @NonNull
  public final Button button13;

  /**
   * Receives the layout's root, so container is the same view that getRoot() returns.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final TextView ivClear;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tvAgreement;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Read by the subclass when a pass runs, to take the text watchers for the two input fields; it
   * changes only through setVm.
   */
  @Bindable
  protected MobilePhoneLoginModel mVm;

  /**
   * Read at click time rather than bound to views, so replacing it changes which handler gets
   * later clicks without rebinding any listener.
   */
  @Bindable
  protected MobilePhoneLoginActivity.Handler mHandler;

  protected ActivityMobilePhoneLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button13, LinearLayout container, EditText etAccount, EditText etVerificationCode,
      TextView ivClear, CustomToolBar toolbar, TextView tvAgreement, TextView tvRegister,
      TextView tvVerifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button13 = button13;
    this.container = container;
    this.etAccount = etAccount;
    this.etVerificationCode = etVerificationCode;
    this.ivClear = ivClear;
    this.toolbar = toolbar;
    this.tvAgreement = tvAgreement;
    this.tvRegister = tvRegister;
    this.tvVerifyCode = tvVerifyCode;
  }

  /**
   * Implementations store the model in mVm and schedule a rebind; passing null leaves no model to
   * read watchers from.
   */
  public abstract void setVm(@Nullable MobilePhoneLoginModel vm);

  @Nullable
  public MobilePhoneLoginModel getVm() {
    return mVm;
  }

  public abstract void setHandler(@Nullable MobilePhoneLoginActivity.Handler handler);

  @Nullable
  public MobilePhoneLoginActivity.Handler getHandler() {
    return mHandler;
  }

  @NonNull
  public static ActivityMobilePhoneLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityMobilePhoneLoginBinding>inflateInternal(inflater, R.layout.activity_mobile_phone_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMobilePhoneLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityMobilePhoneLoginBinding>inflateInternal(inflater, R.layout.activity_mobile_phone_login, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of activity_mobile_phone_login for the cast to hold.
   */
  public static ActivityMobilePhoneLoginBinding bind(@NonNull View view) {
    return (ActivityMobilePhoneLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_mobile_phone_login);
  }
}
