/*
 * Shows the detail screen for one house listing, either a sale (type 0) or a rental (type 1),
 * chosen by the "type" intent extra. initViews builds a request from the intent's query map and
 * hands it to HouseInfoPresenter, which answers through the HouseInfoView callbacks.
 * showHouseDetail then passes the result to the bind methods for images, facts, map, estate,
 * brokers, price chart and recommendations. The loaded result is kept in houseDetail and in
 * tradeDetail or leaseDetail, and many click handlers check it before acting. Collecting and
 * messaging send a logged-out user to login with a request code; the login comes back as an
 * EventBus ViewState that resumes the action and re-checks collection state.
 */
package com.meldezo.ui.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.mikephil.charting.charts.LineChart;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.HangPriceChart;
import com.calvator.fangtoo.bean.HouseDetailResultBean;
import com.calvator.fangtoo.bean.HouseFollowBroker;
import com.calvator.fangtoo.bean.HouseFollowConditionModel;
import com.calvator.fangtoo.bean.HouseFollowConditionResponse;
import com.calvator.fangtoo.bean.HouseFollowResult;
import com.calvator.fangtoo.bean.HouseImg;
import com.calvator.fangtoo.bean.LeaseDetailBean;
import com.calvator.fangtoo.bean.LeaseDetailResultBean;
import com.calvator.fangtoo.bean.RecommendHouse;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.RemoveResult;
import com.calvator.fangtoo.bean.RoundInfoBean;
import com.calvator.fangtoo.bean.RoundInfoResultBean;
import com.calvator.fangtoo.bean.TradeDetailBean;
import com.calvator.fangtoo.bean.TradeDetailResultBean;
import com.calvator.fangtoo.bean.VideoInfoResponse;
import com.calvator.fangtoo.bean.collector.AddCollectorResult;
import com.calvator.fangtoo.bean.collector.IsCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorResult;
import com.calvator.fangtoo.bean.collector.LeaseCollector;
import com.calvator.fangtoo.bean.collector.LeaseCollectorBean;
import com.calvator.fangtoo.bean.collector.TradeCollector;
import com.calvator.fangtoo.bean.collector.TradeCollectorBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.module.message.model.House;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.calculator.CalculatorActivity;
import com.meldezo.ui.house.presenter.HouseInfoPresenter;
import com.meldezo.ui.house.view.HouseDetailRecommHouseListView;
import com.meldezo.ui.house.view.HouseInfoBrokerItemView;
import com.meldezo.ui.house.view.HouseTagView;
import com.meldezo.ui.map.BuildMapActivity;
import com.meldezo.ui.player.HouseVideo;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.BaiDuPanoramaActivity;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;
import com.meldezo.widget.MyObservableScrollView;
import com.meldezo.widget.tfwidget.ButtonTF;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.ApiService;
import unnamed.AppUtils;
import unnamed.ImageLoader;
import unnamed.DebugLog;
import unnamed.NumberUtil;
import unnamed.ShareHelper;
import unnamed.TextSpanBuilder;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.AppUtils2;
import unnamed.BaiduMapUtils;
import unnamed.PriceChartHelper;
import unnamed.ObservableScrollCallbacks;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ViewState;
import android.support.v4.math.MathUtils;

/**
 * Scroll callbacks come from mainScrollView, which is registered at the end of initViews.
 * Presenter results arrive through the HouseInfoView methods, and login results arrive through
 * handleLoginEvent.
 */
public class HouseDetailActivity extends BaseBindActivity implements ObservableScrollCallbacks, HouseInfoPresenter.HouseInfoView {

    @BindView(R.id.ad_looper_viewpager)
    LooperViewPager looperViewPager;
    @BindView(R.id.main_scrollView)
    MyObservableScrollView mainScrollView;
    @BindView(R.id.pager_dots_index)
    TextView pagerDotsIndexTextView;
    @BindView(R.id.house_title_commend)
    TextView houseTitleCommend;
    @BindView(R.id.info_price)
    TextView infoPrice;
    @BindView(R.id.collection_btn)
    ButtonTF collectionBtn;
    @BindView(R.id.info_area)
    TextView infoArea;
    @BindView(R.id.info_type_view)
    TextView infoTypeView;
    @BindView(R.id.see_count_view)
    TextView seeCountView;
    @BindView(R.id.info_deck_view)
    TextView infoDeckView;
    @BindView(R.id.info_roomType)
    TextView infoRoomType;
    @BindView(R.id.info_floor)
    TextView infoFloorView;
    @BindView(R.id.info_direct_view)
    TextView infoDirectView;
    @BindView(R.id.info_buildedyear_view)
    TextView infoBuildedYearView;
    @BindView(R.id.subWayinfo_textview)
    TextView subWayinfoView;
    @BindView(R.id.subWayinfo_layout)
    View subWayinfoLayout;
    @BindView(R.id.info_address_view)
    TextView infoAddressView;
    @BindView(R.id.mi_pager_indicator)
    InkPageIndicator miPagerIndicator;
    @BindView(R.id.imgpage_overlay)
    View imgpageOverlay;
    @BindView(R.id.monthly_pay_view)
    TextView monthlyPayView;
    @BindView(R.id.first_pay_view)
    TextView firstPayView;
    @BindView(R.id.loantotal_view)
    TextView loanTotalView;
    @BindView(R.id.interest_total_view)
    TextView interestTotalView;
    @BindView(R.id.loan_info_layout)
    View loanInfoLayout;
    @BindView(R.id.loan_info_line)
    View loanInfoLine;
    @BindView(R.id.houseing_estate_name_view)
    TextView houseingEstateNameView;
    @BindView(R.id.info_sale_count_view)
    TextView infoSaleCountView;
    @BindView(R.id.info_deal_count_view)
    TextView infoDealCountView;
    @BindView(R.id.info_estate_avg_view)
    TextView infoEstateAvgView;
    @BindView(R.id.info_estate_avg_layout)
    View infoEstateAvgLayout;
    @BindView(R.id.info_estate_avg_layout_line)
    View infoEstateAvgLine;
    @BindView(R.id.estate_school_view)
    TextView estateSchoolView;
    @BindView(R.id.estate_school_layout)
    View estateSchoolLayout;
    @BindView(R.id.estate_school_line)
    View estateSchoolLine;
    @BindView(R.id.house_map_info_layout)
    View houseMapInfoLayout;
    @BindView(R.id.tags_view)
    View tagsView;
    @BindView(R.id.house_info_flow_layout)
    View houseInfoFlowLayout;
    @BindView(R.id.info_singlePrice_titleview)
    TextView infoSinglePriceTitleview;
    @BindView(R.id.info_singlePrice_value)
    TextView singlePriceView;
    @BindView(R.id.house_detail_top_title_view)
    CustomeTopTitleView mTopTitleView;
    @BindView(R.id.price_avg_view)
    TextView priceAvgView;
    @BindView(R.id.price_avg_rate_view)
    TextView priceAvgRateView;
    @BindView(R.id.chart1)
    LineChart lineChart;
    @BindView(R.id.house_tag_view)
    HouseTagView houseTagView;
    @BindView(R.id.recommHouse_listview)
    HouseDetailRecommHouseListView recommHouseListview;
    @BindView(R.id.house_info_line)
    View houseInfoLine;
    @BindView(R.id.mapImage)
    SimpleDraweeView mapImage;
    @BindView(R.id.map_layout)
    View mapLayout;
    @BindView(R.id.house_dynamics_title_layout)
    RelativeLayout houseDynamicsTitleLayout;
    @BindView(R.id.flow_list_layout)
    LinearLayout flowListLayout;
    @BindView(R.id.flow_list_more_layout)
    View flowListMoreLayout;
    /**
     * Updates the "current/total" counter when the image pager changes page. The total is read
     * from the counter view's tag, which bindHouseImages sets, so pages changed before images are
     * bound leave the text alone.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (pagerDotsIndexTextView.getTag() != null) {
                // position is zero-based, hence the +1: with a tag of 4, the second page shows
                // "2/4".
                pagerDotsIndexTextView.setText(String.format(Locale.getDefault(), "%d/%s", position + 1, pagerDotsIndexTextView.getTag()));
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    ApiService helper;
    /**
     * tradeDetail and leaseDetail hold the same object as houseDetail, cast to the type-specific
     * bean; only the one that matches houseType is set.
     */
    TradeDetailResultBean tradeDetail;
    LeaseDetailResultBean leaseDetail;
    RoundInfoResultBean roundInfo;
    HouseDetailResultBean houseDetail;
    private String prefToken;
    HouseInfoPresenter presenter;
    /**
     * Server id of this user's collection entry for the house. A value above zero means collected,
     * and removeCollection sends this id to delete the entry.
     */
    long collectionId = 0;
    private boolean hasVideo;
    /**
     * -1 means the intent carried no broker id. In that case the request and collector builders
     * leave the field unset.
     */
    private long houseFollowBrokerId;
    /**
     * These request codes are passed to LoginActivity and come back as the ViewState position in
     * handleLoginEvent, which tells the two resumed actions apart.
     */
    private static final int LOGIN_REQUEST_COLLECT = 923;
    private static final int LOGIN_REQUEST_MESSAGE = 1050;
    TextSpanBuilder spanHelper;
    int statusBarHeight;
    HouseFollowConditionResponse followCondition;
    private int houseType;
    /**
     * Tracks whether the light status bar is currently set by updateTitleAlpha, so the status bar
     * is switched only when alpha crosses 0.5 and not on every scroll event.
     */
    boolean isOverlayShown = false;
    private int position;

