/*
 * Gives typed entry points for the activity_set_password layout. Both inflate overloads and bind
 * go through the data-binding library with its default component, and the library picks the
 * concrete binding class for the layout. The constructor only passes the component, root view and
 * field count up to ViewDataBinding.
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

/** Binding of R.layout.activity_set_password (as the data-binding compiler generates it). */
public abstract class ActivitySetPasswordBinding extends ViewDataBinding {
  protected ActivitySetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates the layout using root's layout parameters; attachToRoot decides whether the new
    // view is also added to root.
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller places the returned root view itself.
    return ViewDataBinding.<ActivitySetPasswordBinding>inflateInternal(inflater, R.layout.activity_set_password, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySetPasswordBinding bind(@NonNull View view) {
    // Wraps a view that is already inflated; the cast holds because the layout id selects this
    // binding type.
    return (ActivitySetPasswordBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_set_password);
  }
}
