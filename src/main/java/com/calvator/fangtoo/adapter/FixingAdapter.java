/*
 * Lists a string array as item_fixing rows, one TextView each. Besides the holder tag, each row
 * view stores the position it last showed, keyed by the layout id. getView returns a recycled view
 * unchanged when that stored position equals the one asked for. It rebinds the text only when the
 * position differs.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meldezo.find.R;

import unnamed.DebugLog;

public class FixingAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    String[] items;

    public FixingAdapter(Context context, String[] items) {
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        // items must be non-null, since its length is read directly.
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the string at it.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_fixing, null);
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);
            // Records the position so a later call for the same position can skip rebinding.
            convertView.setTag(R.layout.item_fixing, position);
        } else {
            // the view already shows this position, no need to rebind
            if((int)convertView.getTag(R.layout.item_fixing) == position){
                return convertView;
            }else{
                holder = (ViewHolder) convertView.getTag();
                // The new position is stored before the text is set below, so the next reuse check
                // compares against it.
                convertView.setTag(R.layout.item_fixing, position);
            }
        }
        DebugLog.debug("FixingAdapter", "FixingAdapter" + position);
        holder.tv.setText(items[position]);
        return convertView;
    }

    public class ViewHolder {
        @BindView(R.id.fixing_text)
        TextView tv;
    }
}
