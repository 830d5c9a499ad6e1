/*
 * Abstract binding for activity_one_click_login with no exposed views or variables. Callers get an
 * instance from the static inflate or bind methods, each of which uses the default binding
 * component.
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

/** Binding of R.layout.activity_one_click_login (as the data-binding compiler generates it). */
public abstract class ActivityOneClickLoginBinding extends ViewDataBinding {
  protected ActivityOneClickLoginBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is added to the given parent only when attachToRoot is true; otherwise the parent
    // only supplies layout params.
    return ViewDataBinding.<ActivityOneClickLoginBinding>inflateInternal(inflater, R.layout.activity_one_click_login, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOneClickLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityOneClickLoginBinding>inflateInternal(inflater, R.layout.activity_one_click_login, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityOneClickLoginBinding bind(@NonNull View view) {
    // The cast holds only when the view is the root of activity_one_click_login.
    return (ActivityOneClickLoginBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_one_click_login);
  }
}
