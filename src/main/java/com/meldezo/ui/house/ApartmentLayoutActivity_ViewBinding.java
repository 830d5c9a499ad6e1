/*
 * Connects the views and click handlers declared on ApartmentLayoutActivity in the ButterKnife
 * manner. The constructor finds each view by id in the given root, casts it to the field's type,
 * and fails with an exception if a required view is absent. It also attaches debouncing click
 * listeners that forward to gotoCalculation and gotoCalculation2. unbind clears every field and
 * both listeners, and a second call throws. The two clickable views are kept in their own fields
 * so their listeners can still be removed after the activity's fields are cleared.
 */
package com.meldezo.ui.house;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.HackyViewPager;
import com.meldezo.widget.TransitionDraweeView;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

public class ApartmentLayoutActivity_ViewBinding implements Unbinder {
  private ApartmentLayoutActivity target;

  private View monthlyPayViewRef;
  private View collectionIconViewRef;

  @UiThread
  public ApartmentLayoutActivity_ViewBinding(ApartmentLayoutActivity target) {
    // Searches for the views under the window's decor view, which holds the activity's whole view
    // tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApartmentLayoutActivity_ViewBinding(final ApartmentLayoutActivity target, View source) {
    this.target = target;

    target.toptitleview = Utils.findRequiredViewAsType(source, R.id.toptitleview, "field 'toptitleview'", CustomeTopTitleView.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
    target.infoAvgpriceValue = Utils.findRequiredViewAsType(source, R.id.info_avgprice_value, "field 'infoAvgpriceValue'", TextView.class);
    View view;
    // Found and cast in two steps because the plain view is also needed for the click listener.
    view = Utils.findRequiredView(source, R.id.monthly_pay_view, "field 'monthlyPayView' and method 'gotoCalculation'");
    target.monthlyPayView = Utils.castView(view, R.id.monthly_pay_view, "field 'monthlyPayView'", TextView.class);
    monthlyPayViewRef = view;
    // ButterKnife's debouncing listener forwards the tap to gotoCalculation with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCalculation(v);
      }
    });
    target.monthlyPayLayout = Utils.findRequiredViewAsType(source, R.id.monthly_pay_layout, "field 'monthlyPayLayout'", LinearLayout.class);
    target.infoHouselayoutView = Utils.findRequiredViewAsType(source, R.id.info_houselayout_view, "field 'infoHouselayoutView'", TextView.class);
    target.infoAreaView = Utils.findRequiredViewAsType(source, R.id.info_area_view, "field 'infoAreaView'", TextView.class);
    target.descriptionTxv = Utils.findRequiredViewAsType(source, R.id.description_txv, "field 'descriptionTxv'", TextView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.infoContextView = Utils.findRequiredViewAsType(source, R.id.info_context_view, "field 'infoContextView'", LinearLayout.class);
    target.llBottomSheet = Utils.findRequiredViewAsType(source, R.id.bottom_sheet, "field 'llBottomSheet'", LinearLayout.class);
    target.tttestimgview = Utils.findRequiredViewAsType(source, R.id.tttestimgview, "field 'tttestimgview'", TransitionDraweeView.class);
    // collectionIconView is a plain View field, so no cast is needed.
    view = Utils.findRequiredView(source, R.id.collection_icon_view, "field 'collectionIconView' and method 'gotoCalculation2'");
    target.collectionIconView = view;
    collectionIconViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCalculation2(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ApartmentLayoutActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toptitleview = null;
    target.mPager = null;
    target.infoAvgpriceValue = null;
    target.monthlyPayView = null;
    target.monthlyPayLayout = null;
    target.infoHouselayoutView = null;
    target.infoAreaView = null;
    target.descriptionTxv = null;
    target.indicator = null;
    target.tabLayout = null;
    target.infoContextView = null;
    target.llBottomSheet = null;
    target.tttestimgview = null;
    target.collectionIconView = null;

    // Uses the kept references, because the activity's fields for these views were already set to
    // null above.
    monthlyPayViewRef.setOnClickListener(null);
    monthlyPayViewRef = null;
    collectionIconViewRef.setOnClickListener(null);
    collectionIconViewRef = null;
  }
}
