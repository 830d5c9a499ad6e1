/*
 * Abstract binding for fragment_home. It keeps final references to the layout's twenty views and
 * one bindable value, a HomeFragment.HandlerClick click handler. The concrete subclass passes the
 * found views into the protected constructor and implements setClickFun to store the handler and
 * schedule a rebind. The inflate and bind factories give the layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which build that subclass. The
 * overloads without a component pass DataBindingUtil's default component.
 */
package com.meldezo.find.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldezo.find.R;
import com.meldezo.find.ui.home.HomeFragment;
import com.meldezo.find.ui.home.view.SwipeRefreshLayout;

public abstract class FragmentHomeBinding extends ViewDataBinding {
  /**
   * Typed as plain View, like lineBuy, lineRent, searchIcon and searchIcon2, so only View methods
   * are available on it without a cast.
   */
  @NonNull
  public final View animationView;

  @NonNull
  public final TextView bugTxt;

  @NonNull
  public final RelativeLayout buyView;

  @NonNull
  public final RelativeLayout communityView;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final View lineBuy;

  @NonNull
  public final View lineRent;

  @NonNull
  public final RelativeLayout mapView;

  @NonNull
  public final TextView more;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView rentText;

  @NonNull
  public final RelativeLayout rentView;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final View searchIcon;

  @NonNull
  public final View searchIcon2;

  @NonNull
  public final RelativeLayout searchStart;

  @NonNull
  public final LinearLayout searchTop;

  @NonNull
  public final RelativeLayout sellView;

  /**
   * This is the SwipeRefreshLayout from com.meldezo.find.ui.home.view, not the androidx class; the
   * import decides which type the layout view must be.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextView titleTab;

  /**
   * The click handler the layout's expressions can refer to. It is null until setClickFun is
   * called, and getClickFun returns only this stored value.
   */
  @Bindable
  protected HomeFragment.HandlerClick mClickFun;

  /**
   * The view parameters follow the alphabetical order of the fields, not their order in the
   * layout. Several share a type (six RelativeLayouts, five Views, four TextViews), so swapping
   * two same-typed arguments would compile but point fields at the wrong views.
   */
  protected FragmentHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View animationView, TextView bugTxt, RelativeLayout buyView, RelativeLayout communityView,
      ImageView imageBg, View lineBuy, View lineRent, RelativeLayout mapView, TextView more,
      RecyclerView recyclerView, TextView rentText, RelativeLayout rentView, ScrollView scrollView,
      View searchIcon, View searchIcon2, RelativeLayout searchStart, LinearLayout searchTop,
      RelativeLayout sellView, SwipeRefreshLayout swipeRefreshLayout, TextView titleTab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.animationView = animationView;
    this.bugTxt = bugTxt;
    this.buyView = buyView;
    this.communityView = communityView;
    this.imageBg = imageBg;
    this.lineBuy = lineBuy;
    this.lineRent = lineRent;
    this.mapView = mapView;
    this.more = more;
    this.recyclerView = recyclerView;
    this.rentText = rentText;
    this.rentView = rentView;
    this.scrollView = scrollView;
    this.searchIcon = searchIcon;
    this.searchIcon2 = searchIcon2;
    this.searchStart = searchStart;
    this.searchTop = searchTop;
    this.sellView = sellView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleTab = titleTab;
  }

  /**
   * An implementation must store into mClickFun for getClickFun to see it, and should mark the
   * value dirty so the layout picks it up on the next pass.
   */
  public abstract void setClickFun(@Nullable HomeFragment.HandlerClick clickFun);

  @Nullable
  public HomeFragment.HandlerClick getClickFun() {
    return mClickFun;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For a fragment this is typically called with the container and attachToRoot false, so the
    // container supplies layout parameters while the fragment system attaches the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id tells inflateInternal which binding class to create for the inflated view.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the top view's layout parameters from the XML have nothing to be applied
    // against, and the view is not attached.
    return ViewDataBinding.<FragmentHomeBinding>inflateInternal(inflater, R.layout.fragment_home, null, false, component);
  }

  public static FragmentHomeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentHomeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that ViewDataBinding.bind returns to this layout's
    // type.
    return (FragmentHomeBinding)bind(component, view, R.layout.fragment_home);
  }
}
