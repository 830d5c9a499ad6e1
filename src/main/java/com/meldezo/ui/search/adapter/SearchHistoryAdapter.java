/*
 * Shows saved search history in a list, one row per entry, with the entry's keyword plus a Chinese
 * label for its tip type. Rows are recycled through a ViewHolder kept in each row's tag. The list
 * passed in is used directly, not copied.
 */
package com.meldezo.ui.search.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldezo.dao.dao.SearchHistory;
import com.meldezo.find.R;

import java.util.ArrayList;
import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter {
    public static final String TAG = "SearchAdapter";
    private List<SearchHistory> histories = new ArrayList<>();
    private LayoutInflater inflater;

    public SearchHistoryAdapter(Context context, List<SearchHistory> histories) {
        // Clearing the new empty list has no effect; with a null argument the adapter keeps that
        // empty list, so getCount returns 0.
        this.histories.clear();
        if (histories != null) {
            this.histories = histories;
        }
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return histories.size();
    }

    /**
     * There is no bounds check, so a position outside the list throws IndexOutOfBoundsException,
     * and getItem behaves the same.
     */
    public SearchHistory getHistory(int position) {
        return histories.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getHistory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Log.i(TAG, "getView position " + position);

        SearchHistory history = getHistory(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // Inflated with a null parent, so the layout parameters on the row's XML root are not
            // applied.
            convertView = inflater.inflate(R.layout.search_history_item, null);
            viewHolder = new ViewHolder();
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        StringBuilder builder = new StringBuilder();
        // KEYWORD and NEWHOUSE show the bare keyword, and the other listed types add a bracketed
        // label, so an AREA entry with keyword X shows "X(区域)". Any other type leaves the text
        // empty, and a null type makes the switch throw NullPointerException.
        switch (history.getTipsType()) {
            case KEYWORD:
                builder.append(history.getKeyword());
                break;
            case AREA:
                builder.append(history.getKeyword());
                builder.append("(区域)");
                break;
            case BLOCK:
                builder.append(history.getKeyword());
                builder.append("(板块)");
                break;
            case BUILDHOUSE:
                builder.append(history.getKeyword());
                builder.append("(小区)");
                break;
            case SUBWAY_STATION:
                builder.append(history.getKeyword());
                builder.append("(地铁站)");
                break;
            case SUBWAY_LINE:
                builder.append(history.getKeyword());
                builder.append("(地铁线)");
                break;
            case NEWHOUSE:
                builder.append(history.getKeyword());
                break;
            default:
                break;
        }
        viewHolder.textView.setText(builder.toString());
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.textview)
        public TextView textView;
    }
}
