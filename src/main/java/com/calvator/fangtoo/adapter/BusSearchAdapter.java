/*
 * Lists bus search results, one row per Bus, showing each bus name as HTML-styled text. The list
 * is shared with the caller and can grow through addBus. getView reuses row holders through the
 * view tag and rebinds only the text.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvator.fangtoo.bean.Bus;
import com.meldezo.find.R;

import java.util.ArrayList;

public class BusSearchAdapter extends BaseAdapter {
    ArrayList<Bus> buses = new ArrayList<Bus>();
    Context context;
    ListView listView;
    LayoutInflater inflater;
    int position;
    String keyword;

    public BusSearchAdapter(Context context, ArrayList<Bus> buses,
                            ListView listView, String keyword) {
        this.context = context;
        this.listView = listView;
        this.buses = buses;
        inflater = LayoutInflater.from(context);
        this.keyword = keyword;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem then returns null for any position from 0 up.
        return buses != null ? buses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position >= getCount() ? null : buses.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends without notifying; the caller has to call notifyDataSetChanged to see the new row.
     */
    public void addBus(Bus bus) {
        buses.add(bus);
    }

    public void setKeyword(String keyword) {
        // Only replaces the stored keyword; this call does not redraw any rows.
        this.keyword = keyword;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BusHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.mylist_item, null);
            holder = new BusHolder();
            ButterKnife.bind(holder,convertView);
            convertView.setTag(holder);
        } else {
            holder = (BusHolder) convertView.getTag();
        }
        String name = buses.get(position).getName();
        // The name is parsed as HTML, so markup such as <b>12</b> renders as a bold "12", and
        // plain text shows unchanged.
        holder.textView.setText(Html.fromHtml(name));

        return convertView;
    }

    public class BusHolder {
        @BindView(R.id.textview)
        TextView textView;

    }
}
