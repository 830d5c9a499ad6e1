/*
 * Holds typed references to the four views of the activity_welcome_permission layout and gives
 * static factories that either inflate that layout or attach to a view already inflated from it.
 * The inflate and bind overloads without a component pass DataBindingUtil's default component to
 * the overloads that take one. Those overloads hand the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build the concrete subclass. The
 * subclass passes the found views into the protected constructor, so each final field is set once.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldezo.find.R;

public abstract class ActivityWelcomePermissionBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final Button goOnBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView serverInfo;

  /**
   * The four views arrive already resolved, and the subclass must pass them in parameter order.
   * _localFieldCount goes straight to ViewDataBinding and counts observable fields, not views.
   */
  protected ActivityWelcomePermissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, Button goOnBtn, RecyclerView recyclerView, TextView serverInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.goOnBtn = goOnBtn;
    this.recyclerView = recyclerView;
    this.serverInfo = serverInfo;
  }

  @NonNull
  public static ActivityWelcomePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated layout is added to root; with false, root only supplies
    // layout parameters for the layout's top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWelcomePermissionBinding>inflateInternal(inflater, R.layout.activity_welcome_permission, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWelcomePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWelcomePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passing a null parent with attachToRoot false leaves the top view detached, so the caller
    // must add binding.getRoot() to a parent itself.
    return ViewDataBinding.<ActivityWelcomePermissionBinding>inflateInternal(inflater, R.layout.activity_welcome_permission, null, false, component);
  }

  public static ActivityWelcomePermissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWelcomePermissionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is needed because ViewDataBinding.bind returns the general binding type. The layout
    // id decides which binding class is built for the view.
    return (ActivityWelcomePermissionBinding)bind(component, view, R.layout.activity_welcome_permission);
  }
}
