/*
 * Gives typed entry points for the house_over_list_fragment layout. The two inflate overloads and
 * bind all ask the data-binding library, using its default component, for the concrete class of
 * this layout. The constructor passes the component, root view and field count to ViewDataBinding.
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

/** Binding of R.layout.house_over_list_fragment (as the data-binding compiler generates it). */
public abstract class HouseOverListFragmentBinding extends ViewDataBinding {
  protected HouseOverListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static HouseOverListFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies the layout parameters; the view is added to root only when attachToRoot is
    // true.
    return ViewDataBinding.<HouseOverListFragmentBinding>inflateInternal(inflater, R.layout.house_over_list_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HouseOverListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Neither parent nor attaching, so the returned root view has to be placed by the caller.
    return ViewDataBinding.<HouseOverListFragmentBinding>inflateInternal(inflater, R.layout.house_over_list_fragment, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static HouseOverListFragmentBinding bind(@NonNull View view) {
    // Used for a view inflated elsewhere; the layout id guarantees the cast matches.
    return (HouseOverListFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.house_over_list_fragment);
  }
}
