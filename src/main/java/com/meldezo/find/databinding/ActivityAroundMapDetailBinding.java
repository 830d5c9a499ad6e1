/*
 * Typed access to every view of the around-map layout that has an id. These are five icon,
 * container and label triples for subway, bus, school, business and hospital, and four tabs, each
 * with a container, label and bar view. The rest are the AMap MapView, a scrolling match list with
 * its no-data text, and a navigate label. The constructor only stores the views it is handed;
 * ActivityAroundMapDetailBindingImpl finds them by id and passes them in. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with this layout id, and the
 * shorter overloads fill in the default component.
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

/** Binding of R.layout.activity_around_map_detail (the around map): the map, the type tabs, the list and the bottom bar. */
public abstract class ActivityAroundMapDetailBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once by the constructor. These are the ImageViews of the five
   * info groups, bound from slots 24, 30, 33, 27 and 21 in name order.
   */
  @NonNull
  public final android.widget.ImageView imageBtnBus;

  @NonNull
  public final android.widget.ImageView imageBtnBusiness;

  @NonNull
  public final android.widget.ImageView imageBtnHospital;

  @NonNull
  public final android.widget.ImageView imageBtnSchool;

  @NonNull
  public final android.widget.ImageView imageBtnSubway;

  /**
   * Containers of the five info groups, in the same name order as the icons: slots 23, 29, 32, 26
   * and 20.
   */
  @NonNull
  public final android.widget.LinearLayout layoutInfoBus;

  @NonNull
  public final android.widget.LinearLayout layoutInfoBusiness;

  @NonNull
  public final android.widget.LinearLayout layoutInfoHospital;

  @NonNull
  public final android.widget.LinearLayout layoutInfoSchool;

  @NonNull
  public final android.widget.LinearLayout layoutInfoSubway;

  /**
   * Match list views: layoutMatchContainer is slot 18 and layoutMatchList slot 16, with
   * matchScrollView at 17 between them.
   */
  @NonNull
  public final android.widget.LinearLayout layoutMatchContainer;

  @NonNull
  public final android.widget.LinearLayout layoutMatchList;

  /**
   * Tab containers, slots 4, 7, 10 and 13; the number in each name pairs it with textTypeN and
   * viewBarTypeN.
   */
  @NonNull
  public final android.widget.LinearLayout layoutType1;

  @NonNull
  public final android.widget.LinearLayout layoutType2;

  @NonNull
  public final android.widget.LinearLayout layoutType3;

  @NonNull
  public final android.widget.LinearLayout layoutType4;

  @NonNull
  public final android.widget.LinearLayout layoutTypeContainer;

  /**
   * The only field of a non-Android type; it takes slot 1, the first slot after the root.
   */
  @NonNull
  public final com.amap.api.maps.MapView mapView;

  @NonNull
  public final android.widget.ScrollView matchScrollView;

  /**
   * Labels of the info groups; textMapNavigate (slot 2) and textNoData (slot 19) are the two
   * labels outside the groups and tabs.
   */
  @NonNull
  public final android.widget.TextView textBus;

  @NonNull
  public final android.widget.TextView textBusiness;

  @NonNull
  public final android.widget.TextView textHospital;

  @NonNull
  public final android.widget.TextView textMapNavigate;

  @NonNull
  public final android.widget.TextView textNoData;

  @NonNull
  public final android.widget.TextView textSchool;

  @NonNull
  public final android.widget.TextView textSubway;

  @NonNull
  public final android.widget.TextView textType1;

  @NonNull
  public final android.widget.TextView textType2;

  @NonNull
  public final android.widget.TextView textType3;

  @NonNull
  public final android.widget.TextView textType4;

  /**
   * Bar views of the tabs, plain View instances in slots 6, 9, 12 and 15, each one slot after its
   * tab's label.
   */
  @NonNull
  public final android.view.View viewBarType1;

  @NonNull
  public final android.view.View viewBarType2;

  @NonNull
  public final android.view.View viewBarType3;

  @NonNull
  public final android.view.View viewBarType4;

  /**
   * Parameters follow the fields in alphabetical order, not slot order, and each one is stored
   * into the field of the same name. The Impl casts its slots to match, so bindings[24] arrives
   * first as imageBtnBus, while mapView, slot 1, arrives eighteenth. Reordering one list without
   * the other would put a view in the wrong field or fail a cast.
   */
  protected ActivityAroundMapDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.ImageView imageBtnBus,
      android.widget.ImageView imageBtnBusiness,
      android.widget.ImageView imageBtnHospital,
      android.widget.ImageView imageBtnSchool,
      android.widget.ImageView imageBtnSubway,
      android.widget.LinearLayout layoutInfoBus,
      android.widget.LinearLayout layoutInfoBusiness,
      android.widget.LinearLayout layoutInfoHospital,
      android.widget.LinearLayout layoutInfoSchool,
      android.widget.LinearLayout layoutInfoSubway,
      android.widget.LinearLayout layoutMatchContainer,
      android.widget.LinearLayout layoutMatchList,
      android.widget.LinearLayout layoutType1,
      android.widget.LinearLayout layoutType2,
      android.widget.LinearLayout layoutType3,
      android.widget.LinearLayout layoutType4,
      android.widget.LinearLayout layoutTypeContainer,
      com.amap.api.maps.MapView mapView,
      android.widget.ScrollView matchScrollView,
      android.widget.TextView textBus,
      android.widget.TextView textBusiness,
      android.widget.TextView textHospital,
      android.widget.TextView textMapNavigate,
      android.widget.TextView textNoData,
      android.widget.TextView textSchool,
      android.widget.TextView textSubway,
      android.widget.TextView textType1,
      android.widget.TextView textType2,
      android.widget.TextView textType3,
      android.widget.TextView textType4,
      android.view.View viewBarType1,
      android.view.View viewBarType2,
      android.view.View viewBarType3,
      android.view.View viewBarType4) {
    // _localFieldCount is the number of observed fields; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageBtnBus = imageBtnBus;
    this.imageBtnBusiness = imageBtnBusiness;
    this.imageBtnHospital = imageBtnHospital;
    this.imageBtnSchool = imageBtnSchool;
    this.imageBtnSubway = imageBtnSubway;
    this.layoutInfoBus = layoutInfoBus;
    this.layoutInfoBusiness = layoutInfoBusiness;
    this.layoutInfoHospital = layoutInfoHospital;
    this.layoutInfoSchool = layoutInfoSchool;
    this.layoutInfoSubway = layoutInfoSubway;
    this.layoutMatchContainer = layoutMatchContainer;
    this.layoutMatchList = layoutMatchList;
    this.layoutType1 = layoutType1;
    this.layoutType2 = layoutType2;
    this.layoutType3 = layoutType3;
    this.layoutType4 = layoutType4;
    this.layoutTypeContainer = layoutTypeContainer;
    this.mapView = mapView;
    this.matchScrollView = matchScrollView;
    this.textBus = textBus;
    this.textBusiness = textBusiness;
    this.textHospital = textHospital;
    this.textMapNavigate = textMapNavigate;
    this.textNoData = textNoData;
    this.textSchool = textSchool;
    this.textSubway = textSubway;
    this.textType1 = textType1;
    this.textType2 = textType2;
    this.textType3 = textType3;
    this.textType4 = textType4;
    this.viewBarType1 = viewBarType1;
    this.viewBarType2 = viewBarType2;
    this.viewBarType3 = viewBarType3;
    this.viewBarType4 = viewBarType4;
  }

  /**
   * Fills in the default component and calls the deprecated four-argument overload.
   */
  @NonNull
  public static ActivityAroundMapDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAroundMapDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_around_map_detail under root with the given component, attaching
    // only when attachToRoot is true.
    return ViewDataBinding.<ActivityAroundMapDetailBinding>inflateInternal(inflater, R.layout.activity_around_map_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAroundMapDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root and false, through the two-argument overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAroundMapDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActivityAroundMapDetailBinding>inflateInternal(inflater, R.layout.activity_around_map_detail, null, false, component);
  }

  /**
   * Attaches to a view tree that already exists, using the default component.
   */
  public static ActivityAroundMapDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAroundMapDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAroundMapDetailBinding)bind(component, view, R.layout.activity_around_map_detail);
  }
}
