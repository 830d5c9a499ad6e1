/*
 * Adapts a list of recommended new houses to list rows showing a photo, name, district with area,
 * and average price. getView reuses a recycled row when the list view offers one and reads its
 * views from the ViewHolder kept in the row's tag. Only new rows are inflated and bound. The price
 * text and unit are chosen from avgPrice: a missing or non-positive value shows 售价待定 with the unit
 * hidden.
 */
package com.meldezo.ui.newhouse;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.RecommendNewHouse;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.ImageLoader;

public class RecommendNewHouseAdapter extends BaseAdapter {
	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * The constructor replaces this with the caller's list by reference, so later changes to that
	 * list show on the next getView. A null list makes getCount throw.
	 */
	private List<RecommendNewHouse> houses = new ArrayList<RecommendNewHouse>();

    @Override
    public Object getItem(int position) {
        return getHouse(position);
    }

    public class ViewHolder {
        @BindView(R.id.image_estate_photo)
        SimpleDraweeView imageEstatePhoto;
        @BindView(R.id.text_estate_name)
        TextView textEstateName;
        @BindView(R.id.text_block_name)
        TextView textBlockName;
        @BindView(R.id.text_avg_price)
        TextView textAvgPrice;
        @BindView(R.id.text_price_unit)
        TextView textPriceUnit;
    }

	public RecommendNewHouseAdapter(Context ctx, List<RecommendNewHouse> buildingList) {
		this.context = ctx;
		this.houses = buildingList;
		inflater = LayoutInflater.from(ctx);
	}

	@Override
	public int getCount() {
		return houses.size();
	}

	public RecommendNewHouse getHouse(int position) {
		return houses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they do not follow an item when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        RecommendNewHouseAdapter.ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_recommend_new_house, null);
            holder = new RecommendNewHouseAdapter.ViewHolder();
            ButterKnife.bind(holder, convertView);
            // The holder travels with the row in its tag, so a recycled convertView skips
            // inflation and binding.
            convertView.setTag(holder);
		} else {
            holder = (RecommendNewHouseAdapter.ViewHolder) convertView.getTag();
		}

		RecommendNewHouse house = getHouse(position);
		// 图片
        ImageLoader.displayImage(holder.imageEstatePhoto, house.imgUrl);
		// 楼盘名称
		holder.textEstateName.setText(house.name);
		// 区域板块
		holder.textBlockName.setText(house.districtName + " " + house.areaName);
		// 均价
		if (!TextUtils.isEmpty(house.avgPrice)) {
			// Throws NumberFormatException when avgPrice is not a number.
			float avg_price = Float.valueOf(house.avgPrice);
			if (avg_price > 0) {
				String priceStr;
				// Below 10000 the price is shown whole in 元/㎡, for example 8500. From 10000 up it
				// is divided by 10000, so 23500 becomes 2.35 before formatOneDecimal and is shown
				// with 万/㎡.
				if (avg_price < 10000) {
					priceStr = AppUtils.formatIntegerHalfUp(avg_price);
					holder.textPriceUnit.setText("元/㎡");
				} else {
					priceStr = AppUtils.formatOneDecimal(avg_price / 10000.0);
					holder.textPriceUnit.setText("万/㎡");
				}
				holder.textPriceUnit.setVisibility(View.VISIBLE);
				holder.textAvgPrice.setText(priceStr);
			} else {
				// Zero or negative prices show 售价待定 and hide the unit, the same as an empty
				// avgPrice.
				holder.textAvgPrice.setText("售价待定");
				holder.textPriceUnit.setVisibility(View.GONE);
			}
		} else {
			holder.textAvgPrice.setText("售价待定");
			holder.textPriceUnit.setVisibility(View.GONE);
		}
		return convertView;
	}
}
