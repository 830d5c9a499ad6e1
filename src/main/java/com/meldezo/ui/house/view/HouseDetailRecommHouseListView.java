/*
 * A self-inflating panel that lists recommended houses in a RecyclerView and opens
 * HouseDetailActivity when one is tapped. Every constructor runs init, which inflates the layout,
 * finds the RecyclerView and attaches the adapter and touch listener. setData stores the mode
 * before giving the list to the adapter. That one mode field then decides how each row is filled
 * (0 with sale tag colours, 1 with lease ones) and which id key and extras go into the detail
 * intent.
 */
package com.meldezo.ui.house.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.RecommendHouse;
import com.meldezo.find.R;
import com.meldezo.ui.house.HouseDetailActivity;
import com.meldezo.widget.ScrollEnabledLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ImageLoader;
import unnamed.NumberUtil;

public class HouseDetailRecommHouseListView extends FrameLayout {

    RecyclerView recyclerView;
    RecommHouseAdapter adapter;

    public HouseDetailRecommHouseListView(@NonNull Context context) {
        super(context);
        init();
    }

    public HouseDetailRecommHouseListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HouseDetailRecommHouseListView(@NonNull Context context,
                                          @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @RequiresApi(api = 21)
    public HouseDetailRecommHouseListView(@NonNull Context context,
                                          @Nullable AttributeSet attrs, @AttrRes int defStyleAttr,
                                          @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * The RecyclerView only exists after inflation, so setupViews must run after it. Calling init
     * again would inflate a second copy into this frame.
     */
    public void init() {
        inflate(getContext(), R.layout.recomm_houselist_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        setupViews();
    }

    private void setupViews() {
        recyclerView.setLayoutManager(new ScrollEnabledLinearLayoutManager(getContext()));
        adapter = new RecommHouseAdapter();
        recyclerView.setAdapter(adapter);
        // Only non-null items react to a tap: the last item first logs an extra analytics event,
        // then the detail screen opens. Child clicks do nothing.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                if (adapter.getItem(position) != null) {
                    // With 5 items, position 4 is the last one and triggers the extra event.
                    if (position == adapter.getItemCount() - 1) {
                        MobclickAgent.onEvent(getContext(), getContext().getString(R.string.umeng_event_sechouse_detail_recommend_last));

                    }
                    RecommendHouse house = (RecommendHouse) adapter.getItem(position);
                    openHouseDetail(house);
                }
            }

            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    /**
     * Selects both the row layout and the intent contents. It stays 0 until setData receives a
     * non-empty list.
     */
    int mode;

    /**
     * A raw-typed adapter that starts with an empty list. convert casts each item to
     * RecommendHouse, so only those may be supplied.
     */
    class RecommHouseAdapter extends BaseQuickAdapter {

        public RecommHouseAdapter() {
            super(R.layout.item_house, new ArrayList());
        }

        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertHouse(helper, (RecommendHouse) item);
        }

        protected void convertHouse(BaseViewHolder helper, RecommendHouse house) {
            fillHouseItem(helper.getConvertView(), helper, house);
        }

        public void fillHouseItem(View containerView, BaseViewHolder helper, RecommendHouse house) {
            helper.setText(R.id.house_listItem_titleTxt, house.getHouseCommend());
            helper.setText(R.id.house_listItem_addressTxt, house.getBuildingName());
            helper.setVisible(R.id.house_listItem_distance, false);
            // A zero or negative reference price hides the whole price layout.
            if (house.getRefPrice() > 0) {
                helper.setVisible(R.id.saleprice_layout, true);
                helper.setText(R.id.house_listItem_saleprice, "" + NumberUtil.formatNumber(house.getRefPrice()));
                helper.setText(R.id.house_listItem_unit, house.getPriceUnit());
            } else {
                helper.setVisible(R.id.saleprice_layout, false);
            }

            SimpleDraweeView view = helper.getView(R.id.house_listItem_img);
            // Appending "" turns a null picture into the text "null" instead of passing null.
            ImageLoader.loadThumbnail(view, house.getPic() + "");

            // Modes other than 0 and 1 skip both branches, so the count, unit-price and tag views
            // keep whatever they showed before.
            switch (mode) {
                case 0:
                    helper.setVisible(R.id.house_listItem_leaseCount, false);
                    helper.setVisible(R.id.house_listitem_count, true);
                    // Both values must be positive, which avoids dividing by zero. Example: price
                    // 300 and area 100 show 3.0 followed by the unit text.
                    if (house.getRefPrice() > 0 && house.getBldgArea() > 0) {
                        helper.setText(R.id.house_listItem_unit_price, String.format(Locale.getDefault(), "%.1f万/㎡", house.getRefPrice() / house.getBldgArea()));
                    } else {
                        helper.setText(R.id.house_listItem_unit_price, "");
                    }

                    StringBuilder stringBuilder = new StringBuilder();
                    // The separator is always appended, so 3 rooms with no halls and no area give
                    // "3室 | ".
                    stringBuilder.append(house.getRoomCount() > 0 ? (house.getRoomCount() + "室") : "");
                    stringBuilder.append(house.getHollCount() > 0 ? (house.getHollCount() + "厅") : "");
                    stringBuilder.append(" | ");
                    stringBuilder.append(house.getBldgArea() > 0 ? (AppUtils.formatFloatTrimmed(house.getBldgArea()) + "㎡") : "");
                    helper.setText(R.id.house_listitem_count, stringBuilder.toString());

                    HouseTagView houseTagView = (HouseTagView) containerView.findViewById(R.id.bottom_tag);
                    houseTagView.removeAllViews();
                    // removeAllViews first clears tags left from a recycled row. Sale rows then
                    // pass false for the three flags that lease rows fill.
                    houseTagView.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_sale),
                            new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_sale)),
                            house.getIsFullFive(), house.getIsOnly(), house.getIsExclusive(), house.getHasKey(), house.getHasParking(),
                            house.getIsSchoolHouse(), house.getHasSubway(), false, false,
                            false);
                    helper.setVisible(R.id.vip_tag, house.getIsExclusive());

