/*
 * Shows a list of label maps as text rows that look selected or unselected, depending on a flag
 * stored in each map. Callers pass parallel arrays: viewIds[0] names the TextView, keys[0] the
 * label text and keys[3] the flag. Each row view remembers the position it last drew and the data
 * version at that time, and getView skips rebinding when both still match. notifyDataSetChanged
 * raises the version, so any data change forces every row to be redrawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * 加载带有是否选中属性的listView适配器
 */
public class CheckableLabelAdapter extends BaseAdapter {

    private Context context;
    private String keys[];
    private int viewIds[];
    private int layout;
    /**
     * Each map holds the label under keys[0] and the selected flag under keys[3]. The adapter
     * keeps this list reference, so callers change the list and then call notifyDataSetChanged.
     */
    private ArrayList<? extends Map<String, ?>> data;
    private int selectedColor;
    /**
     * Raised on each notifyDataSetChanged and compared with ViewHolder.dataVersion to tell whether
     * a reused row is stale.
     */
    private int dataVersion;

    public CheckableLabelAdapter(Context context,
                                 ArrayList<? extends Map<String, ?>> data, int layout,
                                 String[] keys, int[] viewIds) {
        super();
        this.context = context;
        this.data = data;
        this.layout = layout;
        this.keys = keys;
        this.viewIds = viewIds;
        // The selected text colour is resolved once, at construction.
        selectedColor = ContextCompat.getColor(context, R.color.mainColor_new);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        // A position past the end returns null instead of throwing.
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
    public void notifyDataSetChanged() {
        // The version is raised before the base class notifies, so the rebinds it triggers already
        // see the new version.
        dataVersion++;
        super.notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(layout, null);
            holder = new ViewHolder();

            holder.textView = (TextView) convertView.findViewById(viewIds[0]);
            convertView.setTag(holder);
        } else {
            // the view is already bound to this position with the current data
            Integer mPosition = (Integer) convertView.getTag(R.layout.item_value);
            holder = (ViewHolder) convertView.getTag();
            // A reused view always carries this tag, because every view passes through the
            // tag-setting step below before it is returned. Both values must match: a view last
            // drawn at position 2 with version 5 is returned as is only when position 2 is asked
            // for again and dataVersion is still 5.
            if (mPosition == position && holder.dataVersion == dataVersion) {
                return convertView;
            }
        }

        // Records what this view now shows, which the reuse check above relies on.
        convertView.setTag(R.layout.item_value, position);
        holder.dataVersion = dataVersion;

        // The flag is read through toString, so each map needs a non-null value under keys[3].
        boolean isBoolean = AppUtils2.toBoolean(data.get(position).get(keys[3]).toString());
        // Selected rows get a white background, the accent text colour and the selected drawable.
        // Unselected rows get a grey background and grey text, and a missing label shows as empty
        // text.
        if (isBoolean) {
            convertView.setBackgroundColor(Color.parseColor("#FFFFFF"));
            holder.textView.setText(data.get(position).get(keys[0])
                    .toString());
            holder.textView.setTextColor(selectedColor);
            holder.textView.setBackgroundResource(R.drawable.more_condition_button_selected);
        } else {
            convertView.setBackgroundColor(Color.parseColor("#f0f0f0"));
            if (data.get(position).get(keys[0]) != null)
                holder.textView.setText(data.get(position).get(keys[0])
                        .toString());
            else
                holder.textView.setText("");
            holder.textView.setTextColor(context.getResources().getColor(
                    R.color.color_787878));
            holder.textView.setBackgroundResource(R.drawable.more_condition_button_unselected);
        }
        return convertView;
    }

    public class ViewHolder {
        TextView textView;
        int dataVersion;
    }

}
