/*
 * Abstract binding for the activity_detail layout that exposes its response TextView. Its static
 * factories either inflate the layout or attach to an already inflated root, and each uses
 * DataBindingUtil's default binding component.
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

/** Binding of R.layout.activity_detail (as the data-binding compiler generates it). */
public abstract class ActivityDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView respText;

  protected ActivityDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView respText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.respText = respText;
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the parent lets the root's layout params be resolved against it, even when
    // attachToRoot is false.
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and its layout params are not resolved
    // against any container.
    return ViewDataBinding.<ActivityDetailBinding>inflateInternal(inflater, R.layout.activity_detail, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityDetailBinding bind(@NonNull View view) {
    return (ActivityDetailBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_detail);
  }
}
