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
 * The rows of a {@link FilterPanel} list. Each row map holds the keys of "from" (name, code, id,
 * checked); the name goes into the first view of "to", the code into the second (shown only with
 * showCode), and a checked row shows its name in the main colour. In a main list of two levels the
 * checked row stands out white against the others' background colour.
 */
public class CheckableListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Map<String, String>> data;
    private final int layoutRes;
    private final String[] keys;
    private final int[] viewIds;
    private final boolean showCode;
    private final boolean twoLevel;
    private final int backgroundColor;

    public CheckableListAdapter(Context context, ArrayList<Map<String, String>> data, int res, String[] from,
                                int[] to, boolean showCode, boolean twoLevel) {
        this(context, data, res, from, to, showCode, twoLevel, Color.WHITE);
    }

    public CheckableListAdapter(Context context, ArrayList<Map<String, String>> data, int res, String[] from,
                                int[] to, boolean showCode, boolean twoLevel, int backgroundColor) {
        this.context = context;
        this.data = data;
        this.layoutRes = res;
        this.keys = from;
        this.viewIds = to;
        this.showCode = showCode;
        this.twoLevel = twoLevel;
        this.backgroundColor = backgroundColor;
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
        TextView codeView = viewIds.length > 1 ? (TextView) convertView.findViewById(viewIds[1]) : null;
        if (codeView != null) {
            codeView.setText(row.get(keys[1]));
            codeView.setVisibility(showCode ? View.VISIBLE : View.GONE);
        }
        convertView.setBackgroundColor(twoLevel && checked ? Color.WHITE : backgroundColor);
        return convertView;
    }
}
