/*
 * Shows the summary of one residential estate inside HouseEstateDetailActivity. initViews reads a
 * BuildingDetailResultBean from the fragment arguments and keeps it in buildingDetail. It then
 * feeds the bean, in turn, to the info text rows, the static map, the price chart and the for-sale
 * house list. The view fields are assigned by HouseEstateBaseInfoFragment_ViewBinding, which also
 * routes the annotated clicks here. Later clicks read the same buildingDetail to open the
 * closing-record list or the full map, or to expand and collapse the extra info rows.
 */
package com.meldezo.ui.house.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.mikephil.charting.charts.LineChart;
import com.calvator.fangtoo.bean.BuildingDetailResultBean;
import com.calvator.fangtoo.bean.HangPriceChart;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.ExChangeListXActivity;
import com.meldezo.ui.house.HouseEstateDetailActivity;
import com.meldezo.ui.house.view.HouseEstateDetailHouseListLiteView;
import com.meldezo.ui.map.BuildMapActivity;
import com.meldezo.widget.tfwidget.TextViewTF;

import unnamed.AppUtils;
import unnamed.BaiduMapUtils;
import unnamed.ImageLoader;
import unnamed.PriceChartHelper;
import unnamed.TextSpanBuilder;

/**
 * 小区的简要信息
 */

public class HouseEstateBaseInfoFragment extends BaseBindFragment {

    @BindView(R.id.center_view)
    View centerView;
    @BindView(R.id.info_buildingtype_view)
    TextView infoBuildingtypeView;
    @BindView(R.id.info_buildingtype_value)
    TextView infoBuildingtypeValue;
    @BindView(R.id.info_birthyear_view)
    TextView infoBirthyearView;
    @BindView(R.id.info_fixmanageprice_view)
    TextView infoFixmanagepriceView;
    @BindView(R.id.info_region_board_view)
    TextView infoRegionBoardView;
    @BindView(R.id.info_floorstatus_view)
    TextView infoFloorstatusView;
    @BindView(R.id.info_totalHouse_view)
    TextView infoTotalHouseView;
    @BindView(R.id.info_buildingsize_view)
    TextView infoBuildingsizeView;
    @BindView(R.id.info_projectarea_view)
    TextView infoProjectareaView;
    @BindView(R.id.info_volumerate_view)
    TextView infoVolumerateView;
    @BindView(R.id.info_greenrate_view)
    TextView infoGreenrateView;
    @BindView(R.id.info_matialcomp_view)
    TextView infoMatialcompView;
    @BindView(R.id.info_companyname_view)
    TextView infoCompanynameView;
    @BindView(R.id.info_projectintru_view)
    TextView infoProjectintruView;
    @BindView(R.id.around_title_layout)
    RelativeLayout aroundTitleLayout;
    @BindView(R.id.recommHouse_listview)
    HouseEstateDetailHouseListLiteView estateHouseListview;
    @BindView(R.id.trade_closing_record_count_view)
    TextView tradeClosingRecordCountView;
    @BindView(R.id.off_on_btn)
    TextViewTF offOnBtn;
    @BindView(R.id.info_matialcomp_layout)
    View infoMatialcompLayout;
    @BindView(R.id.info_companyname_layout)
    View infoCompanynameLayout;
    @BindView(R.id.info_projectintru_layout)
    View infoProjectintruLayout;
    @BindView(R.id.house_map_info_layout)
    View houseMapInfoLayout;
    @BindView(R.id.mapImage)
    SimpleDraweeView mapImage;
    @BindView(R.id.map_layout)
    View mapLayout;
    @BindView(R.id.linechart_layout)
    View lineChartLayout;
    @BindView(R.id.chart1)
    LineChart lineChart;
    @BindView(R.id.price_avg_view)
    TextView priceAvgView;
    @BindView(R.id.price_avg_rate_view)
    TextView priceAvgRateView;
    @BindView(R.id.house_info_line)
    View houseInfoLine;

    /**
     * The estate being shown. It is set once in initViews and read again by every click handler,
     * so those handlers only work after initViews has run.
     */
    BuildingDetailResultBean buildingDetail;
    /**
     * Builds the two-style label-plus-text span for the project intro. It has to be created before
     * bindBuildingInfo runs, because that method uses it.
     */
    TextSpanBuilder spanBuilder;


