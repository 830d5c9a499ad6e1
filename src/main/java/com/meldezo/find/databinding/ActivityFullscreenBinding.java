/*
 * Abstract binding for activity_fullscreen with no view fields and no variables. Its static
 * inflate and bind methods all route through ViewDataBinding using the default binding component.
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

/** Binding of R.layout.activity_fullscreen (as the data-binding compiler generates it). */
public abstract class ActivityFullscreenBinding extends ViewDataBinding {
  /**
   * The local field count sets how many observable fields the binding can watch; the concrete
   * subclass passes 0.
   */
  protected ActivityFullscreenBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<ActivityFullscreenBinding>inflateInternal(inflater, R.layout.activity_fullscreen, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivityFullscreenBinding>inflateInternal(inflater, R.layout.activity_fullscreen, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityFullscreenBinding bind(@NonNull View view) {
    // Binds an existing root view of activity_fullscreen instead of inflating; the cast relies on
    // the lookup returning this layout's binding.
    return (ActivityFullscreenBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_fullscreen);
  }
}
