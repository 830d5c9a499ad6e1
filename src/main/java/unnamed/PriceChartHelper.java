/*
 * Draws a price-history line chart with one line for the region average, one for the building
 * average and, when allowed, a single point for the current house's price. showPriceChart stops
 * when the chart has no labels. Otherwise fillChart styles the chart, legend and axes, sets the y
 * range from the raw data, then has buildLineData turn the lists into datasets. buildLineData pads
 * empty series with zeros in place, and the marker view built afterwards receives those same
 * padded lists for its tap popups. All series share the left axis; the right axis is hidden.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.calvator.fangtoo.bean.HangPriceChart;
import com.meldezo.find.R;
import com.meldezo.widget.MyMarkerView;

import java.util.ArrayList;

public class PriceChartHelper {
    /**
     * priceSeries is the current house's price; it is unboxed when passed to buildLineData, so it
     * must be non-null.
     */
    public static void showPriceChart(Context context, LineChart chart, HangPriceChart priceChart,
                                      Float priceSeries, String saleOrLeaseStr, String rentTypeStr, boolean canViewMyHouse) {

        if (priceChart.getLabels() == null) {
            return;
        }
        fillChart(context, chart, priceChart.getLabels(), priceChart.getRegionPrice(),
                priceChart.getBuildingPrice(), priceSeries, saleOrLeaseStr, rentTypeStr, canViewMyHouse);
    }

    private static void fillChart(Context context, LineChart mChart, ArrayList<String> labels,
                                  ArrayList<Long> regions, ArrayList<Long> builds, Float mCurrentPrice, String saleOrLeaseStr, String rentTypeStr, boolean canViewMyHouse) {
        // Null series become empty lists, so the size checks and loops below need no null
        // handling.
        if (builds == null) {
            builds = new ArrayList<>();
        }

        if (regions == null) {
            regions = new ArrayList<>();
        }

        if (labels == null) {
            labels = new ArrayList<>();
        }

        // An empty no-data text means nothing is drawn while the chart has no data.
        mChart.setNoDataText("");
        // no description text
        mChart.setBackgroundColor(Color.WHITE);
        mChart.getDescription().setEnabled(false);
        mChart.setDrawBorders(false);


        // enable touch gestures
        mChart.setTouchEnabled(true);

        // disable scaling and dragging
        mChart.setDragDecelerationFrictionCoef(0.9f);
        // Dragging and scaling are off, while touch stays on so taps can highlight a point and
        // open the marker.
        mChart.setDragEnabled(false);
        mChart.setScaleEnabled(false);
        mChart.setDrawGridBackground(false);
        mChart.setHighlightPerDragEnabled(true);

        // if disabled, scaling can be done on x- and y-axis separately
        mChart.setPinchZoom(true);

        mChart.animateX(500);

        mChart.setExtraOffsets(0f, 0f, 0f, 8f);
        Legend l = mChart.getLegend();
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextSize(11f);
        l.setTextColor(ContextCompat.getColor(context, R.color.color_787878));
        // The legend sits centered below the chart.
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);
        l.setXEntrySpace(28f);
        l.setYOffset(10f);
        l.setXOffset(-4f);

        XAxis xAxis = mChart.getXAxis();
        //自定义X轴的文字
        LabelValueFormatter xFormatter = new LabelValueFormatter(labels);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(ContextCompat.getColor(context, R.color.color_787878));
        xAxis.setDrawGridLines(false);
        xAxis.setTextSize(10.3f);
        // Forcing the count to labels.size() spaces labels evenly over the x range; with entries
        // at x = 0..n-1 this puts one label on each index.
        xAxis.setLabelCount(labels.size(), true);
        xAxis.setAxisLineColor(Color.parseColor("#b4b4b4"));
        xAxis.setValueFormatter(xFormatter);
        xAxis.setYOffset(10f);


        // Despite its name this holds the chart's left axis, which every dataset below is bound
        // to.
        YAxis rightAxis = mChart.getAxisLeft();
        rightAxis.setTextColor(ContextCompat.getColor(context, R.color.color_787878));
        // Six evenly spaced labels are forced between the axis minimum and maximum.
        rightAxis.setLabelCount(6, true);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setGridLineWidth(1f);
        rightAxis.setXOffset(16f);
        rightAxis.setGridColor(ContextCompat.getColor(context, R.color.color_dddddd));
        PriceValueFormatter yPriceFormatter = new PriceValueFormatter();
        rightAxis.setValueFormatter(yPriceFormatter);

        /*
         * 设置曲线最大值以及最小值
         */
        try {
            // Limits come from the series before buildLineData pads them, so padding zeros never
            // lower the minimum; the derived top is scaled by 1.2 and the bottom by 0.8 to leave
            // margin, and a limit whose computation throws is left to the chart's own range.
            rightAxis.setAxisMaximum((float) (AppUtils2.clamp(AppUtils2.maxValue(regions),
                    AppUtils2.maxValue(builds),
                    mCurrentPrice) * 1.2));

            rightAxis.setAxisMinimum((float) (AppUtils2.clampValue(AppUtils2.minValue(regions),
                    AppUtils2.minValue(builds),
                    mCurrentPrice) * 0.8));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Holds the right axis, which is hidden so only one y scale shows.
        YAxis leftAxis = mChart.getAxisRight();
        leftAxis.setEnabled(false);

        // create a data object with the datasets
        LineData data = buildLineData(labels, regions, builds, mCurrentPrice, saleOrLeaseStr, rentTypeStr, canViewMyHouse);
        // Built after buildLineData, so the marker gets the padded lists, whose indexes line up
        // with the chart entries.
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view, regions, builds, mCurrentPrice, canViewMyHouse);
        mv.setChartView(mChart); // For bounds control
        mChart.setMarker(mv); // Set the marker to the chart
        // set data
        mChart.setData(data);

        // do not forget to refresh the chart
        mChart.invalidate();
    }

    /**
     * Converts the series into datasets indexed by label position; it adds zeros to the lists it
     * is given, so callers then hold the padded lists.
     */
    private static LineData buildLineData(ArrayList<String> labels, ArrayList<Long> regions, ArrayList<Long> builds,
                                    float mCurrentPrice, String saleOrLeaseStr, String rentTypeStr, boolean canViewMyHouse) {
        // With no labels nothing is padded, and empty series yield empty datasets.
        if (labels.size() > 0) {
            //兼容当小区均价或片区均价配置为空情况下，自动匹配Lable的数量显示为0
            if (builds.size() == 0) {
                // Example: six labels and no building prices give six zeros, so the line lies flat
                // at 0 instead of being absent.
                for (int i = 0; i < labels.size(); i++) {
                    builds.add(0l);
                }
            }

            if (regions.size() == 0) {
                for (int i = 0; i < labels.size(); i++) {
                    regions.add(0l);
                }
            }
        }

        ArrayList<Entry> yVals1 = new ArrayList<>();
        // Each region entry also stores its label string as data, so regions must not be longer
        // than labels or labels.get throws.
        for (int i = 0; i < regions.size(); i++) {
            float val = regions.get(i);
            yVals1.add(new Entry(i, val, labels.get(i)));
        }

        // create a dataset and give it a type
        LineDataSet set1 = new LineDataSet(yVals1, saleOrLeaseStr + "均价");
        set1.setDrawValues(false);
        // Bound to the left axis, the one configured with the computed limits above.
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setCircleColor(Color.parseColor("#fa3b3b"));
        set1.setColor(Color.parseColor("#fa3b3b"));
        set1.setLineWidth(2f);
        set1.setCircleRadius(4f);
        set1.setHighLightColor(Color.parseColor("#787878"));
        set1.setDrawCircleHole(false);
        set1.setDrawHorizontalHighlightIndicator(false);

        ArrayList<Entry> yVals2 = new ArrayList<>();
        if (builds != null) {
            // Building entries carry no label data, unlike region entries.
            for (int i = 0; i < builds.size(); i++) {
                float val = builds.get(i);
                yVals2.add(new Entry(i, val));
            }
        }
        LineDataSet set2 = new LineDataSet(yVals2, "当前小区均价");
        set2.setDrawValues(false);
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setCircleColor(Color.parseColor("#61c1bf"));
        set2.setColor(Color.parseColor("#61c1bf"));
        set2.setLineWidth(2f);
        set2.setCircleRadius(4f);
        set2.setDrawCircleHole(false);
        set2.setHighLightColor(Color.parseColor("#787878"));
        set2.setDrawHorizontalHighlightIndicator(false);

        // Datasets are drawn and listed in the legend in this order, building average before
        // region average.
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(set2); // add the datasets
        dataSets.add(set1); // add the datasets

        // add the current house's price as a single point at the last label
        if (canViewMyHouse) {
            ArrayList<Entry> yVals3 = new ArrayList<>();
            if (builds != null) {
                // The point goes at the last building index, e.g. x = 5 for six values; with one
                // or no value the set stays empty but is still added.
                if (builds.size() > 1) {
                    yVals3.add(new Entry(builds.size() - 1, mCurrentPrice));
                }
            }

            LineDataSet set3 = new LineDataSet(yVals3, "当前房源房价");
            set3.setDrawValues(false);
            set3.setAxisDependency(YAxis.AxisDependency.LEFT);
            set3.setCircleColor(Color.parseColor("#ff8833"));
            set3.setColor(Color.parseColor("#ff8833"));
            set3.setLineWidth(2f);
            set3.setCircleRadius(4f);
            set3.setDrawCircleHole(false);
            // Highlighting is off, so tapping the single point never opens the marker.
            set3.setHighlightEnabled(false);
            dataSets.add(set3);
        }

        // create a data object with the datasets
        LineData data = new LineData(dataSets);
        return data;
    }
}
