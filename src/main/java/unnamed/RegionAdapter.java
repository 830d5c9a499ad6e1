/*
 * Lists Region items, one row per region, highlighting the stored selection. getView compares each
 * row's code with selectedRegion's code and styles a match with the blue frame and mainColor text,
 * all others gray; setSelectedRegion stores the choice and redraws.
 */
package unnamed;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvator.fangtoo.bean.Region;
import com.meldezo.find.R;

public class RegionAdapter extends BaseListAdapter<Region> {

	private Region selectedRegion;
	
	public RegionAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

        RegionViewHolder holder = null;

        if (convertView == null) {

            convertView = inflater.inflate(
                    R.layout.item_req_region, null);

            holder = new RegionViewHolder();
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_req_region);

            convertView.setTag(holder);
        } else {

            holder = (RegionViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).getName());
        // Matching is by getCode equality, not object identity, so a Region from another list
        // still highlights; selectedRegion's code must be non-null because equals is called on it.
        if(selectedRegion!=null && selectedRegion.getCode().equals
                (items.get(position).getCode())){
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
            holder.nameView.setBackgroundResource(R.drawable.frame_rectangle_blue);
        }else {
            holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.gray_font));
            holder.nameView.setBackgroundResource(R.drawable.frame_condition_rectangle_gray);
        }

        return convertView;
	}

    static class RegionViewHolder {
        TextView nameView;
    }

	public Region getSelectedRegion() {
		return selectedRegion;
	}

	/**
	 * Null clears the highlight; the refresh restyles every visible row.
	 */
	public void setSelectedRegion(Region selectedRegion) {
		this.selectedRegion = selectedRegion;
		notifyDataSetChanged();
	}
	
	
}
