/*
 * Exposes the views of the activity_select_titile layout as typed fields: an AMap MapView, two
 * radio buttons, two images, two text views and several relative-layout containers. It declares no
 * bindable variables, so it only caches views and offers the static inflate and bind factories,
 * every one of which targets the same layout. The constructor receives the views already resolved
 * and stores each in a final field. Nothing here reads or changes the views after that.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.amap.api.maps.MapView;
import com.meldezo.find.R;

public abstract class ActivitySelectTitileBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton btnLeaseRight;

  @NonNull
  public final RadioButton btnTradeLeft;

  @NonNull
  public final RelativeLayout conditionContent;

  @NonNull
  public final ImageView icSearch;

  @NonNull
  public final ImageView icSearchDelete;

  /**
   * Map widget from the AMap SDK, held like any other view. This class makes no calls into it.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RelativeLayout rlSelectLeft;

  @NonNull
  public final RelativeLayout rlSelectMiddleButton;

  @NonNull
  public final RelativeLayout rlSelectMiddleSearch;

  @NonNull
  public final RelativeLayout rlSelectMiddleTitle;

  @NonNull
  public final RelativeLayout rlSelectRight;

  @NonNull
  public final RelativeLayout topTitleContentview;

  @NonNull
  public final TextView tvSearchName;

  @NonNull
  public final TextView tvTitleName;

  /**
   * Assigns each view once. With no bindable fields, these views are the whole state this class
   * adds.
   */
  protected ActivitySelectTitileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton btnLeaseRight, RadioButton btnTradeLeft, RelativeLayout conditionContent,
      ImageView icSearch, ImageView icSearchDelete, MapView mapView, RelativeLayout rlSelectLeft,
      RelativeLayout rlSelectMiddleButton, RelativeLayout rlSelectMiddleSearch,
      RelativeLayout rlSelectMiddleTitle, RelativeLayout rlSelectRight,
      RelativeLayout topTitleContentview, TextView tvSearchName, TextView tvTitleName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLeaseRight = btnLeaseRight;
    this.btnTradeLeft = btnTradeLeft;
    this.conditionContent = conditionContent;
    this.icSearch = icSearch;
    this.icSearchDelete = icSearchDelete;
    this.mapView = mapView;
    this.rlSelectLeft = rlSelectLeft;
    this.rlSelectMiddleButton = rlSelectMiddleButton;
    this.rlSelectMiddleSearch = rlSelectMiddleSearch;
    this.rlSelectMiddleTitle = rlSelectMiddleTitle;
    this.rlSelectRight = rlSelectRight;
    this.topTitleContentview = topTitleContentview;
    this.tvSearchName = tvSearchName;
    this.tvTitleName = tvTitleName;
  }

  /**
   * Uses the default component. root is only the source of layout parameters unless attachToRoot
   * is true.
   */
  @NonNull
  public static ActivitySelectTitileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload taking an explicit binding component. Both three- and four-argument inflate forms end
   * here.
   */
  @NonNull
  @Deprecated
  public static ActivitySelectTitileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTitileBinding>inflateInternal(inflater, R.layout.activity_select_titile, root, attachToRoot, component);
  }

  /**
   * Equivalent to a null parent and false, so the returned root is not attached.
   */
  @NonNull
  public static ActivitySelectTitileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySelectTitileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySelectTitileBinding>inflateInternal(inflater, R.layout.activity_select_titile, null, false, component);
  }

  /**
   * For a view tree already inflated from activity_select_titile, using the default component.
   */
  public static ActivitySelectTitileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the superclass result to this type for the activity_select_titile layout.
   */
  @Deprecated
  public static ActivitySelectTitileBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySelectTitileBinding)bind(component, view, R.layout.activity_select_titile);
  }
}
