/*
 * Binds house rows for a pull-to-refresh RecyclerView list of second-hand, rental or new houses.
 * The host's list type fixes the row layout at construction, and convertItemView uses it again to
 * pick the binder for each row. The host also supplies the refresh layout, receives load requests
 * through setLoadingState, and gets a callback after each second-hand or rental row is bound. Rows
 * are plain Objects, so each list type relies on the data holding the matching bean class.
 */
package com.meldezo.ui.house.presenter;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.Lease;
import com.calvator.fangtoo.bean.NewHouse;
import com.calvator.fangtoo.bean.Trade;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.house.view.HouseTagView;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ImageLoader;

public class HouseListPullToRefreshAdapter extends BaseRecyclerRefreshAdapter<Object, BaseViewHolder> {
    /**
     * Source of the list type, the refresh layout and load handling; must be non-null, since the
     * constructor reads its list type.
     */
    private ListAdapterHost host;

    public HouseListPullToRefreshAdapter(ListAdapterHost host, RecyclerView listView) {

        // Type 2 uses the new-house layout and every other type uses the shared house layout;
        // convertItemView rereads getListType on every bind, so the host's value must not change
        // after construction.
        super(host.getListType() == 2 ? R.layout.item_new_house : R.layout.item_house, new ArrayList<>(), listView);
        this.host = host;
    }


    @Override
    public void requestData(boolean isFirstLoad) {
        host.setLoadingState(isFirstLoad);
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return host.getRefreshLayout();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return null;
    }

    @Override
    public void convertItemView(View convertView, BaseViewHolder viewHolder, Object object) {
        // 0：二手房，1：租房，2：新房
        switch (host.getListType()) {
            case 0:
                // Type 0 rows must be Trade objects that are also House, or the casts fail; the
                // host hook runs last, so it sees the fully bound row.
                bindHouse(viewHolder, (House) object);
                bindTrade(viewHolder, object);
                host.onHouseBound(convertView, viewHolder, (House) object);
                break;
            case 1:
                // Type 1 rows must be Lease objects that are also House.
                bindHouse(viewHolder, (House) object);
                bindLease(viewHolder, object);
                host.onHouseBound(convertView, viewHolder, (House) object);
                break;
            case 2:
                // New-house rows skip the host hook.
                bindNewHouse(convertView, viewHolder, object);
                break;
            default:
                break;
        }
    }

    /**
     * Fills the title, address, price, unit and picture shared by trade and lease rows, and hides
     * the distance view. A price such as 120.004 rounds to 12000, which equals 12000, so it shows
     * as "120".
     */
    public void bindHouse(BaseViewHolder helper, House house) {
        helper.setText(R.id.house_listItem_titleTxt, house.getHouseCommend()).
                setText(R.id.house_listItem_addressTxt, house.getBuildingName()).
                setVisible(R.id.house_listItem_distance, false);
        // Checks for a fraction at two-decimal precision. 120.0 gives 12000 == 12000 and shows
        // "120". 120.456 gives 12046 != 12000 and shows 120.46, rounded to the cent.
        if (Math.round(house.getRefPrice() * 100) == (long) (house.getRefPrice()) * 100)
            helper.setText(R.id.house_listItem_saleprice, Math.round(house.getRefPrice()) + "");
        else
            helper.setText(R.id.house_listItem_saleprice, Math.round(house.getRefPrice() * 100) / 100f + "");
        helper.setText(R.id.house_listItem_unit,
                house.getPriceUnit());
        // Concatenating with "" turns a null picture into the text "null" rather than passing
        // null.
        ImageLoader.loadListImage(
                (SimpleDraweeView) helper.getView(R.id.house_listItem_img), house.getPic() + "");
    }

