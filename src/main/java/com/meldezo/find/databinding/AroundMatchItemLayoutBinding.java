/*
 * Holds typed references to the five views of the around_match_item_layout: an icon, the item's
 * LinearLayout and three text views. Static factories either inflate that layout or bind a view
 * already inflated from it. The overloads without a component pass DataBindingUtil's default
 * component to the overloads that take one. Those overloads give the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which create the concrete subclass. The
 * subclass hands the found views to the protected constructor, and the final fields keep them for
 * the binding's lifetime.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.meldezo.find.R;

public abstract class AroundMatchItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageItemIcon;

  @NonNull
  public final LinearLayout layoutMatchItem;

  @NonNull
  public final TextView textDescInfo;

  @NonNull
  public final TextView textDistance;

  @NonNull
  public final TextView textMatchInfo;

  /**
   * The subclass supplies the views in this parameter order. Three parameters share the TextView
   * type, so mixing up textDescInfo, textDistance and textMatchInfo would still compile but point
   * the fields at the wrong views.
   */
  protected AroundMatchItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageItemIcon, LinearLayout layoutMatchItem,
      TextView textDescInfo, TextView textDistance, TextView textMatchInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageItemIcon = imageItemIcon;
    this.layoutMatchItem = layoutMatchItem;
    this.textDescInfo = textDescInfo;
    this.textDistance = textDistance;
    this.textMatchInfo = textMatchInfo;
  }

  @NonNull
  public static AroundMatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A layout used as a list item is usually inflated with its parent and attachToRoot false, so
    // the parent's layout parameters apply without adding the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AroundMatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AroundMatchItemLayoutBinding>inflateInternal(inflater, R.layout.around_match_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AroundMatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AroundMatchItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the top view's layout parameters from the XML have no parent to be applied
    // against, and the view is not attached anywhere.
    return ViewDataBinding.<AroundMatchItemLayoutBinding>inflateInternal(inflater, R.layout.around_match_item_layout, null, false, component);
  }

  public static AroundMatchItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AroundMatchItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns. The layout id tells
    // it which binding class to build for the view.
    return (AroundMatchItemLayoutBinding)bind(component, view, R.layout.around_match_item_layout);
  }
}
