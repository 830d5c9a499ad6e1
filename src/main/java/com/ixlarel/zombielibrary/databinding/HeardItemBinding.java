/*
 * Typed data binding for the heard_item layout: both inflate methods build the view tree from that
 * layout with the default binding component, and bind wraps a view that was already inflated from
 * it.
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

/** Binding of R.layout.heard_item (as the data-binding compiler generates it). */
public abstract class HeardItemBinding extends ViewDataBinding {
  protected HeardItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HeardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // As with LayoutInflater, attachToRoot adds the view to root, and a given root supplies the
    // layout params written in the XML.
    return ViewDataBinding.<HeardItemBinding>inflateInternal(inflater, R.layout.heard_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HeardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are dropped.
    return ViewDataBinding.<HeardItemBinding>inflateInternal(inflater, R.layout.heard_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HeardItemBinding bind(@NonNull View view) {
    return (HeardItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.heard_item);
  }
}