    public void bindTrade(BaseViewHolder helper, Object object) {
        Trade trade = (Trade) object;
        helper.setVisible(R.id.house_listItem_leaseCount, false);
        helper.setVisible(R.id.house_listitem_count, true);
        // Unit price is total price over area, to one decimal; e.g. 300 over 100 ㎡ shows "3.0万/㎡".
        // An area of zero or less shows nothing and avoids dividing by zero.
        helper.setText(R.id.house_listItem_unit_price, trade.getBldgArea() > 0 ? String.format(Locale.getDefault(), "%.1f万/㎡", trade.getRefPrice() / trade.getBldgArea()) : "");
        helper.setText(R.id.house_listitem_count, trade.getRoomCount() + "室" + trade.getHollCount() + "厅 | "
                + AppUtils.formatGroupedDecimal(trade.getBldgArea()) + "㎡");
        HouseTagView view = (HouseTagView) helper.getView(R.id.bottom_tag);
        // Tags are cleared first because rows are recycled, and the tag view would otherwise keep
        // the previous row's tags.
        view.removeAllViews();
        // The flags are positional: trade rows fill the first seven and leave the last three
        // false, while lease rows leave the first five false and fill the last five. Positions six
        // and seven are school house and subway in both.
        view.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_sale),
                new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_sale)), trade.getIsFullFive(), trade.getIsOnly()
                , trade.getIsExclusive(), trade.getHasKey(), trade.getHasParking(), trade.getIsSchoolHouse(), trade.getHasSubway(), false, false, false);
        helper.setVisible(R.id.vip_tag, trade.getIsExclusive());
        //视频标签
        helper.setVisible(R.id.house_view_img, trade.getIsVideo());
    }

    public void bindLease(BaseViewHolder helper, Object object) {
        Lease lease = (Lease) object;
        // Lease rows show the lease count view instead of the trade count and unit price views.
        helper.setVisible(R.id.house_listItem_leaseCount, true);
        helper.setVisible(R.id.house_listitem_count, false);
        helper.setVisible(R.id.house_listItem_unit_price, false);
        helper.setText(R.id.house_listItem_leaseCount, lease.getRoomCount() + "室" + lease.getHollCount() + "厅 | "
                + AppUtils.formatGroupedDecimal(lease.getBldgArea()) + "㎡");
        HouseTagView view = (HouseTagView) helper.getView(R.id.bottom_tag);
        view.removeAllViews();
        view.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_lease),
                new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_lease)), false, false, false, false, false
                , lease.getIsSchoolHouse(), lease.getHasSubway(), lease.getIsBagCheck(), lease.getIsAppliancesComplete(), lease.getIsSeeAnytime());
    }

    /**
     * Static and independent of the host; convertView supplies only the context for inflating the
     * tag views.
     */
    public static void bindNewHouse(View convertView, BaseViewHolder viewHolder, Object object) {
        NewHouse house = (NewHouse) object;
        ImageLoader.loadListImage(
                (SimpleDraweeView) viewHolder.getView(R.id.house_listItem_img), house.getImgUrl() + "");

        viewHolder.setText(R.id.house_listItem_titleTxt, house.getName());
        viewHolder.setText(R.id.new_house_list_item_status, house.getSaleStatus());

        // Room types are joined with "/" and given the suffix "室", so ["2", "3"] becomes "2/3室";
        // the loop's trailing slash is removed, and a null or empty list clears the text.
        if (house.getRoomType() != null && house.getRoomType().size() > 0) {
            StringBuilder str = new StringBuilder();
            for (String item : house.getRoomType()) {
                str.append(item).append("/");
            }
            String tp = str.toString();
            if (tp.endsWith("/")) {
                tp = tp.substring(0, tp.length() - 1);
            }
            viewHolder.setText(R.id.house_listitem_count, tp + "室");
        } else {
            viewHolder.setText(R.id.house_listitem_count, "");
        }


        if (house.getType() != null && house.getType().size() > 0) {
            viewHolder.setVisible(R.id.house_listitem_housetype, true);
            LayoutInflater inflater = LayoutInflater.from(convertView.getContext());
            LinearLayout ll = (LinearLayout) viewHolder.getView(R.id.house_listitem_housetype);
            ll.removeAllViews();
            // At most the first two type tags are shown; the container is cleared first so
            // recycled rows do not stack tags.
            for (int i = 0; i < 2 && i < house.getType().size(); i++) {
                View view = inflater.inflate(R.layout.item_new_house_type_tag, null);
                TextView textView = (TextView) view.findViewById(R.id.text_house_type_tag);
                textView.setText(house.getType().get(i));
                ll.addView(view);
            }
        } else {
            viewHolder.setVisible(R.id.house_listitem_housetype, false);
        }

        // String.format writes a null district or area as the text "null".
        viewHolder.setText(R.id.house_listItem_addressTxt,
                String.format("%s %s", house.getDistrictName(), house.getAreaName()));

        if (house.getAvgPrice() > 0) {

            // Prices below 10000 are shown in 元/㎡; from 10000 up they are divided by 10000 and
            // shown in 万/㎡, so 25000 becomes formatOneDecimal(2.5). A price of zero or less shows
            // "售价待定" with an empty value.
            if (house.getAvgPrice() < 10000) {
                viewHolder.setText(R.id.house_listItem_unit_price, "" + house.getAvgPrice());
                viewHolder.setText(R.id.house_listitem_unit, "元/㎡");
            } else {
                viewHolder.setText(R.id.house_listItem_unit_price, AppUtils.formatOneDecimal(house.getAvgPrice() / 10000.0));
                viewHolder.setText(R.id.house_listitem_unit, "万/㎡");
            }

        } else {
            viewHolder.setText(R.id.house_listItem_unit_price, "");
            viewHolder.setText(R.id.house_listitem_unit, "售价待定");
        }

        // TextUtils.isEmpty treats null and "" alike, so both clear the area text.
        if (!TextUtils.isEmpty(house.getHouseAreaRange())) {
            viewHolder.setText(R.id.house_listitem_areatype, house.getHouseAreaRange() + "㎡");
        } else {
            viewHolder.setText(R.id.house_listitem_areatype, "");
        }
    }

    /**
     * Callbacks the screen provides; getListType must return 0, 1 or 2, since any other value
     * leaves rows unbound.
     */
    public interface ListAdapterHost {
        SwipeRefreshLayout getRefreshLayout();

        void onHouseBound(View convertView, BaseViewHolder viewHolder, House house);

        void setLoadingState(boolean isFirstLoad);

        int getListType();
    }
}
