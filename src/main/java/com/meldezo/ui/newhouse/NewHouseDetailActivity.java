/*
 * Shows the detail screen of one new-house project and lets the user save it as a favourite, phone
 * a broker, or open its maps, photos, news and floor plans. initViews reads the project id from
 * the launching intent into a NewHouseBean, then asks NewHouseInfoPresenter for recommendations
 * and details. The presenter answers through the NewHouseInfoView callbacks, which fill the
 * banner, text fields, layout tabs, map, recommendation grid and collect button. The collect
 * button's tag holds the last known favourite state. A login finished from this screen comes back
 * as an EventBus event that re-queries that state and may collect automatically. Scrolling the
 * page fades the title bar and switches the status bar style.
 */
package com.meldezo.ui.newhouse;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.HouseDetailResultBean;
import com.calvator.fangtoo.bean.NewHouseBean;
import com.calvator.fangtoo.bean.NewHouseDetailResultBean;
import com.calvator.fangtoo.bean.NewHouseImg;
import com.calvator.fangtoo.bean.NewHouseLayoutResult;
import com.calvator.fangtoo.bean.RecommendNewHouse;
import com.calvator.fangtoo.bean.RecommendNewHouseResultBean;
import com.calvator.fangtoo.bean.collector.IsNewHouseCollectorResult;
import com.meldezo.find.R;
import com.meldezo.module.message.widget.ExpandGridView;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.house.ApartmentLayoutActivity;
import com.meldezo.ui.house.NewHouseProjectDetailActivity;
import com.meldezo.ui.house.presenter.NewHouseInfoPresenter;
import com.meldezo.ui.map.BuildMapActivity;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.InkPageIndicator;
import com.meldezo.widget.LooperViewPager;
import com.meldezo.widget.MyObservableScrollView;
import com.meldezo.widget.tfwidget.ButtonTF;
import com.meldezo.widget.tfwidget.TextViewTF;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import unnamed.BaiduMapUtils;
import unnamed.BaseDialog;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ImageLoader;
import android.support.v4.math.MathUtils;
import unnamed.ObservableScrollCallbacks;
import unnamed.SystemUtils;
import unnamed.TextSpanBuilder;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewState;

