/*
 * Shows residential buildings as list rows: photo, name, area, distance, average price, listing
 * price rate, and counts of second-hand and rental listings. getView reuses the BuildHolder stored
 * in a recycled row's tag and hands it to bindHolder, which reads one Building and fills or hides
 * each view. Because rows are recycled, bindHolder sets each text view or its visibility in both
 * branches of its checks, so a recycled row does not show the previous building's text. The
 * building list is shared with the caller and grows through addBuilding.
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
import com.calvator.fangtoo.bean.Building;
import com.meldezo.find.R;

import java.util.ArrayList;

import unnamed.AppUtils2;
import unnamed.NumberUtil;

public class BuildListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private ListView listView;
    private Context context;
    /**
     * Stored without copying; addBuilding and the caller's own changes both act on this list.
     */
    ArrayList<Building> buildings;
    private boolean showDetail;

    public BuildListAdapter(Context context, ArrayList<Building> buildings,
                            ListView listView, Boolean showDetail) {
        this.buildings = buildings;
        this.context = context;
        this.listView = listView;
        this.showDetail = showDetail;
        inflater = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return buildings.size();
    }

    @Override
    public Object getItem(int position) {
        return position >= getCount() ? null : buildings.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Only appends; the list view updates after the caller calls notifyDataSetChanged.
     */
    public void addBuilding(Building building) {
        buildings.add(building);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final BuildHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_build_sc, null);
            holder = new BuildHolder();
            ButterKnife.bind(holder,convertView);
            convertView.setTag(holder);
        } else {
            holder = (BuildHolder) convertView.getTag();
        }
        bindHolder(holder, position);
        return convertView;

    }



    public void bindHolder(BuildHolder holder, int position) {
        // Returns early for a null list or a position past the end, leaving the row's views as
        // they were.
        if (buildings == null || buildings.size() <= position) {
            return;
        }
        // With no photo, a placeholder image is shown, centred to fit, in place of a loaded one.
        if (!AppUtils2.isEmptyOrNull(buildings.get(position).getPhoto())) {
            String url = "" + buildings.get(position).getPhoto();
            AppUtils2.loadImage(url, holder.buildImg);//显示图片
        } else {
            holder.buildImg.setImageResource(R.drawable.ic_empty);
            holder.buildImg.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        if (buildings.get(position).getBuildingName() != null) {
            holder.buildName.setText(buildings.get(position).getBuildingName());//小区名称
        } else {
            holder.buildName.setText("");
        }
        // Missing parts become dashes: region A with no board shows "A -", no region with board B
        // shows "- B", and neither shows "--".
        if (buildings.get(position).getRegionName() != null && buildings.get(position).getBoardName() != null) {
            holder.buildAddress.setText(buildings.get(position).getRegionName() + " " + buildings.get(position).getBoardName());//小区地址
        } else if (buildings.get(position).getRegionName() == null && buildings.get(position).getBoardName() != null) {
            holder.buildAddress.setText("- " + buildings.get(position).getBoardName());//小区地址
        } else if (buildings.get(position).getRegionName() != null && buildings.get(position).getBoardName() == null) {
            holder.buildAddress.setText(buildings.get(position).getRegionName() + " -");//小区地址
        } else {
            holder.buildAddress.setText("--");//小区地址
        }

        if (NumberUtil.isGreater(buildings.get(position).getDist(), 0)) {
            // Rounds to one decimal place: 2.46 becomes Math.round(24.6) = 25, then 2.5, shown as
            // "2.5km".
            double dist = Math.round(buildings.get(position).getDist().doubleValue() * 10.0) / 10.0;
            holder.buildDist.setText(dist + "km");//离我的距离
            holder.buildDist.setVisibility(View.VISIBLE);
        } else {
            holder.buildDist.setVisibility(View.GONE);
        }
        if (NumberUtil.isGreater(buildings.get(position).getBuildAvgPrice(), 0)) {
            // Rounded to whole yuan per square metre, so 35210.6 shows as "35211 元/㎡".
            holder.buildPrice.setText(Math.round(buildings.get(position).getBuildAvgPrice().doubleValue()) + " 元/㎡");
            holder.buildPrice.setVisibility(View.VISIBLE);
        } else {
            // The placeholder text is set but the view is then hidden, so a building without a
            // price shows no price line.
            holder.buildPrice.setText("均价  -- 元/㎡");
            holder.buildPrice.setVisibility(View.GONE);
        }


        if (buildings.get(position).getHangRate() != null) {
            Double hang_rate = buildings.get(position).getHangRate();
            // The sign picks the arrow and colour: 1.5 shows "1.5%↑" in orange and -0.8 shows
            // "-0.8%↓" in green. Zero and null both clear the text and reset the colour for
            // recycled rows.
            if (hang_rate != 0) {
                if (hang_rate > 0) {
                    holder.buildRate.setText(hang_rate + "%↑");
                    holder.buildRate.setTextColor(ContextCompat.getColor(context, R.color.orange));
                } else {
                    holder.buildRate.setText(hang_rate + "%↓");
                    holder.buildRate.setTextColor(ContextCompat.getColor(context, R.color.textGreen2));
                }

            } else {
                holder.buildRate.setText("");
                holder.buildRate.setTextColor(ContextCompat.getColor(context, R.color.textGreen2));
            }
        } else {
            holder.buildRate.setText("");
            holder.buildRate.setTextColor(ContextCompat.getColor(context, R.color.textGreen2));
        }

        // A count of zero or null clears the text instead of showing "(0套)".
        if (buildings.get(position).getTradeCount() != null && buildings.get(position).getTradeCount() > 0) {
            holder.buildTradeCount.setText("二手房(" + buildings.get(position).getTradeCount() + "套)");
        } else {
            holder.buildTradeCount.setText("");
        }

        if (buildings.get(position).getLeaseCount() != null && buildings.get(position).getLeaseCount() > 0) {
            holder.buildLeaseCount.setText("出租房(" + buildings.get(position).getLeaseCount() + "套)");
        } else {
            holder.buildLeaseCount.setText("");
        }

    }

    /**
     * The fields are filled by ButterKnife.bind through BuildListAdapter$BuildHolder_ViewBinding,
     * so each needs a matching id in item_build_sc.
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