    /**
     * Host screen, kept so that the house list's "more" link can switch the host's tab.
     */
    HouseEstateDetailActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This cast requires the host to be HouseEstateDetailActivity; any other host throws
        // ClassCastException when the fragment attaches.
        activity = (HouseEstateDetailActivity) context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_house_estate_base_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Created first because bindBuildingInfo, two steps later, needs it for the intro span.
        spanBuilder = new TextSpanBuilder(getActivity());

        // The caller must store the bean under the key "BuildingDetailResultBean". If that
        // argument is absent, getSerializable gives null and the next call throws
        // NullPointerException.
        buildingDetail = (BuildingDetailResultBean) getArguments().getSerializable("BuildingDetailResultBean");

        bindBuildingInfo(buildingDetail);

        // A latitude is at most 90, so a value of 100 or more can only be a longitude, and the
        // pair is reordered on that basis. For example, BLat 120.5 with BLng 30.2 gives lat 30.2
        // and lng 120.5, while BLat 31 with BLng 121 passes through unchanged.
        showMap(buildingDetail.getBLat() < 100 ? buildingDetail.getBLat() : buildingDetail.getBLng(),
                buildingDetail.getBLng() > 100 ? buildingDetail.getBLng() : buildingDetail.getBLat());

        showPriceChart(buildingDetail.getPriceChart(), buildingDetail.getBuildAvgPrice(),buildingDetail.getRegionName(),buildingDetail.getBuildingName());

