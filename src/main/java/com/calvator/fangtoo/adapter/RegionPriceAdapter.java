/*
 * Feeds a list of region prices to a list view. Each row shows the region name, a bar whose width
 * is proportional to the average listing price, that price in units of ten thousand, and a growth
 * rate marked up or down. getView recycles rows through a holder kept in the view's tag, and the
 * binding class fills the holder's fields.
 */
package com.calvator.fangtoo.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvator.fangtoo.bean.RegionPrice;
import com.meldezo.find.R;

import java.math.BigDecimal;
import java.util.ArrayList;

public class RegionPriceAdapter extends BaseAdapter {

    ArrayList<RegionPrice> regionPrices = new ArrayList<>();
    private Context context;
    /**
     * Every bar's width is scaled against this value, so a row whose price equals it gets the full
     * bar width.
     */
    private double maxPrice;

    public RegionPriceAdapter(ArrayList<RegionPrice> regionPrices, Context context, double maxPrice) {
        this.context = context;
        this.regionPrices = regionPrices;
        this.maxPrice = maxPrice;
    }

    @Override
    public int getCount() {
        return regionPrices.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions at or past the end return null instead of throwing.
        if(position>=getCount()){
            return null;
        }
        return regionPrices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        priceHolder mHolder = null;
        // A row is inflated and bound only when the list offers no recycled view; otherwise the
        // holder saved in its tag is reused.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_regionprice, null);
            mHolder = new priceHolder();
            ButterKnife.bind(mHolder,convertView);
            convertView.setTag(mHolder);
        } else {
            mHolder = (priceHolder) convertView.getTag();
        }
        // A row whose region name is null is left untouched, so a recycled view still shows the
        // values of the row it last held.
        if (regionPrices.get(position).getRegionName() != null) {
            mHolder.name.setText(regionPrices.get(position).getRegionName());
            Rect outRect = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            // Bars get up to two thirds of the visible window width; a frame 1080 pixels wide
            // gives 1080 * 4 / 6 = 720. Multiplying before dividing keeps the integer result
            // exact.
            int width = outRect.width() * 4 / 6;
            Log.i("-------------", "------width------" + width);
            // The width is width / maxPrice * price, cut to int. With width 720, maxPrice 60000
            // and a price of 45000, the bar is 540 pixels.
            mHolder.num.setWidth((int) (width / maxPrice * regionPrices.get(position).getHangPriceAvg()));
            ViewGroup.LayoutParams layoutParams = mHolder.num.getLayoutParams();
            // The same width is also written into the layout params, so the parent layout sizes
            // the bar to it.
            layoutParams.width = (int) (width / maxPrice * regionPrices.get(position).getHangPriceAvg());
            mHolder.num.setLayoutParams(layoutParams);
            // The price is shown in units of ten thousand, rounded half up to two places: 45678
            // becomes 4.5678, which is shown as 4.57万.
            float b = regionPrices.get(position).getHangPriceAvg() / 10000.0F;
            BigDecimal bd = new BigDecimal(b);
            mHolder.num.setText(bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "万");
            //大于0升  小于0降
            float rate = regionPrices.get(position).getHangPriceAvgGrowth();
            // Zero growth shows a dash. A positive rate is orange with an up arrow. A negative
            // rate keeps its minus sign and gets a green down arrow, so -1.5 shows as -1.5%↓.
            if (rate != 0) {
                if (rate > 0) {
                    mHolder.rate.setText(rate + "%↑");
                    mHolder.rate.setTextColor(ContextCompat.getColor(context,R.color.orange));
                } else {
                    mHolder.rate.setText(rate + "%↓");
                    mHolder.rate.setTextColor(ContextCompat.getColor(context,R.color.textGreen2));
                }
            } else {
                mHolder.rate.setText("--");
                mHolder.rate.setTextColor(ContextCompat.getColor(context,R.color.textGreen2));
            }
        }
        return convertView;
    }
    /**
     * Caches a row's views so recycled rows skip the lookups. The fields are package-private so
     * the binding class can assign them.
     */
    public class priceHolder {
        @BindView(R.id.regionName)
        TextView name;
        @BindView(R.id.regionNumText)
        TextView num;
        @BindView(R.id.regionRate)
        TextView rate;
        @BindView(R.id.regionNum)
        RelativeLayout numRe;
    }

}
