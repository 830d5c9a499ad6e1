/*
 * Typed entry point for R.layout.activity_binding_mobile_phone. Both inflate overloads build that
 * layout through ViewDataBinding.inflateInternal with the default component, and bind wraps a view
 * tree that already exists. No view fields are declared, so the binding gives access to its root
 * only.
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

/** Binding of R.layout.activity_binding_mobile_phone (as the data-binding compiler generates it). */
public abstract class ActivityBindingMobilePhoneBinding extends ViewDataBinding {
  protected ActivityBindingMobilePhoneBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityBindingMobilePhoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the new root is added to root or only gets its layout
    // parameters from it.
    return ViewDataBinding.<ActivityBindingMobilePhoneBinding>inflateInternal(inflater, R.layout.activity_binding_mobile_phone, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityBindingMobilePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityBindingMobilePhoneBinding>inflateInternal(inflater, R.layout.activity_binding_mobile_phone, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityBindingMobilePhoneBinding bind(@NonNull View view) {
    // Uses the default component, the same one the inflate overloads use.
    return (ActivityBindingMobilePhoneBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_binding_mobile_phone);
  }
}
