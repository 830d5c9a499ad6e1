/*
 * Gives typed entry points to the year_month_pager_item binding. Both inflate methods and bind go
 * through the data-binding library with the default component, which builds the concrete generated
 * subclass. The layout declares no variables and exposes no named views, so the type adds no
 * members.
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

/** Binding of R.layout.year_month_pager_item (as the data-binding compiler generates it). */
public abstract class YearMonthPagerItemBinding extends ViewDataBinding {
  protected YearMonthPagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static YearMonthPagerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates with root as parent; the root's layout params apply, and the view joins root only
    // when attachToRoot is true.
    return ViewDataBinding.<YearMonthPagerItemBinding>inflateInternal(inflater, R.layout.year_month_pager_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static YearMonthPagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated view is returned unattached.
    return ViewDataBinding.<YearMonthPagerItemBinding>inflateInternal(inflater, R.layout.year_month_pager_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static YearMonthPagerItemBinding bind(@NonNull View view) {
    return (YearMonthPagerItemBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.year_month_pager_item);
  }
}
