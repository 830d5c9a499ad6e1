/*
 * Shows a list of SchoolBuilding entries, each row with the name, the listing price per square
 * metre and the count on sale. getView recycles rows through a ViewHolder kept as the row's tag,
 * then fills it directly from the entry at that position. A whole-number price prints without a
 * decimal point, and the price view is hidden when the price is zero.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvator.fangtoo.bean.SchoolBuilding;
import com.meldezo.find.R;

import java.util.ArrayList;

import unnamed.NumberUtils;

public class IncludeVillageAdapter extends BaseAdapter {

    private Context context;
    /**
     * Replaced by the constructor argument, which may be null; getCount then gives 0.
     */
    private ArrayList<SchoolBuilding> villages = new ArrayList<>();
    LayoutInflater inflater;

    public IncludeVillageAdapter(Context context,ArrayList<SchoolBuilding> villages) {
        this.context = context;
        this.villages = villages;
        this.inflater = LayoutInflater.from(context);

    }

    /**
     * Adds without refreshing; call notifyDataSetChanged to show the new entry.
     */
    public void addBuilding( SchoolBuilding buidling) {
        villages.add(buidling);
    }

    @Override
    public int getCount() {
        return villages != null ? villages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return position >= getCount() ? null : villages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_include_village, null);

            holder = new ViewHolder();
            ButterKnife.bind(holder, convertView);
            convertView.setTag(holder);

        } else {

            holder = (ViewHolder) convertView.getTag();

        }

        // The guard only checks that the list is non-empty; position is taken to be in range.
        if(villages != null && villages.size() > 0){
            SchoolBuilding schoolBuilding = villages.get(position);

            //小区名称
            if(!NumberUtils.isEmpty(schoolBuilding.getName())){
                holder.tvVillageName.setText(schoolBuilding.getName());
            }else{
                holder.tvVillageName.setText("");
            }

            String averagePrice = "";
            double d = schoolBuilding.getHangPrice();
            // The cast drops the fraction, which decides the format: 8500.0 gives 8500 and prints
            // "8500", while 8500.5 does not match its truncation and prints "8500.5".
            long l = (long) d;

            if (d == l) {
                averagePrice = l + "";
            } else {
                averagePrice = d + "";
            }
            //小区均价
            if(!TextUtils.isEmpty(averagePrice) && d != 0){
                holder.tvPriceSqureMetre.setText(String.format("%s元/㎡",averagePrice));
                holder.tvPriceSqureMetre.setVisibility(View.VISIBLE);

            }else{
                holder.tvPriceSqureMetre.setVisibility(View.GONE);
            }

            //在售
            if(schoolBuilding.getTradeCount() > 0){
                holder.tvBuildingCount.setText(String.format("%d套",schoolBuilding.getTradeCount()));
            }else{
                holder.tvBuildingCount.setText("0套");
            }




        }

        return convertView;
    }

    public class ViewHolder {

        @BindView(R.id.tv_village_name)
        TextView tvVillageName;

        @BindView(R.id.tv_price_square_metre)
        TextView tvPriceSqureMetre;

        @BindView(R.id.tv_building_count)
        TextView tvBuildingCount;

    }
}
