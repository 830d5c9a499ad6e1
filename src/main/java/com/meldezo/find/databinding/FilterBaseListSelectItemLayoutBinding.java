/*
 * Abstract binding for filter_base_list_select_item_layout. It exposes the item's text view and
 * three bindable values: whether the item is selected, whether it is enabled, and the text it
 * shows. The getters only return the stored fields. The setters are abstract so the subclass can
 * store the value, mark it dirty and request a rebind in one call. The inflate and bind factories
 * resolve to the concrete subclass through the layout id, with the component-free overloads
 * passing DataBindingUtil's default component.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldezo.find.R;

public abstract class FilterBaseListSelectItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView filterName;

  /**
   * Boxed so it can be null. The subclass reads null as false, so an item whose enable state is
   * never set is shown disabled.
   */
  @Bindable
  protected Boolean mIsEnable;

  /**
   * Null counts as not selected when the subclass chooses the background and text colour.
   */
  @Bindable
  protected Boolean mIsSelected;

  /**
   * The text shown in filterName. It stays null until setItemValue is called.
   */
  @Bindable
  protected String mItemValue;

  protected FilterBaseListSelectItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView filterName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterName = filterName;
  }

  /**
   * An implementation must write mIsSelected, because getIsSelected reads only that field.
   */
  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setIsEnable(@Nullable Boolean isEnable);

  @Nullable
  public Boolean getIsEnable() {
    return mIsEnable;
  }

  /**
   * An implementation must store into mItemValue for getItemValue to return it.
   */
  public abstract void setItemValue(@Nullable String itemValue);

  @Nullable
  public String getItemValue() {
    return mItemValue;
  }

  @NonNull
  public static FilterBaseListSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterBaseListSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FilterBaseListSelectItemLayoutBinding>inflateInternal(inflater, R.layout.filter_base_list_select_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static FilterBaseListSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FilterBaseListSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the top view is not attached, and the caller places binding.getRoot() itself.
    return ViewDataBinding.<FilterBaseListSelectItemLayoutBinding>inflateInternal(inflater, R.layout.filter_base_list_select_item_layout, null, false, component);
  }

  public static FilterBaseListSelectItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FilterBaseListSelectItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FilterBaseListSelectItemLayoutBinding)bind(component, view, R.layout.filter_base_list_select_item_layout);
  }
}
