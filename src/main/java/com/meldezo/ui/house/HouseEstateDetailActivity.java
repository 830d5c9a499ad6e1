/*
 * Shows the detail page of one housing estate, whose id arrives as the long intent extra "id"
 * (default -1). initViews requests the detail through HouseEstateDetailPresenter, and the
 * presenter calls back into the HouseEstateView methods here. showBuildingDetail then fills the
 * header and image banner, checks the favourite status and builds three tabs of fragments.
 * Favourite add, remove and check all go through the same presenter; the button's tag caches the
 * current state. Results are broadcast on EventBus, which also brings login results back. The app
 * bar offset listener swaps between the expanded header and a pinned tab bar and posts a fold
 * event whenever that state flips.
 */
package com.meldezo.ui.house;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvator.fangtoo.bean.BuildingDetailBean;
import com.calvator.fangtoo.bean.BuildingDetailResultBean;
import com.calvator.fangtoo.bean.BuildingImg;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.RemoveResult;
import com.calvator.fangtoo.bean.RoundInfoResultBean;
import com.calvator.fangtoo.bean.collector.AddCollectorResult;
import com.calvator.fangtoo.bean.collector.BuildingCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorResult;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.house.fragment.BuildLeaseXFragment;
import com.meldezo.ui.house.fragment.BuildTradeXFragment;
import com.meldezo.ui.house.fragment.HouseEstateBaseInfoFragment;
import com.meldezo.ui.house.presenter.HouseEstateDetailPresenter;
import com.meldezo.ui.house.presenter.HouseInfoPresenter;
import com.meldezo.ui.map.BuildMapActivity;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.BaiDuPanoramaActivity;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;
import com.meldezo.widget.tfwidget.ButtonTF;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AppUtils;
import unnamed.DebugLog;
import unnamed.DeviceUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.ImageLoader;
import unnamed.ShareHelper;
import org.greenrobot.eventbus.Subscribe;
import unnamed.SystemUtils;
import unnamed.TimestampedToggle;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewState;

/**
 * 小区信息的页面
 */
