/*
 * Shows a list of Building records in a ListView, one item_build_sc row per building. getView
 * inflates a row once, binds a BuildHolder to it through ButterKnife and keeps the holder as the
 * row's tag. Recycled rows reuse that holder. bindHolder then fills the image, name, address,
 * price, rate and counts from the building at that position. The list given to the constructor is
 * held as passed, so adding or removing through this adapter also changes the caller's list. Only
 * removeItem tells the ListView to redraw.
 */
package com.calvator.fangtoo.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.collector.Building;
import com.meldezo.find.R;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.NumberUtil;

public class CollectorBuildListAdapter extends BaseAdapter {
    /**
     * Must be non-null, since getCount calls size on it with no check.
     */
    ArrayList<Building> buildings;
    private Context context;
    private LayoutInflater inflater;
    private ListView listView;
    private boolean editable;

    public CollectorBuildListAdapter(Context context, ArrayList<Building> collectingCollectBuildings, ListView listView, Boolean editable) {
        this.buildings = collectingCollectBuildings;
        this.context = context;
        this.listView = listView;
        this.editable = editable;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return buildings.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end give null rather than throwing; with 3 buildings, position
        // 3 returns null.
        if (position >= this.getCount()) return null;
        return buildings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Does not call notifyDataSetChanged, so the caller must do so before the new row appears.
     */
    public void addBuilding(Building b){
        buildings.add(b);
    }

    public void removeItem(int position) {
        // Removes by index with the int overload, shifting later buildings down by one, then
        // notifies so the ListView redraws with the new positions.
        buildings.remove(position);
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BuildHolder holder;

        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_build_sc, null);
            holder = new BuildHolder();
            ButterKnife.bind(holder, convertView);
            // Storing the holder as the tag lets the else branch below get the bound views back
            // from a recycled row without another lookup.
            convertView.setTag(holder);
        } else {
            //从上次保存好的viewholder中获取view
            holder = (BuildHolder) convertView.getTag();
        }

        bindHolder(holder, position);

        return convertView;
    }


    public void bindHolder(final CollectorBuildListAdapter.BuildHolder holder, final int position) {
        // A position outside the list leaves the row showing whatever it held before.
        if(buildings!=null && buildings.size() > position){
            // With no photo, the ic_empty drawable is shown fitted to the centre; otherwise
            // AppUtils2.loadImage loads the photo into the view.
            if(!AppUtils2.isEmptyOrNull(buildings.get(position).getPhoto())){
                AppUtils2.loadImage(buildings.get(position).getPhoto() + "",holder.buildImg);
            }else{
                holder.buildImg.setImageResource(R.drawable.ic_empty);
                holder.buildImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
            if(buildings.get(position).getBuildingName()!=null){
                holder.buildName.setText(buildings.get(position).getBuildingName());
            }else{
                holder.buildName.setText("");
            }

            // Region and board are joined by a space, e.g. "A" and "B" gives "A B". A null region
            // gives the board alone, and a null board gives "--" even when the region is set.
            if(buildings.get(position).getRegionName() != null && buildings.get(position).getBoardName() != null) {
                holder.buildAddress.setText(buildings.get(position).getRegionName()+" "+buildings.get(position).getBoardName());
            }else if(buildings.get(position).getRegionName() == null && buildings.get(position).getBoardName() != null) {
                holder.buildAddress.setText(buildings.get(position).getBoardName());
            } else {
                holder.buildAddress.setText("--");
            }

            // The distance view is hidden for every row of this list.
            holder.buildDist.setVisibility(View.GONE);

            // The price is shown only when it is greater than zero, formatted by
            // NumberUtil.formatNumber with "元/平方" appended. Otherwise placeholder text is set but
            // the view is hidden.
            if (NumberUtil.isGreater(buildings.get(position).getBuildAvgPrice(), 0)){
                holder.buildPrice.setText(NumberUtil.formatNumber(buildings.get(position).getBuildAvgPrice())+" 元/平方");
                holder.buildPrice.setVisibility(View.VISIBLE);
            }else{
                holder.buildPrice.setText("均价  -- 元/平方");
                holder.buildPrice.setVisibility(View.GONE);
            }

            // A positive rate shows in orange with "%↑" and a negative one in textGreen2 with
            // "%↓", e.g. 2.5 gives "2.5%↑" and -1.0 gives "-1.0%↓". Zero or null clears the text.
            if(buildings.get(position).getHangRate() != null){
                Double hangRate = buildings.get(position).getHangRate();
                if(hangRate!= 0){
                    if(hangRate> 0){
                        holder.buildRate.setText(hangRate+"%↑");
                        holder.buildRate.setTextColor(ContextCompat.getColor(context, R.color.orange));
                    }else{
                        holder.buildRate.setText(hangRate+"%↓");
                        holder.buildRate.setTextColor(ContextCompat.getColor(context,R.color.textGreen2));
                    }
                }else{
                    holder.buildRate.setText("");
                }

            }else{
                holder.buildRate.setText("");
            }

            // A positive count shows as, e.g., "二手房(3套)". Zero or less sets a single space. The
            // lease count below follows the same rule.
            if(buildings.get(position).getTradeCount() > 0){
                holder.buildTradeCount.setText("二手房("+buildings.get(position).getTradeCount()+"套)");
            }else{
                holder.buildTradeCount.setText(" ");
            }
            if(buildings.get(position).getLeaseCount() > 0){
                holder.buildLeaseCount.setText("出租房("+buildings.get(position).getLeaseCount()+"套)");
            }else{
                holder.buildLeaseCount.setText(" ");
            }
        }
    }

    /**
     * Its fields are filled by ButterKnife.bind in getView through the matching ViewBinding class,
     * which also requires these field names.
     */
    public class BuildHolder {
        @BindView(R.id.build_listItem_img)
        SimpleDraweeView buildImg;
        @BindView(R.id.buildName)
        TextView buildName;
        @BindView(R.id.buildAddress)
        TextView buildAddress;
        @BindView(R.id.buildDist)
        TextView buildDist;
        @BindView(R.id.buildPrice)
        TextView buildPrice;
        @BindView(R.id.buildRate)
        TextView buildRate;
        @BindView(R.id.buildTradeCount)
        TextView buildTradeCount;
        @BindView(R.id.buildLeaseCount)
        TextView buildLeaseCount;
    }

}
