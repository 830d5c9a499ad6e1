/*
 * Lists point-of-interest search results by name and address and shows a selection icon only on
 * the row at selectedPosition. setData replaces the list and the selection together, then triggers
 * a redraw, so the icon always refers to an index in the current list. Rows are recycled through a
 * PoiViewHolder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.meldezo.find.R;

import java.util.List;

public class PoiListAdapter extends BaseAdapter {

	private Context context;
	private List<PoiInfo> poiList;
	/**
	 * -1 matches no row, so no icon shows until a selection is set.
	 */
	private int selectedPosition = -1;
	
	public PoiListAdapter(Context context, List<PoiInfo> dataList) {
		this.context = context;
		this.poiList = dataList;
	}
	
	@Override
	public int getCount() {
		return poiList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null when no list is set. getCount and getView still require a non-null list.
		return poiList != null ? poiList.get(position) : null;
	}
	

	/**
	 * 重新设值
	 */
	public void setData(List<PoiInfo> dataList, int position) {
		// The list is replaced by reference, and the position indexes into this new list.
		this.poiList = dataList;
		this.selectedPosition = position;
		this.notifyDataSetChanged();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup container) {
		PoiViewHolder holder;
		if (convertView == null) {
			holder = new PoiViewHolder();
			convertView = LayoutInflater.from(context).
					inflate(R.layout.mapview_location_poi_lv_item, null);
			holder.selectedIcon = (ImageView) convertView.findViewById(R.id.ivMLISelected);
			holder.nameView = (TextView) convertView.findViewById(R.id.tvMLIPoiName);
			holder.addressView = (TextView) convertView.findViewById(R.id.tvMLIPoiAddress);
			holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.rlMLPIItem);
			convertView.setTag(holder);
		} else {
			holder = (PoiViewHolder)convertView.getTag();
		} 
		holder.nameView.setText(poiList.get(position).name);
		holder.addressView.setText(poiList.get(position).address);
		// The icon is cleared on all other rows because recycled rows may still show it from an
		// earlier bind.
		holder.selectedIcon.setVisibility(position == selectedPosition ? View.VISIBLE : View.GONE);
		return convertView;
	}
	
	/**
	 * PoiList列表子项
	 */
	public class PoiViewHolder {
		public RelativeLayout itemLayout;
		public ImageView selectedIcon;
		public TextView nameView;
		public TextView addressView;
	} 
}
