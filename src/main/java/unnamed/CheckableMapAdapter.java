/*
 * Adapts a list of maps into single-line rows whose look flips on a per-row flag. Each map
 * supplies the row text under keys[0] and a flag string under keys[2], which AppUtils2.toBoolean
 * turns into a Boolean; viewIds[0] names the TextView to fill. Selected rows get the mainColor_new
 * color state list on a graybg background, others black text on white. The data list is held by
 * reference, so callers change it and then call notifyDataSetChanged themselves.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.Map;

public class CheckableMapAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<? extends Map<String, ?>> data;
	private int layoutRes;
	private String[] keys;
	private int[] viewIds;
	private LayoutInflater inflater;
	private Resources resources;
	private ColorStateList textColors;
	public CheckableMapAdapter(Context context,
			ArrayList<? extends Map<String, ?>> data, int res, String[] from,
			int[] to) {
		this.context = context;
		this.data = data;
		this.layoutRes = res;
		this.keys = from;
		this.viewIds = to;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        resources = context.getResources();
        // Loaded once here and reused for every selected row.
        textColors = resources.getColorStateList(R.color.mainColor_new);
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		if (position >= getCount()) {
			return null;
		}
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CheckableViewHolder holder = null;
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					layoutRes, null);
			holder = new CheckableViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(this.viewIds[0]);
			convertView.setTag(holder);
		} else {
			holder = (CheckableViewHolder) convertView.getTag();
		}

		// Every map must hold non-null values under keys[0] and keys[2], since toString is called
		// on both; a missing value ends in a NullPointerException.
		Boolean selection = AppUtils2.toBoolean(data.get(position).get(
				this.keys[2]).toString());

        Log.i("-----------------------",
                "---------ssdsdsds-------------" + selection+position);
		// Both branches set text, text color and background, so a recycled row never keeps the
		// styling of the row it last showed.
		if (selection) {

			holder.titleView.setText(data.get(position).get(this.keys[0])
					.toString());

			holder.titleView.setTextColor(textColors);
			convertView.setBackgroundResource(R.color.graybg);
		} else {
			holder.titleView.setText(data.get(position).get(this.keys[0])
					.toString());

			holder.titleView.setTextColor(Color.BLACK);
			convertView.setBackgroundResource(R.color.white);

		}
		return convertView;
	}

	public class CheckableViewHolder {
		TextView titleView;
		TextView subtitleView;
		TextView detailView;
		
	}

}
