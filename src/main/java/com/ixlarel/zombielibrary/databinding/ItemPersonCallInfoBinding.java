/*
 * Typed data binding for item_person_call_info: the two inflate methods create the views from that
 * layout through the default binding component, and bind attaches to a view already inflated from
 * it, for example a list row.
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

/** Binding of R.layout.item_person_call_info (as the data-binding compiler generates it). */
public abstract class ItemPersonCallInfoBinding extends ViewDataBinding {
  protected ItemPersonCallInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemPersonCallInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false but root is given, root only lends its layout params, as in
    // LayoutInflater.
    return ViewDataBinding.<ItemPersonCallInfoBinding>inflateInternal(inflater, R.layout.item_person_call_info, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPersonCallInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ItemPersonCallInfoBinding>inflateInternal(inflater, R.layout.item_person_call_info, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPersonCallInfoBinding bind(@NonNull View view) {
    // Returns the binding the data-binding runtime makes for this layout, cast to this type.
    return (ItemPersonCallInfoBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_person_call_info);
  }
}
