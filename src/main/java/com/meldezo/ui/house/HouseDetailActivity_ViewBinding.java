/*
 * Binds the house detail activity's views with Butter Knife. The constructor looks up each view by
 * resource ID under the given root and assigns it to a field on the activity. Where the activity
 * handles a click, it also attaches a listener that forwards to an activity method. unbind undoes
 * all of this. The binder holds the activity in target and keeps its own reference to every view
 * that got a listener. Most of those views are never stored on the activity, so these references
 * are the only way to detach their listeners. Binding runs on the UI thread after the layout
 * exists, and unbind may run only once.
 */
package com.meldezo.ui.house;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.meldezo.find.R;
import com.meldezo.ui.house.view.HouseDetailRecommHouseListView;
import com.meldezo.ui.house.view.HouseTagView;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;
import com.meldezo.widget.MyObservableScrollView;
import com.meldezo.widget.tfwidget.ButtonTF;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class HouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects that it was
   * already called.
   */
  private HouseDetailActivity target;

  /**
   * These views received click listeners and are kept only so unbind can detach them. Only
   * collectionBtn, loanInfoLayout and mapLayout are also stored on the activity; the rest live
   * only here.
   */
  private View collectionBtnView;
  private View loanInfoLayoutView;
  private View mapLayoutView;
  private View addressLayoutView;
  private View baidu360View;
  private View houseingEstateLayoutView;
  private View flowListMoreView;
  private View aroundTitleLayoutView;
  private View shareBtnView;
  private View phoneBtnView;
  private View msgBtnView;

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Uses the window's decor view as the root, so every ID is searched across the whole window.
    // The activity's content must already be set, or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs a listener, with or without an activity
    // field.
    View view;
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.house_detail_top_title_view, "field 'mTopTitleView'", CustomeTopTitleView.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.main_scrollView, "field 'mainScrollView'", MyObservableScrollView.class);
    target.looperViewPager = Utils.findRequiredViewAsType(source, R.id.ad_looper_viewpager, "field 'looperViewPager'", LooperViewPager.class);
    target.pagerDotsIndexTextView = Utils.findRequiredViewAsType(source, R.id.pager_dots_index, "field 'pagerDotsIndexTextView'", TextView.class);
    target.miPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mi_pager_indicator, "field 'miPagerIndicator'", InkPageIndicator.class);
    target.imgpageOverlay = Utils.findRequiredView(source, R.id.imgpage_overlay, "field 'imgpageOverlay'");
    // The view is fetched untyped first so that one instance can be both cast for the field and
    // kept for unbinding. The description names the field and the method, for the error message.
    view = Utils.findRequiredView(source, R.id.collection_btn, "field 'collectionBtn' and method 'doCollection'");
    target.collectionBtn = Utils.castView(view, R.id.collection_btn, "field 'collectionBtn'", ButtonTF.class);
    collectionBtnView = view;
    // The debounce state is shared by all such listeners. After one click, taps on any debounced
    // view are ignored until the main thread runs the posted re-enable, so a quick double tap
    // calls doCollection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The listener captures the activity through the final parameter, which is why unbind must
        // remove it.
        target.doCollection();
      }
    });
    target.houseTitleCommend = Utils.findRequiredViewAsType(source, R.id.house_title_commend, "field 'houseTitleCommend'", TextView.class);
    target.infoPrice = Utils.findRequiredViewAsType(source, R.id.info_price, "field 'infoPrice'", TextView.class);
    target.infoRoomType = Utils.findRequiredViewAsType(source, R.id.info_roomType, "field 'infoRoomType'", TextView.class);
    target.infoArea = Utils.findRequiredViewAsType(source, R.id.info_area, "field 'infoArea'", TextView.class);
    target.infoTypeView = Utils.findRequiredViewAsType(source, R.id.info_type_view, "field 'infoTypeView'", TextView.class);
    target.infoDeckView = Utils.findRequiredViewAsType(source, R.id.info_deck_view, "field 'infoDeckView'", TextView.class);
    target.singlePriceView = Utils.findRequiredViewAsType(source, R.id.info_singlePrice_value, "field 'singlePriceView'", TextView.class);
    target.infoSinglePriceTitleview = Utils.findRequiredViewAsType(source, R.id.info_singlePrice_titleview, "field 'infoSinglePriceTitleview'", TextView.class);
    target.infoFloorView = Utils.findRequiredViewAsType(source, R.id.info_floor, "field 'infoFloorView'", TextView.class);
    target.infoDirectView = Utils.findRequiredViewAsType(source, R.id.info_direct_view, "field 'infoDirectView'", TextView.class);
    target.infoBuildedYearView = Utils.findRequiredViewAsType(source, R.id.info_buildedyear_view, "field 'infoBuildedYearView'", TextView.class);
    target.subWayinfoView = Utils.findRequiredViewAsType(source, R.id.subWayinfo_textview, "field 'subWayinfoView'", TextView.class);
    target.subWayinfoLayout = Utils.findRequiredView(source, R.id.subWayinfo_layout, "field 'subWayinfoLayout'");
    target.infoAddressView = Utils.findRequiredViewAsType(source, R.id.info_address_view, "field 'infoAddressView'", TextView.class);
    target.loanInfoLine = Utils.findRequiredView(source, R.id.loan_info_line, "field 'loanInfoLine'");
    view = Utils.findRequiredView(source, R.id.loan_info_layout, "field 'loanInfoLayout' and method 'gotoCalculation'");
    // Stored as a plain View, so no cast or type check is applied to this field.
    target.loanInfoLayout = view;
    loanInfoLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoCalculation();
      }
    });
    target.monthlyPayView = Utils.findRequiredViewAsType(source, R.id.monthly_pay_view, "field 'monthlyPayView'", TextView.class);
    target.firstPayView = Utils.findRequiredViewAsType(source, R.id.first_pay_view, "field 'firstPayView'", TextView.class);
    target.loanTotalView = Utils.findRequiredViewAsType(source, R.id.loantotal_view, "field 'loanTotalView'", TextView.class);
    target.interestTotalView = Utils.findRequiredViewAsType(source, R.id.interest_total_view, "field 'interestTotalView'", TextView.class);
    target.houseTagView = Utils.findRequiredViewAsType(source, R.id.house_tag_view, "field 'houseTagView'", HouseTagView.class);
    target.tagsView = Utils.findRequiredView(source, R.id.tags_view, "field 'tagsView'");
    target.seeCountView = Utils.findRequiredViewAsType(source, R.id.see_count_view, "field 'seeCountView'", TextView.class);
    target.houseingEstateNameView = Utils.findRequiredViewAsType(source, R.id.houseing_estate_name_view, "field 'houseingEstateNameView'", TextView.class);
    target.infoSaleCountView = Utils.findRequiredViewAsType(source, R.id.info_sale_count_view, "field 'infoSaleCountView'", TextView.class);
    target.infoDealCountView = Utils.findRequiredViewAsType(source, R.id.info_deal_count_view, "field 'infoDealCountView'", TextView.class);
    target.infoEstateAvgView = Utils.findRequiredViewAsType(source, R.id.info_estate_avg_view, "field 'infoEstateAvgView'", TextView.class);
    target.infoEstateAvgLine = Utils.findRequiredView(source, R.id.info_estate_avg_layout_line, "field 'infoEstateAvgLine'");
    target.infoEstateAvgLayout = Utils.findRequiredView(source, R.id.info_estate_avg_layout, "field 'infoEstateAvgLayout'");
    target.estateSchoolView = Utils.findRequiredViewAsType(source, R.id.estate_school_view, "field 'estateSchoolView'", TextView.class);
    target.estateSchoolLine = Utils.findRequiredView(source, R.id.estate_school_line, "field 'estateSchoolLine'");
    target.estateSchoolLayout = Utils.findRequiredView(source, R.id.estate_school_layout, "field 'estateSchoolLayout'");
    target.houseDynamicsTitleLayout = Utils.findRequiredViewAsType(source, R.id.house_dynamics_title_layout, "field 'houseDynamicsTitleLayout'", RelativeLayout.class);
    target.houseInfoFlowLayout = Utils.findRequiredView(source, R.id.house_info_flow_layout, "field 'houseInfoFlowLayout'");
    target.flowListLayout = Utils.findRequiredViewAsType(source, R.id.flow_list_layout, "field 'flowListLayout'", LinearLayout.class);
    target.flowListMoreLayout = Utils.findRequiredView(source, R.id.flow_list_more_layout, "field 'flowListMoreLayout'");
    // The layout ID is chart1; the name in quotes only shapes the error message.
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'lineChart'", LineChart.class);
    target.priceAvgView = Utils.findRequiredViewAsType(source, R.id.price_avg_view, "field 'priceAvgView'", TextView.class);
    target.priceAvgRateView = Utils.findRequiredViewAsType(source, R.id.price_avg_rate_view, "field 'priceAvgRateView'", TextView.class);
    target.houseInfoLine = Utils.findRequiredView(source, R.id.house_info_line, "field 'houseInfoLine'");
    target.houseMapInfoLayout = Utils.findRequiredView(source, R.id.house_map_info_layout, "field 'houseMapInfoLayout'");
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.mapImage, "field 'mapImage'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.map_layout, "field 'mapLayout' and method 'clickMapLayout'");
    target.mapLayout = view;
    mapLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMapLayout();
      }
    });
    target.recommHouseListview = Utils.findRequiredViewAsType(source, R.id.recommHouse_listview, "field 'recommHouseListview'", HouseDetailRecommHouseListView.class);
    // From here on, views get a listener but no activity field, so the description names only the
    // method. The view is reachable later only through this class's field.
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'goToBaiduMap'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBaiduMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.baidu360_view, "method 'goToScreenScape'");
    baidu360View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this handler passes the clicked view on to the activity method.
        target.goToScreenScape(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.houseing_estate_layout, "method 'gotohouseingEstate'");
    houseingEstateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotohouseingEstate();
      }
    });
    view = Utils.findRequiredView(source, R.id.flow_list_more_view, "method 'toMoreView'");
    flowListMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toMoreView();
      }
    });
    view = Utils.findRequiredView(source, R.id.around_title_layout, "method 'gotoBaiduAround'");
    aroundTitleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBaiduAround();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_btn, "method 'doShare'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_btn, "method 'callPhone'");
    phoneBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.msg_btn, "method 'sendToMsg'");
    msgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sendToMsg();
      }
    });
  }

  /**
   * Clears every activity field set by the constructor, then detaches each listener. After this,
   * no view holds a listener that points back to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    HouseDetailActivity target = this.target;
    // A second call throws, because the first call nulled target; unbind may run exactly once per
    // binder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so the binder counts as used even if a later line throws.
    this.target = null;

    // Only the activity's references are dropped; the views keep their state and stay in the
    // hierarchy.
    target.mTopTitleView = null;
    target.mainScrollView = null;
    target.looperViewPager = null;
    target.pagerDotsIndexTextView = null;
    target.miPagerIndicator = null;
    target.imgpageOverlay = null;
    target.collectionBtn = null;
    target.houseTitleCommend = null;
    target.infoPrice = null;
    target.infoRoomType = null;
    target.infoArea = null;
    target.infoTypeView = null;
    target.infoDeckView = null;
    target.singlePriceView = null;
    target.infoSinglePriceTitleview = null;
    target.infoFloorView = null;
    target.infoDirectView = null;
    target.infoBuildedYearView = null;
    target.subWayinfoView = null;
    target.subWayinfoLayout = null;
    target.infoAddressView = null;
    target.loanInfoLine = null;
    target.loanInfoLayout = null;
    target.monthlyPayView = null;
    target.firstPayView = null;
    target.loanTotalView = null;
    target.interestTotalView = null;
    target.houseTagView = null;
    target.tagsView = null;
    target.seeCountView = null;
    target.houseingEstateNameView = null;
    target.infoSaleCountView = null;
    target.infoDealCountView = null;
    target.infoEstateAvgView = null;
    target.infoEstateAvgLine = null;
    target.infoEstateAvgLayout = null;
    target.estateSchoolView = null;
    target.estateSchoolLine = null;
    target.estateSchoolLayout = null;
    target.houseDynamicsTitleLayout = null;
    target.houseInfoFlowLayout = null;
    target.flowListLayout = null;
    target.flowListMoreLayout = null;
    target.lineChart = null;
    target.priceAvgView = null;
    target.priceAvgRateView = null;
    target.houseInfoLine = null;
    target.houseMapInfoLayout = null;
    target.mapImage = null;
    target.mapLayout = null;
    target.recommHouseListview = null;

    // Listeners are removed through the binder's own references, because eight of these eleven
    // views have no activity field.
    collectionBtnView.setOnClickListener(null);
    collectionBtnView = null;
    loanInfoLayoutView.setOnClickListener(null);
    loanInfoLayoutView = null;
    mapLayoutView.setOnClickListener(null);
    mapLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
    baidu360View.setOnClickListener(null);
    baidu360View = null;
    houseingEstateLayoutView.setOnClickListener(null);
    houseingEstateLayoutView = null;
    flowListMoreView.setOnClickListener(null);
    flowListMoreView = null;
    aroundTitleLayoutView.setOnClickListener(null);
    aroundTitleLayoutView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
    phoneBtnView.setOnClickListener(null);
    phoneBtnView = null;
    msgBtnView.setOnClickListener(null);
    msgBtnView = null;
  }
}
