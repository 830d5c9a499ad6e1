/*
 * Shows the houses of one HouseList as rows with a picture, title, room and hall count, area,
 * price and floor. ChatMessageAdapter builds one for each house message. Rows are recycled through
 * a HouseViewHolder kept in the view tag, and every value is read again from houseList on each
 * bind.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;
import com.meldezo.module.message.model.House;
import com.meldezo.module.message.model.HouseList;

import java.util.Locale;

public class HouseListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private HouseList houseList;

	int selectedIndex = 0;

	public HouseListAdapter(Context mContext, HouseList mData) {
		this.inflater = LayoutInflater.from(mContext);
		this.houseList = mData;
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
	}

	/**
	 * Passes through the list-level type from the HouseList this adapter was built with.
	 */
	public int getType() {
		return houseList.getType();
	}

	@Override
	public int getCount() {
		// Read from the HouseList on each call, so the count follows that list's current contents.
		return houseList.getHouses().size();
	}

	@Override
	public Object getItem(int position) {
		return houseList.getHouses().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup container) {
		HouseViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_message_house_r, null);
			holder = new HouseViewHolder();
			holder.picture = (SimpleDraweeView) convertView.findViewById(R.id.iv_house);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.structureView = (TextView) convertView.findViewById(R.id.tv_structure);
			holder.floorView = (TextView) convertView.findViewById(R.id.tv_floor);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			holder.areaView = (TextView) convertView.findViewById(R.id.tv_area);
			convertView.setTag(holder);
		} else {
			holder = (HouseViewHolder) convertView.getTag();
		}

		House house = houseList.getHouses().get(position);
		ImageLoader.loadImage(holder.picture, house.getPic());
		holder.titleView.setText(house.getHouseCommend());
		// Formats room and hall counts as integers, so 3 rooms and 2 halls show "3室2厅".
		holder.structureView.setText(String.format(Locale.getDefault(), "%d室%d厅", 
				house.getRoomCount(), house.getHollCount()));
		// The building area is formatted with digit grouping and then suffixed with ㎡.
		holder.areaView.setText(String.format("%s㎡", 
				AppUtils.formatGroupedDecimal(house.getBldgArea())));
		// Price and unit are joined with no separator, for example "120" and "万" become "120万".
		holder.priceView.setText(String.format("%s%s", house.getRefPrice(), 
				house.getPriceUnit()));
		// Shows the floor's level text, a slash, and the total floor count followed by 层.
		holder.floorView.setText(String.format(Locale.getDefault(), "%s/%d层",
				AppUtils2.getLevelText(house.getFloor()), house.getFloorCount()));
		return convertView;
	}

	static class HouseViewHolder {
		public SimpleDraweeView picture;
		public TextView titleView;
		public TextView structureView;
		public TextView floorView;
		public TextView priceView;
		public TextView areaView;
	}
}
