/*
 * Connects HouseEstateBaseInfoFragment to its layout. The constructor looks up each view by id in
 * source, stores it in the matching fragment field, and installs click listeners that forward to
 * the fragment's handler methods. The four clickable views are also kept in fields here, so that
 * unbind can detach their listeners after clearing every fragment field. A binding is single-use:
 * after unbind, target is null, and a second unbind throws.
 */
package com.meldezo.ui.house.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.meldezo.find.R;
import com.meldezo.ui.house.view.HouseEstateDetailHouseListLiteView;
import com.meldezo.widget.tfwidget.TextViewTF;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;

/**
 * Implements the Butterknife Unbinder contract, so the fragment can release its views through
 * unbind.
 */
public class HouseEstateBaseInfoFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; its null value is how a repeated unbind is detected.
   */
  private HouseEstateBaseInfoFragment target;

  /**
   * Each of these four fields holds a view whose listener captures target, so unbind needs them to
   * remove those listeners.
   */
  private View aroundTitleClickView;

  private View mapLayoutClickView;

  private View tradeClosingRecordClickView;

  private View offOnLayoutClickView;

  @UiThread
  public HouseEstateBaseInfoFragment_ViewBinding(final HouseEstateBaseInfoFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and its message uses the
    // description string, so a layout missing a view fails here at bind time.
    target.centerView = Utils.findRequiredView(source, R.id.center_view, "field 'centerView'");
    // The AsType variant also checks that the view is a TextView before assigning it.
    target.infoBuildingtypeView = Utils.findRequiredViewAsType(source, R.id.info_buildingtype_view, "field 'infoBuildingtypeView'", TextView.class);
    target.infoBuildingtypeValue = Utils.findRequiredViewAsType(source, R.id.info_buildingtype_value, "field 'infoBuildingtypeValue'", TextView.class);
    target.infoBirthyearView = Utils.findRequiredViewAsType(source, R.id.info_birthyear_view, "field 'infoBirthyearView'", TextView.class);
    target.infoFixmanagepriceView = Utils.findRequiredViewAsType(source, R.id.info_fixmanageprice_view, "field 'infoFixmanagepriceView'", TextView.class);
    target.infoRegionBoardView = Utils.findRequiredViewAsType(source, R.id.info_region_board_view, "field 'infoRegionBoardView'", TextView.class);
    target.infoFloorstatusView = Utils.findRequiredViewAsType(source, R.id.info_floorstatus_view, "field 'infoFloorstatusView'", TextView.class);
    target.infoTotalHouseView = Utils.findRequiredViewAsType(source, R.id.info_totalHouse_view, "field 'infoTotalHouseView'", TextView.class);
    target.infoBuildingsizeView = Utils.findRequiredViewAsType(source, R.id.info_buildingsize_view, "field 'infoBuildingsizeView'", TextView.class);
    target.infoProjectareaView = Utils.findRequiredViewAsType(source, R.id.info_projectarea_view, "field 'infoProjectareaView'", TextView.class);
    target.infoVolumerateView = Utils.findRequiredViewAsType(source, R.id.info_volumerate_view, "field 'infoVolumerateView'", TextView.class);
    target.infoGreenrateView = Utils.findRequiredViewAsType(source, R.id.info_greenrate_view, "field 'infoGreenrateView'", TextView.class);
    target.infoMatialcompView = Utils.findRequiredViewAsType(source, R.id.info_matialcomp_view, "field 'infoMatialcompView'", TextView.class);
    target.infoCompanynameView = Utils.findRequiredViewAsType(source, R.id.info_companyname_view, "field 'infoCompanynameView'", TextView.class);
    target.infoProjectintruView = Utils.findRequiredViewAsType(source, R.id.info_projectintru_view, "field 'infoProjectintruView'", TextView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.around_title_layout, "field 'aroundTitleLayout' and method 'clickAroundTitle'");
    // castView checks that the view found is a RelativeLayout before assigning it to the typed
    // field.
    target.aroundTitleLayout = Utils.castView(view, R.id.around_title_layout, "field 'aroundTitleLayout'", RelativeLayout.class);
    aroundTitleClickView = view;
    // Butterknife's DebouncingOnClickListener suppresses rapid repeat clicks, then calls the
    // fragment's handler through the captured target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAroundTitle();
      }
    });
    target.estateHouseListview = Utils.findRequiredViewAsType(source, R.id.recommHouse_listview, "field 'estateHouseListview'", HouseEstateDetailHouseListLiteView.class);
    target.tradeClosingRecordCountView = Utils.findRequiredViewAsType(source, R.id.trade_closing_record_count_view, "field 'tradeClosingRecordCountView'", TextView.class);
    target.offOnBtn = Utils.findRequiredViewAsType(source, R.id.off_on_btn, "field 'offOnBtn'", TextViewTF.class);
    target.infoMatialcompLayout = Utils.findRequiredView(source, R.id.info_matialcomp_layout, "field 'infoMatialcompLayout'");
    target.infoCompanynameLayout = Utils.findRequiredView(source, R.id.info_companyname_layout, "field 'infoCompanynameLayout'");
    target.infoProjectintruLayout = Utils.findRequiredView(source, R.id.info_projectintru_layout, "field 'infoProjectintruLayout'");
    target.houseMapInfoLayout = Utils.findRequiredView(source, R.id.house_map_info_layout, "field 'houseMapInfoLayout'");
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.mapImage, "field 'mapImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.map_layout, "field 'mapLayout' and method 'clickMapLayout'");
    // The field is typed as a plain View, so no cast is needed.
    target.mapLayout = view;
    mapLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMapLayout();
      }
    });
    target.lineChartLayout = Utils.findRequiredView(source, R.id.linechart_layout, "field 'lineChartLayout'");
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'lineChart'", LineChart.class);
    target.priceAvgView = Utils.findRequiredViewAsType(source, R.id.price_avg_view, "field 'priceAvgView'", TextView.class);
    target.priceAvgRateView = Utils.findRequiredViewAsType(source, R.id.price_avg_rate_view, "field 'priceAvgRateView'", TextView.class);
    target.houseInfoLine = Utils.findRequiredView(source, R.id.house_info_line, "field 'houseInfoLine'");
    // This view is only a click target and has no fragment field, so only the listener reference
    // is kept.
    view = Utils.findRequiredView(source, R.id.trade_closing_record_view, "method 'clickTradeClosingRecordView'");
    tradeClosingRecordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickTradeClosingRecordView();
      }
    });
    // Same pattern: a click-only view whose listener toggles the extra info rows.
    view = Utils.findRequiredView(source, R.id.off_on_layout, "method 'clickOffOnLayout'");
    offOnLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOffOnLayout();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseEstateBaseInfoFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the fields are cleared, using the local copy
    // for the work below.
    this.target = null;

    // Every view field is nulled, so the fragment stops referencing the old layout; later use of
    // these fields throws NullPointerException.
    target.centerView = null;
    target.infoBuildingtypeView = null;
    target.infoBuildingtypeValue = null;
    target.infoBirthyearView = null;
    target.infoFixmanagepriceView = null;
    target.infoRegionBoardView = null;
    target.infoFloorstatusView = null;
    target.infoTotalHouseView = null;
    target.infoBuildingsizeView = null;
    target.infoProjectareaView = null;
    target.infoVolumerateView = null;
    target.infoGreenrateView = null;
    target.infoMatialcompView = null;
    target.infoCompanynameView = null;
    target.infoProjectintruView = null;
    target.aroundTitleLayout = null;
    target.estateHouseListview = null;
    target.tradeClosingRecordCountView = null;
    target.offOnBtn = null;
    target.infoMatialcompLayout = null;
    target.infoCompanynameLayout = null;
    target.infoProjectintruLayout = null;
    target.houseMapInfoLayout = null;
    target.mapImage = null;
    target.mapLayout = null;
    target.lineChartLayout = null;
    target.lineChart = null;
    target.priceAvgView = null;
    target.priceAvgRateView = null;
    target.houseInfoLine = null;

    // The listeners are removed and the references dropped, so the views no longer hold the
    // fragment through the anonymous listeners.
    aroundTitleClickView.setOnClickListener(null);
    aroundTitleClickView = null;
    mapLayoutClickView.setOnClickListener(null);
    mapLayoutClickView = null;
    tradeClosingRecordClickView.setOnClickListener(null);
    tradeClosingRecordClickView = null;
    offOnLayoutClickView.setOnClickListener(null);
    offOnLayoutClickView = null;
  }
}
