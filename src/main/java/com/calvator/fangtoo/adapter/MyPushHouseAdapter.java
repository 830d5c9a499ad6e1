/*
 * Lists published house entries: each row shows the building name, the creation date and a
 * one-line detail text assembled from room count, area, price, phone and description. getView
 * reuses rows through a PushHolder tag and passes it to bindHolder, which reads the BasePublish at
 * that position on every call. displayMode picks the price unit: 0 gives 万, any other value gives
 * 元/月.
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

import com.calvator.fangtoo.bean.BasePublish;
import com.meldezo.find.R;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.NumberUtil;

public class MyPushHouseAdapter extends BaseAdapter{
	/**
	 * Replaced by the constructor list; getCount calls size() directly, so that list must not be
	 * null.
	 */
	ArrayList<BasePublish> publishes = new ArrayList<BasePublish>();
	private LayoutInflater inflater;
	private Context context;

	private int displayMode;
	public MyPushHouseAdapter(
			ArrayList<BasePublish> publishes ,Boolean recomm,Context context,int displayMode) {
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.publishes = publishes;
		this.displayMode = displayMode;
	}

	@Override
	public int getCount() {
		return publishes.size();
	}

	@Override
	public Object getItem(int i) {
		return i >= getCount() ? null : publishes.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public void addPublish(BasePublish publish) {
		publishes.add(publish);
	}
	/**
	 * Removes by index and refreshes at once; an out-of-range index throws
	 * IndexOutOfBoundsException.
	 */
	public void removePublish(int i) {
		publishes.remove(i);
		MyPushHouseAdapter.this.notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		PushHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView=inflater.inflate(R.layout.item_mypushhouse,null);
			holder = new PushHolder();
			ButterKnife.bind(holder, convertView);
			convertView.setTag(holder);
		}else{
			holder= (PushHolder) convertView.getTag();
		}
		bindHolder(holder, position);
		return convertView;


	}
	public void bindHolder(final PushHolder holder, final int position) {
				if (publishes.get(position).getBuildingName()!=null) {
					holder.buildName.setText(publishes.get(position).getBuildingName());
				}else{
					holder.buildName.setText("--");
				}
				// Only the part of createTime before "T" is shown; "--" appears when the value or
				// that part is empty or null.
				if (AppUtils2.isEmptyOrNull(publishes.get(position).
						getCreateTime())==true||AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(publishes.get(position).getCreateTime(),"T"))==true) {
					holder.time.setText("--");
				}else {
					holder.time.setText(AppUtils2.splitFirst(publishes.get(position).getCreateTime(),"T"));
				}
				// The pieces are appended in a fixed order, each only when non-zero or non-null; 3
				// rooms and an area of 89.6 start the text with "3室, 90平米, " because Math.round
				// rounds to the nearest whole number.
				String text="";
			    if (publishes.get(position).getRoomCount()!=0) {
				    text+=publishes.get(position).getRoomCount()+"室, ";
			    }
			    if (publishes.get(position).getArea()!=0) {
				    text+=Math.round(publishes.get(position).getArea())+"平米, ";
			    }
				// The default "0" is never shown, since the price is only appended when it is
				// non-zero.
				String price = "0";
			    if (publishes.get(position).getPrice()!=0) {
				    price = "" + NumberUtil.formatNumber(publishes.get(position).getPrice());
			    }
				if (publishes.get(position).getPrice()!=0) {
					if (displayMode==0) {
						text+="报价"+price+"万 ";
					}else{
						text+="报价"+price+"元/月 ";
					}

				}
				if (publishes.get(position).getPhone()!=null) {
					text +="("+publishes.get(position).getPhone()+")";
				}

				// The description follows the rest after a "。".
				if (publishes.get(position).getDescription()!=null) {
					text +="。"+publishes.get(position).getDescription();
				}
				holder.detail.setText(text);
	}


	/**
	 * Row view cache filled once by ButterKnife.bind in getView and rebound by bindHolder for each
	 * position.
	 */
	public class PushHolder {
		@BindView(R.id.buildName)
		TextView buildName;
		@BindView(R.id.time)
		TextView time;
		@BindView(R.id.chat_detail_btn)
		TextView detail;

	}

}
