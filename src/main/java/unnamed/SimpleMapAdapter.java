/*
 * Adapts a list of maps into rows with a per-row flag: text under keys[0], a flag string under
 * keys[2] read through AppUtils2.toBoolean, and the TextView id in viewIds[0]. Selected rows show
 * mainColor text on white and unselected rows black text on graybg, the reverse backgrounds of
 * CheckableMapAdapter. The list is held by reference and this class never calls
 * notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.Map;

public class SimpleMapAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<? extends Map<String, ?>> data;
    private int layoutRes;
    private String[] keys;
    private int[] viewIds;
    private LayoutInflater inflater;
    int selectedPosition;
    public SimpleMapAdapter(Context context,
                            ArrayList<? extends Map<String, ?>> data, int res, String[] from,
                            int[] to) {
        this.context = context;
        this.data = data;
        this.layoutRes = res;
        this.keys = from;
        this.viewIds = to;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        SimpleMapViewHolder holder = null;
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    layoutRes, null);
            holder = new SimpleMapViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(this.viewIds[0]);
            convertView.setTag(holder);
        } else {
            holder = (SimpleMapViewHolder) convertView.getTag();
        }
        // Every map needs non-null values under keys[0] and keys[2]; toString on a missing value
        // throws NullPointerException.
        Boolean selection = AppUtils2.toBoolean(data.get(position).get(
                keys[2]).toString());
        Log.i("-----------------------",
                "---------ssdsdsds-------------" + selection+position);
        if (this.selectedPosition == position) {
        }
        // Both branches set text, text color and background, so a recycled row shows only this
        // position's state.
        if (selection) {
            holder.titleView.setText(data.get(position).get(keys[0])
                    .toString());
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.mainColor));
            convertView.setBackgroundResource(R.color.white);
        } else {
            holder.titleView.setText(data.get(position).get(keys[0])
                    .toString());
            holder.titleView.setTextColor(Color.BLACK);
            convertView.setBackgroundResource(R.color.graybg);
        }
        return convertView;
    }

    public class SimpleMapViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView detailView;
    }

}
