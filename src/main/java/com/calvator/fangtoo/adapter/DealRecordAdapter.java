/*
 * Shows deal records (Exchange objects) as item_deal_record rows. getView inflates a row and binds
 * a ViewHolder to it once, then reuses the holder from the tag when the row is recycled. It writes
 * the address, price, area, price per square metre and date into the holder's views. Each field is
 * blanked when NumberUtils.isEmptyString reports its source string as empty. A null list gives
 * zero rows.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvator.fangtoo.bean.Exchange;
import com.meldezo.find.R;

import java.util.ArrayList;

import unnamed.NumberUtils;

/**
 * 
 * 成交记录适配器
 * 
 */
public class DealRecordAdapter extends BaseAdapter {
	private ArrayList<Exchange> exchanges;
	private Context context;
	LayoutInflater inflater;

	public DealRecordAdapter(Context context, ArrayList<Exchange> exchanges) {
		// The passed list replaces this empty one, so exchanges ends up as the caller's own list,
		// or null if null was passed.
		this.exchanges = new ArrayList<Exchange>();
		this.context = context;
		this.exchanges = exchanges;
		inflater = LayoutInflater.from(context);
	}

	/**
	 * Adds straight to the list, so the list must be non-null. The adapter is not notified of the
	 * change.
	 */
	public void addExchange(Exchange e){
		exchanges.add(e);
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so getView is not asked for any position.
		return exchanges != null ? exchanges.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		if (position >= this.getCount()) {
			return null;
		}
		return exchanges.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_deal_record, null);
			// The holder is set as the tag before ButterKnife.bind fills it. It is the same object
			// either way, so the recycled path sees the bound fields.
			convertView.setTag(holder = new ViewHolder());
			ButterKnife.bind(holder,convertView);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		if(exchanges!=null){
			if (!NumberUtils.isEmptyString(exchanges.get(position).getAddr())){
				holder.tvVillageName.setText(exchanges.get(position).getAddr());
			}else{
				holder.tvVillageName.setText("");
			}
			if (!NumberUtils.isEmptyString(exchanges.get(position).getPrice())){
				// Prices "0" and "0.0" show "_". Other values get "万" appended, e.g. "350" gives
				// "350万". An empty price clears the view.
				if (exchanges.get(position).getPrice().equals("0")||exchanges.get(position).getPrice().equals("0.0")){
					holder.tvPrice.setText("_");
				}else{
					holder.tvPrice.setText(exchanges.get(position).getPrice() + "万");
				}
			}else{
				holder.tvPrice.setText("");
			}
			if (!NumberUtils.isEmptyString(exchanges.get(position).getArea())){
				// The area gets "㎡" appended, e.g. "89" gives "89㎡".
				holder.tvArea.setText(exchanges.get(position).getArea()+"㎡");
			}else{
				holder.tvArea.setText("");
			}
			// "0", "0.0" and "0.00" show "_". Other values get "元/㎡" appended, e.g. "42000" gives
			// "42000元/㎡". An empty value clears the view.
			if (!NumberUtils.isEmptyString(exchanges.get(position).getSingle())){
				if (exchanges.get(position).getSingle().equals("0")||exchanges.get(position).getSingle().equals("0.0")
						||exchanges.get(position).getSingle().equals("0.00")){
					holder.tvPriceSqureMetre.setText("_");
				}else {
					holder.tvPriceSqureMetre.setText(exchanges.get(position).getSingle() + "元/㎡");
				}
			}else{
				holder.tvPriceSqureMetre.setText("");
			}
			if (!NumberUtils.isEmptyString(exchanges.get(position).getExDate())){
				holder.tvTime.setText(exchanges.get(position).getExDate());
			}else{
				holder.tvTime.setText("");
			}
		}
		return convertView;
	}

	/**
	 * Filled by ButterKnife.bind in getView through DealRecordAdapter$ViewHolder_ViewBinding,
	 * which needs these field names.
	 */
	public class ViewHolder {

		@BindView(R.id.tv_village_name)
		TextView tvVillageName;
		@BindView(R.id.tv_house_price)
		TextView tvPrice;
		@BindView(R.id.tv_house_area)
		TextView tvArea;
		@BindView(R.id.tv_house_price_square_metre)
		TextView tvPriceSqureMetre;
		@BindView(R.id.tv_time)
		TextView tvTime;



	}

}
