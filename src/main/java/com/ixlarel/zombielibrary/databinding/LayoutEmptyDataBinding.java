/*
 * Gives typed entry points to the layout_empty_data binding. Both inflate methods and bind go
 * through the data-binding library with the default component, which builds the concrete generated
 * subclass. The layout declares no variables and exposes no named views, so the type adds no
 * members of its own.
 */
package com.ixlarel.zombielibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombielibrary.R;

/** Binding of R.layout.layout_empty_data (as the data-binding compiler generates it). */
public abstract class LayoutEmptyDataBinding extends ViewDataBinding {
  protected LayoutEmptyDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with root as parent. The root's layout params apply, and the view is added to root
    // only when attachToRoot is true.
    return ViewDataBinding.<LayoutEmptyDataBinding>inflateInternal(inflater, R.layout.layout_empty_data, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutEmptyDataBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view is returned unattached.
    return ViewDataBinding.<LayoutEmptyDataBinding>inflateInternal(inflater, R.layout.layout_empty_data, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static LayoutEmptyDataBinding bind(@NonNull View view) {
    return (LayoutEmptyDataBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_empty_data);
  }
}
