/*
 * Shows one broker's profile page: the broker's details, a favourite toggle, call and chat
 * buttons, a share action, and a two-page pager of the broker's listings. initViews reads the
 * broker id from the intent, builds the pager and starts two presenter requests, one for the
 * favourite state and one for the broker detail. The presenter reports back through the
 * FavoriteView callbacks, which fill the views and hold the current state in brokerResult and in
 * the collection button's tag. When a user who is not logged in taps favourite or message, a login
 * screen opens; the matching EventBus event then resumes the tapped action.
 */
package com.meldezo.ui.agent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.adapter.MyFragmentPagerAdapter;
import com.calvator.fangtoo.bean.AttentionModel;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BrokerBean;
import com.calvator.fangtoo.bean.BrokerResult;
import com.calvator.fangtoo.bean.IsAttentionResult;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.house.fragment.BrokerHouseListFragment;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.tfwidget.ButtonTF;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AppUtils;
import unnamed.AppUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.FavoritePresenter;
import unnamed.ImageLoader;
import unnamed.ShareHelper;
import unnamed.SystemUtils;
import unnamed.TextSpanBuilder;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewState;

/**
 * Activity that acts as the presenter's view: presenter callbacks update the fields and widgets
 * below, and click handlers read them back.
 */
public class BrokerActivity extends BaseBindActivity implements FavoritePresenter.FavoriteView {

