/*
 * Declares the typed face of the activity_setting layout: the logout and version text views,
 * filled in by the subclass constructor, and the clickSetting handler slot that the concrete class
 * reads when an entry is tapped. inflate and bind obtain the concrete class through the library's
 * default component.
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
import com.meldezo.find.ui.mine.activity.SettingActivity;

/** Typed view references for activity_setting, plus the bindable clickSetting handler. */
public abstract class ActivitySettingBinding extends ViewDataBinding {
  @NonNull
  public final TextView logoutButton;

  @NonNull
  public final TextView version;

  @Bindable
  protected SettingActivity.HandlerClick mClickSetting;

  protected ActivitySettingBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView logoutButton, TextView version) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.version = version;
  }

  /**
   * Implemented by the concrete class, which only stores the handler.
   */
  public abstract void setClickSetting(@Nullable SettingActivity.HandlerClick clickSetting);

  @Nullable
  public SettingActivity.HandlerClick getClickSetting() {
    return mClickSetting;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root or only takes root's layout
    // parameters.
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.<ActivitySettingBinding>inflateInternal(inflater, R.layout.activity_setting, null, false, DataBindingUtil.getDefaultComponent());
  }

  public static ActivitySettingBinding bind(@NonNull View view) {
    // Casts the binding that the library finds for the view's layout id.
    return (ActivitySettingBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_setting);
  }
}
