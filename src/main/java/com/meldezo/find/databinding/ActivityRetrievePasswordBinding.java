/*
 * Exposes the views of the password-retrieval layout as typed fields and holds the layout's two
 * variables, a RetrievePasswordModel and a RetrievePasswordActivity.Handler. Instances come from
 * the static inflate and bind factories, all of which target the activity_retrieve_password
 * layout. The concrete subclass supplies the views and implements the two setters. getVm and
 * getHandler return whatever the setters last stored, which is null before that.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombiebase.widget.CustomToolBar;
import com.meldezo.find.R;
import com.meldezo.find.ui.account.retrievepassword.RetrievePasswordActivity;
import com.meldezo.find.ui.account.retrievepassword.RetrievePasswordModel;

public abstract class ActivityRetrievePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button button13;

  @NonNull
  public final ConstraintLayout container;

  /**
   * Input that the subclass pairs with the model's mobile-number text watcher.
   */
  @NonNull
  public final EditText etAccount;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etVerificationCode;

  @NonNull
  public final LinearLayout llVerificationCode;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final CustomToolBar toolbar;

  /**
   * Source of the three text watchers the subclass attaches. It changes only through setVm.
   */
  @Bindable
  protected RetrievePasswordModel mVm;

  /**
   * The subclass reads this on each click. While it is null, clicks do nothing.
   */
  @Bindable
  protected RetrievePasswordActivity.Handler mHandler;

  /**
   * Views arrive already cast by the subclass and are stored once in final fields.
   */
  protected ActivityRetrievePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button button13, ConstraintLayout container, EditText etAccount,
      EditText etPassword, EditText etVerificationCode, LinearLayout llVerificationCode,
      TextView textView4, CustomToolBar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button13 = button13;
    this.container = container;
    this.etAccount = etAccount;
    this.etPassword = etPassword;
    this.etVerificationCode = etVerificationCode;
    this.llVerificationCode = llVerificationCode;
    this.textView4 = textView4;
    this.toolbar = toolbar;
  }

  public abstract void setVm(@Nullable RetrievePasswordModel vm);

  @Nullable
  public RetrievePasswordModel getVm() {
    return mVm;
  }

  public abstract void setHandler(@Nullable RetrievePasswordActivity.Handler handler);

  @Nullable
  public RetrievePasswordActivity.Handler getHandler() {
    return mHandler;
  }

  /**
   * Uses the default component. The view is added to root only when attachToRoot is true;
   * otherwise root supplies layout parameters and the caller adds getRoot() itself.
   */
  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both three- and four-argument inflate forms end here, passing the component to inflateInternal
   * with the activity_retrieve_password layout.
   */
  @NonNull
  @Deprecated
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityRetrievePasswordBinding>inflateInternal(inflater, R.layout.activity_retrieve_password, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument form with a null parent and false.
   */
  @NonNull
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityRetrievePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityRetrievePasswordBinding>inflateInternal(inflater, R.layout.activity_retrieve_password, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_retrieve_password, using the default component.
   */
  public static ActivityRetrievePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityRetrievePasswordBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityRetrievePasswordBinding)bind(component, view, R.layout.activity_retrieve_password);
  }
}
