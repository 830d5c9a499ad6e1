/*
 * Lists monthly payment rows, one per CustomInfo, showing the period number and the amount in
 * yuan. getView binds a holder once per new row with ButterKnife, stores it in the view tag for
 * reuse, then fills money from the item's name and time from its code.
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

import com.calvator.fangtoo.bean.CustomInfo;
import com.meldezo.find.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Locale;

import unnamed.AppUtils2;

public class AvPayAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    ArrayList<CustomInfo> items = new ArrayList<CustomInfo>();
    public AvPayAdapter(ArrayList<CustomInfo> items, Context context){
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept as given, so changes the caller makes to it show up on the
        // next refresh.
        this.items = items;
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null instead of throwing.
        return position >= getCount() ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final avHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_avpay, null);
            holder = new avHolder();
            ButterKnife.bind(holder,convertView);
            convertView.setTag(holder);
        } else {
            holder = (avHolder) convertView.getTag();
        }
        // The name is treated as a number, and %.0f rounds a BigDecimal half up, so a name of
        // "1234.5" shows as "1235元".
        BigDecimal b=AppUtils2.toBigDecimal(items.get(position).getName());
        holder.money.setText(String.format("%s",String.format(Locale.getDefault(),"%.0f元",b)));
        // The code is the period number: a code of 3 shows as "第3期(月)".
        holder.time.setText(String.format(Locale.getDefault(),"第%d期(月)",items.get(position).getCode()));
        return convertView;
    }

    public class avHolder{
        @BindView(R.id.money)
        TextView money;
        @BindView(R.id.time)
        TextView time;
    }
}