public class NewHouseDetailActivity extends BaseBindActivity implements
        ObservableScrollCallbacks, NewHouseInfoPresenter.NewHouseInfoView {
    /**
     * Passed as the request code to LoginActivity.launch, and compared with ViewState.getPosition
     * in handleLoginEvent to recognise a login that this screen started.
     */
    private static final int REQUEST_CODE_LOGIN = 923;
    TextSpanBuilder helper;
    @BindView(R.id.main_scrollView)
    MyObservableScrollView mainScrollView;
    @BindView(R.id.ad_looper_viewpager)
    LooperViewPager looperViewPager;
    @BindView(R.id.house_detail_top_title_view)
    CustomeTopTitleView mTopTitleView;
    @BindView(R.id.house_detail_image_empty)
    SimpleDraweeView emptyImageView;
    @BindView(R.id.pager_dots_index)
    TextView pagerDotsIndexTextView;
    @BindView(R.id.mi_pager_indicator)
    InkPageIndicator miPagerIndicator;
    @BindView(R.id.mapImage)
    SimpleDraweeView mapImage;
    @BindView(R.id.text_house_name)
    TextView textHouseName;
    @BindView(R.id.text_other_name)
    TextView textOtherName;
    @BindView(R.id.text_sale_state)
    TextView textSaleState;
    @BindView(R.id.text_avg_price)
    TextView textAvgPrice;
    @BindView(R.id.text_address_name)
    TextView textAddressName;
    @BindView(R.id.text_open_time)
    TextView textOpenTime;
    @BindView(R.id.text_developer_name)
    TextView textDeveloperName;
    @BindView(R.id.text_delivery_time)
    TextView textDeliveryTime;
    @BindView(R.id.text_estate_intro)
    TextView textEstateIntro;
    @BindView(R.id.text_expand_description)
    TextViewTF textExpandDescription;
    @BindView(R.id.text_expand_layout)
    TextViewTF textExpandLayout;
    @BindView(R.id.layout_tag_container)
    LinearLayout layoutTagContainer;
    @BindView(R.id.layout_estate_news)
    RelativeLayout layoutEstateNews;
    @BindView(R.id.layout_estate_info)
    RelativeLayout layoutEstateInfo;
    @BindView(R.id.houseing_estate_layout)
    LinearLayout layoutEstateLayout;
    @BindView(R.id.layout_room_type)
    LinearLayout layoutRoomType;
    @BindView(R.id.layout_room_container)
    LinearLayout layoutRoomContainer;
    @BindView(R.id.layout_house_description)
    LinearLayout layoutHouseDescription;
    @BindView(R.id.text_news_title)
    TextView textNewsTitle;
    @BindView(R.id.text_news_date)
    TextView textNewsDate;
    @BindView(R.id.text_news_content)
    TextView textNewsContent;
    @BindView(R.id.map_layout)
    View mapLayout;
    @BindView(R.id.house_map_info_layout)
    View houseMapInfoLayout;
    @BindView(R.id.grid_recommend_house)
    ExpandGridView gridRecommendHouse;
    @BindView(R.id.text_price_unit)
    TextView textPriceUnit;
    @BindView(R.id.imgpage_overlay)
    View imgpageOverlay;
    @BindView(R.id.layout_news_root)
    LinearLayout layoutNewsRoot;
    @BindView(R.id.layout_house_type)
    LinearLayout layoutHouseType;
    @BindView(R.id.text_sales_office)
    TextView textSalesOffice;
    @BindView(R.id.text_property_company)
    TextView textPropertyCompany;
    @BindView(R.id.text_property_fee)
    TextView textPropertyFee;
    @BindView(R.id.collection_btn)
    ButtonTF collectionBtn;
    /**
     * Despite its getter-like name this is a bound TextView; fillDetail writes the property-right
     * years into it with a 年 suffix.
     */
    @BindView(R.id.text_property_rights)
    TextView getTextPropertyRights;


    // true为展开，false为收起
    private boolean expandDescFlag = false;
    /**
     * Tracks whether all floor-plan rows are shown; showLayoutTypes resets it to false whenever a
     * different category tab is picked.
     */
    private boolean expandLayoutFlag = false;
    /**
     * Category title views in display order, each tagged with its index, so a tab click can
     * recolour the selected one and grey out the rest.
     */
    private List<TextView> typeTitleViews = new ArrayList<>();
    private Map<String, TextView> typeTitleMap = new HashMap<>();
    /**
     * Request bean built by buildNewHouseBean and reused for the detail, recommend and collect
     * calls; the collect paths overwrite its userId with the current session before each request.
     */
    private NewHouseBean newHouseBean = null;
    /**
     * Key/value extras from the launching intent; stays null when the intent carries no "values"
     * extra, and then the bean has no house id.
     */
    private HashMap<String, String> params;
    private String custId9;
    private String token8;

    NewHouseInfoPresenter presenter;
    /**
     * Keeps the "current/total" page counter in step with the banner; the total is read from the
     * tag that setupBanner stores on the counter view.
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The tag is null until setupBanner has loaded images. Example: with 5 images,
            // selecting position 2 shows "3/5".
            if (pagerDotsIndexTextView.getTag() != null)
                pagerDotsIndexTextView.setText(String.format("%s/%s", position + 1, pagerDotsIndexTextView.getTag()));
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * Null until showDetail runs; every click handler that reads it checks for null first, so taps
     * made before loading finishes do nothing.
     */
    NewHouseDetailResultBean detailResult;

    @OnClick(R.id.houseing_estate_layout)
    public void goToEstateNews() {
        // Returns early when the request bean was never built; otherwise it opens the news list
        // for this project id.
        if (newHouseBean == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), NewHouseDynamicActivity.class);
        intent.putExtra("newHouseId", newHouseBean.newHouseId);
        startActivity(intent);
    }

    @OnClick({R.id.layout_estate_info})
    public void goToBaiduMap() {
        // Opens the map only when both coordinate strings are non-empty; each one is converted
        // with parseDoubleSafe before it is put into the intent.
        if (detailResult != null && !TextUtils.isEmpty(detailResult.lat) && !TextUtils.isEmpty(detailResult.lng)) {
            Intent intent = new Intent(getActivity(), BuildMapActivity.class);
            intent.putExtra("locationName", detailResult.name);
            intent.putExtra("locationLat", AppUtils2.parseDoubleSafe(detailResult.lat));
            intent.putExtra("locationLng", AppUtils2.parseDoubleSafe(detailResult.lng));
            startActivity(intent);
        }
    }

    @OnClick(R.id.layout_all_photos)
    public void goToHouseProjectDetail() {
        // Opens the full photo and project page keyed by the detail's id and name; it needs detail
        // data and does nothing before it arrives.
        if (detailResult != null) {
            Intent intent = new Intent(getActivity(), NewHouseProjectDetailActivity.class);
            intent.putExtra("buildingName", detailResult.name);
            intent.putExtra("houseId", detailResult.id);
            startActivity(intent);
        }
    }

    /**
     * 拼接"几室几厅几卫"描述
     */
    private static String buildRoomSummary(HouseDetailResultBean resultBean) {
        // Counts are turned into strings, and any part whose string is empty or "0" is left out.
        // Example: 3 rooms, 2 halls and 0 baths give "3室2厅"; all zero gives "".
        String room = String.valueOf(resultBean.getRoomCount()), hall = String.valueOf(resultBean.getHollCount()), bath = String.valueOf(resultBean.getLooCount());
        StringBuilder builder = new StringBuilder();
        builder.append(TextUtils.isEmpty(room) || "0".equals(room) ? "" : room + "室")
                .append(TextUtils.isEmpty(hall) || "0".equals(hall) ? "" : hall + "厅")
                .append(TextUtils.isEmpty(bath) || "0".equals(bath) ? "" : bath + "卫");

        return builder.toString();
    }

    @OnClick(R.id.map_layout)
    public void gotoBaiduAround() {
        // Same check and same target activity and extras as goToBaiduMap, bound to the map image
        // area instead of the estate info row.
        if (detailResult == null || TextUtils.isEmpty(detailResult.lat) || TextUtils.isEmpty(detailResult.lng)) {
            return;
        }
        Intent intent = new Intent(getActivity(), BuildMapActivity.class);
        intent.putExtra("locationName", detailResult.name);
        intent.putExtra("locationLat", AppUtils2.parseDoubleSafe(detailResult.lat));
        intent.putExtra("locationLng", AppUtils2.parseDoubleSafe(detailResult.lng));
        startActivity(intent);
    }

    @OnClick(R.id.house_map_info_layout)
    public void clickMapLayout() {
        // The map info row reuses goToBaiduMap, so all three map entry points open the same
        // screen.
        goToBaiduMap();
    }

    /**
     * When greater than zero, showCollectStatus refreshes the button but skips any pending
     * automatic collect.
     */
    long collectTimestamp = 0;
    /**
     * Set from the title view in initTopTitle and returned by getTitleBarHeight; it is 0 until
     * initTopTitle runs.
     */
    int statusBarHeight;
    /**
     * Scroll distance in pixels at which the title bar becomes fully opaque. Example: if dp_1
     * resolves to 3 px, the threshold is 720 px.
     */
    int scrollThreshold;

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        helper = new TextSpanBuilder(this);
        // Registration is needed for handleLoginEvent to receive login results; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        initTopTitle();
        if (getIntent().getExtras() != null && getIntent().getExtras().get("values") != null) {
            // The extra is cast to BaseHashMap, which is the same format showRecommend writes when
            // it opens another project.
            BaseHashMap baseHashMap = (BaseHashMap) getIntent().getExtras().get("values");
            params = baseHashMap.getMap();
        }
        // custId9 defaults to null and token8 to an empty string when no saved value exists.
        SharedPreferences infocustId = getActivity().getSharedPreferences("PatrolerInfo",
                Context.MODE_PRIVATE);
        custId9 = infocustId.getString("CustId", null);
        token8 = infocustId.getString("Token", "");
        scrollThreshold = getResources().getDimensionPixelOffset(R.dimen.dp_1) * 240;
        presenter = new NewHouseInfoPresenter(this);
        // buildNewHouseBean also stores the bean in the newHouseBean field, so it must run here,
        // before the null check that guards loadDetail.
        presenter.loadRecommend(buildNewHouseBean());
        // The spinner is hidden again in showRecommend once the recommendation result arrives.
        showLoading();
        // From here on, scroll events reach onScrollChanged, which drives the title bar fade.
        mainScrollView.setScrollViewCallbacks(this);
        if (newHouseBean != null) {
            presenter.loadDetail(newHouseBean);
        }
        MobclickAgent.onEvent(this, getString(R.string.umeng_event_newhouse_detail));
    }

    private void initTopTitle() {
        // Before data arrives the bar is solid: opaque background, hidden title text, grey back
        // text and an opaque overlay. restoreTitleBar then switches it to the transparent look
        // over the banner.
        SystemUtils.setLightStatusBar(this);
        statusBarHeight = SystemUtils.getTitleBarHeight(mTopTitleView);
        mTopTitleView.setBgAlpha(1f);
        mTopTitleView.setHasDivider(false);
        mTopTitleView.getTitleText().setAlpha(0f);
        mTopTitleView.setBackTextColor(R.color.text_gray_key);
        imgpageOverlay.setAlpha(1f);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy so no login event is delivered to a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getTitleBarHeight() {
        return statusBarHeight;
    }
    /**
     * Makes the bar transparent over the banner with white back text and a clear overlay. From
     * then on applyScrollAlpha drives these values; statusBarDark is still false, which matches
     * the cleared light status bar.
     */
    public void restoreTitleBar() {
        SystemUtils.clearLightStatusBar(this);
        mTopTitleView.setBgAlpha(0f);
        mTopTitleView.setBackTextColor(R.color.white);
        imgpageOverlay.setAlpha(0f);
    }

    private NewHouseBean buildNewHouseBean() {
        newHouseBean = new NewHouseBean();
        // The platform value is fixed; the house id is set only when the params contain "newId",
        // converted with parseLongSafe.
        newHouseBean.setPlatform("android_zf");
        if (params != null) {
            if (params.get("newId") != null) {
                newHouseBean.setNewHouseId(AppUtils2.parseLongSafe(params.get("newId")));
            }
        }
        // The user id is filled in only for a logged-in session; queryCollectStatus and the
        // collect actions set it again later in case the user logs in meanwhile.
        if (UserSession.isLoggedIn()) {
            newHouseBean.userId = UserSession.getInstance().getCustId();
        }
        return newHouseBean;
    }

    void setupBanner(List<NewHouseImg> bannerLists) {
        // Automatic paging is turned off, so pages change only when the user swipes.
        looperViewPager.setmWheel(false);
        // With no images, the page counter is hidden and a bundled placeholder image is shown in
        // place of the pager.
        if (bannerLists == null || bannerLists.size() == 0) {
            pagerDotsIndexTextView.setVisibility(View.GONE);
            ImageLoader.displayResource(emptyImageView, "res://com.meldezo.find/2130838039");
            emptyImageView.setVisibility(View.VISIBLE);
        } else {
            emptyImageView.setVisibility(View.GONE);
            List<String> imageTabUrls = new ArrayList<>();
            // Images from every group are merged into one list in group order. Example: groups
            // with 3 and 2 URLs give 5 pages and the counter "1/5".
            for (NewHouseImg nhi : bannerLists) {
                imageTabUrls.addAll(nhi.getUrls());
            }
            pagerDotsIndexTextView.setText(String.format(Locale.getDefault(), "1/%d", imageTabUrls.size()));
            // The total is stored as a tag for pageChangeListener to use in later "n/total"
            // updates.
            pagerDotsIndexTextView.setTag(imageTabUrls.size());
            // The adapter receives both the merged URL list and the original groups.
            looperViewPager.setAdapter(new NewHouseInfoPresenter.LooperViewPageAdapter(getActivity(), imageTabUrls, bannerLists));
            looperViewPager.addOnPageChangeListener(pageChangeListener);
            looperViewPager.setCurrentItem(0);
            miPagerIndicator.setViewPager(looperViewPager);
            miPagerIndicator.setPageIndicatorColor(getResources().getColor(R.color.white_50_color));
            miPagerIndicator.setCurrentPageIndicatorColor(getResources().getColor(R.color.white_80_color));
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_newhouse_detail;
    }

    @Override
    public void showDetail(NewHouseDetailResultBean detail) {
        // A callback that arrives with no data, or after the bound views are gone, is ignored.
        if (detail == null || mTopTitleView == null) {
            return;
        }
        detailResult = detail;
        mTopTitleView.setTitleText(detailResult.name);
        // The bar is restored before the content is filled; the favourite state is queried last,
        // after detailResult is set.
        restoreTitleBar();
        setupBanner(detailResult.getImgUrls());
        fillDetail(detailResult);
        loadMap(detailResult.lat, detailResult.lng);
        queryCollectStatus();
    }

    @Override
    public void showLayout(NewHouseLayoutResult data) {
        // Drops the result when the screen is finishing or its views are no longer bound.
        if (isFinishing() || layoutEstateLayout == null) {
            return;
        }
        // A missing response or payload hides the whole floor-plan section.
        if (data == null || data.getData() == null) {
            layoutEstateLayout.setVisibility(View.GONE);
        } else {
            layoutEstateLayout.setVisibility(View.VISIBLE);
            showLayoutTypes(data.getData());
        }
    }

    private void showLayoutTypes(final List<NewHouseLayoutResult.ClassifiedLayout> classifiedLayouts) {
        // The tab strip is rebuilt from scratch each time, so repeated results do not stack. An
        // empty list hides the section.
        if (classifiedLayouts != null && classifiedLayouts.size() > 0) {
            layoutRoomType.removeAllViews();
            typeTitleViews.clear();
            typeTitleMap.clear();
            for (int i = 0; i < classifiedLayouts.size(); i++) {
                final NewHouseLayoutResult.ClassifiedLayout classifiedLayout = classifiedLayouts.get(i);
                View typeItem = LayoutInflater.from(NewHouseDetailActivity.this).inflate(R.layout.item_house_layout_title, null);
                TextView textViewTitle = (TextView) typeItem.findViewById(R.id.text_layout_title);
                // Example: a category named "A" with a count of 4 shows "A(4)".
                textViewTitle.setText(classifiedLayout.getName() + "(" + classifiedLayout.getCount() + ")");
                textViewTitle.setTag(i);
                // The first category starts selected: red text, with its plans listed right away.
                if (i == 0) {
                    textViewTitle.setTextColor(getResources().getColor(R.color.color_fd3833));
                    showLayoutList(classifiedLayout.getLayouts());
                }
                typeTitleViews.add(textViewTitle);
                layoutRoomType.addView(textViewTitle);
                final int index = i;
                textViewTitle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        for (TextView textView : typeTitleViews) {
                            // The tag is the index set when the tab was built, so the clicked tab
                            // turns red and every other tab turns grey.
                            if (index == Integer.parseInt(String.valueOf(textView.getTag()))) {
                                textView.setTextColor(getResources().getColor(R.color.color_fd3833));
                            } else {
                                textView.setTextColor(getResources().getColor(R.color.color_787878));
                            }
                        }
                        showLayoutList(classifiedLayout.getLayouts());
                        // reset layout expand state
                        textExpandLayout.setText(R.string.icon_font_expand_on);
                        expandLayoutFlag = false;
                    }
                });
            }
        } else {
            layoutEstateLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 显示某个类型的户型列表
     *
     * @param layoutList
     */
    private void showLayoutList(final ArrayList<NewHouseLayoutResult.Layouts> layoutList) {
        // An empty or null list leaves the current rows as they are. Otherwise the rows are
        // rebuilt, and the expand toggle is shown only when there are more than three.
        if (layoutList != null && layoutList.size() > 0) {
            layoutRoomContainer.removeAllViews();
            int roomCount = layoutList.size();
            if (roomCount > 3) {
                textExpandLayout.setVisibility(View.VISIBLE);
            } else {
                textExpandLayout.setVisibility(View.GONE);
            }
            for (int i = 0; i < roomCount; i++) {
                NewHouseLayoutResult.Layouts layout = layoutList.get(i);
                View layoutItemView = LayoutInflater.from(NewHouseDetailActivity.this).inflate(R.layout.item_new_house_layout, null);
                final SimpleDraweeView imageRoomPhoto = (SimpleDraweeView) layoutItemView.findViewById(R.id.image_photo);
                final TextView textRoomName = (TextView) layoutItemView.findViewById(R.id.text_layout_name);
                TextView textRoomState = (TextView) layoutItemView.findViewById(R.id.text_sale_state);
                final TextView textRoomSpec = (TextView) layoutItemView.findViewById(R.id.text_room);
                final TextView textArea = (TextView) layoutItemView.findViewById(R.id.text_area);
                final TextView textAvgPriceTip = (TextView) layoutItemView.findViewById(R.id.text_avg_price_tip);
                final TextView textAvgPrice = (TextView) layoutItemView.findViewById(R.id.text_price);
                ImageLoader.display(imageRoomPhoto, layout.getImgUrl(), 2);
                textRoomName.setText(layout.getName());
                String roomStatus = "";
                // Status codes 0, 1 and 2 map to the three sale states; any other code leaves the
                // label blank.
                switch (layout.getStatus()) {
                    case 0:
                        roomStatus = "待售";
                        break;
                    case 1:
                        roomStatus = "在售";
                        break;
                    case 2:
                        roomStatus = "售完";
                        break;
                }
                textRoomState.setText(roomStatus);
                textRoomSpec.setText(layout.getBedroom() + "室" + layout.getLivingroom() + "厅" + layout.getToilet() + "卫");
                textArea.setText(layout.getArea() + "㎡");
                // A total price of 0 means no price, so the price label is hidden and the row
                // shows 售价待定. Otherwise the yuan value is divided by 10000; for example, 2,350,000
                // becomes 235.0 before formatting with 万/套.
                final int price = layout.getTotalPrice();
                if (price == 0) {
                    textAvgPriceTip.setVisibility(View.GONE);
                    textAvgPrice.setText("售价待定");
                } else {
                    textAvgPriceTip.setVisibility(View.VISIBLE);
                    textAvgPrice.setText(AppUtils.formatIntegerHalfUp(price / 10000d) + "万/套");
                }
                // Only the first three rows start visible; the rest wait for the expand toggle.
                if (i >= 3) {
                    layoutItemView.setVisibility(View.GONE);
                } else {
                    layoutItemView.setVisibility(View.VISIBLE);
                }
                layoutRoomContainer.addView(layoutItemView);
                final int index = i;
                layoutItemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the whole list and the tapped index, so the next screen can page
                        // through every plan in this category; the photo view is shared in the
                        // transition.
                        Intent intent = new Intent(context2, ApartmentLayoutActivity.class);
                        intent.putExtra("layoutData", layoutList);
                        intent.putExtra("position", index);
                        intent.putExtra("name", textHouseName.getText().toString());
                        AppUtils.startActivityWithTransition(intent, NewHouseDetailActivity.this, new View[]{imageRoomPhoto});
                        MobclickAgent.onEvent(NewHouseDetailActivity.this, getString(R.string.umeng_event_newhouse_layout));
                    }
                });
            }
            // roomCount is captured for the toggle. Example: with 5 rows, the toggle shows or
            // hides children 3 and 4 and leaves the first three alone.
            textExpandLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!expandLayoutFlag) {
                        for (int i = 3; i < roomCount; i++) {
                            layoutRoomContainer.getChildAt(i).setVisibility(View.VISIBLE);
                        }
                        textExpandLayout.setText(R.string.icon_font_expand_off);
                        expandLayoutFlag = true;
                    } else {
                        for (int i = 3; i < roomCount; i++) {
                            layoutRoomContainer.getChildAt(i).setVisibility(View.GONE);
                        }
                        textExpandLayout.setText(R.string.icon_font_expand_on);
                        expandLayoutFlag = false;
                    }
                }
            });
        }
    }

    /**
     * 填充数据
     *
     * @param detailResultBean
     */
    private void fillDetail(NewHouseDetailResultBean detailResultBean) {
        // Each comma-separated type code must be a decimal integer, because Integer.parseInt
        // throws on anything else. Example: "0,4" adds the 住宅 and 公寓 tags.
        textHouseName.setText(detailResultBean.name);
        String type = detailResultBean.type;
        if (!TextUtils.isEmpty(type)) {
            String[] typeArr = type.split(",");
            if (typeArr != null && typeArr.length > 0) {
                for (int i = 0; i < typeArr.length; i++) {
                    if (!TextUtils.isEmpty(typeArr[i])) {
                        View typeView = LayoutInflater.from(NewHouseDetailActivity.this).
                                inflate(R.layout.item_new_house_tag, null);
                        TextView textViewType = (TextView) typeView.findViewById(R.id.text_house_tag);
                        String typeName = getHouseTypeName(Integer.parseInt(typeArr[i]));
                        // An unknown code gives an empty name; the tag view is still added,
                        // keeping the text from its layout.
                        if (!TextUtils.isEmpty(typeName))
                            textViewType.setText(typeName);
                        layoutHouseType.addView(typeView);
                    }
                }
            }
        }
        if (!TextUtils.isEmpty(detailResultBean.aliasName)) {
            textOtherName.setText(detailResultBean.aliasName);
            textOtherName.setVisibility(View.VISIBLE);
        } else {
            textOtherName.setVisibility(View.GONE);
        }
        // States other than 0 to 2 leave the sale-state label with its existing text.
        switch (detailResultBean.state) {
            case 0:
                textSaleState.setText("待售");
                break;
            case 1:
                textSaleState.setText("在售");
                break;
            case 2:
                textSaleState.setText("售完");
                break;
        }
        // An empty value shows 售价待定 with no unit. A parsed value of zero or less hides both the
        // price and its unit.
        if (!TextUtils.isEmpty(detailResultBean.avePrice)) {
            float averagePrice = Float.valueOf(detailResultBean.avePrice);
            if (averagePrice > 0) {
                String avgPrice;
                // Example: 8500 is formatted as whole yuan with 元/㎡; 25600 becomes 2.56 and is
                // passed to formatOneDecimal with 万/㎡.
                if (averagePrice < 10000) {
                    avgPrice = AppUtils.formatIntegerHalfUp(averagePrice);
                    textPriceUnit.setText("元/㎡");
                } else {
                    avgPrice = AppUtils.formatOneDecimal(averagePrice / 10000d);
                    textPriceUnit.setText("万/㎡");
                }
                textAvgPrice.setText(avgPrice);
            } else {
                textAvgPrice.setVisibility(View.GONE);
                textPriceUnit.setVisibility(View.GONE);
            }
        } else {
            textAvgPrice.setText("售价待定");
            textPriceUnit.setText("");
        }

        String tags = detailResultBean.tags;
        if (!TextUtils.isEmpty(tags)) {
            // Old tags are cleared before the rebuild; each piece from the comma split becomes one
            // tag view.
            layoutTagContainer.removeAllViews();
            String[] tagArr = tags.split(",");
            if (tagArr != null && tagArr.length > 0) {
                for (int i = 0; i < tagArr.length; i++) {
                    View tagView = LayoutInflater.from(NewHouseDetailActivity.this).inflate(R.layout.item_new_house_tag, null);
                    TextView textView = (TextView) tagView.findViewById(R.id.text_house_tag);

                    textView.setText(tagArr[i]);
                    layoutTagContainer.addView(tagView);
                }
            }
        }
        // Region and board names are prepended to the address only when the address itself is
        // non-empty; otherwise the no-info placeholder is shown.
        if (!TextUtils.isEmpty(detailResultBean.address)) {
            textAddressName.setText(detailResultBean.regionName + detailResultBean.boardName + "-" + detailResultBean.address);
        } else {
            textAddressName.setText(AppUtils.valueOrNoInfo(null));
        }
        textOpenTime.setText(AppUtils.valueOrNoInfo(detailResultBean.recentlyOpen));
        textDeliveryTime.setText(AppUtils.valueOrNoInfo(detailResultBean.recentlySubmitted));
        // The news block needs both a title and content; if either is missing, the whole block is
        // hidden.
        if (!TextUtils.isEmpty(detailResultBean.newsTitle) && !TextUtils.isEmpty(detailResultBean.newsContent)) {
            textNewsTitle.setText(detailResultBean.newsTitle);
            textNewsContent.setText(detailResultBean.newsContent);
            textNewsDate.setText(detailResultBean.newsPublishDate);

        } else {
            layoutNewsRoot.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(detailResultBean.description)) {
            textEstateIntro.setText(detailResultBean.description);
            int lineCount = textEstateIntro.getLineCount();
            // Longer descriptions are cut to 3 lines, and the toggle switches between 3 lines and
            // 1000 lines, which in practice shows the full text.
            if (lineCount > 3) {
                textEstateIntro.setMaxLines(3);
                textExpandDescription.setVisibility(View.VISIBLE);
                textExpandDescription.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!expandDescFlag) {
                            textEstateIntro.setMaxLines(1000);
                            textExpandDescription.setText(R.string.icon_font_expand_off);
                            expandDescFlag = true;
                        } else {
                            textEstateIntro.setMaxLines(3);
                            textExpandDescription.setText(R.string.icon_font_expand_on);
                            expandDescFlag = false;
                        }
                    }
                });
            } else {
                textExpandDescription.setVisibility(View.GONE);
            }
        } else {
            layoutHouseDescription.setVisibility(View.GONE);
        }
        textDeveloperName.setText(AppUtils.valueOrNoInfo(detailResultBean.deveploer));
        textSalesOffice.setText(AppUtils.valueOrNoInfo(detailResultBean.saleAddress));
        textPropertyCompany.setText(AppUtils.valueOrNoInfo(detailResultBean.managerName));
        // The fee string is shown as given with a per-square-metre-per-month suffix; an empty
        // value falls back to the no-info placeholder.
        if (!TextUtils.isEmpty(detailResultBean.managerFee)) {
            textPropertyFee.setText(detailResultBean.managerFee + "元/平/月");
        } else {
            textPropertyFee.setText(AppUtils.valueOrNoInfo(null));
        }
        if (!TextUtils.isEmpty(detailResultBean.proRightYears)) {
            getTextPropertyRights.setText(detailResultBean.proRightYears + "年");
        } else {
            getTextPropertyRights.setText(AppUtils.valueOrNoInfo(null));
        }

    }

    /**
     * Maps the numeric codes 0 to 4 to property type names; any other code returns an empty
     * string, and callers skip setting the text.
     */
    private String getHouseTypeName(int type) {
        String typeName = "";
        switch (type) {
            case 0:
                typeName = "住宅";
                break;
            case 1:
                typeName = "别墅";
                break;
            case 2:
                typeName = "商铺";
                break;
            case 3:
                typeName = "写字楼";
                break;
            case 4:
                typeName = "公寓";
                break;
        }
        return typeName;
    }

    private void loadMap(String latStr, String lngStr) {
        // Missing coordinates hide the map info row, and no static map image is requested.
        if (TextUtils.isEmpty(lngStr) || TextUtils.isEmpty(latStr)) {
            houseMapInfoLayout.setVisibility(View.GONE);
        } else {
            mapLayout.setVisibility(View.VISIBLE);
            // 地图宽度取屏幕可见区域宽度，最大 1024，高度为宽度一半
            Rect outRect = new Rect();
            getActivity().getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
            // Example: a 1080 px visible width gives a 1024 by 512 map; a 720 px width gives 720
            // by 360.
            int screenW = outRect.width();
            Log.i("----------", "--------width------" + screenW);
            int mapWidth = 1024;
            if (screenW <= mapWidth)
                mapWidth = screenW;
            int mapHeight = mapWidth / 2;
            String url = BaiduMapUtils.getStaticMapUrl(AppUtils2.parseDoubleSafe(latStr), AppUtils2.parseDoubleSafe(lngStr), mapWidth, mapHeight);
            Log.i("-------------", "--------url----------" + url);
            // The image view's height is set to the requested map height, so the view's
            // proportions follow the 2:1 image.
            ViewGroup.LayoutParams layoutParams = mapImage.getLayoutParams();
            layoutParams.height = mapHeight;
            mapImage.setLayoutParams(layoutParams);
            ImageLoader.display(mapImage, url, 4);
        }
    }


    private void queryCollectStatus() {
        // Only logged-in users have a favourite state to query. The current user id is written
        // into the bean first, because login may have happened after the bean was built.
        if (UserSession.isLoggedIn() && newHouseBean != null) {
            newHouseBean.setUserId(UserSession.getInstance().getCustId());
            presenter.checkCollectStatus(newHouseBean);
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void showRecommend(RecommendNewHouseResultBean bean) {
        if (gridRecommendHouse != null) {
            hideLoading();
            if (bean != null && bean.list != null) {
                final List<RecommendNewHouse> houses = bean.list;
                RecommendNewHouseAdapter adapter = new RecommendNewHouseAdapter(this, houses);
                gridRecommendHouse.setAdapter(adapter);
                gridRecommendHouse.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        RecommendNewHouse newHouseResultBean = houses.get(i);
                        HashMap<String, String> params = new HashMap<>();
                        // Opens another instance of this screen, passing "newId" inside a
                        // BaseHashMap under "values", which is the same form initViews reads back.
                        Intent intent = new Intent(NewHouseDetailActivity.this, NewHouseDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        BaseHashMap baseHashMap = new BaseHashMap();
                        params.put("newId", newHouseResultBean.newHouseId);
                        baseHashMap.setMap(params);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("values", baseHashMap);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        MobclickAgent.onEvent(NewHouseDetailActivity.this, getString(R.string.umeng_event_newhouse_recommend));
                    }
                });
            }
        }
    }

    @Override
    public void showCollectStatus(final IsNewHouseCollectorResult data) {
        if (data != null) {
            updateCollectButton(data.isCollect == 1);
            if (collectTimestamp > 0)
                return;
            if (pendingCollect) {
                pendingCollect = false;
                if (data.isCollect != 1) {
                    doCollection();
                }
            }
        }
    }

    /**
     * The boolean tag is what doCollection reads to decide between adding and removing the
     * favourite; enabling the button here lets it be used once the state is known.
     */
    public void updateCollectButton(boolean on) {
        collectionBtn.setEnabled(true);
        collectionBtn.setText(getString(on ? R.string.icon_font_collection_on : R.string.icon_font_collection_off));
        collectionBtn.setText(getString(on ? R.string.icon_font_collection_on : R.string.icon_font_collection_off));
        collectionBtn.setTextColor(getResources().getColor(on ? R.color.mainColor_new : R.color.text_gray_key));
        collectionBtn.setTag(on);
    }

    @Override
    public void onCollected(BaseResponse data) {
        // A zero error code means success. On failure the button shows the not-saved state, and
        // the success event is posted only on success.
        int errorCode = AppUtils2.parseIntSafe(data.getErrorCode());
        updateCollectButton(errorCode == 0);
        if (errorCode == 0) {
            ToastUtils.show(getActivity(), "收藏成功");
            ApiResult helper = new ApiResult();
            helper.setErrorCode(1);
            helper.setSuccess(true);
            // Other subscribers receive an ApiResult with errorCode 1; success true means saved
            // and false means removed.
            EventBus.getDefault().post(helper);
        } else
            ToastUtils.show(getActivity(), "收藏失败，请重试");
    }

    @Override
    public void onCollectCanceled(BaseResponse data) {
        // On success the button turns to not saved; on failure it stays in the saved state and a
        // retry toast is shown.
        int errorCode = AppUtils2.parseIntSafe(data.getErrorCode());
        updateCollectButton(errorCode != 0);
        if (errorCode == 0) {
            ToastUtils.show(getActivity(), "取消成功");
            ApiResult helper = new ApiResult();
            helper.setErrorCode(1);
            helper.setSuccess(false);
            EventBus.getDefault().post(helper);
        } else
            ToastUtils.show(getActivity(), "取消失败，请重试");
    }

    @OnClick(R.id.collection_btn)
    public void doCollection() {
        // The analytics event is logged on every tap, whether or not the user is logged in.
        MobclickAgent.onEvent(this, getString(R.string.umeng_event_newhouse_collect));
        if (UserSession.isLoggedIn()) {
            // A null tag means the favourite state has not arrived yet, so a tap does nothing
            // until showCollectStatus or a collect result sets it.
            if (collectionBtn.getTag() != null) {
                showLoading();
                // tag 为 true 表示已收藏
                if ((boolean) collectionBtn.getTag()) {
                    cancelCollection();
                } else {
                    addCollection();
                }
            }
        } else {
            // The values 2 and REQUEST_CODE_LOGIN are matched by handleLoginEvent, which then
            // re-queries the state and collects automatically.
            LoginActivity.launch(this, 2, REQUEST_CODE_LOGIN);
        }
    }

    private void cancelCollection() {
        // Uses the current session's user id; does nothing if the bean was never built.
        if (newHouseBean != null) {
            newHouseBean.setUserId(UserSession.getInstance().getCustId());
            presenter.removeCollect(newHouseBean);
        }
    }

    private void addCollection() {
        if (newHouseBean != null) {
            newHouseBean.setUserId(UserSession.getInstance().getCustId());
            presenter.addCollect(newHouseBean);
        }
    }

    /**
     * Wraps a single id in a new one-element list.
     */
    private ArrayList<Long> buildIdList(long id) {
        ArrayList<Long> idList = new ArrayList<>();
        idList.add(id);
        return idList;
    }

    @OnClick(R.id.chart_layout)
    public void callPhone() {
        // Only brokers with a non-empty phone number are offered. If there are none, a toast is
        // shown and no analytics event is logged.
        if (detailResult == null || detailResult.borker == null) {
            ToastUtils.show(this, "暂无联系经纪人");
            return;
        }
        List<NewHouseDetailResultBean.BorkerBean> contacts = new ArrayList<>();
        for (NewHouseDetailResultBean.BorkerBean contact : detailResult.borker) {
            if (!TextUtils.isEmpty(contact.tel)) {
                contacts.add(contact);
            }
        }
        if (contacts.size() == 0) {
            ToastUtils.show(this, "暂无联系经纪人");
            return;
        } else if (contacts.size() > 1) {
            String[] phones = new String[contacts.size()];
            for (int i = 0; i < contacts.size(); i++) {
                phones[i] = contacts.get(i).tel;
            }
            showCallDialog(phones);
        } else {
            // The detail id is cast to int for the action report, and the broker's customer id is
            // passed both as text and as-is.
            AppUtils.postHouseAction1((int) detailResult.id, 2, detailResult.custId + "");
            AppUtils.callPhone(NewHouseDetailActivity.this, contacts.get(0).tel, detailResult.custId);
        }
        MobclickAgent.onEvent(this, getString(R.string.umeng_event_newhouse_call));
    }

    private void showCallDialog(final String[] phones) {
        BaseDialog.Builder builder = DialogUtils.createBuilder(getActivity());
        builder.setTitle("请选择要拨打的号码");
        builder.setItems(phones, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The chosen index selects the number; the dialog is dismissed before the action
                // is reported and the call starts.
                String phone = phones[which];
                dialog.dismiss();
                AppUtils.postHouseAction1((int) detailResult.id, 2, detailResult.custId + "");
                AppUtils.callPhone(NewHouseDetailActivity.this, phone, detailResult.custId);
            }
        });
        builder.show();
    }


    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        updateTitleForScroll(scrollY);
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * Example: with a threshold of 720, a scrollY of 360 gives alpha 0.5 and 900 clamps to 1. The
     * divider appears only once scrollY reaches the threshold.
     */
    public void updateTitleForScroll(int heightY) {

        if (mTopTitleView != null) {
            int titleHeight = mTopTitleView.getHeight();
            float distance = scrollThreshold - titleHeight;

            mTopTitleView.setHasDivider(heightY >= scrollThreshold);
            float alpha = MathUtils.clamp((float) heightY / scrollThreshold, 0f, 1f);
            applyScrollAlpha(alpha);
        }
    }

    /**
     * Records whether the scroll path last set the light status bar, so the style is changed only
     * when alpha crosses 0.5 and not on every scroll event.
     */
    boolean statusBarDark = false;

    /**
     * Example: at alpha 0.3 the texts are white, the bar background is clear and the back icon is
     * fully opaque. At 0.8 the texts turn grey and the icon's alpha is 0.8. Only at 1 does the
     * background become opaque.
     */
    public void applyScrollAlpha(float alpha) {
        imgpageOverlay.setAlpha(alpha);

        if (getActivity() != null)
            mTopTitleView.getTitleText().setTextColor(
                    alpha > 0.5 ? getResources().getColor(R.color.text_gray_value) : getResources().getColor(R.color.white));
        mTopTitleView.getTitleText().setAlpha(alpha);
        mTopTitleView.setBgAlpha(alpha >= 1 ? 1 : 0);
        int textColorId = alpha > 0.5 ? R.color.text_gray_key : R.color.white;
        mTopTitleView.setBackTextColor(textColorId);
        mTopTitleView.setRightTextColor(textColorId);
        mTopTitleView.getBackLeftIcon().setAlpha(alpha > 0.5 ? alpha : 1);

        if (alpha > 0.5) {
            if (!statusBarDark) {
                statusBarDark = true;
                SystemUtils.setLightStatusBar(this);
            }
        } else if (statusBarDark) {
            statusBarDark = false;
            SystemUtils.clearLightStatusBar(this);
        }
    }

    public void onHeaderReady() {

    }

    @Override
    public void onUpOrCancelMotionEvent() {

    }

    @Override
    public void onScrollStateChanged(ScrollState scrollState) {

    }

    @Override
    public void onDragEnded() {

    }

    /**
     * Set by handleLoginEvent and consumed by showCollectStatus, linking a login started by the
     * collect button to the automatic collect that follows it.
     */
    boolean pendingCollect = false;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState helper) {

        // Only a successful login launched with type 2 and this screen's request code triggers the
        // state query that can complete the pending collect.
        if (2 == helper.getCount() && REQUEST_CODE_LOGIN == helper.getPosition()
                && helper.isChecked()) {
            pendingCollect = true;
            queryCollectStatus();
        }
    }
}
