/*
 * Attaches each view field of IndexFragment.ViewHolderContent to the view with the matching id
 * under a root view, and detaches them again. The constructor looks up every id under source,
 * casts the view to the field's declared type and stores it in the holder. unbind clears the same
 * fields, so the holder no longer references the layout. An instance is single-use: it binds once
 * at construction and unbinds once, and target doubles as the marker of whether unbinding has
 * happened.
 */
package com.meldezo.ui.indexmain.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;
import com.meldezo.ui.house.RecommHouseListView;
import com.meldezo.ui.indexmain.widget.IndexChoiceBusinessView;
import com.meldezo.ui.indexmain.widget.IndexNearbyHouseView;
import com.meldezo.widget.AutoVerticalScrollTextView;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;

public class IndexFragment$ViewHolderContent_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. Its value is how unbind tells a first call from a
     * repeated one.
     */
    private IndexFragment.ViewHolderContent target;

    /**
     * Every lookup is required. If an id is absent under source, or the view found is not an
     * instance of the requested class, ButterKnife throws IllegalStateException naming the field
     * from the quoted string. A layout edit that drops or retypes one of these ids therefore fails
     * here instead of leaving a null field.
     */
    @UiThread
    public IndexFragment$ViewHolderContent_ViewBinding(IndexFragment.ViewHolderContent target, View source) {
      this.target = target;

      target.choiceBusinessView = Utils.findRequiredViewAsType(source, R.id.index_choose_business, "field 'choiceBusinessView'", IndexChoiceBusinessView.class);
      target.layoutHeadLines = Utils.findRequiredViewAsType(source, R.id.layout_headlines, "field 'layoutHeadLines'", LinearLayout.class);
      target.indexNearbyHouseView = Utils.findRequiredViewAsType(source, R.id.index_nearby_house_view, "field 'indexNearbyHouseView'", IndexNearbyHouseView.class);
      target.layoutIndexBanner = Utils.findRequiredViewAsType(source, R.id.layout_index_banner, "field 'layoutIndexBanner'", RelativeLayout.class);
      target.viewPagerIndexBanner = Utils.findRequiredViewAsType(source, R.id.viewpager_index_banner, "field 'viewPagerIndexBanner'", ViewPager.class);
      target.layoutIndicators = Utils.findRequiredViewAsType(source, R.id.layout_indicators, "field 'layoutIndicators'", LinearLayout.class);
      target.layoutFangdai = Utils.findRequiredViewAsType(source, R.id.tools_fd_btn, "field 'layoutFangdai'", TextView.class);
      target.layoutShuifei = Utils.findRequiredViewAsType(source, R.id.tools_sf_btn, "field 'layoutShuifei'", TextView.class);
      target.layoutZhongejie = Utils.findRequiredViewAsType(source, R.id.tools_zj_btn, "field 'layoutZhongejie'", TextView.class);
      target.toolsWikiBtn = Utils.findRequiredViewAsType(source, R.id.tools_wiki_btn, "field 'toolsWikiBtn'", TextView.class);
      target.toolsFindStoreBtn = Utils.findRequiredViewAsType(source, R.id.tools_find_store_btn, "field 'toolsFindStoreBtn'", TextView.class);
      target.toolsFindBrokerBtn = Utils.findRequiredViewAsType(source, R.id.tools_find_broker_btn, "field 'toolsFindBrokerBtn'", TextView.class);
      target.layoutQuickBuy = Utils.findRequiredViewAsType(source, R.id.layout_quick_buy, "field 'layoutQuickBuy'", RelativeLayout.class);
      target.layoutQuickRent = Utils.findRequiredViewAsType(source, R.id.layout_quick_rent, "field 'layoutQuickRent'", RelativeLayout.class);
      target.imgQuickBuyView = Utils.findRequiredViewAsType(source, R.id.image_quick_buy_view, "field 'imgQuickBuyView'", SimpleDraweeView.class);
      target.imgQuickRentView = Utils.findRequiredViewAsType(source, R.id.img_quick_rent_view, "field 'imgQuickRentView'", SimpleDraweeView.class);
      target.layoutMyRecord = Utils.findRequiredViewAsType(source, R.id.layout_my_record, "field 'layoutMyRecord'", RelativeLayout.class);
      target.layoutTradeData = Utils.findRequiredViewAsType(source, R.id.layout_trade_data, "field 'layoutTradeData'", LinearLayout.class);
      target.textGoDetail = Utils.findRequiredViewAsType(source, R.id.text_go_detail, "field 'textGoDetail'", TextView.class);
      // Field names and ids do not always match (text_guapai_price goes to textExchangePrice,
      // text_count to textExchangeCount). The quoted strings carry the field name, not the id.
      target.textExchangePrice = Utils.findRequiredViewAsType(source, R.id.text_guapai_price, "field 'textExchangePrice'", TextView.class);
      target.textExchangeCount = Utils.findRequiredViewAsType(source, R.id.text_count, "field 'textExchangeCount'", TextView.class);
      target.layoutRecommendHouse = Utils.findRequiredViewAsType(source, R.id.layout_recommend_house, "field 'layoutRecommendHouse'", LinearLayout.class);
      target.recommHouseListView = Utils.findRequiredViewAsType(source, R.id.recommend_house_list, "field 'recommHouseListView'", RecommHouseListView.class);
      target.autoverticalScrollTextview = Utils.findRequiredViewAsType(source, R.id.autovertical_scroll_textview, "field 'autoverticalScrollTextview'", AutoVerticalScrollTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
      // The field is copied to a local and cleared before the holder's fields are nulled, so any
      // further call sees null.
      IndexFragment.ViewHolderContent target = this.target;
      // A second unbind throws instead of returning quietly. IndexFragment reaches this once per
      // holder, through ViewHolderContent.release in onDetach.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      this.target = null;

      // Must clear the same set the constructor fills. A field bound above but missing here would
      // keep its view reachable from the holder after unbind.
      target.choiceBusinessView = null;
      target.layoutHeadLines = null;
      target.indexNearbyHouseView = null;
      target.layoutIndexBanner = null;
      target.viewPagerIndexBanner = null;
      target.layoutIndicators = null;
      target.layoutFangdai = null;
      target.layoutShuifei = null;
      target.layoutZhongejie = null;
      target.toolsWikiBtn = null;
      target.toolsFindStoreBtn = null;
      target.toolsFindBrokerBtn = null;
      target.layoutQuickBuy = null;
      target.layoutQuickRent = null;
      target.imgQuickBuyView = null;
      target.imgQuickRentView = null;
      target.layoutMyRecord = null;
      target.layoutTradeData = null;
      target.textGoDetail = null;
      target.textExchangePrice = null;
      target.textExchangeCount = null;
      target.layoutRecommendHouse = null;
      target.recommHouseListView = null;
      target.autoverticalScrollTextview = null;
    }
}
