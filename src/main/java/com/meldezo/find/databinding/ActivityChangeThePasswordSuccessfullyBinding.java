/*
 * Typed entry point for R.layout.activity_change_the_password_successfully. The static inflate
 * overloads build that layout, and bind attaches to a tree inflated elsewhere. Each goes through
 * the default binding component and returns this type. Without view fields, callers reach the
 * views through the root only.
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

/** Binding of R.layout.activity_change_the_password_successfully (as the data-binding compiler generates it). */
public abstract class ActivityChangeThePasswordSuccessfullyBinding extends ViewDataBinding {
  protected ActivityChangeThePasswordSuccessfullyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityChangeThePasswordSuccessfullyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed straight through, so a non-null root with false still gives
    // the new root its layout parameters without adding it.
    return ViewDataBinding.<ActivityChangeThePasswordSuccessfullyBinding>inflateInternal(inflater, R.layout.activity_change_the_password_successfully, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangeThePasswordSuccessfullyBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityChangeThePasswordSuccessfullyBinding>inflateInternal(inflater, R.layout.activity_change_the_password_successfully, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityChangeThePasswordSuccessfullyBinding bind(@NonNull View view) {
    // Wraps views that were already inflated, with the same default component the inflate
    // overloads use.
    return (ActivityChangeThePasswordSuccessfullyBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_change_the_password_successfully);
  }
}
