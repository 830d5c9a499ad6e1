/*
 * Shows a ranking of buildings by price, one BuildingPriceRank per row, with the rank number,
 * name, average listing price and rate. Item storage and the inflater come from BaseListAdapter.
 * getView binds a RateHolder once per new row and reuses it from the view tag afterwards.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvator.fangtoo.bean.BuildingPriceRank;
import com.meldezo.find.R;

import unnamed.BaseListAdapter;

public class BuildingRateAdapter extends BaseListAdapter<BuildingPriceRank> {
    private Context context;

    public BuildingRateAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final RateHolder holder;
        if (convertView == null) {
            holder = new RateHolder();
            convertView = inflater.inflate(R.layout.item_buildingrate, null);
            ButterKnife.bind(holder,convertView);
            convertView.setTag(holder);
        } else {
            holder = (RateHolder) convertView.getTag();
        }
        // Ranks count from one: position 0 shows "1".
        holder.tvNum.setText("" + (position + 1));
        //前三名用橙色背景
        if (position <= 2) {
            holder.tvNum.setBackgroundColor(ContextCompat.getColor(context, R.color.orange));
        } else {
            // The gray branch is needed because a recycled row may carry the orange background of
            // positions 0 to 2.
            holder.tvNum.setBackgroundColor(ContextCompat.getColor(context, R.color.gray));
        }
        holder.tvName.setText(items.get(position).getBuildingName());
        // The values are concatenated to text as they are, with no rounding or units added.
        holder.tvPrice.setText("" + items.get(position).getTradeHangPriceAvg());
        holder.tvRate.setText("" + items.get(position).getTradeHangPriceRate());
        return convertView;
    }

    /**
     * Static, so it holds no reference to the adapter; its fields are set through
     * BuildingRateAdapter$RateHolder_ViewBinding.
     */
    static class RateHolder {
        @BindView(R.id.tv_buildrate_name)
        TextView tvName;

        @BindView(R.id.tv_buildrate_num)
        TextView tvNum;

        @BindView(R.id.tv_buildrate_price)
        TextView tvPrice;

        @BindView(R.id.tv_buildrate_rate)
        TextView tvRate;
    }
}
