/*
 * Binds the views of the new-house detail screen into fields of a NewHouseDetailActivity, wires
 * seven click handlers to its methods, and undoes both in unbind. The constructor looks up each
 * view by id under a source view, checks it against the field's type and stores it on the
 * activity. For clickable views it also keeps its own reference, so the listener can be removed
 * later. A failed lookup raises an error naming the field, so the layout must contain every id
 * used here. unbind may run only once; afterwards the activity's bound fields are null.
 */
package com.meldezo.ui.newhouse;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;
import com.meldezo.module.message.widget.ExpandGridView;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;
import com.meldezo.widget.MyObservableScrollView;
import com.meldezo.widget.tfwidget.ButtonTF;
import com.meldezo.widget.tfwidget.TextViewTF;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class NewHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and a second unbind call detects
   * that.
   */
  private NewHouseDetailActivity target;

  /**
   * Clickable views are kept here, apart from the activity's fields, so unbind can clear their
   * listeners. This covers views that have no field at all, such as the address layout.
   */
  private View viewLayoutEstateNews;

  private View viewLayoutEstateInfo;

  private View viewMapLayout;

  private View viewAddressLayout;

  private View viewCollectionBtn;

  private View viewAroundTitleLayout;

  private View viewPhoneBtn;

  /**
   * Uses the activity window's decor view as the root for every id search, so it only works once
   * the activity's layout has been inflated into its window.
   */
  @UiThread
  public NewHouseDetailActivity_ViewBinding(NewHouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against an explicit root view. target is final because the anonymous click listeners
   * below call its methods.
   */
  @UiThread
  public NewHouseDetailActivity_ViewBinding(final NewHouseDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that also gets a click listener: the view is found once, cast into the
    // field, stored for unbind and given the listener.
    View view;
    // The quoted text only labels the field in the error thrown when the id is absent or the view
    // is not of the requested class.
    target.mTopTitleView = Utils.findRequiredViewAsType(source, R.id.house_detail_top_title_view, "field 'mTopTitleView'", CustomeTopTitleView.class);
    target.mainScrollView = Utils.findRequiredViewAsType(source, R.id.main_scrollView, "field 'mainScrollView'", MyObservableScrollView.class);
    target.looperViewPager = Utils.findRequiredViewAsType(source, R.id.ad_looper_viewpager, "field 'looperViewPager'", LooperViewPager.class);
    target.pagerDotsIndexTextView = Utils.findRequiredViewAsType(source, R.id.pager_dots_index, "field 'pagerDotsIndexTextView'", TextView.class);
    target.miPagerIndicator = Utils.findRequiredViewAsType(source, R.id.mi_pager_indicator, "field 'miPagerIndicator'", InkPageIndicator.class);
    // imgpageOverlay is bound as a plain View, so no type check is made.
    target.imgpageOverlay = Utils.findRequiredView(source, R.id.imgpage_overlay, "field 'imgpageOverlay'");
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.house_detail_image_empty, "field 'emptyImageView'", SimpleDraweeView.class);
    // Found as a plain View first, so the same object can serve the field, the unbind list and the
    // listener; castView then checks that it is a ButtonTF.
    view = Utils.findRequiredView(source, R.id.collection_btn, "field 'collectionBtn' and method 'doCollection'");
    target.collectionBtn = Utils.castView(view, R.id.collection_btn, "field 'collectionBtn'", ButtonTF.class);
    viewCollectionBtn = view;
    // The debouncing listener ignores a further click delivered before it re-enables itself after
    // the first one, so a quick double tap calls doCollection once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doCollection();
      }
    });
    target.textHouseName = Utils.findRequiredViewAsType(source, R.id.text_house_name, "field 'textHouseName'", TextView.class);
    target.layoutHouseType = Utils.findRequiredViewAsType(source, R.id.layout_house_type, "field 'layoutHouseType'", LinearLayout.class);
    target.textSaleState = Utils.findRequiredViewAsType(source, R.id.text_sale_state, "field 'textSaleState'", TextView.class);
    target.textOtherName = Utils.findRequiredViewAsType(source, R.id.text_other_name, "field 'textOtherName'", TextView.class);
    target.textAvgPrice = Utils.findRequiredViewAsType(source, R.id.text_avg_price, "field 'textAvgPrice'", TextView.class);
    target.textPriceUnit = Utils.findRequiredViewAsType(source, R.id.text_price_unit, "field 'textPriceUnit'", TextView.class);
    target.layoutTagContainer = Utils.findRequiredViewAsType(source, R.id.layout_tag_container, "field 'layoutTagContainer'", LinearLayout.class);
    target.textAddressName = Utils.findRequiredViewAsType(source, R.id.text_address_name, "field 'textAddressName'", TextView.class);
    target.textOpenTime = Utils.findRequiredViewAsType(source, R.id.text_open_time, "field 'textOpenTime'", TextView.class);
    target.textDeliveryTime = Utils.findRequiredViewAsType(source, R.id.text_delivery_time, "field 'textDeliveryTime'", TextView.class);
    target.layoutNewsRoot = Utils.findRequiredViewAsType(source, R.id.layout_news_root, "field 'layoutNewsRoot'", LinearLayout.class);
    // Same pattern as the collection button: the view at this id must be a RelativeLayout, and
    // taps call goToEstateNews.
    view = Utils.findRequiredView(source, R.id.layout_estate_news, "field 'layoutEstateNews' and method 'goToEstateNews'");
    target.layoutEstateNews = Utils.castView(view, R.id.layout_estate_news, "field 'layoutEstateNews'", RelativeLayout.class);
    viewLayoutEstateNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToEstateNews();
      }
    });
    target.textNewsTitle = Utils.findRequiredViewAsType(source, R.id.text_news_title, "field 'textNewsTitle'", TextView.class);
    target.textNewsContent = Utils.findRequiredViewAsType(source, R.id.text_news_content, "field 'textNewsContent'", TextView.class);
    target.textNewsDate = Utils.findRequiredViewAsType(source, R.id.text_news_date, "field 'textNewsDate'", TextView.class);
    target.layoutEstateLayout = Utils.findRequiredViewAsType(source, R.id.houseing_estate_layout, "field 'layoutEstateLayout'", LinearLayout.class);
    target.layoutRoomType = Utils.findRequiredViewAsType(source, R.id.layout_room_type, "field 'layoutRoomType'", LinearLayout.class);
    target.layoutRoomContainer = Utils.findRequiredViewAsType(source, R.id.layout_room_container, "field 'layoutRoomContainer'", LinearLayout.class);
    target.textExpandLayout = Utils.findRequiredViewAsType(source, R.id.text_expand_layout, "field 'textExpandLayout'", TextViewTF.class);
    target.layoutHouseDescription = Utils.findRequiredViewAsType(source, R.id.layout_house_description, "field 'layoutHouseDescription'", LinearLayout.class);
    target.textEstateIntro = Utils.findRequiredViewAsType(source, R.id.text_estate_intro, "field 'textEstateIntro'", TextView.class);
    target.textExpandDescription = Utils.findRequiredViewAsType(source, R.id.text_expand_description, "field 'textExpandDescription'", TextViewTF.class);
    // Taps on the estate info block call goToHouseProjectDetail. A view at this id that is not a
    // RelativeLayout fails the cast.
    view = Utils.findRequiredView(source, R.id.layout_estate_info, "field 'layoutEstateInfo' and method 'goToHouseProjectDetail'");
    target.layoutEstateInfo = Utils.castView(view, R.id.layout_estate_info, "field 'layoutEstateInfo'", RelativeLayout.class);
    viewLayoutEstateInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToHouseProjectDetail();
      }
    });
    target.textDeveloperName = Utils.findRequiredViewAsType(source, R.id.text_developer_name, "field 'textDeveloperName'", TextView.class);
    target.textSalesOffice = Utils.findRequiredViewAsType(source, R.id.text_sales_office, "field 'textSalesOffice'", TextView.class);
    target.textPropertyCompany = Utils.findRequiredViewAsType(source, R.id.text_property_company, "field 'textPropertyCompany'", TextView.class);
    target.textPropertyFee = Utils.findRequiredViewAsType(source, R.id.text_property_fee, "field 'textPropertyFee'", TextView.class);
    target.getTextPropertyRights = Utils.findRequiredViewAsType(source, R.id.text_property_rights, "field 'getTextPropertyRights'", TextView.class);
    target.gridRecommendHouse = Utils.findRequiredViewAsType(source, R.id.grid_recommend_house, "field 'gridRecommendHouse'", ExpandGridView.class);
    // houseMapInfoLayout is untyped, like imgpageOverlay.
    target.houseMapInfoLayout = Utils.findRequiredView(source, R.id.house_map_info_layout, "field 'houseMapInfoLayout'");
    target.mapImage = Utils.findRequiredViewAsType(source, R.id.mapImage, "field 'mapImage'", SimpleDraweeView.class);
    // mapLayout takes the view directly, without castView, because its field accepts a plain View.
    view = Utils.findRequiredView(source, R.id.map_layout, "field 'mapLayout' and method 'clickMapLayout'");
    target.mapLayout = view;
    viewMapLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickMapLayout();
      }
    });
    // The address, around-title and phone views have no activity field. They are held only in this
    // class, so unbind can detach their listeners.
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'goToBaiduMap'");
    viewAddressLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.goToBaiduMap();
      }
    });
    view = Utils.findRequiredView(source, R.id.around_title_layout, "method 'gotoBaiduAround'");
    viewAroundTitleLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoBaiduAround();
      }
    });
    // If any lookup above fails, construction stops with that exception, and none of the listeners
    // after the failing id are set.
    view = Utils.findRequiredView(source, R.id.phone_btn, "method 'callPhone'");
    viewPhoneBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.callPhone();
      }
    });
  }

  /**
   * Clears the target reference first, so a second call throws instead of running again. It then
   * nulls each bound field and removes every listener set in the constructor.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHouseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity holds no references to the bound views, and code that reads
    // them later gets null.
    target.mTopTitleView = null;
    target.mainScrollView = null;
    target.looperViewPager = null;
    target.pagerDotsIndexTextView = null;
    target.miPagerIndicator = null;
    target.imgpageOverlay = null;
    target.emptyImageView = null;
    target.collectionBtn = null;
    target.textHouseName = null;
    target.layoutHouseType = null;
    target.textSaleState = null;
    target.textOtherName = null;
    target.textAvgPrice = null;
    target.textPriceUnit = null;
    target.layoutTagContainer = null;
    target.textAddressName = null;
    target.textOpenTime = null;
    target.textDeliveryTime = null;
    target.layoutNewsRoot = null;
    target.layoutEstateNews = null;
    target.textNewsTitle = null;
    target.textNewsContent = null;
    target.textNewsDate = null;
    target.layoutEstateLayout = null;
    target.layoutRoomType = null;
    target.layoutRoomContainer = null;
    target.textExpandLayout = null;
    target.layoutHouseDescription = null;
    target.textEstateIntro = null;
    target.textExpandDescription = null;
    target.layoutEstateInfo = null;
    target.textDeveloperName = null;
    target.textSalesOffice = null;
    target.textPropertyCompany = null;
    target.textPropertyFee = null;
    target.getTextPropertyRights = null;
    target.gridRecommendHouse = null;
    target.houseMapInfoLayout = null;
    target.mapImage = null;
    target.mapLayout = null;

    // Listeners are removed before their views are dropped. Each anonymous listener holds the
    // captured activity, so a view that lives on would otherwise keep the activity reachable.
    viewCollectionBtn.setOnClickListener(null);
    viewCollectionBtn = null;
    viewLayoutEstateNews.setOnClickListener(null);
    viewLayoutEstateNews = null;
    viewLayoutEstateInfo.setOnClickListener(null);
    viewLayoutEstateInfo = null;
    viewMapLayout.setOnClickListener(null);
    viewMapLayout = null;
    viewAddressLayout.setOnClickListener(null);
    viewAddressLayout = null;
    viewAroundTitleLayout.setOnClickListener(null);
    viewAroundTitleLayout = null;
    viewPhoneBtn.setOnClickListener(null);
    viewPhoneBtn = null;
  }
}
