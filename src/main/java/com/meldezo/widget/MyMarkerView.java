/*
 * Fills a chart popup for a highlighted entry with values from two parallel lists at that entry's
 * index, plus an optional extra value on the last entry. The chart calls refreshContent to fill
 * the text views, then getOffset and draw to place the marker centered over the point and anchored
 * at the top of the canvas.
 */
package com.meldezo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.meldezo.find.R;

import java.util.ArrayList;

import unnamed.AppUtils;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerView extends MarkerView {

    private TextView buildsValueView;
    private TextView regionsValueView;
    ArrayList<Long> regionValues;    //区域价格
    ArrayList<Long> buildValues; //楼盘价格
    float houseValue;
    private TextView houseTitleView;
    private TextView houseValueView;
    boolean showHouse;
    /**
     * Both lists are indexed by entry position in the highlighted data set, so each needs at least
     * as many items as that set has entries.
     */
    public MyMarkerView(Context context, int layoutResource, ArrayList<Long> regionValues,ArrayList<Long> buildValues,float houseValue,boolean showHouse) {
        super(context, layoutResource);
        this.regionValues=regionValues;
        this.buildValues=buildValues;
        this.houseValue=houseValue;
        this.showHouse=showHouse;
        buildsValueView=((TextView)findViewById(R.id.builds_value));
        regionsValueView=((TextView)findViewById(R.id.regions_value));
        houseTitleView = ((TextView)findViewById(R.id.house_title));
        houseValueView = ((TextView)findViewById(R.id.house_value));
    }


    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        IDataSet dataSet = getChartView().getData().getDataSetByIndex(highlight.getDataSetIndex());
        // This index within the highlighted data set selects the values from both lists.
        int index = dataSet.getEntryIndex(e);
        buildsValueView.setText(AppUtils.formatGroupedWithoutTrailingZero(buildValues.get(index)));
        regionsValueView.setText(AppUtils.formatGroupedWithoutTrailingZero(regionValues.get(index)));
        // Only the final entry of the set shows the house row, and only when showHouse is set;
        // with 4 entries, index 3 qualifies.
        if (dataSet.getEntryCount() == index + 1 && showHouse) {
            houseTitleView.setVisibility(View.VISIBLE);
            houseValueView.setVisibility(View.VISIBLE);
            houseValueView.setText(AppUtils.formatGroupedWithoutTrailingZero(houseValue));
        } else {
            houseTitleView.setVisibility(View.GONE);
            houseValueView.setVisibility(View.GONE);
        }
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centers the marker horizontally on the point and lifts it by its own height.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        MPPointF offset = getOffsetForDrawingAtPoint(posX, posY);
        // Restoring to this count undoes the translate, so later chart drawing is unaffected.
        int save = canvas.save();
        // Only the horizontal offset is applied. The marker is always drawn from the top of the
        // canvas, whatever posY is.
        canvas.translate(offset.x + posX, 0);
        draw(canvas);
        canvas.restoreToCount(save);
    }
}
