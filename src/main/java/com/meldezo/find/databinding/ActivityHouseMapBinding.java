/*
 * Abstract binding for the activity_find_house_map layout, holding its map view. The plain inflate
 * and bind calls delegate to deprecated overloads, passing DataBindingUtil's default component.
 * Those overloads make the actual inflateInternal or bind call with whatever component they
 * receive.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldezo.find.R;

/** Binding of the find-house map screen (MapActivity): its Baidu map view. */
public abstract class ActivityHouseMapBinding extends ViewDataBinding {
  @NonNull
  public final com.baidu.mapapi.map.MapView mapView;

  protected ActivityHouseMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.baidu.mapapi.map.MapView mapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mapView = mapView;
  }

  @NonNull
  public static ActivityHouseMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload with the default component; use this one, since the
    // overload that takes a component is deprecated.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHouseMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityHouseMapBinding>inflateInternal(inflater, R.layout.activity_find_house_map, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityHouseMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityHouseMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so attachToRoot is false and the root's layout params are not
    // resolved against a container.
    return ViewDataBinding.<ActivityHouseMapBinding>inflateInternal(inflater, R.layout.activity_find_house_map, null, false, component);
  }

  public static ActivityHouseMapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityHouseMapBinding bind(@NonNull View view, @Nullable Object component) {
    // The annotation allows a null component. The view must be the root of activity_find_house_map
    // for the cast to hold.
    return (ActivityHouseMapBinding)bind(component, view, R.layout.activity_find_house_map);
  }
}
