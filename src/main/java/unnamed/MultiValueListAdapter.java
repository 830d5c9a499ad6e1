package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.Map;

/**
 * The rows of a multi-choice {@link FilterPanel} list: each row map holds the keys of "from"
 * (name, code, id, checked); the name goes into the first view of "to" and the checked state into
 * the check box that is the second, with the name in the main colour while checked.
 */
public class MultiValueListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Map<String, String>> data;
    private final int layoutRes;
    private final String[] keys;
    private final int[] viewIds;

    public MultiValueListAdapter(Context context, ArrayList<Map<String, String>> data, int res, String[] from,
                                 int[] to) {
        this.context = context;
        this.data = data;
        this.layoutRes = res;
        this.keys = from;
        this.viewIds = to;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
        }
        Map<String, String> row = data.get(position);
        boolean checked = AppUtils2.toBoolean(row.get(keys[3]));
        TextView nameView = (TextView) convertView.findViewById(viewIds[0]);
        nameView.setText(row.get(keys[0]));
        nameView.setTextColor(checked ? ContextCompat.getColor(context, R.color.mainColor) : Color.BLACK);
        CheckBox checkBox = (CheckBox) convertView.findViewById(viewIds[1]);
        checkBox.setChecked(checked);
        // The row takes the tap, so the panel toggles the box and the code together.
        checkBox.setClickable(false);
        checkBox.setFocusable(false);
        return convertView;
    }
}
