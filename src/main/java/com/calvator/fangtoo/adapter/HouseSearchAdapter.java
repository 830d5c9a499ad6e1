/*
 * Lists search suggestions of mixed kinds: each row shows a MixBuilding's name followed by a tag
 * chosen from its build type through SearchHistory.SearchTipsType. getView reuses rows through a
 * ViewHolder kept as the row's tag, builds the label and renders it as HTML. The keyword is set
 * through the constructor or setKeyword.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvator.fangtoo.bean.MixBuilding;
import com.meldezo.dao.dao.SearchHistory;
import com.meldezo.find.R;

import java.util.ArrayList;

public class HouseSearchAdapter extends BaseAdapter{
	Context context;
	LayoutInflater inflater;
	/**
	 * The empty list is replaced by the constructor argument, which may be null; getCount then
	 * reports 0.
	 */
	private ArrayList<MixBuilding> buildings = new ArrayList<MixBuilding>();
	private String keyword;

	public HouseSearchAdapter(Context context,
                              ArrayList<MixBuilding> buildings, String keyword) {
		super();
		this.context = context;
		this.buildings = buildings;
		this.inflater = LayoutInflater.from(context);
		this.keyword=keyword;

	}
	public static final String LOG_TAG = "SearchAdapter";

	@Override
	public int getCount() {
		return buildings != null ? buildings.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return getBuilding(position);
	}

	public MixBuilding getBuilding(int position) {
		// An index at or past the end gives null instead of throwing.
		return position >= getCount() ? null : buildings.get(position);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * Adds without refreshing; the list shows the new entry only after notifyDataSetChanged.
	 */
	public void addBuilding(MixBuilding buidling) {
		buildings.add(buidling);
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup parent) {
		
		// Logs every getView call under LOG_TAG.
		Log.i(LOG_TAG, "getView position "+i);
		final MixBuilding building = getBuilding(i);
		ViewHolder holder ;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.mylist_item, null);

			holder = new ViewHolder();
			ButterKnife.bind(holder, convertView);

			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}

		StringBuilder title = new StringBuilder();
		String str = building.getBuildingName();
		title.append(str);
		// The build type maps to an enum value; NEWHOUSE, and any value not listed in the switch,
		// adds no suffix.
		SearchHistory.SearchTipsType searchTipsType=SearchHistory.SearchTipsType.getType(building.getBuildType());
		switch (searchTipsType){
			case BUILDHOUSE:
				title.append("(小区)");
				break;
			case AREA:
				title.append("(区域)");
				break;
			case BLOCK:
				title.append("(板块)");
				break;
			case NEWHOUSE:
				title.append("");
				break;
			case SUBWAY_LINE:
				title.append("(地铁线)");
				break;
			case SUBWAY_STATION:
				title.append("(地铁站)");
				break;

		}
		// Html.fromHtml parses the label, so markup inside a building name is rendered, e.g.
		// "<b>X</b>(小区)" shows X in bold.
		holder.textView.setText(Html.fromHtml(title.toString()));
		return convertView;

	}

	public class ViewHolder {
		@BindView(R.id.textview)
		public TextView textView;
	}
}