public class HouseEstateDetailActivity extends BaseBindActivity implements AppBarLayout
        .OnOffsetChangedListener, HouseEstateDetailPresenter
        .HouseEstateView {

    /**
     * Each view below is bound by ButterKnife from the layout returned by getLayoutId, so none of
     * them may be used before initViews has run.
     */
    @BindView(R.id.materialup_appbar)
    AppBarLayout appbar;
    @BindView(R.id.materialup_tabs)
    TabLayout tabs;
    @BindView(R.id.materialup_viewpager)
    ViewPager viewpager;
    @BindView(R.id.main_collapsing)
    CollapsingToolbarLayout collapsing;
    @BindView(R.id.top_img_view)
    RelativeLayout topImgView;
    @BindView(R.id.ad_looper_viewpager)
    LooperViewPager adLooperViewpager;
    @BindView(R.id.top_title_2_view)
    RelativeLayout topTitle2View;
    @BindView(R.id.estate_name_view)
    TextView estateNameView;
    @BindView(R.id.estate_region_name_view)
    TextView estateRegionNameView;
    @BindView(R.id.build_avg_price_view)
    TextView buildAvgPriceView;
    @BindView(R.id.trade_ex_price_avg_view)
    TextView tradeExPriceAvgView;
    @BindView(R.id.info_address_view)
    TextView infoAddressView;
    @BindView(R.id.title_left_back_icon)
    ButtonTF titleLeftBackIcon;
    @BindView(R.id.shadow_view)
    View shadowView;
    @BindView(R.id.tabLayout_frameLayout)
    FrameLayout tabLayoutFrameLayout;
    @BindView(R.id.tab_in_back_view)
    RelativeLayout tabBackView;
    @BindView(R.id.collection_btn)
    ButtonTF collectionBtn;
    @BindView(R.id.collection_btn_text)
    TextView collectionBtnText;
    @BindView(R.id.share_btn)
    ButtonTF shareBtn;
    @BindView(R.id.back_view_in_tab)
    ButtonTF inTabBarBackView;
    @BindView(R.id.pager_dots_index)
    TextView pagerDotsIndexTextView;
    @BindView(R.id.imgpage_overlay)
    View imgpageOverlay;
    @BindView(R.id.baidu360_view)
    LinearLayout baidu360View;
    @BindView(R.id.phone_layout)
    LinearLayout phoneLayout;
    @BindView(R.id.address_layout)
    LinearLayout addressLayout;
    @BindView(R.id.mi_pager_indicator)
    InkPageIndicator miPagerIndicator;
    /**
     * Read from the private "PatrolerInfo" preferences in initViews; the customer id defaults to
     * null and the token to an empty string when the key is absent.
     */
    private String custId;
    private String sessionToken;
    /**
     * Estate id taken from the launching intent, -1 when the extra is missing; it goes into the
     * detail request and into the trade and lease tabs.
     */
    private long buildingId;
    private int scrollRange;

    /**
     * Null until showBuildingDetail runs, so every click handler that reads it checks for null
     * first or depends on the adapter being set after it is assigned.
     */
    BuildingDetailResultBean buildingDetail;
    /**
     * Keeps the "n/total" counter over the banner in step with the current image; the total is
     * read from the text view's tag.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager
            .OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The tag is set only by showBanner when there are images, so with no images the
            // counter is left untouched. For example, with 5 images, selecting position 2 shows
            // "3/5".
            if (pagerDotsIndexTextView.getTag() != null) {
                pagerDotsIndexTextView.setText((position + 1) + "/" +
                        pagerDotsIndexTextView.getTag());
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    HouseEstateDetailPresenter housePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_house_estate_detail_layout;
    }

    /**
     * Must register with EventBus before the login flow can post back, and must read preferences
     * and the intent id before createDetailRequest uses buildingId. The loading state shown here
     * is replaced once the presenter delivers the detail.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        SystemUtils.setLightStatusBar(this);
        EventBus.getDefault().register(this);
        SharedPreferences sharedPref = getActivity()
                .getSharedPreferences("PatrolerInfo", Activity.MODE_PRIVATE);
        custId = sharedPref.getString("CustId", null);
        sessionToken = sharedPref.getString("Token", "");
        buildingId = getIntent().getLongExtra("id", -1);
        housePresenter = new HouseEstateDetailPresenter(this);

        ((CoordinatorLayout.LayoutParams) viewpager.getLayoutParams()).bottomMargin = 0;
        // Re-assigning the same params object makes the view pick up the zeroed bottom margin; an
        // offscreen limit of 3 keeps all three tab fragments alive once created.
        viewpager.setLayoutParams(viewpager.getLayoutParams());
        viewpager.setOffscreenPageLimit(3);
        appbar.addOnOffsetChangedListener(this);

        initTopBar();
        // Before the first layout the total scroll range can still be 0; onOffsetChanged fills it
        // in later when it is still 0.
        scrollRange = appbar.getTotalScrollRange();
        housePresenter.loadBuildingDetail(createDetailRequest());
        showLoading();
    }

    /**
     * From KitKat on, the title bar height is the 48dp dimension plus the status bar height; older
     * versions fall back to the base class value.
     */
    @Override
    public int getTitleBarHeight() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return MyApplication.getInstance().getResources().getDimensionPixelSize(R.dimen.dp_48) +
                    DeviceUtil.getStatusBarHeight();
        } else {
            return super.getTitleBarHeight();
        }
    }

    /**
     * Sets the bar used while loading: a white title bar, a gray back icon and the overlay on the
     * image pager. showBuildingDetail reverses all three once data arrives.
     */
    void initTopBar() {
        topTitle2View.setBackgroundColor(Color.WHITE);
        titleLeftBackIcon.setTextColor(getResources().getColor(R.color.text_gray_key));
        imgpageOverlay.setVisibility(View.VISIBLE);

    }

    /**
     * Balances the EventBus registration and the offset listener added in initViews, so this
     * destroyed activity receives no more events or callbacks.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (appbar != null) {
            appbar.removeOnOffsetChangedListener(this);
        }
        super.onDestroy();
    }

    /**
     * Builds the presenter request for this estate in the currently selected city, and asks for
     * lease, trade and round-broker data in the same call.
     */
    private BuildingDetailBean createDetailRequest() {
        BuildingDetailBean request = new BuildingDetailBean();
        request.setId(buildingId);
        request.setCity(MyApplication.getInstance().getCity().getDomain());
        request.setPlatform("android_zf");
        request.setToken(token);
        request.setHasLease(true);
        request.setHasTrade(true);
        request.setHasRoundBrokers(true);
        return request;
    }

    /**
     * Stores the result first, because checkCollectStatus skips its request while buildingDetail
     * is null and the first tab fragment is given buildingDetail when it is created.
     */
    @Override
    public void showBuildingDetail(BuildingDetailResultBean result) {
        buildingDetail = result;
        topTitle2View.setBackgroundColor(Color.TRANSPARENT);
        titleLeftBackIcon.setTextColor(Color.WHITE);
        imgpageOverlay.setVisibility(View.GONE);

        checkCollectStatus();
        bindBuildingInfo(result);
        setupViewPager(result);
    }

    /**
     * A new adapter is created for each detail result; tabs take their titles from getPageTitle
     * and the pager starts on the first tab.
     */
    private void setupViewPager(BuildingDetailResultBean result) {
        viewpager.setAdapter(new HousePagerAdapter(getSupportFragmentManager()));
        tabs.setupWithViewPager(viewpager);
        viewpager.setCurrentItem(0);

    }

    /**
     * Average prices are rounded to whole numbers and formatted by AppUtils; a rounded value of 0
     * is shown as "-". For example, 45231.6 becomes 45232, while 0.4 rounds to 0 and shows "-".
     */
    private void bindBuildingInfo(BuildingDetailResultBean result) {
        estateNameView.setText(result.getBuildingName());
        estateRegionNameView.setText(result.getRegionName() + "-" + result.getBoardName());
        long buildAvgPrice = Math.round(result.getBuildAvgPrice());
        long tradePriceAvg = Math.round(result.getTradeExPriceAvg());
        buildAvgPriceView.setText(buildAvgPrice == 0 ? "-" : "" + AppUtils
                .formatGroupedWithoutTrailingZero(buildAvgPrice));
        tradeExPriceAvgView.setText(tradePriceAvg == 0 ? "-" : "" + AppUtils
                .formatGroupedWithoutTrailingZero(tradePriceAvg));
        infoAddressView.setText(result.getAddress());
        showBanner(result.getImgs());
    }

    /**
     * Asks the presenter whether this estate is already a favourite; the answer arrives in
     * onCheckCollectResult. Nothing is sent when the user is logged out or the detail has not
     * loaded, and a customer id that is not numeric makes Integer.parseInt throw
     * NumberFormatException.
     */
    private void checkCollectStatus() {
        if (UserSession.isLoggedIn() && buildingDetail != null) {
            IsCollectorBean collector = new IsCollectorBean();
            collector.setCity(MyApplication.getInstance().getCity().getDomain());
            collector.setType(4);
            collector.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
            collector.setInfoId(buildingDetail.getId());
            housePresenter.checkCollect(collector);
        }
    }

    /**
     * An empty or null list hides the counter and shows the empty drawable as background.
     * Otherwise each image path and file name become a URL for the looping pager.
     */
    void showBanner(List<BuildingImg> imgs) {
        List<String> imgUrls = new ArrayList<>();
        if (imgs == null || imgs.size() == 0) {
            pagerDotsIndexTextView.setVisibility(View.GONE);
            adLooperViewpager.setBackgroundResource(R.drawable.ic_empty);
        } else {
            for (BuildingImg img : imgs) {
                imgUrls.add(ImageLoader.buildImageUrl(img.getPath(), img.getFileName()));
            }
            pagerDotsIndexTextView.setText("1/" + imgUrls.size());
            // The tag holds the image count that the page listener reads when it rebuilds the
            // "n/total" text.
            pagerDotsIndexTextView.setTag(imgUrls.size());
            adLooperViewpager.setAdapter(new HouseInfoPresenter.LooperViewPageAdapter
                    (getActivity(), imgUrls));

            adLooperViewpager.addOnPageChangeListener(pageChangeListener);

            adLooperViewpager.setCurrentItem(0);
            adLooperViewpager.setmWheel(false);
            miPagerIndicator.setViewPager(adLooperViewpager);
            miPagerIndicator.setPageIndicatorColor(getResources().getColor(R.color.white_50_color));
            miPagerIndicator.setCurrentPageIndicatorColor(getResources().getColor(R.color
                    .white_80_color));
        }
    }

    /**
     * Toggles the favourite once the check result is known. A null tag means no check result has
     * arrived yet, so the click does nothing. A logged-out user is sent to login with
     * LOGIN_REQUEST_CODE, which handleLoginEvent matches later.
     */
    @OnClick(R.id.collection_btn)
    public void doCollection() {
        if (UserSession.isLoggedIn()) {
            if (null == collectionBtn.getTag()) {
                return;
            }
            showContent();
            // The tag is the boolean written by updateCollectionState: true removes the favourite,
            // false adds it.
            boolean tag = (boolean) collectionBtn.getTag();
            if (tag) {
                removeCollection();
            } else {
                addCollection();
            }
        } else {
            LoginActivity.launch(this, 1, LOGIN_REQUEST_CODE);
        }
    }

    /**
     * Opens the map screen only when both coordinates are non-zero; otherwise an error toast is
     * shown.
     */
    @OnClick(2131755975)
    public void goToBaiduMap(View view) {
        if (buildingDetail != null && buildingDetail.getBLat() != 0 && buildingDetail.getBLng() != 0) {
            Intent intent = new Intent(getActivity(), BuildMapActivity.class);
            intent.putExtra("locationName", buildingDetail.getBuildingName());
            // Takes whichever stored coordinate is below 100 as latitude and whichever is above
            // 100 as longitude, so swapped fields still map correctly. For example, BLat 121.5 and
            // BLng 31.2 give latitude 31.2 and longitude 121.5.
            if (buildingDetail.getBLat() < 100) {
                intent.putExtra("locationLat", buildingDetail.getBLat());
            } else {
                intent.putExtra("locationLat", buildingDetail.getBLng());
            }
            if (buildingDetail.getBLng() > 100) {
                intent.putExtra("locationLng", buildingDetail.getBLng());
            } else {
                intent.putExtra("locationLng", buildingDetail.getBLat());
            }
            startActivity(intent);
        } else {
            ToastUtils.showAppToast("地理信息有误");
        }
    }

    /**
     * Opens the panorama screen for the estate, using the same non-zero check and the same
     * coordinate choice as goToBaiduMap.
     */
    @OnClick(2131755974)
    public void goToScreenScape(View view) {
        if (buildingDetail != null && buildingDetail.getBLat() != 0 && buildingDetail.getBLng() != 0) {
            Intent intent = new Intent(getActivity(), BaiDuPanoramaActivity.class);
            double lat = 0;
            double lon = 0;
            // Same rule as the map handler: a stored latitude of 100 or more is treated as the
            // longitude, and a stored longitude of 100 or less is treated as the latitude.
            if (buildingDetail.getBLat() < 100) {
                lat = buildingDetail.getBLat();
            } else {
                lat = buildingDetail.getBLng();
            }
            if (buildingDetail.getBLng() > 100) {
                lon = buildingDetail.getBLng();
            } else {
                lon = buildingDetail.getBLat();
            }
            intent.putExtra("lon", lon);
            intent.putExtra("lat", lat);
            intent.putExtra("title", buildingDetail.getBuildingName());
            startActivity(intent);
        } else {
            ToastUtils.showAppToast("地理信息有误");
        }
    }

    /**
     * Id of the favourite record, taken from the check or add result; 0 or less means the estate
     * is not a favourite. removeCollection sends it as the record to delete.
     */
    long collectionId = 0;
    private static final int LOGIN_REQUEST_CODE = 257;

    /**
     * Sends a removal of the single record in collectionId, with type 4, the same type used in the
     * status check. The customer id is added only while logged in.
     */
    private void removeCollection() {
        RemoveBean removeBean = new RemoveBean();
        removeBean.setType(4);
        removeBean.setId(toIdList(collectionId));
        if (UserSession.isLoggedIn()) {
            removeBean.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
        }
        housePresenter.removeCollect(removeBean);
    }

    private ArrayList<Long> toIdList(long id) {
        ArrayList<Long> list = new ArrayList<Long>();
        list.add(id);
        return list;
    }

    /**
     * Set when a login completes, so that the favourite the user asked for is added once the
     * status check shows it is missing.
     */
    boolean pendingCollect = false;

    private void addCollection() {
        BuildingCollectorBean buildingCollectorBean = buildCollectorBean();
        housePresenter.addCollect(buildingCollectorBean);
    }

    /**
     * Copies the detail bean's fields into the collector's building type with
     * AppUtils.convertObject. It returns null when the user is logged out or when either
     * reflection exception is caught and printed.
     */
    private BuildingCollectorBean buildCollectorBean() {
        if (UserSession.isLoggedIn()) {
            try {
                BuildingCollectorBean buildingCollectorBean = new BuildingCollectorBean();
                BuildingCollectorBean.BuildingCollectorBeanBuilding buildingCollectorBeanBuilding = (BuildingCollectorBean.BuildingCollectorBeanBuilding) AppUtils
                        .convertObject(buildingDetail, BuildingCollectorBean
                                .BuildingCollectorBeanBuilding.class);
                buildingCollectorBean.setBuildingInfo(buildingCollectorBeanBuilding);
                buildingCollectorBean.setCustId(Integer.parseInt(UserSession.getInstance()
                        .getCustId()));
                return buildingCollectorBean;
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    @Override
    public void showRoundInfo(RoundInfoResultBean result) {

    }

    /**
     * Updates the button from the returned id. When the estate is already a favourite it returns
     * early. Otherwise a favourite requested before login is added now through doCollection, which
     * sees a false tag and calls addCollection.
     */
    @Override
    public void onCheckCollectResult(IsCollectorResult result) {
        collectionId = result.getNewId();
        updateCollectionState(result.getNewId() > 0);

        if (collectionId > 0) {
            return;
        }
        if (pendingCollect) {
            pendingCollect = false;
            doCollection();
        }
    }

    /**
     * Also the single place that writes the button tag, which doCollection relies on to choose
     * between adding and removing.
     */
    public void updateCollectionState(boolean collected) {
        collectionBtn.setText(getString(collected ? R.string.icon_font_collection_on : R.string
                .icon_font_collection_off));
        collectionBtnText.setText(collected ? "已收藏" : "收藏");
        collectionBtn.setTextColor(getResources().getColor(collected ? R.color.mainColor_new : R
                .color.text_gray_key));
        collectionBtn.setTag(collected);
    }

    /**
     * A new id greater than 0 means success. Success posts an ApiResult with success true and
     * error code 4 so that other screens can react; failure only shows a retry toast.
     */
    @Override
    public void onAddCollectResult(AddCollectorResult result) {
        collectionId = result.getNewId();
        updateCollectionState(result.getNewId() > 0);
        if (result.getNewId() > 0) {
            ToastUtils.showToast(getActivity(), "收藏成功");
            ApiResult apiResult = new ApiResult();
            apiResult.setErrorCode(4);
            apiResult.setSuccess(true);
            EventBus.getDefault().post(apiResult);
        } else {
            ToastUtils.showToast(getActivity(), "收藏失败，请重试");
        }
    }

    /**
     * Any removal result is treated as success: the button is reset and an ApiResult with success
     * false and error code 4 is posted.
     */
    @Override
    public void onRemoveCollectResult(RemoveResult result) {
        ToastUtils.showToast(getActivity(), "取消成功");
        updateCollectionState(false);
        ApiResult apiResult = new ApiResult();
        apiResult.setErrorCode(4);
        apiResult.setSuccess(false);
        EventBus.getDefault().post(apiResult);
    }

    /**
     * Runs on the main thread. It reacts only to a checked ViewState whose count is 1 and whose
     * position equals LOGIN_REQUEST_CODE, the values passed to LoginActivity.launch by
     * doCollection. It then re-checks the status with pendingCollect set.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState) {
        if (1 == viewState.getCount() && LOGIN_REQUEST_CODE == viewState
                .getPosition() && viewState
                .isChecked()) {
            pendingCollect = true;
            checkCollectStatus();
        }
    }

    /**
     * Shares only after the detail, with its id, has loaded. The subtitle joins the name, region
     * and board, average price, build year and number of homes for sale into one line.
     */
    @OnClick(R.id.share_btn)
    public void doShare() {
        if (buildingDetail != null && buildingDetail.getId() != null) {
            String shareTitle = buildingDetail.getBuildingName();
            shareTitle = "小区分享：" + shareTitle;
            String subTitle = buildingDetail.getBuildingName() + "," + buildingDetail
                    .getRegionName() + "-" + buildingDetail.getBoardName() + ",挂牌均价" +
                    buildingDetail.getBuildAvgPrice() + "元/平米," + buildingDetail.getBirthYear()
                    + "年建造二手房源" + buildingDetail.getTradeCount() + "套";
            String url = "http://m.house-share.example/building/" + String.valueOf(buildingDetail.getId()) +
                    "/";
            String image = "" + buildingDetail.getPhoto();
            ShareHelper.shareWithImageCheck(context, shareTitle, subTitle, url, image);
        } else {
            ToastUtils.showToast(context, "没有分享数据");
        }
    }

    /**
     * The last fold state posted by dispatchFoldEvent, so that an event goes out only when the
     * state changes.
     */
    boolean collapsed = false;

    /**
     * Cached height of the header image area, -1 until the first offset callback measures it.
     */
    int topImgHeight = -1;

    /**
     * Runs on every app bar scroll. The header shadow darkens as the tab strip rises. When the
     * tabs reach the status bar or the top of the screen, the pinned bar replaces the header. The
     * tab padding is then adjusted.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offsetChanged) {
        if (scrollRange == 0) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        if (topImgView != null && topImgHeight != topImgView.getHeight()) {
            topImgHeight = topImgView.getHeight();
        }
        final int[] location = new int[2];
        tabs.getLocationOnScreen(location);
        int top = location[1];
        if (top <= topImgHeight) {
            // Alpha grows linearly as the tabs approach the top. For example, with a 600px header
            // and tabs at y=300, the alpha is 1 - 300/600 = 0.5.
            float alpha = 1.0f - (top * 1.0f / topImgHeight * 1.0f);
            shadowView.setBackgroundColor(Color.BLACK);
            shadowView.setAlpha(alpha);

        } else {
            shadowView.setAlpha(0);
        }
        // Pinned state: the in-tab back bar is shown, the title bar is gone, the collapsing header
        // is invisible, and a fold event is posted.
        if (top == DeviceUtil.getStatusBarHeight() || top == 0) {
            tabBackView.setVisibility(View.VISIBLE);
            topTitle2View.setVisibility(View.GONE);
            shadowView.setBackgroundColor(Color.WHITE);
            collapsing.setVisibility(View.INVISIBLE);
            dispatchFoldEvent(true);
        } else {
            shadowView.setBackgroundColor(Color.BLACK);
            tabBackView.setVisibility(View.GONE);
            topTitle2View.setVisibility(View.VISIBLE);
            collapsing.setVisibility(View.VISIBLE);
        }
        //当透明度为0时就是没有折叠，
        if (shadowView.getAlpha() == 0) {
            // This can follow a fold in the same call only if the alpha is 0, which in practice
            // happens when the tabs lie below the header image.
            dispatchFoldEvent(false);
        }
        adjustTabPadding();
    }


    /**
     * The timestamp field carries this activity's hashCode, which tells the event's subscribers
     * which detail screen sent it.
     */
    private void dispatchFoldEvent(boolean fold) {
        if (collapsed != fold) {
            collapsed = fold;
            if (collapsed) {
                DebugLog.debug("estate", "折叠了");
            } else {
                DebugLog.debug("estate", "没折叠");
            }
            TimestampedToggle event = new TimestampedToggle();
            event.setEnabled(collapsed);
            event.setTimestamp(hashCode());
            EventBus.getDefault().post(event);
        }
    }

    /**
     * From KitKat on, and only while the title bar sits at screen y 0, the tab container gets top
     * padding equal to the status bar height once it reaches the status bar. The padding is
     * cleared when it moves back down. Padding is changed only when it differs, to avoid needless
     * relayouts.
     */
    public void adjustTabPadding() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            final int[] location1 = new int[2];
            topTitle2View.getLocationOnScreen(location1);
            if (location1[1] == 0) {
                final int[] location = new int[2];
                tabLayoutFrameLayout.getLocationOnScreen(location);
                if (location[1] <= DeviceUtil.getStatusBarHeight()) {
                    if (tabLayoutFrameLayout.getPaddingTop() != DeviceUtil.getStatusBarHeight()) {
                        tabLayoutFrameLayout.setPadding(0, DeviceUtil.getStatusBarHeight(), 0, 0);
                    }
                } else {
                    if (tabLayoutFrameLayout.getPaddingTop() != 0) {
                        tabLayoutFrameLayout.setPadding(0, 0, 0, 0);
                    }
                }
            }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppUtils.hideKeyboard(this, getWindow().getDecorView());
    }


    /**
     * Always has three tabs: base info, for sale and for rent. Each fragment is built on first
     * request and cached in the array.
     */
    class HousePagerAdapter extends FragmentPagerAdapter {

        Fragment[] fragments;

        public HousePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            // A cached fragment is returned as is, so the arguments it was created with, including
            // the detail bean, are not refreshed by later calls.
            if (fragments != null && fragments.length > position && fragments[position] != null) {
                return fragments[position];
            }
            Fragment result = null;
            if (fragments == null) {
                fragments = new Fragment[getCount()];
            }
            Bundle bundle = new Bundle();
            switch (position) {
                case 0:
                    // The base info tab gets the whole detail bean, which is why the adapter is
                    // set only after buildingDetail is assigned.
                    bundle.putSerializable("BuildingDetailResultBean", buildingDetail);
                    HouseEstateBaseInfoFragment houseEstateBaseInfoFragment = new
                            HouseEstateBaseInfoFragment();
                    result = houseEstateBaseInfoFragment;
                    houseEstateBaseInfoFragment.setArguments(bundle);
                    fragments[position] = result;
                    break;
                case 1:
                    // The trade and lease tabs need only the estate id and a flag saying they are
                    // opened from this detail page.
                    bundle.putLong("buildId", buildingId);
                    bundle.putBoolean("fromDetail", true);
                    BuildTradeXFragment buildTradeXFragment = new BuildTradeXFragment();
                    result = buildTradeXFragment;
                    buildTradeXFragment.setArguments(bundle);
                    fragments[position] = result;
                    break;
                case 2:
                    bundle.putLong("buildId", buildingId);
                    bundle.putBoolean("fromDetail", true);
                    BuildLeaseXFragment buildLeaseXFragment = new BuildLeaseXFragment();
                    result = buildLeaseXFragment;
                    buildLeaseXFragment.setArguments(bundle);
                    fragments[position] = result;
                    break;
            }
            return result;
        }

        /**
         * Titles match the fragment order in getItem; a position outside 0 to 2 gets an empty
         * title.
         */
        @Override
        public CharSequence getPageTitle(int position) {
            String title = "";
            switch (position) {
                case 0:
                    title = "详情";
                    break;
                case 1:
                    title = "在售";
                    break;
                case 2:
                    title = "在租";
                    break;
            }
            return title;
        }
    }


    /**
     * Both back controls, one in the header and one in the pinned tab bar, simply finish the
     * activity.
     */
    @OnClick(R.id.title_left_back_icon)
    public void clickTitleLeftBack() {
        finish();
    }

    @OnClick(R.id.back_view_in_tab)
    public void clickBackViewInTab() {
        finish();
    }

    /**
     * 设置当前列表
     */
    public void setCurrentTab(int nextPoint) {
        // Changes the tab only once an adapter is set and the index is below its count. For
        // example, index 3 is ignored because the count is 3.
        if (viewpager != null && viewpager.getAdapter() != null && viewpager.getAdapter()
                .getCount() > nextPoint) {
            viewpager.setCurrentItem(nextPoint);
        }
    }
}