                    helper.setVisible(R.id.house_view_img, house.getIsVideo());
                    break;
                case 1:
                    helper.setVisible(R.id.house_listItem_leaseCount, true);
                    helper.setVisible(R.id.house_listitem_count, false);
                    helper.setVisible(R.id.house_listItem_unit_price, false);
                    StringBuilder sb = new StringBuilder();
                    sb.append(house.getRoomCount() > 0 ? (house.getRoomCount() + "室") : "");
                    sb.append(house.getHollCount() > 0 ? (house.getHollCount() + "厅") : "");
                    sb.append(" | ");
                    sb.append(house.getBldgArea() > 0 ? (AppUtils.formatFloatTrimmed(house.getBldgArea()) + "㎡") : "");
                    helper.setText(R.id.house_listItem_leaseCount, sb.toString());
                    HouseTagView houseTagView1 = (HouseTagView) containerView.findViewById(R.id.bottom_tag);
                    houseTagView1.removeAllViews();
                    // Lease rows pass false for the first five flags and fill the last three from
                    // the house. The unit-price view is hidden, not cleared.
                    houseTagView1.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_lease),
                            new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_lease)),
                            false, false, false, false, false,
                            house.getIsSchoolHouse(), house.getHasSubway(), house.getIsBagCheck(), house.getIsAppliancesComplete(),
                            house.getIsSeeAnytime());

                    break;
            }
        }

    }

    /**
     * Mode 0 puts the id under tradeId and sets type 0 and hasVideo. Mode 1 uses leaseId and type
     * 1. The bundle's own mode entry is always 1, and any other mode starts nothing.
     */
    public void openHouseDetail(RecommendHouse house) {
        Intent intent = new Intent(getContext(), HouseDetailActivity.class);
        BaseHashMap paramValue = new BaseHashMap();
        HashMap<String, String> hashMap = new HashMap<>();

        String mId = "";
        switch (mode) {
            case 0:
                mId = "tradeId";
                // Example: id 42 in mode 0 gives the map {tradeId=42}, wrapped in a BaseHashMap
                // under values.
                hashMap.put(mId, house.getId() + "");
                break;
            case 1:
                mId = "leaseId";
                hashMap.put(mId, house.getId() + "");
                break;
        }
        paramValue.setMap(hashMap);
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("values", paramValue);
        mBundle.putInt("mode", 1);
        switch (mode) {
            case 0:
                intent.putExtra("type", 0);
                intent.putExtras(mBundle);
                intent.putExtra("hasVideo", house.getIsVideo());
                getContext().startActivity(intent);
                break;
            case 1:
                intent.putExtra("type", 1);
                intent.putExtras(mBundle);
                getContext().startActivity(intent);
                break;
        }
    }

    /**
     * A null or empty list returns before anything changes, so the previous mode and rows remain.
     * Otherwise mode is set first, so rows bound by setNewData already see it.
     */
    public void setData(int mode, ArrayList<RecommendHouse> houses) {
        if((houses ==null )|| (houses.size() ==0)){
            return;
        }
        this.mode = mode;
        adapter.setNewData(houses);
    }
}
