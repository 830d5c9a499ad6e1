/*
 * Shows School records as item_great_school rows. getView inflates a row and binds a ViewHolder
 * once, reusing it from the tag for recycled rows. It loads the school photo or an empty-image
 * placeholder, then writes the name, region, price per square metre, trade count and address. Text
 * fields are blanked when NumberUtils.isEmptyString reports them empty. A null list gives zero
 * rows.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.School;
import com.meldezo.find.R;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.NumberUtils;

/**
 * 
 * 学校列表适配器
 * 
 */
public class GreatSchoolAdapter extends BaseAdapter {
	private ArrayList<School> schools;
	private Context context;
	LayoutInflater inflater;

	public GreatSchoolAdapter(Context context, ArrayList<School> schools) {
		// The passed list replaces this empty one, so schools is the caller's own list, or null if
		// null was passed.
		this.schools = new ArrayList<School>();
		this.context = context;
		this.schools = schools;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Adds straight to the list without notifying the adapter, so the list must be non-null.
	 */
	public void addSchool(School s){
		schools.add(s);
	}

	@Override
	public int getCount() {
		return schools != null ? schools.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (position >= this.getCount()) {
			return null;
		}
		return schools.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_great_school, null);
			convertView.setTag(holder = new ViewHolder());
			ButterKnife.bind(holder,convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The check covers only a null or empty list, not whether the position is in range.
		if(schools != null && schools.size() > 0){
			// With no photo, ic_empty is shown fitted to the centre; otherwise AppUtils2.loadImage
			// loads the photo.
			if (!NumberUtils.isEmptyString(schools.get(position).getPhoto())){
				AppUtils2.loadImage(schools.get(position).getPhoto(),holder.ivSchoolMain);
			}else{
				holder.ivSchoolMain.setImageResource(R.drawable.ic_empty);
				holder.ivSchoolMain.setScaleType(ImageView.ScaleType.FIT_CENTER);
			}
			if (!NumberUtils.isEmptyString(schools.get(position).getName())){
				holder.tvSchoolName.setText(schools.get(position).getName());
			}else{
				holder.tvSchoolName.setText("");
			}
			if (!NumberUtils.isEmptyString(schools.get(position).getRegionName())){
				holder.tvSchoolRegion.setText(schools.get(position).getRegionName());
			}else{
				holder.tvSchoolRegion.setText("");
			}
			// The price gets "元/㎡" appended, e.g. "35000" gives "35000元/㎡".
			if (!NumberUtils.isEmptyString(schools.get(position).getPrice())){
				holder.tvPriceSquareMetre.setText(schools.get(position).getPrice()+"元/㎡");
			}else{
				holder.tvPriceSquareMetre.setText("");
			}
			// Unlike the other fields, the trade count is always written, e.g. 12 gives "12" and 0
			// gives "0".
			holder.tvCount.setText(String.valueOf(schools.get(position).getTradeCount()));
			if (!NumberUtils.isEmptyString(schools.get(position).getAddr())){
				holder.tvSchoolAddr.setText(schools.get(position).getAddr());
			}else{
				holder.tvSchoolAddr.setText("");
			}
		}
		return convertView;
	}

	/**
	 * Filled by ButterKnife.bind in getView through GreatSchoolAdapter$ViewHolder_ViewBinding,
	 * which needs these field names.
	 */
	public class ViewHolder {

		@BindView(R.id.iv_school_img)
		SimpleDraweeView ivSchoolMain;
		@BindView(R.id.tv_school_name)
		TextView tvSchoolName;
		@BindView(R.id.tv_school_region)
		TextView tvSchoolRegion;
		@BindView(R.id.tv_school_addr)
		TextView tvSchoolAddr;
		@BindView(R.id.tv_school_price_square_metre)
		TextView tvPriceSquareMetre;
		@BindView(R.id.tv_house_count)
		TextView tvCount;



	}

}
