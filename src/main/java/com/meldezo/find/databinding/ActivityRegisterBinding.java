/*
 * Exposes the views of the registration layout as typed fields and holds the layout's two
 * variables, a RegisterModel and a RegisterActivity.Handler. Callers get an instance from the
 * static inflate or bind factories, and every one of them targets the activity_register layout.
 * The concrete subclass passes the views to the constructor and implements setVm and setHandler.
 * getVm and getHandler only return what those setters last stored, so both are null until a setter
 * runs.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombiebase.widget.CustomToolBar;
import com.meldezo.find.R;
import com.meldezo.find.ui.account.register.RegisterActivity;
import com.meldezo.find.ui.account.register.RegisterModel;

public abstract class ActivityRegisterBinding extends ViewDataBinding {
  @NonNull
  public final Button button13;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final EditText etMobile;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final CustomToolBar toolbar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvUserAgreement;

  @NonNull
  public final TextView tvVerifyCode;

  /**
   * Model whose two text watchers the subclass attaches to the mobile and verification-code
   * inputs. It changes only through setVm.
   */
  @Bindable
  protected RegisterModel mVm;

  /**
   * The subclass reads this on every click rather than copying it into the views. While it is
   * null, clicks do nothing.
   */
  @Bindable
  protected RegisterActivity.Handler mHandler;

  /**
   * Each view is stored once in a final field, so the fields stay the same for the life of the
   * binding. The subclass supplies them already cast from its mapped view array.
   */
  protected ActivityRegisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button13, CheckBox checkBox, ConstraintLayout container, EditText etMobile,
      EditText etVerificationCode, LinearLayout llVerificationCode, TextView textView4,
      CustomToolBar toolbar, TextView tv1, TextView tvUserAgreement, TextView tvVerifyCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button13 = button13;
    this.checkBox = checkBox;
    this.container = container;
    this.etMobile = etMobile;
    this.etVerificationCode = etVerificationCode;
    this.llVerificationCode = llVerificationCode;
    this.textView4 = textView4;
    this.toolbar = toolbar;
    this.tv1 = tv1;
    this.tvUserAgreement = tvUserAgreement;
    this.tvVerifyCode = tvVerifyCode;
  }

  public abstract void setVm(@Nullable RegisterModel vm);

  @Nullable
  public RegisterModel getVm() {
    return mVm;
  }

  public abstract void setHandler(@Nullable RegisterActivity.Handler handler);

  @Nullable
  public RegisterActivity.Handler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, root only supplies layout
   * parameters, and the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both three- and four-argument inflate forms end here; the component is passed straight to
   * inflateInternal with the activity_register layout.
   */
  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with a null parent and false, so the returned root is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRegisterBinding>inflateInternal(inflater, R.layout.activity_register, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_register, using the default component.
   */
  public static ActivityRegisterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRegisterBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegisterBinding)bind(component, view, R.layout.activity_register);
  }
}
