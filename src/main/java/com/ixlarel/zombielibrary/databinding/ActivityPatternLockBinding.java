/*
 * Exposes the views of the activity_pattern_lock layout as final fields: a PatternLockView, a
 * profile image and two text views. It also provides static inflate and bind factories for that
 * layout. Overloads without a component argument fetch DataBindingUtil's default component and
 * forward to the deprecated overloads. Those call ViewDataBinding with
 * R.layout.activity_pattern_lock. A subclass supplies the located views through the protected
 * constructor.
 */
package com.ixlarel.zombielibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixlarel.zombiebase.widget.patternlock.PatternLockView;
import com.ixlarel.zombielibrary.R;

public abstract class ActivityPatternLockBinding extends ViewDataBinding {
  @NonNull
  public final PatternLockView patterLockView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final TextView textPattenType;

  @NonNull
  public final TextView textTip;

  /**
   * Called by the concrete subclass once the views are found; the final fields keep these
   * references for the binding's whole life.
   */
  protected ActivityPatternLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PatternLockView patterLockView, ImageView profileImage, TextView textPattenType,
      TextView textTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.patterLockView = patterLockView;
    this.profileImage = profileImage;
    this.textPattenType = textPattenType;
    this.textTip = textTip;
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is non-null it provides layout parameters, and attachToRoot decides whether the
    // inflated views are added to it.
    return ViewDataBinding.<ActivityPatternLockBinding>inflateInternal(inflater, R.layout.activity_pattern_lock, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the caller must add the returned root to a container.
    return ViewDataBinding.<ActivityPatternLockBinding>inflateInternal(inflater, R.layout.activity_pattern_lock, null, false, component);
  }

  public static ActivityPatternLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPatternLockBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated activity_pattern_lock layout for the lookup by layout
    // id to return something castable to this class.
    return (ActivityPatternLockBinding)bind(component, view, R.layout.activity_pattern_lock);
  }
}
