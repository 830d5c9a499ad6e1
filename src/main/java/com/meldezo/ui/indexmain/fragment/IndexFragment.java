/*
 * Home screen fragment that inflates a header, a zoomable image and a content layout into a
 * pull-to-zoom scroll view and binds each one through an inner holder. It fills the content from
 * IndexPresenter, whose callbacks show a section only when data arrives and hide it on an empty
 * result. Scrolling fades a top bar in as the header search bar passes the top of the screen. The
 * banner carousel runs on a countdown timer that posts page numbers to a main-thread Handler, and
 * touches pause and resume it. Event bus messages reload recommendations after login, and onDetach
 * expects initViews to have built the holders and handler it tears down.
 */
package com.meldezo.ui.indexmain.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.NewHouse;
import com.calvator.fangtoo.bean.Trade;
import com.calvator.fangtoo.bean.TradeHourseInfo;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.module.zxing.activity.CaptureActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.broker.BrokerAllListActivity;
import com.meldezo.ui.calculator.AgencyfeeActivity;
import com.meldezo.ui.calculator.CalculatorActivity;
import com.meldezo.ui.calculator.SfjsActivity;
import com.meldezo.ui.encyclopedia.EncyclopediaHomeActivity;
import com.meldezo.ui.encyclopedia.HouseNewsActivity;
import com.meldezo.ui.house.CheckHouseActivity;
import com.meldezo.ui.house.HouseEntrustActivity;
import com.meldezo.ui.house.LeasereqActivity;
import com.meldezo.ui.house.RecommHouseListView;
import com.meldezo.ui.house.TradereqActivity;
import com.meldezo.ui.indexmain.adapter.IndexBannerPagerAdapter;
import com.meldezo.ui.indexmain.bean.IndexActivityInfo;
import com.meldezo.ui.indexmain.widget.IndexChoiceBusinessView;
import com.meldezo.ui.indexmain.widget.IndexNearbyHouseView;
import com.meldezo.ui.message.NewsFragment;
import com.meldezo.ui.mine.MyCustomRecordActivity;
import com.meldezo.ui.store.StoreListActivity;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.AutoVerticalScrollTextView;
import com.meldezo.widget.pulltozoom.TWPullToZoomScrollView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AutoRefreshCountDownTimer;
import unnamed.ClickDebouncer;
import unnamed.DeviceUtil;
import unnamed.DurationScroller;
import unnamed.ImageLoader;
import unnamed.IndexPresenter;
import android.support.v4.math.MathUtils;
import android.support.annotation.NonNull;
import unnamed.PermissionHelper;
import unnamed.RefreshEvent;
import unnamed.ScreenPopEvent;
import unnamed.SystemUtils;
import unnamed.UserSession;
import unnamed.ViewState;
import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class IndexFragment extends BaseBindFragment implements View.OnClickListener, IndexPresenter.IndexView {
    /**
     * Request code for the QR scanner activity. onActivityResult acts only on this code together
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_SCAN = 0x200;
    /**
     * Login request codes are sent through LoginActivity.launch and compared with
     * ViewState.getPosition() when the event returns. SELL is used by onRentOutClick and reopens
     * entrust type 1; RENT is used by onSellClick and reopens type 0.
     */
    private final static int REQUEST_CODE_LOGIN_SELL = 10001;
    private final static int REQUEST_CODE_LOGIN_RENT = 10002;
    private static final int DEFAULT_INDEX = 0;


    @BindView(R.id.ll_search_layout)
    LinearLayout llSearchLayout;

    @BindView(R.id.layout_scan_view)
    LinearLayout layoutScanView;

    @BindView(R.id.text_city_name)
    TextView textSwitchCity;

    @BindView(R.id.pull_zoom_view)
    TWPullToZoomScrollView mTWPullToZoomScrollView;

    @BindView(R.id.root)
    RelativeLayout mLayoutRoots;

    @BindView(R.id.top_title_contentview)
    RelativeLayout mLayoutTopSearchBar;

    /**
     * Inflated in initViews and handed to the scroll view. They are nulled in onDetach after the
     * scroll view drops its children.
     */
    private View headerView, zoomView, contentView;

    private ViewHolderHeader headerHolder;
    private ViewHolderZoom zoomHolder;
    private ViewHolderContent contentHolder;

    /**
     * Created in initViews. reloadData returns early while it is still null.
     */
    private IndexPresenter homePresenter;
    PermissionHelper permissionHelper;


    @BindView(R.id.top_frame_layout)
    View topFrameLayout;

    @BindView(R.id.shadow_line)
    View shadowLine;


    private String cityName;
    private int topFrameHeight = 0;

    private boolean isZoomed = false;

    private int searchBarHeight = 0;
    private boolean isHeaderPinned = false;

    // <editor-fold desc="定时器轮播图控件">
    static class BannerHandler extends android.os.Handler {
        private ViewHolderContent contentHolder;

        /**
         * The no-argument super() ties the handler to the looper of the creating thread.
         * setupHeaderLayout builds it on the main thread, so page changes sent from the banner
         * timer are applied there. As a static nested class it holds the content holder but no
         * implicit reference to the fragment.
         */
        public BannerHandler(ViewHolderContent holder) {
            super();
            this.contentHolder = holder;
        }

        @Override
        public void handleMessage(android.os.Message msg) {
            // What 0 is the only message startBannerAutoPlay sends, and arg1 carries the target
            // page index.
            switch (msg.what) {
                case 0:
                    // After onDetach, unbind has nulled the holder's fields, so a late message
                    // finds viewPagerIndexBanner null and is dropped.
                    if (contentHolder != null && contentHolder.viewPagerIndexBanner != null) {
                        if (msg.arg1 != 0)
                            contentHolder.viewPagerIndexBanner.setCurrentItem(msg.arg1);
                        else //回到起始位置时不使用切换动画
                            contentHolder.viewPagerIndexBanner.setCurrentItem(msg.arg1, false);
                    }
                    break;
                default:
                    break;
            }
        }
    }
    // </editor-fold>

    /**
     * 底部Indicator 栏
     */
    private List<View> indicatorViews = null;
    private boolean isFirstLoad = false;
    AutoRefreshCountDownTimer bannerTimer = null;//自动轮播定时器
    /**
     * Milliseconds. startAutoScroll uses it as the first delay (1000 ms) and uses five times it
     * (5000 ms) as the period between headline changes.
     */
    int autoScrollDelay = 1000;//自动轮播延迟 时间

    private Handler bannerHandler;
    boolean isBannerLoaded = false;
    /**
     * A ViewPager page index, not a banner index. It starts at size * 100, follows onPageSelected,
     * and is the base for each timer tick.
     */
    private int currentBannerPosition = 0;

    public IndexFragment() {
        // Required empty public constructor
    }

    /**
     * Puts the type into the argument bundle under "index", so it is kept when the fragment is
     * re-created.
     */
    public static IndexFragment newInstance(int type) {
        IndexFragment fragment = new IndexFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("index", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_index_one;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Build order matters. The holders must exist before setupHeaderLayout and
        // bindClickListeners dereference them, and requestIndexData comes last so presenter
        // callbacks find the holders. With no activity attached nothing is inflated and the
        // holders stay null.
        super.initViews(savedInstanceState);
        // Registers the @Subscribe handlers below. It is paired with EventBus.getDefault().unregister(this) in onDetach.
        EventBus.getDefault().register(this);
        // Shared by the scan click in onClick and by onRequestPermissionsResult.
        permissionHelper = new PermissionHelper(this);
        homePresenter = new IndexPresenter(this);
        homePresenter.setView(this);

        if (getActivity() != null) {
            headerView = View.inflate(getActivity(), R.layout.index_header_view, null);
            headerHolder = new ViewHolderHeader(headerView);

            zoomView = View.inflate(getActivity(), R.layout.index_zoom_view, null);
            zoomHolder = new ViewHolderZoom(zoomView);

            contentView = View.inflate(getActivity(), R.layout.index_conent_view, null);
            contentHolder = new ViewHolderContent(contentView);


            // 在 TWPullToZoomScrollView 中设置头部布局，放大布局和内容布局
            mTWPullToZoomScrollView.setHeaderView(headerView);
            mTWPullToZoomScrollView.setZoomView(zoomView);
            mTWPullToZoomScrollView.setScrollContentView(contentView);

            // Also creates bannerHandler, which the banner timer started from showBanners sends
            // its pages to.
            setupHeaderLayout();
            bindClickListeners();

            requestIndexData();
            initExtra();
        }
    }

    void initExtra() {

    }

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Hands the 48 dp dimension, converted to pixels, to SystemUtils as the title bar height
        // of the top frame.
        int searchHeight = getResources().getDimensionPixelOffset(R.dimen.dp_48);
        SystemUtils.applyTitleBarHeight(root.findViewById(R.id.top_frame_layout), searchHeight);
    }

    @Override
    public void reloadData() {
        if (homePresenter == null)
            return;

    }

    /**
     * Sizes the zoom header to the full screen width at the aspect ratio of home_img. It also
     * shows or hides the my-record entry by login state, creates the banner handler and loads the
     * two quick-entry pictures.
     */
    private void setupHeaderLayout() {
        int screenWidth = DeviceUtil.getScreenSize(getContext())[0];

        // 计算缩放头部显示的高度
        BitmapFactory.Options localOptions = new BitmapFactory.Options();
        localOptions.inPurgeable = true;

        BitmapFactory.Options localOptions2 = new BitmapFactory.Options();
        // With inJustDecodeBounds set, only outWidth and outHeight are filled. No bitmap is
        // allocated and decodeResource returns null.
        localOptions2.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.home_img, localOptions2);


        // The height is scaled by the image's aspect ratio and computed in double, so the division
        // is not truncated before ceil. A 750 x 400 image on a 1080 px wide screen gives 400 *
        // 1080 / 750 = 576 px. A 720 x 301 image gives 451.5, rounded up to 452.
        int imageHeight = (int) Math.ceil((double) localOptions2.outHeight * screenWidth / localOptions2.outWidth);

        // 设置缩放头部显示的高度
        LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(screenWidth, imageHeight);
        mTWPullToZoomScrollView.setHeaderLayoutParams(localLayoutParams);

        // This sets only the initial visibility; ViewState events later show or hide the entry
        // again.
        if (UserSession.isLoggedIn()) {
            contentHolder.layoutMyRecord.setVisibility(View.VISIBLE);
        } else {
            contentHolder.layoutMyRecord.setVisibility(View.GONE);
        }

        // <editor-fold desc="自动轮播控件">
        bannerHandler = new BannerHandler(contentHolder);
        // </editor-fold>

        ImageLoader.display(contentHolder.imgQuickBuyView, "res://com.meldezo.find/2130838111", 2);
        ImageLoader.display(contentHolder.imgQuickRentView, "res://com.meldezo.find/2130838112", 2);
    }

    /**
     * Cycles the headline text. A Timer thread fires after autoScrollDelay and then every five
     * times that, and each tick posts the change to the text view's UI thread. The index starts at
     * 1 and is incremented before use, so three headlines show as strings[2], strings[0],
     * strings[1], and so on. The caller must pass a non-empty array, because the index is taken
     * modulo its length.
     */
    public void startAutoScroll(final String[] strings) {
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            int index = 1;

            @Override
            public void run() {
                // Checked on the timer thread. Once the fragment is detached or the holder's view
                // is cleared, the timer cancels itself instead of posting.
                if (!IndexFragment.this.isDetached() && contentHolder != null && contentHolder.autoverticalScrollTextview != null) {
                    contentHolder.autoverticalScrollTextview.post(new Runnable() {
                        @Override
                        public void run() {
                            // Repeated inside the posted runnable because it runs later on the UI
                            // thread, and by then onDetach may have nulled the holder.
                            if (!IndexFragment.this.isDetached() && contentHolder != null && contentHolder.autoverticalScrollTextview != null) {
                                contentHolder.autoverticalScrollTextview.resetAnimations();
                                index++;
                                contentHolder.autoverticalScrollTextview.setText(strings[index % strings.length]);
                            }
                        }
                    });
                } else {
                    timer.cancel();
                }
            }
        }, autoScrollDelay, autoScrollDelay * 5);
    }

    /**
     * Every click goes to this fragment's onClick, which switches on the view id. The top bar's
     * search and scan views and the header's copies lead to the same actions.
     */
    private void bindClickListeners() {
        zoomHolder.zoomImageView.setOnClickListener(this);
        llSearchLayout.setOnClickListener(this);
        layoutScanView.setOnClickListener(this);
        textSwitchCity.setOnClickListener(this);
        topFrameLayout.setOnClickListener(this);
        headerHolder.layoutSwitchCity.setOnClickListener(this);
        headerHolder.layoutSearch.setOnClickListener(this);
        headerHolder.layoutHeaderScanView.setOnClickListener(this);
        contentHolder.layoutHeadLines.setOnClickListener(this);

        contentHolder.layoutFangdai.setOnClickListener(this);
        contentHolder.layoutShuifei.setOnClickListener(this);
        contentHolder.layoutZhongejie.setOnClickListener(this);
        contentHolder.toolsWikiBtn.setOnClickListener(this);
        contentHolder.toolsFindBrokerBtn.setOnClickListener(this);
        contentHolder.toolsFindStoreBtn.setOnClickListener(this);

        contentHolder.layoutQuickBuy.setOnClickListener(this);
        contentHolder.layoutQuickRent.setOnClickListener(this);
        contentHolder.layoutMyRecord.setOnClickListener(this);
        contentHolder.textGoDetail.setOnClickListener(this);


        // <editor-fold desc="下拉头布局">
        mTWPullToZoomScrollView.setOnScrollChangedListener(scrollListener);
        // The root view's hit rectangle is captured once here, into hitRect.
        hitRect = new Rect();
        mTWPullToZoomScrollView.getmRootView().getHitRect(hitRect);
        // </editor-fold>

        // <editor-fold desc="快速委托点击事件">
        contentHolder.choiceBusinessView.setClickEntrustListener(new IndexChoiceBusinessView.EntrustClickListener() {
            // Logged-in users go straight to the entrust screen. Others are sent to login with
            // source 6 and a request code, and the entrust screen opens later from
            // handleShowScreenPopEvent(ViewState) when that event comes back.
            @Override
            public void onRentOutClick() {
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), HouseEntrustActivity.class);
                    intent.putExtra("PARAM_ENTRUST_TYPE", 1);
                    startActivity(intent);
                } else {
                    LoginActivity.launch(getActivity(), 6, REQUEST_CODE_LOGIN_SELL);
                }
            }

            @Override
            public void onSellClick() {
                if (UserSession.isLoggedIn()) {
                    Intent intent = new Intent(getActivity(), HouseEntrustActivity.class);
                    intent.putExtra("PARAM_ENTRUST_TYPE", 0);
                    startActivity(intent);
                } else {
                    LoginActivity.launch(getActivity(), 6, REQUEST_CODE_LOGIN_RENT);
                }
            }
        });
        // </editor-fold>
    }

    /**
     * Fires six independent presenter loads. Each answers through one of the IndexView callbacks
     * below, such as showHeadLines, showBanners or showRecommendations.
     */
    private void requestIndexData() {
        if (contentHolder.choiceBusinessView != null) {
        }
        homePresenter.loadHeadLines();
        homePresenter.loadNearbyTrades();
        homePresenter.loadBanners();
        homePresenter.loadExchangeCount();
        homePresenter.loadRecommendations();
        homePresenter.loadRecommendNewHouses();
    }

    private Rect hitRect;
    // <editor-fold desc="TWPullToZoomScrollView 监听">
    private TWPullToZoomScrollView.OnScrollChangedListener scrollListener = new TWPullToZoomScrollView.OnScrollChangedListener() {
        // Reused by every scroll callback to receive the search bar's position on screen.
        int[] location = new int[2];

        @Override
        public void onScrollChanged(int l, int t, int oldl, int oldt) {
            // 动态控制上部导航栏的显示和隐藏
            searchBarHeight = headerHolder.layoutSearch.getMeasuredHeight(); // 搜索栏 高度
            // Both heights are re-read on each callback, because measured sizes are only known
            // after layout.
            topFrameHeight = topFrameLayout.getMeasuredHeight();
            headerHolder.layoutSearch.getLocationOnScreen(location);
            int y = location[1];  // 搜索栏的全局 Y 坐标

            // y is the top of the header search bar on screen, so dividing by its height gives how
            // many bar heights it has passed the top. With a 144 px bar, y = -72 gives -0.5 and a
            // top-bar alpha of 0.5. y = -300 gives about -2.08, which is clamped to alpha 1.
            float ratioAlpha = (y * 1.0f / searchBarHeight * 1.0f); // 透明度比例
            // 上部导航栏 topFrameLayout 显示时 根据比例设置透明度
            if (y <= 0) {
                // While the search bar is at or above the screen top, the top bar and shadow take
                // the clamped alpha. An alpha of exactly 0 makes the bar GONE, so an invisible bar
                // takes no layout space and receives no touches.
                float alphaValue = MathUtils.clamp(-ratioAlpha, 0, 1);
                // On devices that DeviceUtil reports as legacy, the shadow line's alpha is left
                // untouched.
                if (!DeviceUtil.isLegacyDevice()) {
                    shadowLine.setAlpha(alphaValue);
                }

                topFrameLayout.setAlpha(alphaValue);
                int visibletype = topFrameLayout.getAlpha() != 0 ? View.VISIBLE : View.GONE;
                topFrameLayout.setVisibility(visibletype);
                onScrollUpdate();
            } else if (y > 0 && topFrameLayout.getVisibility() != View.GONE) {
                if (!DeviceUtil.isLegacyDevice()) {
                    shadowLine.setAlpha(0);
                }
                topFrameLayout.setVisibility(View.GONE);
                onScrollUpdate();
            }

            Rect r = new Rect();
            mTWPullToZoomScrollView.getHitRect(r);
        }

        @Override
        public void onZoomChanged(boolean isZooming) {

        }
    };

    public void onScrollUpdate() {

    }

    public void onScrollEnd() {
    }
    // </editor-fold>


    @Override
    public void onClick(View view) {
        // Dispatches by view id for the views registered in bindClickListeners.
        switch (view.getId()) {
            // 搜索 栏
            case R.id.ll_search_layout:
                homePresenter.openHouseSearch();
                MobclickAgent.onEvent(getActivity(), getString(R.string.umeng_event_index_search));
                break;

            case R.id.layout_scan_view:
            case R.id.layout_header_scan_view:
                // ClickDebouncer drops a second tap within its short interval. Otherwise camera
                // permission is requested with code 733; a grant opens the scanner for a result,
                // and a denial shows a dialog.
                if (!ClickDebouncer.isWithinShortInterval()) {
                    permissionHelper.requestCameraPermission(new PermissionHelper.PermissionCallback() {
                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(getContext(), CaptureActivity.class);
                            startActivityForResult(intent, REQUEST_CODE_SCAN);
                        }

                        @Override
                        public void onDenied() {
                            PermissionHelper.buildPermissionDialog((AppCompatActivity) getActivity(), "没有获取相机权限，无法使用二维码");
                        }
                    }, 733);
                }
                break;

            // 工具 模块
            case R.id.tools_wiki_btn:
                MobclickAgent.onEvent(getActivity(), getString(R.string.umeng_event_index_house_wiki));
                startActivity(new Intent(getActivity(), EncyclopediaHomeActivity.class));
                break;
            case R.id.tools_find_store_btn:
                startActivity(new Intent(getActivity(), StoreListActivity.class));
                break;
            case R.id.tools_find_broker_btn:
                startActivity(new Intent(getActivity(), BrokerAllListActivity.class));
                break;

            case R.id.tools_sf_btn:
                startActivity(new Intent(getActivity(), SfjsActivity.class));
                break;

            case R.id.tools_zj_btn:
                startActivity(new Intent(getActivity(), AgencyfeeActivity.class));
                break;
            case R.id.tools_fd_btn:
                Intent intent = new Intent(getActivity(), CalculatorActivity.class);
                // CalculatorActivity receives 2 in the "type" extra.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            // 快速求购 求租 模块
            case R.id.layout_quick_buy:
                MobclickAgent.onEvent(getActivity(), getString(R.string.umeng_event_index_fast_sec));
                // The quick-buy and quick-rent entries open different activities and pass type 0
                // and type 1 respectively, each after logging its own analytics event.
                Intent intentTrade = new Intent(getActivity(), TradereqActivity.class);
                intentTrade.putExtra("type", 0);
                startActivity(intentTrade);
                break;
            case R.id.layout_quick_rent:
                MobclickAgent.onEvent(getActivity(), getString(R.string.umeng_event_index_fast_rent));
                Intent intentLease = new Intent(getActivity(), LeasereqActivity.class);
                intentLease.putExtra("type", 1);
                startActivity(intentLease);
                break;
            case R.id.layout_my_record:
                startActivity(new Intent(getActivity(), MyCustomRecordActivity.class));

                break;
            case R.id.text_go_detail:
                startActivity(new Intent(getActivity(), CheckHouseActivity.class));
                break;

            case R.id.layout_keyword_search:
                // Same action as ll_search_layout, for the search box in the header.
                homePresenter.openHouseSearch();
                MobclickAgent.onEvent(getActivity(), getString(R.string.umeng_event_index_search));
                break;
            case R.id.layout_headlines:
                MobclickAgent.onEvent(getActivity(), getString(R.string.umeng_event_index_house_news));
                startActivity(new Intent(getActivity(), HouseNewsActivity.class));
                break;
        }
    }


    /**
     * 显示头条新闻
     *
     * @param strings 头条新闻的内容
     */
    public void showHeadLines(String[] strings) {
        // Requires a non-empty array, because startAutoScroll indexes modulo its length. Null or
        // empty input leaves the section's visibility unchanged; hideHeadLines does the hiding.
        if (contentHolder != null && contentHolder.layoutHeadLines != null && strings != null && strings.length > 0) {
            contentHolder.layoutHeadLines.setVisibility(View.VISIBLE);
            startAutoScroll(strings);
        }
    }

    @Override
    public void hideHeadLines() {
        if (contentHolder != null && contentHolder.layoutHeadLines != null) {
            contentHolder.layoutHeadLines.setVisibility(View.GONE);
        }
    }

    public void showNearbyHouses(String areaCode, String areaName, List<TradeHourseInfo> trades) {
        // Shown only when there is at least one trade. A null or empty list leaves visibility
        // unchanged, and showNearbyEmpty hides the view.
        if (contentHolder != null && contentHolder.indexNearbyHouseView != null && trades != null && trades.size() > 0) {
            contentHolder.indexNearbyHouseView.setVisibility(View.VISIBLE);
            contentHolder.indexNearbyHouseView.setData(getActivity(), areaCode, areaName, trades);
        }
    }

    @Override
    public void showNearbyEmpty() {
        if (contentHolder != null && contentHolder.indexNearbyHouseView != null) {
            contentHolder.indexNearbyHouseView.setVisibility(View.GONE);
        }
    }


    /**
     * 显示 Banner 数据
     */
    @Override
    public void showBanners(List<IndexActivityInfo> banners) {
        // A null or empty list hides the whole banner block. Otherwise the pager is configured,
        // and with more than one banner the indicators and auto-play start.
        if (banners != null && !banners.isEmpty()) {
            contentHolder.layoutIndexBanner.setVisibility(View.VISIBLE);

            int screenWith = DeviceUtil.getScreenSize(getActivity())[0];
            // The banner height is a quarter of the screen width, so a 1080 px wide screen gives
            // 270 px.
            contentHolder.layoutIndexBanner.getLayoutParams().height = (screenWith / 4); //设置 Banner 布局的高度

            IndexBannerPagerAdapter adapter = new IndexBannerPagerAdapter(getActivity(), banners);
            // <editor-fold desc="替换 ViewPager 的 Scroller">
            try {
                // Swaps ViewPager's private mScroller field for a DurationScroller with an
                // accelerate interpolator, which changes how page transitions animate. If
                // reflection fails, the stack trace is printed and the default scroller stays.
                Field mScroller;
                mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                DurationScroller scroller = new DurationScroller(contentHolder.viewPagerIndexBanner.getContext(), new AccelerateInterpolator());
                mScroller.set(contentHolder.viewPagerIndexBanner, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // </editor-fold>

            contentHolder.viewPagerIndexBanner.setAdapter(adapter);
            // The touch listener pauses and resumes the timer, and the page listener keeps the
            // indicators and currentBannerPosition in step.
            contentHolder.viewPagerIndexBanner.setOnTouchListener(bannerTouchListener);
            contentHolder.viewPagerIndexBanner.addOnPageChangeListener(bannerPageListener);

            if (banners.size() > 1) {
                contentHolder.layoutIndicators.setVisibility(View.VISIBLE);
                // Indicators are created before setCurrentItem, so onPageSelected, which returns
                // early on an empty list, can highlight one.
                createIndicators(banners.size());

                // Starting far from 0 at a multiple of the size lines up page and data. With 3
                // banners the pager starts at 300, and 300 % 3 = 0 selects the first indicator.
                // Each tick then moves to 301, 302 and so on, mapped back by modulo.
                currentBannerPosition = banners.size() * 100;

                contentHolder.viewPagerIndexBanner.setCurrentItem(currentBannerPosition);

                // 从中间位置开始，指示器位置由 position 取余得到
                startBannerAutoPlay();
            } else {
                // With a single banner there are no dots, and any running auto-play timer is
                // stopped.
                contentHolder.layoutIndicators.setVisibility(View.GONE);
                if (bannerTimer != null) {
                    bannerTimer.cancel();
                }
            }
        } else {
            contentHolder.layoutIndexBanner.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds one dot per banner. The list and the container are cleared first, so repeated calls
     * do not stack dots. Layout params are read after addView because the container assigns
     * LinearLayout params on add. Each dot's size and right margin come from the R.dimen._6
     * dimension.
     */
    private void createIndicators(int size) {
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<View>();
        } else {
            indicatorViews.clear();
        }
        contentHolder.layoutIndicators.removeAllViews();

        /**
         * 动态创建指示器圆点
         */
        for (int i = 0; i < size; i++) {
            View indicator = new View(getActivity());
            indicator.setBackgroundResource(R.drawable.banner_indicator_normal);
            contentHolder.layoutIndicators.addView(indicator);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) indicator.getLayoutParams();
            layoutParams.width = getResources().getDimensionPixelOffset(R.dimen._6);
            layoutParams.height = getResources().getDimensionPixelOffset(R.dimen._6);
            layoutParams.setMargins(0, 0, getResources().getDimensionPixelOffset(R.dimen._6), 0);
            indicatorViews.add(indicator);
        }
    }

    private ViewPager.OnPageChangeListener bannerPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float arg1, int arg2) {
        }

        // Maps the ever-growing page index back to a banner index.
        @Override
        public void onPageSelected(int position) {
            if (indicatorViews == null || indicatorViews.isEmpty()) {
                return;
            }
            currentBannerPosition = position;
            /**
             * 将 position 映射到实际的数据下标
             */
            int relPostion = position % indicatorViews.size();
            if (relPostion < 0) {
                relPostion += indicatorViews.size();
            }

            selectIndicator(relPostion);
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * 选中指示器
     *
     * @param index
     */
    private void selectIndicator(int index) {
        // Out-of-range indexes and an empty list are ignored. Otherwise exactly one dot gets the
        // current drawable and all others get the normal one.
        if (indicatorViews == null || indicatorViews.isEmpty() || index >= indicatorViews.size()) {
            return;
        }

        for (int i = 0; i < indicatorViews.size(); i++) {
            if (index == i) {
                indicatorViews.get(i).setBackgroundResource(R.drawable.banner_indicator_current);
            } else {
                indicatorViews.get(i).setBackgroundResource(R.drawable.banner_indicator_normal);
            }
        }
    }

    /**
     * Cancels any earlier timer first so only one auto-play runs. It then starts an
     * AutoRefreshCountDownTimer constructed with 4000, whose ticks request the next page.
     */
    private void startBannerAutoPlay() {
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }

        bannerTimer = new AutoRefreshCountDownTimer(4000) {
            @Override
            public void onTick() {
                // Each tick asks for currentBannerPosition + 1, for example 300 → 301. At
                // Integer.MAX_VALUE it asks for page 0, which BannerHandler shows without
                // animation. Going through the handler applies the change on the main thread.
                android.os.Message msg = new android.os.Message();
                msg.what = 0;
                if (currentBannerPosition < Integer.MAX_VALUE) {
                    msg.arg1 = currentBannerPosition + 1;//如果没到最后一页就滚动到下一页
                } else {
                    msg.arg1 = 0;//如果滚动到了最后一页，则滚动到初始位置，造成循环效果
                }
                bannerHandler.sendMessage(msg);
            }
        };
        bannerTimer.start();
    }

    /**
     * 暂停或继续Banner自动滚动
     */
    private View.OnTouchListener bannerTouchListener = new View.OnTouchListener() {

        // A drag pauses auto-play, and lifting the finger or a cancelled gesture resumes it. Other
        // actions leave the timer as it is.
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returning false leaves the event unconsumed, so the ViewPager still performs the
            // swipe itself.
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (bannerTimer != null) {
                        bannerTimer.resume();
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (bannerTimer != null) {
                        bannerTimer.pause();
                    }
                    break;
                default:
                    break;
            }
            return false;
        }
    };

    @Override
    public void showRecommendations(List<Trade> trades) {
        // Shows the section only when trades exist; a null or empty list leaves it as it was.
        if (trades != null && trades.size() > 0) {
            contentHolder.layoutRecommendHouse.setVisibility(View.VISIBLE);
            contentHolder.recommHouseListView.setTradeList(trades);
        }
    }

    @Override
    public void showRecommendNewHouses(List<NewHouse> newHouses) {
        // showChangeLayout runs on every call, even when the list is null or empty. The section is
        // made visible only when there is at least one new house.
        contentHolder.recommHouseListView.showChangeLayout();
        if (newHouses != null && newHouses.size() > 0) {
            contentHolder.layoutRecommendHouse.setVisibility(View.VISIBLE);

            contentHolder.recommHouseListView.setNewHouseList(newHouses);
        }
    }

    @Override
    public void showExchangeCount(String price, String count) {
        // Both texts switch to the application's number typeface. A price that parses to a value
        // above zero is formatted by AppUtils. An empty, zero or negative price shows "-", and a
        // non-numeric string makes Double.valueOf throw NumberFormatException. The count is shown
        // as given.
        if (contentHolder.textExchangePrice != null) {
            contentHolder.textExchangePrice.setTypeface(MyApplication.getInstance().getNumberTypeface());
            contentHolder.textExchangeCount.setTypeface(MyApplication.getInstance().getNumberTypeface());
            if (!TextUtils.isEmpty(price) && Double.valueOf(price) > 0) {
                contentHolder.textExchangePrice.setText(AppUtils.formatGroupedWithoutTrailingZero(Double.valueOf(price)));
            } else {
                contentHolder.textExchangePrice.setText("-");
            }
            contentHolder.textExchangeCount.setText(count);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The scanner's extras go to NewsFragment.handleScanResult. A cancelled scan or any other
        // request code is ignored, and data is taken to be non-null when the result is RESULT_OK.
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            NewsFragment.handleScanResult(getActivity(), bundle);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowScreenPopEvent(ScreenPopEvent pop) {
    }

    /**
     * 主页事件返回
     *
     * @param viewState
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowScreenPopEvent(ViewState viewState) {
        // isChecked shows the my-record entry and reloads both recommendation lists. Otherwise,
        // isEnabled hides the entry, and when neither is set the entry is left unchanged.
        if (viewState.isChecked()) {
            contentHolder.layoutMyRecord.setVisibility(View.VISIBLE);
            homePresenter.loadRecommendations();
            homePresenter.loadRecommendNewHouses();
        } else if (viewState.isEnabled()) {
            contentHolder.layoutMyRecord.setVisibility(View.GONE);
        }

        // Count 6 matches the source that the entrust listener passes to LoginActivity.launch, and
        // position carries the request code. The entrust screen therefore opens after a login
        // started from there, and only when isChecked.
        if (6 == viewState.getCount()) {
            if (REQUEST_CODE_LOGIN_SELL == viewState.getPosition()) {
                if (viewState.isChecked()) {
                    Intent intent = new Intent(getActivity(), HouseEntrustActivity.class);
                    intent.putExtra("PARAM_ENTRUST_TYPE", 1);
                    startActivity(intent);
                }
            } else if (REQUEST_CODE_LOGIN_RENT == viewState.getPosition()) {
                if (viewState.isChecked()) {
                    Intent intent = new Intent(getActivity(), HouseEntrustActivity.class);
                    intent.putExtra("PARAM_ENTRUST_TYPE", 0);
                    startActivity(intent);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleShowScreenPopEvent(RefreshEvent refreshEvent) {
        // Reloads only the two recommendation lists; the other sections keep their data.
        homePresenter.loadRecommendations();
        homePresenter.loadRecommendNewHouses();
    }

    /**
     * Teardown order: the banner timer is stopped and pending banner messages are dropped first, then the bus registration, then
     * the bindings. release may run only once, because a second unbind throws
     * IllegalStateException. The holders are then nulled so the timer task and handler checks see
     * null.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        if (bannerTimer != null) {
            bannerTimer.cancel();
        }
        bannerHandler.removeMessages(0);
        EventBus.getDefault().unregister(this);
        headerHolder.release();
        zoomHolder.release();
        headerHolder = null;
        zoomHolder = null;

        contentHolder.release();
        contentHolder = null;
        // Detaches the three inflated layouts from the scroll view before the references to them
        // are dropped.
        if (mTWPullToZoomScrollView != null) {
            mTWPullToZoomScrollView.removeAllViews();
        }
        headerView = null;
        zoomView = null;
        contentView = null;

        try {
            // Clears the support Fragment's private mChildFragmentManager field by reflection. A
            // missing or inaccessible field is rethrown as RuntimeException, which ends onDetach
            // with that exception.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards each result to the helper that received the scan callback in onClick.
        permissionHelper.handleCameraResult(requestCode, permissions, grantResults);
    }

    // <editor-fold desc="头部 View holder">
    class ViewHolderHeader {
        /**
         * Holder for the header layout. The constructor binds these fields through ButterKnife and
         * keeps the returned Unbinder. release unbinds and may be called only once, since a second
         * unbind throws IllegalStateException.
         */
        @BindView(R.id.layout_switch_city)
        LinearLayout layoutSwitchCity;
        @BindView(R.id.layout_keyword_search)
        RelativeLayout layoutSearch;
        @BindView(R.id.text_city_name)
        TextView textCityName;
        @BindView(R.id.layout_header_scan_view)
        View layoutHeaderScanView;
        @BindView(R.id.qr_scan_view)
        View qrScanView;
        private final Unbinder unbinder;

        public ViewHolderHeader(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

        public void release() {
            unbinder.unbind();
        }
    }
    // </editor-fold>

    // <editor-fold desc="缩放 View holder">
    class ViewHolderZoom {
        /**
         * Holder for the zoom layout, with the same bind-once, release-once contract as
         * ViewHolderHeader.
         */
        @BindView(R.id.image_zoom_view)
        ImageView zoomImageView;

        private final Unbinder unbinder;

        public ViewHolderZoom(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

        public void release() {
            unbinder.unbind();
        }
    }
    // </editor-fold>

    // <editor-fold desc="内容 View holder">
    class ViewHolderContent {
        /**
         * Holder for the content layout, read by the presenter callbacks, the headline timer and
         * BannerHandler. After release every bound field is null, and the null checks in those
         * paths rely on that.
         */
        @BindView(R.id.index_choose_business)
        IndexChoiceBusinessView choiceBusinessView;
        @BindView(R.id.layout_headlines)
        LinearLayout layoutHeadLines;

        @BindView(R.id.autovertical_scroll_textview)
        AutoVerticalScrollTextView autoverticalScrollTextview;

        @BindView(R.id.index_nearby_house_view)
        IndexNearbyHouseView indexNearbyHouseView;
        @BindView(R.id.layout_index_banner)
        RelativeLayout layoutIndexBanner;
        @BindView(R.id.viewpager_index_banner)
        ViewPager viewPagerIndexBanner;
        @BindView(R.id.layout_indicators)
        LinearLayout layoutIndicators;
        // 工具栏目
        @BindView(R.id.tools_fd_btn)
        TextView layoutFangdai;
        @BindView(R.id.tools_sf_btn)
        TextView layoutShuifei;
        @BindView(R.id.tools_zj_btn)
        TextView layoutZhongejie;
        @BindView(R.id.tools_wiki_btn)
        TextView toolsWikiBtn;
        @BindView(R.id.tools_find_store_btn)
        TextView toolsFindStoreBtn;
        @BindView(R.id.tools_find_broker_btn)
        TextView toolsFindBrokerBtn;
        // 快速求购 求租模块
        @BindView(R.id.layout_quick_buy)
        RelativeLayout layoutQuickBuy;
        @BindView(R.id.layout_quick_rent)
        RelativeLayout layoutQuickRent;

        @BindView(R.id.image_quick_buy_view)
        SimpleDraweeView imgQuickBuyView;
        @BindView(R.id.img_quick_rent_view)
        SimpleDraweeView imgQuickRentView;

        @BindView(R.id.layout_my_record)
        RelativeLayout layoutMyRecord;

        @BindView(R.id.layout_trade_data)
        LinearLayout layoutTradeData; //挂牌价格，挂牌数量
        @BindView(R.id.text_go_detail)
        TextView textGoDetail; // 查看详情

        @BindView(R.id.text_guapai_price)
        TextView textExchangePrice;//交易挂牌价格

        @BindView(R.id.text_count)
        TextView textExchangeCount;//交易挂牌数量

        @BindView(R.id.layout_recommend_house)
        LinearLayout layoutRecommendHouse;//推荐房源整个布局

        @BindView(R.id.recommend_house_list)
        RecommHouseListView recommHouseListView;

        private final Unbinder unbinder;

        public ViewHolderContent(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

        public void release() {
            unbinder.unbind();
        }
    }
    // </editor-fold>
}
