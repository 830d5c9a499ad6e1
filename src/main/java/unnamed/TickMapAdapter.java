/*
 * Adapts a list of maps into rows that show a tick icon on the flagged ones. Row text is read
 * under keys[0] and the flag string under keys[2] through AppUtils2.toBoolean, and the text goes
 * into the TextView with id viewIds[0]. Selected rows get the mainColor color state list and
 * ic_tick drawn at the right end of the text; others get black text and no icon. One tick drawable
 * is loaded in the constructor and shared by all rows, and the list is held by reference.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.Map;

public class TickMapAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<? extends Map<String, ?>> data;
    private int layoutRes;
    private String[] keys;
    private int[] viewIds;
    private LayoutInflater inflater;
    private Resources resources;
    private ColorStateList textColors;
    private Drawable tickIcon;

    public TickMapAdapter(Context context,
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
        textColors = resources.getColorStateList(R.color.mainColor);
        tickIcon = resources.getDrawable(R.drawable.ic_tick);
        // setCompoundDrawables uses the drawable's current bounds, which start empty, so they are
        // set once here to its minimum size; without this the tick would not show.
        tickIcon.setBounds(0,0, tickIcon.getMinimumWidth(), tickIcon.getMinimumHeight());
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
        TickViewHolder holder = null;
        if (convertView == null) {
            convertView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
                    layoutRes, null);
            holder = new TickViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(this.viewIds[0]);
            convertView.setTag(holder);
        } else {
            holder = (TickViewHolder) convertView.getTag();
        }

        // The map must hold non-null values under keys[0] and keys[2], or toString throws
        // NullPointerException.
        Boolean selection = AppUtils2.toBoolean(data.get(position).get(
                this.keys[2]).toString());

        Log.i("-----------------------",
                "---------ssdsdsds-------------" + selection+position);
        if (selection) {

            holder.titleView.setText(data.get(position).get(this.keys[0])
                    .toString());
            holder.titleView.setTextColor(textColors);
            holder.titleView.setCompoundDrawables(null,null,tickIcon,null);
        } else {
            holder.titleView.setText(data.get(position).get(this.keys[0])
                    .toString());

            holder.titleView.setTextColor(Color.BLACK);
            // Clearing all four compound drawables removes a tick that a recycled row may still
            // carry.
            holder.titleView.setCompoundDrawables(null,null,null,null);
        }
        return convertView;
    }

    public class TickViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView detailView;

    }

}