    private HashMap<String, String> queryParams;
    /**
     * Scroll distance in pixels over which the title bar fades in; initViews sets it to 240 times
     * the dp_1 dimension.
     */
    int scrollThreshold;
    HouseInfoPresenter.LooperViewPageAdapter pageAdapter;


    @Override
    public void onDestroy() {
        // Unregistering here pairs with the register in initViews, so login events stop reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getTitleBarHeight() {
        // statusBarHeight is computed from the top title view in initTopTitle, so this value is
        // only meaningful after initViews has run.
        return statusBarHeight;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The order matters: EventBus registration and the title setup come before any request,
        // and houseType and queryParams must be read before loadDetail builds its request body.
        super.initViews(savedInstanceState);

        spanHelper = new TextSpanBuilder(this);
        EventBus.getDefault().register(this);
        initTopTitle();
        // A missing "type" extra gives -1, and loadDetail has no case for it, so no request is
        // sent.
        houseType = getIntent().getIntExtra("type", -1);
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().get("values") != null) {
                // The "values" extra carries a BaseHashMap whose inner map supplies the tradeId or
                // leaseId read by the request builders.
                BaseHashMap params = (BaseHashMap) getIntent().getExtras().get("values");
                if (params != null) {
                    queryParams = params.getMap();
                }
            }
        }

        prefToken = getActivity().getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE).getString("Token", "");
        // With a dp_1 of 3 pixels this gives 720, so the title bar is fully opaque after 720
        // pixels of scroll.
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_1) * 240;
        presenter = new HouseInfoPresenter(this);
        hasVideo = getIntent().getBooleanExtra("hasVideo", false);
        houseFollowBrokerId = getIntent().getLongExtra("houseFollowBrokerId", -1);
        loadDetail();
        // The loading state stays until hideLoading is called: for a sale with video that happens
        // in bindVideoInfo, and otherwise in showHouseDetail or bindHouseImages.
        showLoading();
        mainScrollView.setScrollViewCallbacks(this);
    }

    /**
     * Chooses the sale or rental request from houseType. It is also the retry path through
     * onReload. Only the sale detail fires an analytics event.
     */
    private void loadDetail() {
        switch (houseType) {
            case 0:
                presenter.loadTradeDetail(buildTradeRequest());
                MobclickAgent.onEvent(this, getString(R.string.umeng_event_sechouse_detail));
                break;
            case 1:
                presenter.loadLeaseDetail(buildLeaseRequest());
                break;
        }
    }

    private void initTopTitle() {
        // This is the starting look while data loads: a light status bar, an opaque title bar
        // without a divider, a hidden title text, and a fully opaque image overlay.
        SystemUtils.setLightStatusBar(this);
        statusBarHeight = SystemUtils.getTitleBarHeight(mTopTitleView);
        mTopTitleView.setBgAlpha(1.0f);
        mTopTitleView.setHasDivider(false);
        mTopTitleView.getTitleText().setAlpha(0);
        mTopTitleView.setBackTextColor(R.color.text_gray_key);
        mTopTitleView.getTitleText().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        imgpageOverlay.setAlpha(1);
    }

    /**
     * Switches the title bar to transparent over the image pager, with white back and right icons
     * and a clear overlay. It also installs the message icon that opens sendToMsg. It is called
     * once content or the video is ready.
     */
    public void showLightTitleBar() {
        SystemUtils.clearLightStatusBar(this);
        mTopTitleView.setBgAlpha(0.0f);
        mTopTitleView.setBackTextColor(R.color.white);
        imgpageOverlay.setAlpha(0.0f);
        mTopTitleView.setRightIcon(R.string.icon_font_msg, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendToMsg();
            }
        });
        mTopTitleView.setRightTextColor(R.color.white);
    }

    TradeDetailBean buildTradeRequest() {
        // Reads the list position extra (default -1) into the position field, and it becomes the
        // row number of this request. buildLeaseRequest uses the same field.
        position = getIntent().getIntExtra("position", -1);
        TradeDetailBean body = new TradeDetailBean();
        body.setCity(app.getCity().getDomain());
        body.setPlatform("android_zf");
        // The id is set only when the query map has a tradeId; parseLongSafe converts the string.
        if (queryParams.get("tradeId") != null) {
            body.setId(AppUtils2.parseLongSafe(queryParams.get("tradeId")));
        }
        if (houseFollowBrokerId != -1) body.setHouseFollowBrokerId(houseFollowBrokerId);
        body.setIsRecommendSplit(true);
        body.setHasBuildingInfo(true);
        body.setHasBuildingRoundDist(true);
        body.setHasOtherHouse(true);
        body.setHasRoundBuilding(true);
        body.setRowsNum(position);
        body.setToken(token);
        return body;
    }

    /**
     * Same shape as buildTradeRequest but keyed by leaseId, and without the building-info flag.
     */
    LeaseDetailBean buildLeaseRequest() {
        LeaseDetailBean body = new LeaseDetailBean();
        body.setCity(app.getCity().getDomain());
        body.setPlatform("android_zf");
        if (queryParams.get("leaseId") != null) {
            body.setId(AppUtils2.parseLongSafe(queryParams.get("leaseId")));
        }
        if (houseFollowBrokerId != -1) body.setHouseFollowBrokerId(houseFollowBrokerId);
        body.setIsRecommendSplit(true);
        body.setHasBuildingRoundDist(true);
        body.setHasOtherHouse(true);
        body.setHasRoundBuilding(true);
        body.setRowsNum(position);
        body.setToken(token);
        return body;
    }

    /**
     * bPoint is a "lat,lng" string. For "31.2,121.4" the first part becomes gisLat 31.2 and the
     * second gisLng 121.4, and an empty part gives 0. With an empty bPoint, neither coordinate is
     * set on the body.
     */
    RoundInfoBean buildRoundInfoRequest(String bPoint,Long buildingId) {
        RoundInfoBean body = new RoundInfoBean();
        body.setBuildingId(buildingId);
        body.setCity(MyApplication.getInstance().getCity().getDomain());
        body.setToken(token);
        double lat = 0;
        double lon = 0;
        if (!TextUtils.isEmpty(bPoint)){
            lat = AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(bPoint, ",")) ? 0 : AppUtils2.parseDoubleSafe(AppUtils2.splitFirst(bPoint, ","));
            lon = AppUtils2.isEmptyOrNull(AppUtils2.splitSecond(bPoint, ",")) ? 0 : AppUtils2.parseDoubleSafe(AppUtils2.splitSecond(bPoint, ","));
            body.setGisLat(lat);
            body.setGisLng(lon);
        }
        return body;
    }

    void bindVideoInfo(VideoInfoResponse res) {
        // When bindHouseImages got no images, no adapter exists; in that case bindHouseImages has
        // already hidden the loading state and switched the title bar.
        if (pageAdapter == null || looperViewPager == null) return;
        pageAdapter.setVideo(buildHouseVideo(res));
        // The adapter is set again after adding the video, so the pager rebuilds its pages and the
        // first page holds the video.
        looperViewPager.setAdapter(pageAdapter);
        looperViewPager.setCurrentItem(0);
        hideLoading();
        showLightTitleBar();
    }

    HouseVideo buildHouseVideo(VideoInfoResponse res) {
        HouseVideo video = new HouseVideo();
        // A video counts only when the error code string equals "0" and the list is non-empty.
        // Otherwise an empty HouseVideo with hasVideo unset is returned.
        if (res != null && res.getErrorCode().equals(String.valueOf(0)) && res.getList().size() > 0) {
            video.setHasVideo(true);
            try {
                // Transcode entry 1 gives the normal-quality URL and entry 2 the HD URL. If both
                // are null the video is marked absent. A shorter list throws inside the try, and
                // the catch logs the error and keeps the URLs already set.
                if (res.getList().get(0).getTranscodeList().get(1) != null) {
                    video.setNorVideoUrl(res.getList().get(0).getTranscodeList().get(1).getUrl());
                }
                if (res.getList().get(0).getTranscodeList().get(2) != null) {
                    video.setHdVideoUrl(res.getList().get(0).getTranscodeList().get(2).getUrl());
                }
                if (res.getList().get(0).getTranscodeList().get(1) == null && res.getList().get(0).getTranscodeList().get(2) == null) {
                    video.setHasVideo(false);
                }
            } catch (Exception e) {
                DebugLog.info("video info set error");
            }
            if (tradeDetail != null) {
                // The title joins building name, room text and trimmed area with spaces, for
                // example "<building> 2室1厅1卫 89㎡". Rental videos get no title.
                video.setTitle(tradeDetail.getBuildingName() + ' ' + buildRoomText(tradeDetail) + ' ' +
                        AppUtils.formatFloatTrimmed(tradeDetail.getBldgArea()) + "㎡");
            }
        }
        return video;
    }

    void bindHouseImages(List<HouseImg> imgs) {
        // A null list leaves an empty placeholder background and hides the counter; it also ends
        // loading here, because no video binding will follow.
        looperViewPager.setmWheel(false);
        if (imgs == null) {
            pagerDotsIndexTextView.setVisibility(View.GONE);
            looperViewPager.setBackgroundResource(R.drawable.ic_empty);
            hideLoading();
            showLightTitleBar();
        } else {
            List<String> images = new ArrayList<>();
            for (HouseImg img : imgs) {
                images.add(img.getPath());
            }
            // the video page reuses the first image as its cover
            if (hasVideo && imgs.size() > 0) images.add(0, imgs.get(0).getPath());

            pagerDotsIndexTextView.setText(String.format(Locale.getDefault(),
                    "1/%d", images.size()));

            // The tag stores the page total that pageChangeListener reads on every page change.
            pagerDotsIndexTextView.setTag(images.size());
            looperViewPager.addOnPageChangeListener(pageChangeListener);
            // houseType is passed to the adapter together with the paths.
            pageAdapter = new HouseInfoPresenter.LooperViewPageAdapter(getActivity(), images, houseType);
            looperViewPager.setAdapter(pageAdapter);
            looperViewPager.setCurrentItem(0);

            miPagerIndicator.setViewPager(looperViewPager);
            miPagerIndicator.setPageIndicatorColor(getResources().getColor(R.color.white_50_color));
            miPagerIndicator.setCurrentPageIndicatorColor(getResources().getColor(R.color.white_80_color));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_detail;
    }

    @Override
    public void showHouseDetail(HouseDetailResultBean data) {
        // A null result is ignored, which leaves the loading state as it is.
        if (data != null) {
            houseDetail = data;
            // The surrounding-info request is sent first; its answer only fills roundInfo through
            // showRoundInfo.
            requestRoundInfo(data.getBPoint(), data.getBuildingID());
            mTopTitleView.setTitleText(data.getBuildingName());
            switch (houseType) {
                case 0:
                    tradeDetail = (TradeDetailResultBean) data;
                    // Without video, loading ends now. With video, it ends in bindVideoInfo once
                    // the presenter returns the video info for the listing code.
                    if (!hasVideo) {
                        hideLoading();
                        showLightTitleBar();
                    } else {
                        presenter.loadVideoInfo(tradeDetail.getCode());
                    }
                    // The raw List cast hands the image beans to bindHouseImages.
                    bindHouseImages((List) tradeDetail.getImgs());
                    bindHouseInfo(tradeDetail);
                    bindMap(tradeDetail.getBPoint());
                    bindTradeEstate(tradeDetail);
                    bindBrokers(tradeDetail.getHouseBrokers(), tradeDetail);
                    bindPriceChart(tradeDetail.getHangChart(), tradeDetail.getSinglePrice(),
                            tradeDetail.getRegionName(), tradeDetail.getBuildingName());
                    bindRecommendHouses(tradeDetail.getRecommentList());
                    break;
                case 1:
                    showLightTitleBar();
                    leaseDetail = (LeaseDetailResultBean) data;
                    bindHouseImages((List) leaseDetail.getImgs());
                    bindHouseInfo(leaseDetail);
                    bindMap(leaseDetail.getBPoint());
                    bindLeaseEstate(leaseDetail);
                    bindBrokers(leaseDetail.getHouseBrokers(),leaseDetail);
                    // Rentals pass no chart, so bindPriceChart hides the chart divider line.
                    bindPriceChart(null, -1, "", "");
                    bindRecommendHouses(leaseDetail.getRecommentList());
                    break;
            }
            // Runs last, because it needs tradeDetail or leaseDetail to be set for the current
            // type.
            requestIsCollected();
        }
    }

    private void requestRoundInfo(String bPoint,Long buildingId) {
        presenter.loadRoundInfo(buildRoundInfoRequest(bPoint,buildingId));
    }

    private void requestIsCollected() {
        // It runs only for a logged-in user and only once the detail for the current type is
        // loaded. The type code sent is 1 for a sale and 2 for a rental.
        if (UserSession.isLoggedIn() && (houseType == 0 ? tradeDetail : leaseDetail) != null) {
            IsCollectorBean body = new IsCollectorBean();
            body.setCity(MyApplication.getInstance().getCity().getDomain());
            body.setToken(prefToken);
            body.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
            body.setType(houseType == 0 ? 1 : 2);
            body.setInfoId(houseType == 0 ? tradeDetail.getId() : leaseDetail.getId());
            presenter.checkCollector(body);
        }
    }

    @Override
    public void showRoundInfo(RoundInfoResultBean data) {
        // Only cached.
        roundInfo = data;
    }

    @Override
    public void showVideoInfo(VideoInfoResponse response) {
        bindVideoInfo(response);
    }

    @Override
    public int getViewMode() {
        // Returns houseType, 0 for sale and 1 for rental.
        return houseType;
    }

    // set after a login started from the collect button, so collecting resumes once the state is known
    boolean pendingCollect = false;

    @Override
    public void showIsCollectorResult(IsCollectorResult res) {
        collectionId = res.getNewId();
        updateCollectionButton(res.getNewId() > 0);
        if (collectionId <= 0 && pendingCollect) {
            pendingCollect = false;
            doCollection();
        }
    }

    /**
     * Enables the button and stores the collected flag in its tag. doCollection reads the tag to
     * choose between add and remove, and ignores clicks while the tag is still null.
     */
    public void updateCollectionButton(boolean isCollected) {
        collectionBtn.setEnabled(true);
        collectionBtn.setText(getString(isCollected ? R.string.icon_font_collection_on : R.string.icon_font_collection_off));
        collectionBtn.setTextColor(getResources().getColor(isCollected
                ? R.color.mainColor_new : R.color.text_gray_key));
        collectionBtn.setTag(isCollected);
    }

    @Override
    public void showAddCollectorResult(AddCollectorResult info) {
        // A new id above zero means the add succeeded.
        collectionId = info.getNewId();
        updateCollectionButton(info.getNewId() > 0);
        if (info.getNewId() > 0) {
            ToastUtils.show(getActivity(), "收藏成功");
            // Broadcasts the change on EventBus: error code 0 marks a sale and 2 a rental, and
            // success true means added. showRemoveResult posts the same codes with success false.
            ApiResult result = new ApiResult();
            switch (houseType) {
                case 0:
                    result.setErrorCode(0);
                    break;
                case 1:
                    result.setErrorCode(2);
                    break;
            }
            result.setSuccess(true);
            EventBus.getDefault().post(result);
        } else {
            ToastUtils.show(getActivity(), "收藏失败，请重试");
        }
    }

    @Override
    public void showRemoveResult(RemoveResult info) {
        // Every remove callback is shown as a success: the button is reset to not collected and
        // the change is posted.
        ToastUtils.show(getActivity(), "取消成功");
        updateCollectionButton(false);
        ApiResult result = new ApiResult();
        switch (houseType) {
            case 0:
                result.setErrorCode(0);
                result.setSuccess(false);
                EventBus.getDefault().post(result);
                break;
            case 1:
                result.setErrorCode(2);
                result.setSuccess(false);
                EventBus.getDefault().post(result);
                break;
        }
    }

    @OnClick(R.id.gotoCalculation)
    public void gotoCalculation() {
        Intent intent = new Intent(getActivity(), CalculatorActivity.class);
        // The reference price is passed as the total for the loan calculator.
        intent.putExtra("total", houseDetail.getRefPrice());
        startActivity(intent);
    }

    /**
     * Builds a two-part span: the value in the 16 bold red style and the unit in the 14 red style.
     * It is used for the price and, through the same styles, the area.
     */
    static SpannableStringBuilder buildHighlightText(TextSpanBuilder helper, String value, String unit) {
        return helper.createTwoPartSpan(value, unit,
                R.style.text_16_fa3b3b_bold,
                R.style.text_14_fa3b3b);
    }

    private void bindHouseInfo(HouseDetailResultBean data) {
        houseTitleCommend.setText(data.getHouseCommend());
        if (houseType == 1) {
            LeaseDetailResultBean leaseResultBean = (LeaseDetailResultBean) data;
            // Rental prices go through formatNumber, while sale prices below are rounded to a
            // whole number.
            infoPrice.setText(buildHighlightText(spanHelper, NumberUtil.formatNumber(data.getRefPrice()), data.getPriceUnit()));
            // The rental tag row leaves the five sale-only flags false and fills the school,
            // subway, bag-check, appliances and see-anytime flags.
            houseTagView.setTagStyleLimited(context.getResources().getColor(R.color.house_tag_text_color_lease),
                    new ColorDrawable(context.getResources().getColor(R.color.house_tag_bg_lease)), false, false,
                    false, false, false,
                    leaseResultBean.getIsSchoolHouse(),
                    leaseResultBean.getHasSubway(),leaseResultBean.getIsBagCheck(),leaseResultBean.getIsAppliancesComplete(),leaseResultBean.getIsSeeAnytime());
            infoSinglePriceTitleview.setText("方式：");
            StringBuilder pay = new StringBuilder();
            // Builds "<lease way> " and then appends the pay and deposit parts only when they are
            // non-empty and not "0". For example, payWay "3" and bail "1" give "<lease way> 付3押1".
            pay.append(leaseResultBean.getLeaseWayName()).append(" ");
            if (!TextUtils.isEmpty(leaseResultBean.getPayWay()) && !"0".equals(leaseResultBean.getPayWay())) {
                pay.append("付").append(leaseResultBean.getPayWay());
            }
            if (!TextUtils.isEmpty(leaseResultBean.getBail()) && !"0".equals(leaseResultBean.getBail())) {
                pay.append("押").append(leaseResultBean.getBail());
            }
            singlePriceView.setText(TextUtils.isEmpty(pay.toString()) ? "-" : pay.toString());
            infoTypeView.setText(String.format("%s", data.getBuildType()));
            infoDeckView.setText(String.format("%s", data.getDeck()));
        } else {
            TradeDetailResultBean tradeResultBean = (TradeDetailResultBean) data;
            infoPrice.setText(buildHighlightText(spanHelper, String.valueOf(Math.round(data.getRefPrice())), data.getPriceUnit()));
            houseTagView.setTagStyleLimited(context.getResources().getColor(R.color.house_tag_text_color_sale),
                    new ColorDrawable(context.getResources().getColor(R.color.house_tag_bg_sale)),
                    tradeResultBean.getIsFullFive(), tradeResultBean.getIsOnly(),
                    tradeResultBean.getIsExclusive(), tradeResultBean.getHasKey(),
                    tradeResultBean.getHasParking(), tradeResultBean.getIsSchoolHouse(),tradeResultBean.getHasSubway(),false,false,false);
            infoSinglePriceTitleview.setText("单价：");
            infoTypeView.setText(String.format("%s", data.getBuildType()));
            infoDeckView.setText(String.format("%s", data.getDeck()));
            // Prices under 10000 are shown as whole 元 per square metre, for example 8500 becomes
            // "8500元/平". Higher prices are divided by 10000 and shown with one decimal in 万, so
            // 35600 is passed as 3.56.
            String text = data.getSinglePrice() < 10000
                    ? AppUtils.formatIntegerHalfUp(data.getSinglePrice()) + "元/平"
                    : AppUtils.formatOneDecimal(data.getSinglePrice() / 10000d) + "万/平";
            singlePriceView.setText(text);
        }
        // A zero area leaves the area view unchanged.
        if (0 != data.getBldgArea()) {
            infoArea.setText(spanHelper.createTwoPartSpan(String.valueOf(AppUtils.formatFloatTrimmed(data.getBldgArea())), "㎡",
                    R.style.text_16_fa3b3b_bold,
                    R.style.text_14_fa3b3b));
        }
        infoRoomType.setText(buildRoomText(data));
        if (data.getFloor() == 0) {
            infoFloorView.setText("-");
        } else {
            // The floor is shown as a level label from getLevelText followed by the total floor
            // count, for example "<level>/18层". A floor of 0 shows "-".
            infoFloorView.setText(String.format("%s/%d层", AppUtils2.getLevelText(data.getFloor()),
                    data.getFloorCount()));
        }
        if (!TextUtils.isEmpty("" + data.getDirect())) {
            infoDirectView.setText(data.getDirect());
        } else {
            infoDirectView.setText("-");
        }
        if (!TextUtils.isEmpty("" + data.getBirthYear())) {
            infoBuildedYearView.setText(String.format("%s年", data.getBirthYear()));
        } else {
            infoBuildedYearView.setText("-");
        }
        // Both null and the literal text "null" (in any case) count as no subway data, which hides
        // the subway row.
        if (!TextUtils.isEmpty(data.getSubWayLines()) && !"null".equals(data.getSubWayLines().trim().toLowerCase())) {
            String[] lineArray = data.getSubWayLines().split("、");
            String[] stopArray = (data.getSubWayStops() == null ? "" : data.getSubWayStops()).split("、");
            StringBuilder builder = new StringBuilder();
            // When the line and stop counts match, each line is paired with its stop, one pair per
            // row. For example "L1、L2" with "S1、S2" gives "L1S1\nL2S2", and empty line entries are
            // skipped.
            if (stopArray.length == lineArray.length) {
                for (int i = 0; i < lineArray.length; i++) {
                    String item = lineArray[i];
                    String text2 = item + stopArray[i];
                    if (!TextUtils.isEmpty(item)) {
                        builder.append(text2);
                        if (i != lineArray.length - 1) {
                            builder.append("\n");
                        }
                    }
                }
                subWayinfoView.setText(builder.toString());
            } else {
                // strip a leading and trailing separator pair
                String newline = data.getSubWayLines();
                if (!TextUtils.isEmpty(newline)) {
                    String tag = newline.substring(0, 1);
                    String tag2 = newline.substring(newline.length() - 1, newline.length());
                    // The separator pair is removed only when both ends carry it: "、L1、L2、"
                    // becomes "L1、L2", but "L1、L2、" stays as it is.
                    if (tag.equals("、") && tag2.equals("、")) {
                        newline = newline.substring(1, newline.length() - 1);
                    }
                }
                String newStop = data.getSubWayStops();
                if (!TextUtils.isEmpty(newStop)) {
                    String tag = newStop.substring(0, 1);
                    String tag2 = newStop.substring(newStop.length() - 1, newStop.length());
                    if (tag.equals("、") && tag2.equals("、")) {
                        newStop = newStop.substring(1, newStop.length() - 1);
                    }
                }
                subWayinfoView.setText(newline + "\n" + newStop);
            }

        } else {
            subWayinfoView.setText("-");
            subWayinfoLayout.setVisibility(View.GONE);
        }
        if (data.getAddress() != null && !TextUtils.isEmpty("" + data.getAddress())) {
            // The address is shown as region plus board, then a dash, then the street address.
            infoAddressView.setText(data.getRegionName() + data.getBoardName() + "-" + data.getAddress());
        } else {
            infoAddressView.setText("-");
        }

        switch (houseType) {
            case 0:
                // Sale loan figures come from the presenter's calculation on the reference price.
                // The result map holds the monthly payment under "aveRepay" and total interest
                // under "rateTotal".
                HashMap<String, String> map_buyLoan = HouseInfoPresenter.calcMonthlyPayment(data.getRefPrice());
                monthlyPayView.setTypeface(MyApplication.getInstance().getNumberTypeface());
                monthlyPayView.setText("" + Math.round(AppUtils2.parseDoubleSafe(map_buyLoan.get("aveRepay"))));
                // Down payment is 35% and loan 65% of the reference price, rounded half-up to one
                // decimal. For example, a price of 200 gives "70.0万" and "130.0万".
                firstPayView.setText(new BigDecimal(data.getRefPrice() * 0.35).setScale(1, BigDecimal.ROUND_HALF_UP) + "万");
                loanTotalView.setText(new BigDecimal(data.getRefPrice() * 0.65).setScale(1, BigDecimal.ROUND_HALF_UP) + "万");
                // Total interest is divided by 10000 so that it is shown in 万, the same unit as
                // the other loan figures.
                interestTotalView.setText(new BigDecimal(
                        AppUtils2.parseDoubleSafe(map_buyLoan.get("rateTotal")) / 10000
                ).setScale(1, BigDecimal.ROUND_HALF_UP) + "万");
                loanInfoLayout.setVisibility(View.VISIBLE);
                loanInfoLine.setVisibility(View.VISIBLE);
                break;
            case 1:
                loanInfoLayout.setVisibility(View.GONE);
                loanInfoLine.setVisibility(View.GONE);
                break;
        }
    }

    @OnClick(R.id.goToScreenShot)
    public void goToScreenScape(View v) {
        if (houseDetail != null) {
            Intent intent = new Intent(getActivity(), BaiDuPanoramaActivity.class);
            // The second part of bPoint is the longitude and the first the latitude. An empty part
            // is sent as 0 so the panorama screen always gets both extras.
            intent.putExtra("lon", AppUtils2.isEmptyOrNull(AppUtils2.splitSecond(houseDetail.getBPoint(), ",")) ? 0 : AppUtils2.parseDoubleSafe(AppUtils2.splitSecond(houseDetail.getBPoint(), ",")));
            intent.putExtra("lat", AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(houseDetail.getBPoint(), ",")) ? 0 : AppUtils2.parseDoubleSafe(AppUtils2.splitFirst(houseDetail.getBPoint(), ",")));
            intent.putExtra("title", houseDetail.getBuildingName());
            startActivity(intent);
        }
    }

    @OnClick(R.id.goToBaiduMap)
    public void goToBaiduMap() {
        // Opens the map only when the listing has coordinates. Each coordinate extra is added only
        // when its part of bPoint is non-empty.
        if (!TextUtils.isEmpty(houseDetail.getBPoint())) {
            Intent intent = new Intent(getActivity(), BuildMapActivity.class);
            intent.putExtra("locationName", houseDetail.getBuildingName());
            if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(houseDetail.getBPoint(), ",")))
                intent.putExtra("locationLat", AppUtils2.parseDoubleSafe(AppUtils2.splitFirst(houseDetail.getBPoint(), ",")));
            if (!AppUtils2.isEmptyOrNull(AppUtils2.splitSecond(houseDetail.getBPoint(), ",")))
                intent.putExtra("locationLng", AppUtils2.parseDoubleSafe(AppUtils2.splitSecond(houseDetail.getBPoint(), ",")));
            startActivity(intent);
        }

    }

    private static String buildRoomText(HouseDetailResultBean data) {
        // Counts of zero are dropped. For example 3 rooms, 2 halls and 1 toilet give "3室2厅1卫",
        // while 2, 0 and 1 give "2室1卫".
        String room = String.valueOf(data.getRoomCount());
        String hall = String.valueOf(data.getHollCount());
        String toilet = String.valueOf(data.getLooCount());
        StringBuilder roomText = new StringBuilder();
        roomText.append(TextUtils.isEmpty(room) || "0".equals(room) ? "" : room + "室")
                .append(TextUtils.isEmpty(hall) || "0".equals(hall) ? "" : hall + "厅")
                .append(TextUtils.isEmpty(toilet) || "0".equals(toilet) ? "" : toilet + "卫");
        return roomText.toString();
    }

    @OnClick(R.id.estate_layout)
    public void gotohouseingEstate() {
        // A building id of 0 means there is no estate to open.
        if (houseDetail != null && houseDetail.getBuildingID() != 0) {
            Intent intent = new Intent(getActivity(), HouseEstateDetailActivity.class);
            intent.putExtra("id", houseDetail.getBuildingID());
            startActivity(intent);
        }

    }

    private void bindTradeEstate(TradeDetailResultBean data) {
        if (data != null) {
            houseingEstateNameView.setText(data.getBuildingName());
            // The sale count is shown as the bold red middle part of a three-part span, between
            // the label and the unit.
            SpannableStringBuilder saleBuilder = spanHelper.createThreePartSpan("在售二手房 ", data.getTradeAcount() + "", " 套",
                    R.style.text_14_3c3c3c,
                    R.style.text_20_fa3b3b_bold,
                    R.style.text_14_3c3c3c);
            infoSaleCountView.setText(saleBuilder);
            infoSaleCountView.setTypeface(MyApplication.getInstance().getNumberTypeface());
            // The historical deal count is the size of the exchanges list, and 0 when the list is
            // null.
            int dealCount = data.getExchanges() != null ? data.getExchanges().size() : 0;

            SpannableStringBuilder dealBuilder = spanHelper.createThreePartSpan("历史成交 ", dealCount + "", " 套",
                    R.style.text_14_3c3c3c,
                    R.style.text_20_fa3b3b_bold,
                    R.style.text_14_3c3c3c);
            infoDealCountView.setText(dealBuilder);
            infoDealCountView.setTypeface(MyApplication.getInstance().getNumberTypeface());
            float avgprice = data.getBuildAvgPrice();
            // A zero or negative average hides the average row and its divider. Otherwise the same
            // 元 or 万 per square metre rule as the single price applies.
            if (avgprice > 0) {
                String text = avgprice < 10000
                        ? AppUtils.formatIntegerHalfUp(avgprice) + "元/平"
                        : AppUtils.formatOneDecimal(avgprice / 10000d) + "万/平";
                infoEstateAvgView.setText(text);
            } else {
                infoEstateAvgLayout.setVisibility(View.GONE);
                infoEstateAvgLine.setVisibility(View.GONE);
            }

            String schools = data.getSchoolNames();
            // A trailing comma is dropped, spaces are removed and the remaining commas become line
            // breaks, so "A, B," shows as "A\nB".
            if (!TextUtils.isEmpty(schools) &&
                    schools.substring(schools.length() - 1, schools.length()).equals(",")) {
                schools = schools.substring(0, schools.length() - 1);
            }
            estateSchoolView.setText(data.getIsSchoolHouse() && schools != null ? schools.replace(" ", "").replace(",", "\n") : "无学区");
            // The placeholder text doubles as the signal to hide the school row, whether the house
            // is not a school house or has no names.
            if ("无学区".equals(estateSchoolView.getText().toString())) {
                estateSchoolLayout.setVisibility(View.GONE);
                estateSchoolLine.setVisibility(View.GONE);
            }

        }
    }

    private void bindLeaseEstate(LeaseDetailResultBean data) {
        if (data != null) {
            houseingEstateNameView.setText(data.getBuildingName());
            SpannableStringBuilder saleBuilder = spanHelper.createThreePartSpan("挂牌出租房 ", data.getLeaseAcount() + "", " 套",
                    R.style.text_14_3c3c3c,
                    R.style.text_20_fa3b3b_bold,
                    R.style.text_14_3c3c3c);
            infoSaleCountView.setText(saleBuilder);

            SpannableStringBuilder dealBuilder = spanHelper.createThreePartSpan("历史成交 ", data.getTradeExchangesCount() + "", " 套",
                    R.style.text_14_3c3c3c,
                    R.style.text_20_fa3b3b_bold,
                    R.style.text_14_3c3c3c);
            infoDealCountView.setText(dealBuilder);
            // The rental estate block shows only the listing and deal counts; the average price
            // and school rows are always hidden.
            infoEstateAvgLayout.setVisibility(View.GONE);
            infoEstateAvgLine.setVisibility(View.GONE);

            estateSchoolLayout.setVisibility(View.GONE);
            estateSchoolLine.setVisibility(View.GONE);
        }
    }

    public void openDynamics() {
        // Both the detail and the follow data from createSeeListView must be loaded. A tap before
        // that does nothing.
        if (houseDetail != null && followCondition != null) {
            // The dynamics screen is told whether any broker follow entries exist.
            boolean hasHouseForBroker = followCondition.HouseBrokers != null && followCondition.HouseBrokers.size() > 0;
            Intent intent = new Intent(this, HouseDynamicsActivity.class);
            intent.putExtra("HouseDetailResultBean", houseDetail);
            intent.putExtra("HaveFollowInfo", hasHouseForBroker);
            startActivity(intent);
        }
    }

    @OnClick(R.id.toMoreView)
    public void toMoreView() {
        openDynamics();
    }

    private void bindBrokers(HouseFollowResult houseFollow, HouseDetailResultBean houseDetailResultBean) {
        if (houseDetailResultBean == null) return;
        // The listing's own contact goes first in flowListLayout, followed by any follow brokers,
        // and the see-list view is always added last. Views appear in the order they are added.
        if (!TextUtils.isEmpty(houseDetailResultBean.getLinkMan())) {
            HouseInfoBrokerItemView brokerView = new HouseInfoBrokerItemView(this);
            brokerView.setHouseDetailResultBean(houseDetailResultBean);
            // The contact card's third argument is 0, and the room description and sell reason
            // come from the detail's house description.
            brokerView.bindBrokerInfo(houseDetailResultBean.getPhoto(), houseDetailResultBean.getLinkMan(), 0,
                    houseDetailResultBean.getLinkTel(), houseDetailResultBean.getCustId() + "",
                    houseDetailResultBean.getHouseDes().getRoomDescription(),
                    houseDetailResultBean.getHouseDes().getSellReason(),
                    houseDetailResultBean.getCreateTime(), houseType);
            flowListLayout.addView(brokerView);
            houseInfoFlowLayout.setVisibility(View.VISIBLE);

        }

        if (houseFollow != null && houseFollow.getHouseBrokers() != null && houseFollow.getHouseBrokers().size() > 0) {
            for (HouseFollowBroker b : houseFollow.getHouseBrokers()) {
                HouseInfoBrokerItemView brokerView = new HouseInfoBrokerItemView(this);
                brokerView.setHouseDetailResultBean(houseDetailResultBean);
                brokerView.bindFollowBroker(b, houseType);
                flowListLayout.addView(brokerView);
            }
            houseInfoFlowLayout.setVisibility(View.VISIBLE);
        }

        HouseDetailSeeListLiteView view = createSeeListView(houseDetailResultBean);
        flowListLayout.addView(view);

    }

    private HouseDetailSeeListLiteView createSeeListView(HouseDetailResultBean houseDetailResultBean) {
        HouseDetailSeeListLiteView result = new HouseDetailSeeListLiteView(this);
        // The follow list is requested with a page size of 4, for this listing's ERP id and house
        // type.
        HouseFollowConditionModel body = new HouseFollowConditionModel();
        body.setCity(MyApplication.getInstance().getCity().getDomain());
        body.setToken(prefToken);
        body.setPs(4);
        body.setErpId(houseDetailResultBean.getErpId());
        body.setHouseType(houseType);
        result.load(body, new HouseDetailSeeListLiteView.DataCallback() {
            @Override
            public void onLoaded(HouseFollowConditionResponse data) {
                // The callback can arrive after the activity is gone, so views and followCondition
                // are only touched while it is alive.
                if (!isDestroyed()) {
                    followCondition = data;
                    houseDynamicsTitleLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openDynamics();
                        }
                    });
                    // Receiving a full page of 4 brokers shows the "more" row, since the list may
                    // hold more entries.
                    if (data.HouseBrokers != null && data.HouseBrokers.size() >= 4) {
                        flowListMoreLayout.setVisibility(View.VISIBLE);
                        houseInfoFlowLayout.setVisibility(View.VISIBLE);
                    } else {
                        flowListMoreLayout.setVisibility(View.GONE);
                    }
                }
            }
        });
        return result;
    }

    private void bindPriceChart(HangPriceChart hangChart, float currentSinglePrice, String regionName, String estateName) {
        // Without a chart or its labels, the divider line is hidden and the average and rate views
        // are left unchanged.
        if (hangChart != null && hangChart.getLabels() != null) {
            houseInfoLine.setVisibility(View.VISIBLE);
            // The final argument is true here; the chart helper also receives the current single
            // price and the region and estate names.
            PriceChartHelper.showPriceChart(this, lineChart, hangChart, currentSinglePrice, regionName, estateName, true);
            if (hangChart.getBuildingPrice() != null && !hangChart.getBuildingPrice().isEmpty()) {
                // The last building price is shown. The element is cast to Long, so the chart
                // data must hold boxed Long prices here.
                long priceNumber = hangChart.getBuildingPrice().get(hangChart.getBuildingPrice().size() - 1);
                // A latest price of 0 hides the average view, the same as a missing or empty price
                // list.
                if (priceNumber != 0) {
                    String text = priceNumber < 10000
                            ? AppUtils.formatIntegerHalfUp(priceNumber) + "元/平"
                            : AppUtils.formatOneDecimal(priceNumber / 10000d) + "万/平";
                    priceAvgView.setText("本月均价" + text);
                } else {
                    priceAvgView.setText("");
                    priceAvgView.setVisibility(View.GONE);
                }
            } else {
                priceAvgView.setText("");
                priceAvgView.setVisibility(View.GONE);
            }
            if (hangChart.getBuildingRate() != null) {
                // The rate shown is the last entry of the building rate list.
                float rate = hangChart.getBuildingRate().get(hangChart.getBuildingRate().size() - 1);
                if (rate != 0) {
                    // A positive rate gets an up arrow in the main colour, for example 2.5 shows
                    // "2.5%↑", and a negative rate gets a down arrow in the other colour, so -1.2
                    // shows "-1.2%↓".
                    if (rate > 0) {
                        priceAvgRateView.setText(rate + "%↑");
                        priceAvgRateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainColor_new));
                    } else if (rate < 0) {
                        priceAvgRateView.setText(rate + "%↓");
                        priceAvgRateView.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_61c1bf));
                    } else {
                        priceAvgRateView.setText(rate + "%");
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
        } else {
            houseInfoLine.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.gotoBaiduAround)
    public void gotoBaiduAround() {
        // Opens the same map screen as goToBaiduMap, but it is guarded by a null check on the
        // detail rather than on the coordinate string.
        if (houseDetail != null) {
            Intent intent = new Intent(getActivity(), BuildMapActivity.class);
            intent.putExtra("locationName", houseDetail.getBuildingName());
            if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(houseDetail.getBPoint(), ",")))
                intent.putExtra("locationLat", AppUtils2.parseDoubleSafe(AppUtils2.splitFirst(houseDetail.getBPoint(), ",")));
            if (!AppUtils2.isEmptyOrNull(AppUtils2.splitSecond(houseDetail.getBPoint(), ",")))
                intent.putExtra("locationLng", AppUtils2.parseDoubleSafe(AppUtils2.splitSecond(houseDetail.getBPoint(), ",")));
            startActivity(intent);
        }
    }

    @OnClick(R.id.map_layout)
    public void clickMapLayout() {
        goToBaiduMap();
    }

    private void bindMap(String bPoint) {
        if (!TextUtils.isEmpty(bPoint)) {
            // The map block shows only when the listing has coordinates; otherwise the whole map
            // info layout is hidden.
            mapLayout.setVisibility(View.VISIBLE);
            Rect rect = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            // static map image: at most 1024 wide, half as high
            int width = rect.width();
            // For example, a 1080-pixel-wide window gives a 1024 by 512 request, and a 720-pixel
            // window gives 720 by 360.
            if (width > 1024) width = 1024;
            int height = width / 2;

            String url = BaiduMapUtils.getStaticMapUrl(AppUtils2.parseDoubleSafe(AppUtils2.splitFirst(bPoint, ",")), AppUtils2.parseDoubleSafe(AppUtils2.splitSecond(bPoint, ",")),
                    width, height);
            ViewGroup.LayoutParams params = mapImage.getLayoutParams();
            // The image view's height is set to the requested map height so the image keeps its
            // 2:1 shape on screen.
            params.height = height;
            mapImage.setLayoutParams(params);
            ImageLoader.loadImage(mapImage, url, 4);
        } else {
            houseMapInfoLayout.setVisibility(View.GONE);
        }
    }

    private void bindRecommendHouses(ArrayList<RecommendHouse> recommentList) {
        // The list view receives houseType together with the recommended houses.
        recommHouseListview.setData(houseType, recommentList);
    }

    public void updateTitleByScroll(int scrollY) {
        if (mTopTitleView != null) {
            // The divider shows once the scroll reaches the threshold.
            mTopTitleView.setHasDivider(scrollY >= scrollThreshold);
            // The alpha is the scroll fraction clamped to 0 to 1. With a threshold of 720, a
            // scroll of 360 gives 0.5, which still counts as the light state because the switches
            // below need more than 0.5.
            float alpha = MathUtils.clamp((float) scrollY / scrollThreshold, 0.0f, 1.0f);
            updateTitleAlpha(alpha);
        }
    }

    public void updateTitleAlpha(float alpha) {
        imgpageOverlay.setAlpha(alpha);
        if (getActivity() != null) {
            mTopTitleView.getTitleText().setTextColor(alpha > 0.5
                    ? getResources().getColor(R.color.text_gray_value)
                    : getResources().getColor(R.color.white));
        }
        mTopTitleView.getTitleText().setAlpha(alpha);
        // The title background stays transparent until alpha reaches exactly 1 and then turns
        // fully opaque; it never fades in between.
        mTopTitleView.setBgAlpha(alpha >= 1.0f ? 1.0f : 0.0f);
        int resId = alpha > 0.5 ? R.color.text_gray_key : R.color.white;
        mTopTitleView.setBackTextColor(resId);
        mTopTitleView.setRightTextColor(resId);
        // The back icon stays fully visible while the title bar is light, and only follows alpha
        // once alpha passes 0.5.
        mTopTitleView.getBackLeftIcon().setAlpha((alpha > 0.5) ? alpha : 1);
        if (alpha > 0.5) {
            if (!isOverlayShown) {
                isOverlayShown = true;
                SystemUtils.setLightStatusBar(this);
            }
        } else {
            if (isOverlayShown) {
                isOverlayShown = false;
                SystemUtils.clearLightStatusBar(this);
            }
        }
    }

    public void initData() {
    }

    @OnClick(R.id.collection_btn)
    public void doCollection() {
        if (UserSession.isLoggedIn()) {
            // A null tag means the collection state has not been loaded yet, and the click is
            // ignored.
            if (collectionBtn.getTag() != null) {
                boolean isCollection = (boolean) collectionBtn.getTag();
                if (isCollection) {
                    removeCollection();
                } else {
                    addCollection();
                    if (houseType == 0) {
                        MobclickAgent.onEvent(context, context.getString(R.string.umeng_event_sechouse_detail_collect));
                    }
                }
            }
        } else {
            // Logging in through this request code sets pendingCollect in handleLoginEvent, so the
            // collect resumes after the state check.
            LoginActivity.launch(this, 1, LOGIN_REQUEST_COLLECT);
        }
    }

    private void removeCollection() {
        helper = helper == null ? new ApiService() : helper;
        RemoveBean model = new RemoveBean();
        // Sends the single stored collectionId in a one-element list, with type 1 for a sale and 2
        // for a rental.
        model.setType(houseType == 0 ? 1 : 2);
        model.setId(buildIdList(collectionId));
        model.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
        presenter.removeCollector(model);
    }

    private void addCollection() {
        // Chooses the sale or rental collector body from houseType.
        presenter.addCollector(houseType == 0 ? buildTradeCollector() : buildLeaseCollector());
    }

    private LeaseCollectorBean buildLeaseCollector() {
        try {
            LeaseCollectorBean leaseCollectorBean = new LeaseCollectorBean();
            // The loaded rental detail is copied into a LeaseCollector through convertObject. The
            // rent way is then filled from the lease-way name, and the broker id only when it is
            // present.
            leaseCollectorBean.setLeaseInfo((LeaseCollector) AppUtils.convertObject(leaseDetail, LeaseCollector.class));
            if (houseFollowBrokerId != -1)
                leaseCollectorBean.getLeaseInfo().setHouseFollowBrokerId(houseFollowBrokerId);
            leaseCollectorBean.getLeaseInfo().setRentWay(leaseDetail.getLeaseWayName());
            leaseCollectorBean.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
            return leaseCollectorBean;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Returns null when convertObject throws either reflection exception, after printing the
        // stack trace.
        return null;
    }

    /**
     * 构建二手房收藏实体
     */
    private TradeCollectorBean buildTradeCollector() {
        try {
            TradeCollectorBean tradeCollectorBean = new TradeCollectorBean();
            // Copies the loaded sale detail into a TradeCollector and adds the broker id when
            // present and the customer id.
            tradeCollectorBean.setTradeInfo((TradeCollector) AppUtils.convertObject(tradeDetail, TradeCollector.class));
            if (houseFollowBrokerId != -1)
                tradeCollectorBean.getTradeInfo().setHouseFollowBrokerId(houseFollowBrokerId);
            tradeCollectorBean.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
            return tradeCollectorBean;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private ArrayList<Long> buildIdList(long id) {
        // Wraps one id in a list, because the remove body takes a list of ids.
        ArrayList<Long> ids = new ArrayList<>();
        ids.add(id);
        return ids;
    }

    @OnClick(R.id.doShare)
    public void doShare() {
        if (houseDetail != null) {
            switch (houseType) {
                case 0:
                    // An id of 0 shows the "no share data" toast instead of sharing.
                    if (tradeDetail.getId() != 0) {
                        // The share text joins the building name with the room, area, floor and
                        // price text already shown on screen, so it reflects what bindHouseInfo
                        // displayed.
                        String text2 = tradeDetail.getBuildingName() + ","
                                + infoRoomType.getText().toString() + ","
                                + infoArea.getText().toString() + ","
                                + infoFloorView.getText().toString() + ","
                                + infoPrice.getText().toString();
                        // The share link is built from the listing id and the publisher's customer
                        // id as the agent id.
                        String url = "http://m.homes.example/es/" + tradeDetail.getId() + "/?agentid="
                                + houseDetail.getCustId();
                        String imgs = tradeDetail.getPics() + "";
                        ShareHelper.shareWithImageCheck(context, tradeDetail.getHouseCommend(), text2, url, imgs, new PlatformActionListener() {
                            @Override
                            public void onComplete(Platform arg0, int arg1, HashMap<String, Object> dataMap) {
                                // Only a completed share reports an analytics event; errors and
                                // cancels are ignored.
                                MobclickAgent.onEvent(context, context.getString(R.string.umeng_event_sechouse_detail_share_success));
                            }

                            @Override
                            public void onError(Platform arg0, int arg1, Throwable arg2) {
                            }

                            @Override
                            public void onCancel(Platform arg0, int arg1) {
                            }
                        });
                    } else ToastUtils.show(context, "没有分享数据");

                    break;
                case 1:
                    if (leaseDetail.getId() != 0) {
                        String text2 = leaseDetail.getBuildingName() + ","
                                + infoRoomType.getText().toString() + ","
                                + infoArea.getText().toString() + ","
                                + infoFloorView.getText().toString() + ","
                                + infoPrice.getText().toString();
                        String url = "http://m.homes.example/cz/" + leaseDetail.getId() + "/?agentid="
                                + houseDetail.getCustId();
                        String imgs = leaseDetail.getPics() + "";
                        // Rental shares use the same text and link scheme with a different path
                        // and no completion listener.
                        ShareHelper.shareWithImageCheck(context, leaseDetail.getHouseCommend(), text2, url, imgs);
                    } else ToastUtils.show(context, "没有分享数据");
                    break;
            }
        }
    }

    @OnClick(R.id.doPhoneCall)
    public void callPhone() {
        if (houseDetail != null) {
            if (houseType == 0) {
                MobclickAgent.onEvent(context, context.getString(R.string.umeng_event_sechouse_detail_phonecall));
            }
            // The action is reported before the dialer opens; the long house id is cast to int for
            // this call.
            AppUtils.postHouseAction1((int) houseDetail.getId(), houseType, houseDetail.getCustId() + "");
            AppUtils.callPhone(this, houseDetail.getLinkTel(), houseDetail.getCustId());
        }
    }

    @OnClick(R.id.sendToMsg)
    public void sendToMsg() {
        if (houseDetail != null) {
            if (UserSession.isLoggedIn()) {
                AppUtils.postHouseAction2((int) houseDetail.getId(), houseType, houseDetail.getCustId() + "");
                // The price unit sent with the chat card is 万 for a sale and 元 for a rental.
                String priceStr = houseType == 0 ? "万" : "元";
                House house = new House(houseDetail.getId(),
                        houseDetail.getHouseCommend(),
                        houseDetail.getPics(),
                        houseDetail.getRoomCount(),
                        houseDetail.getHollCount(),
                        houseDetail.getRefPrice(),
                        priceStr,
                        houseDetail.getBldgArea(),
                        houseDetail.getFloor(),
                        houseDetail.getFloorCount());
                // The house type is set on the House after construction, which takes only the
                // listing fields.
                house.HouseType = houseType;
                AppUtils.openChatForHouse(this, houseDetail.getCustId() + "", houseDetail.getLinkMan(), houseDetail.getLinkTel(), house);
                if (houseType == 0) {
                    MobclickAgent.onEvent(context, context.getString(R.string.umeng_event_sechouse_detail_im));
                }
            } else {
                // After login, handleLoginEvent calls this method again through the message
                // request code.
                LoginActivity.launch(this, 1, LOGIN_REQUEST_MESSAGE);
            }
        }
    }

    @Override
    public void onReload() {
        // Reload sends the same request again, built from the intent as in initViews.
        loadDetail();
    }

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Only scroll position is used; the other scroll callbacks are empty.
        updateTitleByScroll(scrollY);
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onScrollStateChanged(ScrollState newState) {

    }

    @Override
    public void onDragEnded() {

    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState) {
        // Only a ViewState with count 1 and checked set counts as a completed login. Its position
        // is the request code given to LoginActivity.
        if (1 == viewState.getCount() && viewState.isChecked()) {
            if (LOGIN_REQUEST_COLLECT == viewState.getPosition()) {
                // Setting pendingCollect before requestIsCollected means showIsCollectorResult can
                // start the collect once the state arrives.
                pendingCollect = true;
            } else if (LOGIN_REQUEST_MESSAGE == viewState.getPosition()) {
                sendToMsg();
            }
            // The collection state is re-checked after every login here, since the button state
            // depends on who is logged in.
            requestIsCollected();
        }
    }
}