    @BindView(R.id.brokerImg)
    SimpleDraweeView brokerImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.brokerTitle)
    TextView brokerTitle;
    @BindView(R.id.company)
    TextView company;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.collection_btn)
    ButtonTF collectionBtn;
    @BindView(R.id.collection_btn_text)
    TextView collectionBtnText;
    @BindView(R.id.seeCount)
    TextView seeCount;
    @BindView(R.id.exCount)
    TextView exCount;
    @BindView(R.id.title_view)
    CustomeTopTitleView titleView;
    @BindView(R.id.id_stickynavlayout_topview)
    RelativeLayout idStickynavlayoutTopview;
    @BindView(R.id.id_stickynavlayout_viewpager)
    ViewPager idStickynavlayoutViewpager;
    @BindView(R.id.tv_tab1_text)
    TextView tvTab1Text;
    @BindView(R.id.tv_tab1_line)
    View tvTab1Line;
    @BindView(R.id.tv_tab1)
    RelativeLayout tvTab1;
    @BindView(R.id.tv_tab2_text)
    TextView tvTab2Text;
    @BindView(R.id.tv_tab2_line)
    View tvTab2Line;
    @BindView(R.id.tv_tab2)
    RelativeLayout tvTab2;
    @BindView(R.id.id_stickynavlayout_indicator)
    LinearLayout idStickynavlayoutIndicator;
    @BindView(R.id.broker_btn_line)
    View brokerBtnLine;
    @BindView(R.id.telText)
    TextView telText;
    @BindView(R.id.telBtn)
    View telBtn;
    @BindView(R.id.messageText)
    TextView messageText;
    @BindView(R.id.service_boards_view)
    TextView serviceBoardsView;
    @BindView(R.id.service_buildings_view)
    TextView serviceBuildingsView;
    @BindView(R.id.store_info_view)
    TextView storeInfoView;
    @BindView(R.id.exchange_count_view)
    TextView exchangeCountView;
    @BindView(R.id.messageBtn)
    View messageBtn;
    @BindView(R.id.broker_btn)
    LinearLayout brokerBtn;

    private Drawable drawable;

    private ArrayList<Fragment> fragments;


    TextSpanBuilder pageHelper;

    /**
     * Request body for the broker-detail call; requestBrokerDetail refills the same instance each
     * time.
     */
    BrokerBean broker = new BrokerBean();

    /**
     * Stays null until onBrokerFollowed runs, so the phone, chat and share actions do nothing
     * before the detail has loaded.
     */
    BrokerResult brokerResult;

    /**
     * Put into the share text; it starts empty, and no code shown here changes it.
     */
    String serviceCommunity = "";

    /**
     * Broker id from the intent extra "custId", or -1 when the extra is missing; it keys the
     * listing fragments and both presenter requests.
     */
    private long custId2;

    /**
     * One model shared by the check, add and remove calls; buildAttentionModel overwrites its
     * fields before each use.
     */
    AttentionModel attentionModel = new AttentionModel();


    /**
     * Base of the login request code; hashCode() is added before use so that only this activity
     * instance matches the login event.
     */
    private static int messageRequestCode = 502;

    private static int collectRequestCode = 533;

    FavoritePresenter presenter;


    /**
     * Set when a favourite tap was interrupted by login, so the tap can be replayed once the
     * favourite state has been re-fetched.
     */
    boolean pendingCollect = false;

    @OnClick(R.id.telBtn)
    public void clickPhone() {
        if (brokerResult != null) {
            // Passes the broker's phone number and id to the call helper.
            AppUtils.callPhone(this, brokerResult.getBroker().getTel(), brokerResult.getBroker().getId());
        }

    }

    public void sendMessage() {
        if (brokerResult != null) {
            // The id is joined with "" to turn it into the String the chat helper takes.
            AppUtils.openChat(this, brokerResult.getBroker().getId() + "", brokerResult.getBroker().getName(), brokerResult.getBroker()
                    .getTel());
        }
    }

    @OnClick(R.id.messageBtn)
    public void clickMsg() {
        // Only logged-in users can chat; otherwise the tap goes through login and
        // handleLoginEvent.
        if (UserSession.isLoggedIn()) {
            sendMessage();
        } else {
            // The 4 must match the count tested in handleLoginEvent; for example, a hashCode of
            // 1000 gives a request code of 1502.
            LoginActivity.launch(this, 4, messageRequestCode + hashCode());
        }
    }

    int titleBarHeight2;

    /**
     * Returns the height taken from titleView in initViews; it is 0 until then.
     */
    @Override
    public int getTitleBarHeight() {
        return titleBarHeight2;
    }

    /**
     * Builds two listing fragments for the same broker that differ only in houseType, 0 on page 0
     * and 1 on page 1, which the tab indices must match.
     */
    private void setupViewPager() {
        Bundle bundle = new Bundle();
        bundle.putLong("custId", custId2);
        bundle.putInt("houseType", 0);

        Fragment sell = new BrokerHouseListFragment();

        Bundle bundle1 = new Bundle();
        bundle1.putLong("custId", custId2);
        bundle1.putInt("houseType", 1);
        Fragment rent = new BrokerHouseListFragment();
        sell.setArguments(bundle);
        rent.setArguments(bundle1);

        fragments = new ArrayList<>();
        fragments.add(sell);
        fragments.add(rent);
        idStickynavlayoutViewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        idStickynavlayoutViewpager.setCurrentItem(0);
        // A limit of 2 keeps both pages alive, so switching tabs does not rebuild either list.
        idStickynavlayoutViewpager.setOffscreenPageLimit(2);
        idStickynavlayoutViewpager.addOnPageChangeListener(new MyOnPageChangeListener());
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registered before any request starts so the login event can reach handleLoginEvent;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        SystemUtils.setLightStatusBar(this);
        // The loading state stays until something else replaces it; doCollection calls
        // showContent.
        showLoading();
        titleBarHeight2 = SystemUtils.getTitleBarHeight(titleView);
        pageHelper = new TextSpanBuilder(this);

        // Read before the pager and both requests are built, since all three use custId2.
        custId2 = getIntent().getLongExtra("custId", -1);
        // Must exist before refreshAttention and requestBrokerDetail, which both call it.
        presenter = new FavoritePresenter(this);
        tvTab1.setOnClickListener(new TabClickListener(0));
        tvTab2.setOnClickListener(new TabClickListener(1));
        setupTitleBar();
        setupViewPager();
        refreshAttention();
        requestBrokerDetail();
    }

    /**
     * ViewPager切换监听方法
     */
    public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {


        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    }

    /**
     * Highlights the tab at index and greys out the other; any index other than 0 or 1 leaves both
     * unchanged.
     */
    private void selectTab(int index) {
        switch (index) {
            case 0:
                tvTab1Text.setTextColor(ContextCompat.getColor(context, R.color.text_gray_value));
                tvTab1Line.setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor_new));

                tvTab2Text.setTextColor(ContextCompat.getColor(context, R.color.text_gray_key));
                tvTab2Line.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                break;
            case 1:
                tvTab1Text.setTextColor(ContextCompat.getColor(context, R.color.text_gray_key));
                tvTab1Line.setBackgroundColor(ContextCompat.getColor(context, R.color.white));

                tvTab2Text.setTextColor(ContextCompat.getColor(context, R.color.text_gray_value));
                tvTab2Line.setBackgroundColor(ContextCompat.getColor(context, R.color.mainColor_new));
                break;
        }

    }

    /**
     * Tab tap handler: moves the pager and recolours the tabs right away, and onPageSelected may
     * recolour them again with the same result.
     */
    public class TabClickListener implements View.OnClickListener {
        private int tabIndex = 0;

        public TabClickListener(int index) {
            tabIndex = index;
        }

        @Override
        public void onClick(View v) {
            idStickynavlayoutViewpager.setCurrentItem(tabIndex);
            selectTab(tabIndex);
        }
    }

    private void setupTitleBar() {
        // Tapping the title text closes the activity, with its exit transition when there is one.
        titleView.getTitleText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityCompat.finishAfterTransition(BrokerActivity.this);
            }
        });

        // The share icon builds its title, text, link and image from the loaded broker and passes
        // them to the share helper.
        titleView.setRightIcon(R.string.icon_font_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (brokerResult != null) {
                    // A loaded result without a broker id gets a toast instead of a share.
                    if (brokerResult.getBroker().getId() != null) {
                        String shareTitle = "", shareContent = "", shareTargeturl = "", shareImageUrl = "";
                        shareTitle = "分享经经人：" + brokerResult.getBroker().getName();
                        shareContent = brokerResult.getBroker().getName() +
                                "(" + brokerResult.getBroker().getCompanyName() + "-"
                                + brokerResult.getBroker().getStoreName() +
                                "),服务小区:" + serviceCommunity + "。电话：" + brokerResult.getBroker().getTel();

                        shareTargeturl = "http://m.brokers.example/jjr/inab" + brokerResult.getBroker().getId() + "d.html/";

                        shareImageUrl = brokerResult.getBroker().getPhoto() + "";
                        ShareHelper.shareWithImageCheck(context, shareTitle, shareContent, shareTargeturl, shareImageUrl);
                    } else {
                        ToastUtils.showToast(context, "没有分享数据");
                    }

                }
            }
        });
    }

    private void refreshAttention() {
        // The favourite state is only asked for when logged in; otherwise the button tag stays
        // null and doCollection ignores taps.
        if (UserSession.isLoggedIn()) {
            presenter.checkFavorite(buildAttentionModel());
        }
    }


    /**
     * Fills the shared model with city, target broker, client id and, if logged in, the user's id
     * parsed to a long.
     */
    private AttentionModel buildAttentionModel() {
        attentionModel.setCity(MyApplication.getInstance().getCity().getDomain());
        attentionModel.setTargetCustId(custId2);
        attentionModel.setCid(clientId);
        if (UserSession.isLoggedIn()) {
            attentionModel.setCustId(AppUtils2.parseLongSafe(UserSession.getInstance().getCustId()));
        }
        return attentionModel;
    }

    @OnClick(R.id.collection_btn)
    public void doCollection() {
        if (UserSession.isLoggedIn()) {
            // A null tag means the favourite state has not arrived yet, so the tap is dropped
            // rather than guessed.
            if (collectionBtn.getTag() != null) {
                showContent();
                // The tag holds a Boolean written by updateCollectionButton; true sends a remove
                // and false an add.
                boolean isAttention = (boolean) collectionBtn.getTag();
                if (isAttention) {
                    cancelCollection();
                } else {
                    addCollection();
                }
            }
        } else {
            LoginActivity.launch(this, 4, collectRequestCode + hashCode());
        }
    }

    private void addCollection() {
        presenter.addFavorite(buildAttentionModel());
    }

    private void cancelCollection() {
        presenter.removeFavorite(buildAttentionModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brokerdetail_x;
    }

    @Override
    public void onBrokerFollowed(BrokerResult data) {
        if (!isDestroyed()) {
            brokerResult = data;
            bindBrokerInfo(data);
        }
    }

    @Override
    public void onAttentionChecked(IsAttentionResult result) {
        updateCollectionButton(result.isIsAttention());
        if (pendingCollect) {
            pendingCollect = false;
            doCollection();
        }
    }

    /**
     * Sets the icon, label and colour for the state and stores it in the tag that doCollection
     * reads.
     */
    public void updateCollectionButton(boolean isAttention) {
        if (!isDestroyed()) {
            collectionBtn.setText(getString(isAttention
                    ? R.string.icon_font_collection_on : R.string.icon_font_collection_off));
            collectionBtnText.setText(isAttention ? "已收藏" : "收藏");
            collectionBtn.setTextColor(getResources().
                    getColor(isAttention ? R.color.mainColor_new : R.color.text_gray_key));
            collectionBtn.setTag(isAttention);
        }

    }

    @Override
    public void onAddSuccess(BaseResponse result) {
        ToastUtils.showToast(getActivity(), "收藏成功");
        updateCollectionButton(true);

        ApiResult apiResult = new ApiResult();
        apiResult.setErrorCode(3);
        apiResult.setSuccess(true);
        EventBus.getDefault().post(apiResult);
    }

    @Override
    public void onRemoveSuccess(BaseResponse result) {
        ToastUtils.showToast(getActivity(), "取消成功");
        updateCollectionButton(false);

        ApiResult apiResult = new ApiResult();
        apiResult.setErrorCode(3);
        apiResult.setSuccess(false);
        EventBus.getDefault().post(apiResult);
    }

    private void requestBrokerDetail() {
        // Fills the shared request with platform, token, broker id and the description flag; the
        // reply arrives in onBrokerFollowed.
        broker.setPlatform("android_zf");
        broker.setToken(token);
        broker.setId(custId2);
        broker.setHasDescription(true);
        presenter.followBroker(broker);

    }

    @Override
    public void initParams() {
        // Sets the context that the colour, toast and share calls use.
        context = this;


    }


    /**
     * 赋值经纪人信息详情
     */

    public void bindBrokerInfo(final BrokerResult data) {
        // Does nothing when the result has no broker; every part below hides its view when its
        // data is missing.
        if (data.getBroker() != null) {
            String url = data.getBroker().getPhoto();
            if (!TextUtils.isEmpty(url)) {
                ImageLoader.loadImage(brokerImg, url, 4);
            }

            name.setText(data.getBroker().getName() + "");

            if (!AppUtils2.isEmptyOrNull(data.getBroker().getBrokerTitle())) {

                brokerTitle.setText(data.getBroker().getBrokerTitle());
            } else {
                brokerTitle.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getBroker().getStoreName())) {
                // Region, board and store name are joined with spaces and missing parts become
                // empty; for example region null, board "B" and store "S" give " B S", which trims
                // to "B S".
                String storeStr = (data.getBroker().getStoreRegionName() == null ? "" : data.getBroker().getStoreRegionName()) + " " + (data.getBroker().getStoreBoardName() == null ? "" : data.getBroker().getStoreBoardName()) + " " + data.getBroker().getStoreName();
                storeInfoView.setText(storeStr.trim());
                storeInfoView.setVisibility(View.VISIBLE);
            } else {
                storeInfoView.setVisibility(View.GONE);
            }
            // Always hidden here, whatever the data holds.
            exchangeCountView.setVisibility(View.GONE);
            //工作时间
            if (!AppUtils2.isEmptyOrNull(data.getBroker().getWorkTimeConvert())) {
                time.setText(getString(R.string.broker_time) + "：" + data.getBroker().getWorkTimeConvert());
            } else {

                time.setText("");
            }

            // Names are joined with " | " and a null or empty name becomes ""; for example ["A",
            // null, "C"] gives "A |  | C", and a single empty name gives "", which hides the view.
            StringBuilder sb = new StringBuilder();
            if (data.getBroker().getServiceBuildings() != null) {
                for (int i = 0; i < data.getBroker().getServiceBuildings().size(); i++) {
                    String temp = data.getBroker().getServiceBuildings().get(i).getName();
                    if (TextUtils.isEmpty(temp))
                        temp = "";
                    String temp0 = i == data.getBroker().getServiceBuildings().size() - 1 ? "" : " | ";
                    sb.append(temp + temp0);
                }

                if (TextUtils.isEmpty(sb.toString())) {
                    serviceBuildingsView.setVisibility(View.GONE);

                } else {
                    serviceBuildingsView.setText("主营小区：" + sb.toString());

                }

            } else {
                serviceBuildingsView.setVisibility(View.GONE);
            }

            // -- 服务商圈
            StringBuilder sbBoards = new StringBuilder();
            // Joins the board names the same way as the building names above.
            if (data.getBroker().getServiceBoards() != null) {
                for (int i = 0; i < data.getBroker().getServiceBoards().size(); i++) {
                    String temp = data.getBroker().getServiceBoards().get(i).getName();
                    String temp0 = i == data.getBroker().getServiceBoards().size() - 1 ? "" : " | ";
                    if (TextUtils.isEmpty(temp))
                        temp = "";
                    sbBoards.append(temp + temp0);
                }

                if (TextUtils.isEmpty(sbBoards.toString())) {
                    serviceBoardsView.setVisibility(View.GONE);

                } else {
                    serviceBoardsView.setText("服务商圈：" + sbBoards.toString());

                }

            } else {
                serviceBoardsView.setVisibility(View.GONE);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState event) {

        // 4 matches the value passed to LoginActivity.launch, and only an event with the checked
        // flag set counts.
        if (4 == event.getCount()) {
            if ((collectRequestCode + hashCode()) == event.getPosition() && event.isChecked()) {
                // The click is not replayed here, because the favourite state is not known yet;
                // onAttentionChecked replays it.
                pendingCollect = true;
                refreshAttention();
            }
            if ((messageRequestCode + hashCode()) == event.getPosition() && event.isChecked()) {
                //发消息
                sendMessage();
                // After a login, the favourite state is fetched again as well, so the button
                // matches the new user.
                refreshAttention();
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
