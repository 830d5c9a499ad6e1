/*
 * Declares the typed handle for the permission_list_select_item_layout view. It exposes the two
 * text views as final fields and holds five bindable values with getters: an image id, enable and
 * selected flags, and two strings. Their setters are abstract, so a concrete subclass decides how
 * each change reaches the views. Callers get an instance from inflate, which builds the views from
 * the layout resource, or from bind, which wraps views already inflated from it. The overloads
 * without a component argument pass DataBindingUtil's default component.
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

public abstract class PermissionListSelectItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView content;

  @NonNull
  public final TextView name;

  @Bindable
  protected Integer mImg;

  @Bindable
  protected Boolean mIsEnable;

  @Bindable
  protected Boolean mIsSelected;

  @Bindable
  protected String mStr1;

  @Bindable
  protected String mStr2;

  /**
   * The subclass passes in the two text views it has already looked up, so content and name are
   * set once here and never reassigned.
   */
  protected PermissionListSelectItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView content, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.name = name;
  }

  public abstract void setImg(@Nullable Integer img);

  @Nullable
  public Integer getImg() {
    return mImg;
  }

  public abstract void setIsEnable(@Nullable Boolean isEnable);

  @Nullable
  public Boolean getIsEnable() {
    return mIsEnable;
  }

  public abstract void setIsSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getIsSelected() {
    return mIsSelected;
  }

  public abstract void setStr1(@Nullable String str1);

  @Nullable
  public String getStr1() {
    return mStr1;
  }

  public abstract void setStr2(@Nullable String str2);

  @Nullable
  public String getStr2() {
    return mStr2;
  }

  @NonNull
  public static PermissionListSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated views are added to root; with false, root only supplies
    // layout parameters and the caller attaches the result.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionListSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PermissionListSelectItemLayoutBinding>inflateInternal(inflater, R.layout.permission_list_select_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PermissionListSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PermissionListSelectItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the returned root view
    // to a hierarchy itself.
    return ViewDataBinding.<PermissionListSelectItemLayoutBinding>inflateInternal(inflater, R.layout.permission_list_select_item_layout, null, false, component);
  }

  public static PermissionListSelectItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PermissionListSelectItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the binding lookup which layout the view came from; the cast holds only
    // for views inflated from permission_list_select_item_layout.
    return (PermissionListSelectItemLayoutBinding)bind(component, view, R.layout.permission_list_select_item_layout);
  }
}
