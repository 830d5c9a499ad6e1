/*
 * Gives typed entry points for the activity_user_agreement layout. Both inflate overloads and bind
 * obtain the concrete class from the data-binding library using the default component. The
 * constructor only forwards the component, root view and field count to ViewDataBinding.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldezo.find.R;

/** Binding of R.layout.activity_user_agreement (as the data-binding compiler generates it). */
public abstract class ActivityUserAgreementBinding extends ViewDataBinding {
  protected ActivityUserAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root lends its layout parameters; the view is added to it only when attachToRoot is true.
    return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUserAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving placement to the caller.
    return ViewDataBinding.<ActivityUserAgreementBinding>inflateInternal(inflater, R.layout.activity_user_agreement, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityUserAgreementBinding bind(@NonNull View view) {
    // Binds a view that is already inflated; the cast matches because the layout id selects this
    // type.
    return (ActivityUserAgreementBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_user_agreement);
  }
}