        initEstateHouseList();

    }

    /**
     * 初始化小区的售卖房源列表
     */
    private void initEstateHouseList() {
        //设置数据
        estateHouseListview.setBuildingId(buildingDetail.getId());
        // The "more" view carries the target tab in its tag; a click on a view with no tag does
        // nothing.
        estateHouseListview.setMoreViewOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //查看更多正在售卖房源
                if (v.getTag() != null) {
                    // The cast unboxes the tag, so the tag must be an Integer tab index.
                    activity.setCurrentTab((int) v.getTag());
                }
            }
        });
    }

    /**
     * 设置小区信息
     *
     * @param buildingDetail
     */
    private void bindBuildingInfo(BuildingDetailResultBean buildingDetail) {
        // Placeholder shown in every row whose source value is empty.
        String noValue = "-";
        infoBuildingtypeValue.setText(TextUtils.isEmpty(buildingDetail.getBuildingType()) ? noValue : buildingDetail.getBuildingType());
        //建造年份
        String value = TextUtils.isEmpty(buildingDetail.getBirthYear()) ? noValue : buildingDetail.getBirthYear() + "年";
        infoBirthyearView.setText(value);
        //物业费
        String manageStr = TextUtils.isEmpty(buildingDetail.getFixManagePrice() + "") ? noValue :buildingDetail.getFixManagePrice() + "元/平/月";
        infoFixmanagepriceView.setText(manageStr);

        //板块区域
        String regionName = buildingDetail.getRegionName() == null ? "" : buildingDetail.getRegionName();
        String boardName = buildingDetail.getBoardName() == null ? "" : buildingDetail.getBoardName();
        // A null part becomes "", and trim removes the joining space when only one part exists.
        // For example, region "浦东" with a null board gives "浦东 ", which becomes "浦东". When both
        // parts are empty the row shows "-".
        String regionBoard = TextUtils.isEmpty(regionName + boardName) ? noValue :
                (regionName + " " + boardName).trim();
        infoRegionBoardView.setText(regionBoard);

        //楼栋楼层
        String floorValue = TextUtils.isEmpty(buildingDetail.getFloorStatus()) ? noValue : buildingDetail.getFloorStatus();
        infoFloorstatusView.setText(floorValue);

        //总户数
        String totalHouseStr = TextUtils.isEmpty(buildingDetail.getTotalHouse() + "") ? noValue : buildingDetail.getTotalHouse() + "";

        infoTotalHouseView.setText(totalHouseStr);


        //建筑面积
        String buildingSizeValue = TextUtils.isEmpty(buildingDetail.getBuildingSize()) ? noValue : buildingDetail.getBuildingSize();
        infoBuildingsizeView.setText(buildingSizeValue);


        //规划面积
        String projectAreaValue = TextUtils.isEmpty(buildingDetail.getProjectArea()) ? noValue : buildingDetail.getProjectArea();
        infoProjectareaView.setText(projectAreaValue);

        //容积率
        String volumeRateValue = TextUtils.isEmpty(buildingDetail.getVolumeRate()) ? noValue : buildingDetail.getVolumeRate();
        infoVolumerateView.setText(volumeRateValue);

        //绿化率
        String greenRateValue = TextUtils.isEmpty(buildingDetail.getGreenRate()) ? noValue : buildingDetail.getGreenRate();
        infoGreenrateView.setText(greenRateValue);

        //公司名称
        String companyName = TextUtils.isEmpty(buildingDetail.getCompanyName()) ? noValue : buildingDetail.getCompanyName();
        infoCompanynameView.setText(companyName);

        //材料公司
        String matialCompValue = TextUtils.isEmpty(buildingDetail.getMatialComp()) ? noValue : buildingDetail.getMatialComp();
        infoMatialcompView.setText(matialCompValue);

        //项目介绍
        String projectIntruValue = Html.fromHtml("" + buildingDetail.getProjectIntru()).toString().trim();
        // The intro is first parsed from HTML to plain text and trimmed, and that text is put into
        // the view.
        infoProjectintruView.setText(Html.fromHtml(projectIntruValue));

        // The text is read back from the view so the span below is built from the string that was
        // actually set.
        projectIntruValue = infoProjectintruView.getText().toString().trim();
        // Replaces the earlier text with a styled label part followed by the intro in a second
        // style.
        SpannableStringBuilder ssb = spanBuilder.createTwoPartSpan("小区简介："
                , "" + projectIntruValue
                , R.style.text_14_787878
                , R.style.text_14_3c3c3c);

        infoProjectintruView.setText(ssb);

        tradeClosingRecordCountView.setText(TextUtils.isEmpty(buildingDetail.getSellCount() + "") ? "-" : buildingDetail.getSellCount() + "套");


    }


    /**
     * 点击查看成交记录
     */
    @OnClick(R.id.trade_closing_record_view)
    public void clickTradeClosingRecordView() {
        // Opens the transaction list for this estate, passing the keys "buildName" and "buildId".
        Intent intent = new Intent(getActivity(), ExChangeListXActivity.class);
        intent.putExtra("buildName", buildingDetail.getBuildingName());
        intent.putExtra("buildId", buildingDetail.getId());
        startActivity(intent);
    }

    /**
     * 点击查看更多
     */
    @OnClick(R.id.off_on_layout)
    public void clickOffOnLayout() {
        // The expanded or collapsed state is not stored anywhere; it is read from the
        // material-company row's visibility alone.
        if (infoMatialcompLayout.getVisibility() == View.GONE) {
            infoMatialcompLayout.setVisibility(View.VISIBLE);
            infoCompanynameLayout.setVisibility(View.VISIBLE);
            // When expanding, the intro row appears only if the intro is non-null and not blank
            // after trim, so an empty intro stays hidden.
            if (buildingDetail.getProjectIntru() != null && !TextUtils.isEmpty(buildingDetail.getProjectIntru().toString().trim())) {
                infoProjectintruLayout.setVisibility(View.VISIBLE);
            }
            // The rotation pivots at the button's own centre (0.5, 0.5) and turns the arrow from 0
            // to 180 degrees over 350 ms.
            RotateAnimation animation = new RotateAnimation(0, 180,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            // fillAfter keeps the arrow at its end angle; without it the arrow would snap back
            // once the animation finished.
            animation.setFillAfter(true);
            offOnBtn.startAnimation(animation);
        } else {
            // Collapsing hides all three rows, including the intro row even when it was never
            // shown.
            infoMatialcompLayout.setVisibility(View.GONE);
            infoCompanynameLayout.setVisibility(View.GONE);
            infoProjectintruLayout.setVisibility(View.GONE);
            // Turns the arrow back from 180 to 0 degrees.
            RotateAnimation animation = new RotateAnimation(180, 0,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f);
            animation.setDuration(350);
            animation.setFillAfter(true);
            offOnBtn.startAnimation(animation);
        }

    }

    /**
     * 点击地图跳转
     */
    @OnClick(R.id.around_title_layout)
    public void clickAroundTitle() {
        openBuildMap();
    }

    /**
     * 点击地图
     */
    @OnClick(R.id.map_layout)
    public void clickMapLayout() {
        openBuildMap();
    }

    /**
     * Both the title click and the map click come here, so the two entry points open the same
     * screen.
     */
    public void openBuildMap() {
        Intent intent = new Intent(getActivity(), BuildMapActivity.class);
        intent.putExtra("locationName", buildingDetail.getBuildingName());
        // Applies the same latitude/longitude reordering as initViews; the two places must stay in
        // step or the preview and the full map would disagree.
        double lat = buildingDetail.getBLat() < 100 ? buildingDetail.getBLat() : buildingDetail.getBLng();
        double lng = buildingDetail.getBLng() > 100 ? buildingDetail.getBLng() : buildingDetail.getBLat();
        intent.putExtra("locationLng", lng);
        intent.putExtra("locationLat", lat);
        startActivity(intent);
    }


    /**
     * 设置地图显示
     *
     * @param lat 纬度
     * @param lng 经度
     */
    private void showMap(double lat, double lng) {
        // A zero in either coordinate is treated as "no location" and hides the whole map section
        // instead of only the image.
        if (lat == 0 || lng == 0) {
            houseMapInfoLayout.setVisibility(View.GONE);
        } else {
            mapLayout.setVisibility(View.VISIBLE);
            //设置静态地图的  大小
            Rect rect = new Rect();
            // The width of the visible window area sets the pixel size of the requested static
            // map.
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int width = rect.width();
            Log.i("----------", "--------width------" + width);

            // The width is capped at 1024 and the height is half the width. For example, a
            // 1080-pixel-wide window gives 1024×512, and a 720-pixel one gives 720×360.
            width = width > 1024 ? 1024 : width;
            int height = width / 2;

            String url = BaiduMapUtils.getStaticMapUrl(lat, lng, width, height);
            Log.i("-------------", "--------url----------" + url);

            // The image view's height is set to match the requested map height, so the picture
            // keeps its 2:1 shape.
            ViewGroup.LayoutParams params = mapImage.getLayoutParams();
            params.height = height;
            mapImage.setLayoutParams(params);

            ImageLoader.loadImage(mapImage, url, 4);
        }
    }

    /**
     * Hides the chart block when there is no chart or it has no labels. Otherwise it draws the
     * chart and fills the average-price and change labels from the last entry of each series.
     */
    private void showPriceChart(HangPriceChart priceChart, double avgPrice, String regionName, String buildingName) {
        //线性图
        if (priceChart == null || priceChart.getLabels() == null) {
            lineChartLayout.setVisibility(View.GONE);
        } else {
            lineChartLayout.setVisibility(View.VISIBLE);
            // The estate average, region name and building name go along with the series to the
            // shared chart helper.
            PriceChartHelper.showPriceChart(getActivity(), lineChart, priceChart, (float) avgPrice, regionName, buildingName, false);
            //设置小区均价
            if (priceChart.getBuildingPrice() != null && !priceChart.getBuildingPrice().isEmpty()) {
                // The last value in the building price series is shown as this month's average. A
                // value of zero hides the label.
                long avgPriceValue = priceChart.getBuildingPrice().get(priceChart.getBuildingPrice().size() - 1);
                if (avgPriceValue != 0) {
                    String avgPriceStr = "";
                    // Prices under 10000 are shown in 元 per square metre. Higher ones are divided
                    // by 10000 and shown in 万. For example, 25600 becomes 2.56 before one-decimal
                    // formatting.
                    if (avgPriceValue < 10000) {
                        avgPriceStr = AppUtils.formatIntegerHalfUp(avgPriceValue) + "元/平";
                    } else {
                        //转换成万元
                        double convertPrice = avgPriceValue;
                        convertPrice /= 10000;
                        avgPriceStr = AppUtils.formatOneDecimal(convertPrice) + "万/平";
                    }
                    priceAvgView.setText("本月均价" + avgPriceStr);
                } else {
                    priceAvgView.setText("");
                    priceAvgView.setVisibility(View.GONE);
                }


            } else {
                priceAvgView.setText("");
                priceAvgView.setVisibility(View.GONE);
            }

            //设置涨幅
            if (priceChart.getBuildingRate() != null) {
                // The newest monthly change is the last element of the rate series. A zero rate
                // hides the label.
                float $monthRate = priceChart.getBuildingRate().get(priceChart.getBuildingRate().size() - 1);
                if ($monthRate != 0) {
                    if ($monthRate > 0) {
                        // The sign selects both the arrow and the colour. A negative value keeps
                        // its minus sign, so -1.5 shows as "-1.5%↓".
                        priceAvgRateView.setText($monthRate + "%↑");
                        priceAvgRateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainColor_new));
                    } else if ($monthRate < 0) {
                        priceAvgRateView.setText($monthRate + "%↓");
                        priceAvgRateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_61c1bf));
                    } else {
                        priceAvgRateView.setText($monthRate + "%");
                        priceAvgRateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray_value));
                    }
                } else {
                    priceAvgRateView.setText("");
                    priceAvgRateView.setVisibility(View.GONE);
                }

            } else {
                priceAvgRateView.setText("");
                priceAvgRateView.setVisibility(View.GONE);
            }
        }


    }

}
