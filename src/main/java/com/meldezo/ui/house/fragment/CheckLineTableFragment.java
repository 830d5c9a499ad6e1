/*
 * Shows a price index passed in as the "result" fragment argument: a headline listing price with
 * its rate, the latest deal price and deal rate, and two line charts. loadArguments drives the
 * flow. bindPriceInfo fills the text views and copies the label and series lists out of the result
 * into fields. configureCharts then styles both charts, scales their y axes from those fields, and
 * finishes by calling bindChartData to turn the lists into plotted entries. The fields are the
 * only state these steps share, so bindPriceInfo must run first or the charts see empty lists.
 */
package com.meldezo.ui.house.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.calvator.fangtoo.bean.HousePriceIndexResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.GuJiaActivity;

import java.util.ArrayList;

import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.LabelValueFormatter;
import unnamed.PriceValueFormatter;
import unnamed.SuiteCountFormatter;

/**
 * 估价Fragment
 */

public class CheckLineTableFragment extends BaseBindFragment {


    /**
     * The upper chart holds the listing and deal average price lines, and the lower chart holds
     * the deal count line.
     */
    @BindView(R.id.build_chart1) LineChart mChart1;
    @BindView(R.id.build_chart2) LineChart mChart2;
    @BindView(R.id.price) TextView priceText;
    @BindView(R.id.rate) TextView rate;
    @BindView(R.id.exprice) TextView Exprice;
    @BindView(R.id.exrate) TextView Exrate;
    @BindView(R.id.evaluateBtn) Button  evaluateBtn;

    /**
     * Replaced by the "result" argument in loadArguments; every later step reads from that
     * instance.
     */
    HousePriceIndexResult priceIndex = new HousePriceIndexResult();


    /**
     * Chart inputs copied out of priceIndex by bindPriceInfo. Each starts as an empty list and is
     * replaced only by a non-null list from the result, so later code can size and loop over it.
     * Entry x position i in every chart is index i in these lists, and labels supplies the text
     * for it.
     */
    ArrayList<String> labels = new ArrayList<>();
    ArrayList<Long> exchangePrices = new ArrayList<>();
    ArrayList<Long> buildingPrices = new ArrayList<>();
    ArrayList<Long> exchangeCounts = new ArrayList<>();




    @Override public int getLayoutId() {
        return R.layout.fragment_checkline;
    }

