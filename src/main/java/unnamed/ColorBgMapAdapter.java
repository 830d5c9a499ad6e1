/*
 * Adapts a list of maps into rows whose background color marks a per-row flag. Row text comes from
 * keys[0], the flag from keys[2] through AppUtils2.toBoolean, and the text lands in the TextView
 * with id viewIds[0]. Selected rows are painted graybg and others white; the text color is never
 * changed. The list is kept by reference, and no notifyDataSetChanged is sent from here.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.Map;

public class ColorBgMapAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<? extends Map<String, ?>> data;
	private int layoutRes;
	private String[] keys;
	private int[] viewIds;
	private LayoutInflater inflater;
	private Resources resources;
	public ColorBgMapAdapter(Context context,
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
		ColorBgViewHolder holder = null;
		if (convertView == null) {
			convertView = ((LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
					layoutRes, null);
			holder = new ColorBgViewHolder();
			holder.titleView = (TextView) convertView
					.findViewById(this.viewIds[0]);
			convertView.setTag(holder);
		} else {
			holder = (ColorBgViewHolder) convertView.getTag();
		}
		// keys must have at least three entries and viewIds at least one; the values under keys[0]
		// and keys[2] must be non-null because toString is called on them.
		Boolean selection = AppUtils2.toBoolean(data.get(position).get(
				this.keys[2]).toString());

        Log.i("-----------------------",
                "---------ssdsdsds-------------" + selection+position);
		// Each branch resets the background so a recycled row drops the color of its previous
		// position.
		if (selection) {

			holder.titleView.setText(data.get(position).get(this.keys[0])
					.toString());
			convertView.setBackgroundColor(resources.getColor(R.color.graybg));
		} else {
			holder.titleView.setText(data.get(position).get(this.keys[0])
					.toString());
			
			convertView.setBackgroundColor(resources.getColor(R.color.white));
			
		}
		return convertView;
	}

	public class ColorBgViewHolder {
		TextView titleView;
		TextView subtitleView;
		TextView detailView;
		
	}

}