    @Override public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Starts GuJiaActivity with no extras, so none of the price data shown here goes with it.
        evaluateBtn.setOnClickListener( new View.OnClickListener(){
            @Override public void onClick(View v) {
                Intent intent = new Intent(  CheckLineTableFragment.this.getActivity(), GuJiaActivity.class);
                startActivity(intent);
            }
        });
        loadArguments();
    }

    private void loadArguments() {
        // The bundle value must be a HousePriceIndexResult, or this cast throws
        // ClassCastException.
        priceIndex = (HousePriceIndexResult) getArguments().get("result");
        // Must come before configureCharts, because it fills labels and the three series that the
        // axis scaling and bindChartData read.
        bindPriceInfo();
        // 配置图表
        configureCharts();
    }

    /***
     * 配置图表
     */
    private void configureCharts() {
        // With empty no-data text, a chart that bindChartData gives no data set stays blank
        // instead of showing a message.
        mChart1.setNoDataText("");
        mChart2.setNoDataText("");
        mChart1.setDrawBorders(false);
        mChart2.setDrawBorders(false);
        mChart1.getDescription().setEnabled(false);
        mChart2.getDescription().setEnabled(false);
        //禁用手势事件
        mChart1.setTouchEnabled(false);
        // Both charts are display-only: touch is switched off here, and drag and scale are
        // switched off below.
        mChart2.setTouchEnabled(false);
        mChart1.setDragDecelerationFrictionCoef(0.9f);
        mChart2.setDragDecelerationFrictionCoef(0.9f);

        // 是否可以拖拽缩放
        mChart1.setDragEnabled(false);
        // 是否可以缩放
        mChart1.setScaleEnabled(false);
        // 是否绘制网格背景
        mChart1.setDrawGridBackground(false);
        mChart1.setHighlightPerDragEnabled(true);

        // 是否可以拖拽缩放
        mChart2.setDragEnabled(false);
        // 是否可以缩放
        mChart2.setScaleEnabled(false);
        // 是否绘制网格背景
        mChart2.setDrawGridBackground(false);
        mChart2.setHighlightPerDragEnabled(true);

        mChart1.setPinchZoom(true);
        mChart2.setPinchZoom(true);
        // 设置背景颜色
        mChart1.setBackgroundColor(Color.WHITE);
        mChart2.setBackgroundColor(Color.WHITE);
        mChart1.animateX(500);
        mChart2.animateX(500);

        // The two legends get identical styling: small circle markers centred under each chart,
        // with wide spacing between series names.
        Legend l = mChart1.getLegend();
        Legend l1 = mChart2.getLegend();

        // 设置为圆形
        l.setForm(Legend.LegendForm.CIRCLE);
        l.setTextSize(11f);
        // 设置文字颜色
        l.setTextColor(getActivity().getResources().getColor(R.color.color_787878));
        l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l.setFormSize(8f);
        l.setFormToTextSpace(4f);

        l.setXEntrySpace(28f);
        l.setYOffset(10f);
        l.setXOffset(-4f);

        // 设置为圆形
        l1.setForm(Legend.LegendForm.CIRCLE);
        l1.setTextSize(11f);
        // 设置文字颜色
        l1.setTextColor(getActivity().getResources().getColor(R.color.color_787878));
        l1.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
        l1.setFormSize(8f);
        l1.setFormToTextSpace(4f);

        l1.setXEntrySpace(28f);
        l1.setYOffset(10f);
        l1.setXOffset(-4f);

        // Both x axes sit at the bottom and turn each data index into text from labels through
        // LabelValueFormatter.
        XAxis xAxis = mChart1.getXAxis();
        xAxis.setTextSize(10.3f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);

        xAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_787878));
        xAxis.setDrawGridLines(false);
        // With force set to true, exactly labels.size() labels are placed. The guard skips this
        // when there are no labels, for example when the result had no price chart.
        if (labels != null) {
            if (labels.size() > 0) {
                xAxis.setLabelCount(labels.size(), true);
            }
        }

        xAxis.setDrawAxisLine(true);
        xAxis.setAxisLineColor(Color.parseColor("#b4b4b4"));
        //设置标签显示格式
        xAxis.setValueFormatter(new LabelValueFormatter(labels));
        xAxis.setYOffset(10f);

        XAxis xAxis1 = mChart2.getXAxis();
        xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis1.setTextSize(10.3f);
        xAxis1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_787878));
        xAxis1.setDrawGridLines(false);
        xAxis1.setLabelCount(labels.size(), true);
        xAxis1.setDrawAxisLine(true);
        xAxis1.setValueFormatter(new LabelValueFormatter(labels));
        xAxis1.setAxisLineColor(Color.parseColor("#b4b4b4"));
        xAxis1.setYOffset(10f);

        /**
         * y轴
         */
        YAxis yAxis = mChart1.getAxisLeft();
        yAxis.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_787878));
        yAxis.setDrawAxisLine(false);
        // The price axis gets six forced, evenly spaced labels with light grid lines, formatted by
        // PriceValueFormatter. The right axes are disabled below, so only this left axis shows.
        yAxis.setLabelCount(6, true);
        yAxis.setGridLineWidth(1f);
        yAxis.setXOffset(16f);
        yAxis.setGridColor(ContextCompat.getColor(getActivity(), R.color.color_dddddd));
        //设置标签显示格式
        yAxis.setValueFormatter(new PriceValueFormatter());

        // The range combines both price series so the listing and deal lines share one scale.
        // AppUtils2.clamp reduces the two maxima and 0.0 to yMax, and clampValue does the same for
        // the minima. Any exception here is printed and the remaining range settings are skipped.
        try {
            //动态获取到y轴的最大值 以及最小值
            float yMax = (float) AppUtils2.clamp(AppUtils2.maxValue(exchangePrices), AppUtils2.maxValue(buildingPrices), 0.0);
            float yMin = (float) AppUtils2.clampValue(AppUtils2.minValue(exchangePrices), AppUtils2.minValue(buildingPrices), 0.0);
            // A nonzero yMax gives 20% headroom on both sides: yMax 50000 and yMin 40000 become an
            // axis from 32000 to 60000. A zero yMax falls back to a fixed 0 to 100000 range.
            if (yMax != 0) {
                //设置y轴的最大值 以及最小值
                yAxis.setAxisMaximum(yMax * 1.2f);
                yAxis.setAxisMinimum(yMin * 0.8f);
            } else {
                yAxis.setAxisMaximum(100000f);
                yAxis.setAxisMinimum(0f);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // rightAxis1 holds the lower chart's left axis, which carries the deal counts with
        // SuiteCountFormatter labels.
        YAxis rightAxis1 = mChart2.getAxisLeft();
        rightAxis1.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_787878));
        rightAxis1.setDrawAxisLine(false);
        rightAxis1.setLabelCount(6, true);
        rightAxis1.setGridLineWidth(1f);
        rightAxis1.setXOffset(16f);
        rightAxis1.setGridColor(ContextCompat.getColor(getActivity(), R.color.color_dddddd));

        rightAxis1.setValueFormatter(new SuiteCountFormatter());
        // With a nonzero maximum count, max 10 and min 4 give an axis from 3.2 to 15. When the
        // maximum is zero but exCount is nonzero, the top is exCount times 1.5 with a floor of 20,
        // so exCount 10 gives 20 and exCount 30 gives 45. With neither, the axis is fixed at 0 to
        // 10.
        try {
            //动态绑定y轴的最大值 和最小值
            if (AppUtils2.maxValue(exchangeCounts) != 0) {
                rightAxis1.setAxisMaximum((float) (AppUtils2.maxValue(exchangeCounts) * 1.5));
                rightAxis1.setAxisMinimum((float) (AppUtils2.minValue(exchangeCounts) * 0.8));
            } else {
                if (priceIndex.getExchangeCountChart() != null && priceIndex.getExchangeCountChart().getExCount() != 0) {
                    float maxCount = priceIndex.getExchangeCountChart().getExCount() * 1.5f;
                    rightAxis1.setAxisMaximum(maxCount < 20 ? 20 : maxCount);
                    rightAxis1.setAxisMinimum((float) (AppUtils2.minValue(exchangeCounts) * 0.8));
                } else {
                    rightAxis1.setAxisMaximum(10f);
                    rightAxis1.setAxisMinimum(0f);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both right axes are hidden, and every data set is bound to the left axis in
        // bindChartData.
        YAxis rightAxis = mChart1.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis rightAxis2 = mChart2.getAxisRight();
        rightAxis2.setEnabled(false);

        bindChartData();
    }

    /**
     * 绑定图表数据
     */
    private void bindChartData() {

        // Upper chart data is one LineDataSet per non-empty price series, listing first and then
        // deal, each bound to the left axis whose range came from the same two lists.
        ArrayList<ILineDataSet> dataSets1 = new ArrayList<ILineDataSet>();
        ArrayList<Entry> exchangeEntries1 = new ArrayList<>();
        if (buildingPrices != null) {
            for (int i = 0; i < buildingPrices.size(); i++) {
                // Each Long price unboxes and widens to float, and the entry's x is its list
                // index, matching the label at that index.
                float value = buildingPrices.get(i);
                exchangeEntries1.add(new Entry(i, value));
            }
            if (exchangeEntries1.size() > 0) {
                // create a dataset and give it a type
                LineDataSet set1 = new LineDataSet(exchangeEntries1, "挂牌均价");
                set1.setAxisDependency(YAxis.AxisDependency.LEFT);
                set1.setCircleColor(Color.parseColor("#61c1bf"));
                set1.setColor(Color.parseColor("#61c1bf"));
                set1.setLineWidth(2f);
                set1.setCircleRadius(4f);
                set1.setDrawValues(false);
                set1.setHighLightColor(Color.parseColor("#fa3b3b"));
                set1.setDrawCircleHole(false);
                dataSets1.add(set1);
            }
        }

        ArrayList<Entry> exchangeEntries2 = new ArrayList<>();
        if (exchangePrices != null) {
            for (int i = 0; i < exchangePrices.size(); i++) {

                float value = exchangePrices.get(i);
                exchangeEntries2.add(new Entry(i, value));
            }
            if (exchangeEntries2.size() > 0) {
                // create a dataset and give it a type
                LineDataSet set2 = new LineDataSet(exchangeEntries2, "成交均价");
                set2.setAxisDependency(YAxis.AxisDependency.LEFT);
                set2.setCircleColor(Color.parseColor("#1e8ff8"));
                set2.setColor(Color.parseColor("#1e8ff8"));
                set2.setLineWidth(2f);
                set2.setCircleRadius(4f);
                set2.setDrawValues(false);
                set2.setDrawCircleHole(false);
                set2.setHighLightColor(Color.parseColor("#fa3b3b"));
                dataSets1.add(set2);
            }
        }

        // When both price lists are empty, the upper chart gets no data and shows the empty
        // no-data text.
        if (dataSets1.size() > 0) {
            LineData lineData = new LineData(dataSets1);
            lineData.setValueTextColor(Color.WHITE);
            lineData.setValueTextSize(9f);
            mChart1.setData(lineData);
            mChart1.invalidate();
        }

        ArrayList<Entry> exchangeEntries3 = new ArrayList<>();

        if (exchangeCounts != null) {
            // Only the first six counts are plotted, so a list of 8 yields entries at x 0 to 5.
            // Six or fewer are plotted in full.
            if (exchangeCounts.size() > 6) {

                for (int i = 0; i < 6; i++) {
                    float value = Math.round(exchangeCounts.get(i));
                    exchangeEntries3.add(new Entry(i, value));
                }
            } else {
                for (int i = 0; i < exchangeCounts.size(); i++) {
                    float value = Math.round(exchangeCounts.get(i));
                    exchangeEntries3.add(new Entry(i, value));
                }
            }
            // The count line is set only when at least one count exists; otherwise the lower chart
            // keeps no data.
            if (exchangeEntries3.size() > 0) {
                // create a dataset and give it a type
                LineDataSet set3 = new LineDataSet(exchangeEntries3, "六个月成交量");
                set3.setDrawValues(false);
                set3.setAxisDependency(YAxis.AxisDependency.LEFT);
                set3.setCircleColor(Color.parseColor("#61c1bf"));
                set3.setColor(Color.parseColor("#61c1bf"));
                set3.setLineWidth(2f);
                set3.setCircleRadius(4f);
                set3.setDrawCircleHole(false);
                set3.setHighLightColor(Color.parseColor("#fa3b3b"));
                ArrayList<ILineDataSet> dataSets2 = new ArrayList<ILineDataSet>();
                dataSets2.add(set3);
                LineData rightLineData = new LineData(dataSets2);
                mChart2.setData(rightLineData);
                mChart2.invalidate();
            }
        }
    }

    /**
     * 绑定数据
     */
    private void bindPriceInfo() {
        // Everything below, including the chart lists, is filled only when the result has a
        // hang-exchange price chart. Without it, the text views keep their layout text and the
        // charts get empty lists.
        if (priceIndex.getHangExchangePriceChart() != null) {
            // 图表数据
            // 挂牌均价
            String hangingPrice;
            if (priceIndex.getHangExchangePriceChart().getBuildingPrice() != null && priceIndex.getHangExchangePriceChart().getBuildingPrice().size() > 0) {
                // The headline price is the last element of the building price list, formatted by
                // AppUtils.formatGroupedWithoutTrailingZero. An absent or empty list shows "0".
                hangingPrice = AppUtils.formatGroupedWithoutTrailingZero(priceIndex.getHangExchangePriceChart().getBuildingPrice().get(priceIndex.getHangExchangePriceChart().getBuildingPrice().size() - 1));
            } else {
                hangingPrice = "0";
            }

            priceText.setText(hangingPrice);
            if (priceIndex.getHangExchangePriceChart().getBuildingRate() != null && priceIndex.getHangExchangePriceChart().getBuildingRate().size() > 0) {
                // The rate's direction is read from a minus sign: "2.5" shows as "2.5%↑" in orange
                // and "-1.3" as "-1.3%↓" in green, with %% giving a literal percent sign. A rate
                // that parses to zero, or no rates at all, shows "--" in green.
                String hanging = "" + String.valueOf(priceIndex.getHangExchangePriceChart().getBuildingRate().get(priceIndex.getHangExchangePriceChart().getBuildingRate().size() - 1));
                if (AppUtils2.parseFloatSafe(hanging) != 0f) {
                    if (!hanging.contains("-")) {
                        // 颜色为标签橙色
                        rate.setText(String.format("%s%%↑", hanging));
                        rate.setTextColor(getActivity().getResources().getColor(R.color.orange));
                    } else {
                        // 颜色为标签绿色
                        rate.setText(String.format("%s%%↓", hanging));
                        rate.setTextColor(getActivity().getResources().getColor(R.color.textGreen2));
                    }
                } else {
                    rate.setText("--");
                    rate.setTextColor(getActivity().getResources().getColor(R.color.textGreen2));
                }
            } else {
                rate.setText("--");
                rate.setTextColor(getActivity().getResources().getColor(R.color.textGreen2));
            }

            if (priceIndex.getHangExchangePriceChart().getExchangePrice() != null && priceIndex.getHangExchangePriceChart().getExchangePrice().size() > 0) {
                // The latest exchange price, the one that the exchange rate below is for.
                String deal = "" + String.valueOf(priceIndex.getHangExchangePriceChart().getExchangePrice().get(priceIndex.getHangExchangePriceChart().getExchangePrice().size() - 1));
                // The deal price is shown only when parseLongSafe gives a value above 0; otherwise
                // the same styled label shows "--".
                if (AppUtils2.parseLongSafe(deal) > 0) {
                    // Html.fromHtml renders the label and unit in grey and the price in bold
                    // orange within one TextView.
                    Exprice.setText(Html.fromHtml("<font color ='#787878' >成交均价：</font><font color='#e16600'><B>" + deal + "</font></B><font color='#787878'>元/平</font>"));
                } else {
                    Exprice.setText(Html.fromHtml("<font color ='#787878' >成交均价：</font><font color='#e16600'><B>--</font></B><font color='#787878'>元/平</font>"));
                }
            } else {
                Exprice.setText(Html.fromHtml("<font color ='#787878' >成交均价：</font><font color='#e16600'><B>--</font></B><font color='#787878'>元/平</font>"));
            }

            if (priceIndex.getHangExchangePriceChart().getExchangeRate() != null && priceIndex.getHangExchangePriceChart().getExchangeRate().size() > 0) {
                String exrate = "" + String.valueOf(priceIndex.getHangExchangePriceChart().getExchangeRate().get(priceIndex.getHangExchangePriceChart().getExchangeRate().size() - 1));
                // Uses the same sign-based formatting as the listing rate, but a zero or missing
                // deal rate leaves the view empty instead of showing "--".
                if (AppUtils2.parseFloatSafe(exrate) != 0f) {
                    if (!exrate.contains("-")) {

                        // 颜色橙色
                        Exrate.setText(String.format("%s%%↑", exrate));
                        Exrate.setTextColor(getActivity().getResources().getColor(R.color.orange));
                    } else {
                        //颜色绿色
                        Exrate.setText(String.format("%s%%↓", exrate));
                        Exrate.setTextColor(getActivity().getResources().getColor(R.color.textGreen2));
                    }
                } else {

                    Exrate.setText("");
                    Exrate.setTextColor(getActivity().getResources().getColor(R.color.textGreen2));
                }
            } else {
                Exrate.setText("");
                Exrate.setTextColor(getActivity().getResources().getColor(R.color.textGreen2));
            }

            // A null list from the result leaves the field's previous value in place.
            ArrayList<String> xValues = priceIndex.getHangExchangePriceChart().getLabels();
            if (xValues != null) {
                this.labels = xValues;
            }
            ArrayList<Long> exchangePrice = priceIndex.getHangExchangePriceChart().getExchangePrice();
            if (exchangePrice != null) {
                this.exchangePrices = exchangePrice;
            }
            ArrayList<Long> buildingPrice = priceIndex.getHangExchangePriceChart().getBuildingPrice();
            if (buildingPrice != null) {
                this.buildingPrices = buildingPrice;
            }
            // Counts come from a separate exchange count chart, which may be absent even when the
            // price chart is present.
            if (priceIndex.getExchangeCountChart() != null) {
                ArrayList<Long> count = priceIndex.getExchangeCountChart().getCount();
                if (count != null) {
                    this.exchangeCounts = count;
                }
            }
        }

    }


}
