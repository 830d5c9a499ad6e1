/*
 * A broker card on a house detail page: it shows avatar, name, post date and descriptive text, and
 * offers chat, phone and broker-profile actions. One of two bind methods fills the card and stores
 * the broker's name, phone, custId and houseType, which the click handlers read later.
 * setHouseDetailResultBean must also be called before chat or phone, since both read the house id.
 * Chat needs a logged-in user; otherwise it opens login and repeats itself when a matching
 * ViewState event arrives over EventBus, which the view subscribes to only while attached. View
 * binding is made at inflation, released on detach and made again on demand by ensureBound.
 */
package com.meldezo.ui.house.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.HouseDetailResultBean;
import com.calvator.fangtoo.bean.HouseFollowBroker;
import com.meldezo.find.R;
import com.meldezo.module.message.model.House;
import com.meldezo.ui.agent.BrokerActivity;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import unnamed.ViewState;
import unnamed.AppUtils;
import unnamed.ImageLoader;
import unnamed.UserSession;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HouseInfoBrokerItemView extends FrameLayout {
    @BindView(R.id.broker_img_view)
    SimpleDraweeView brokerImgView;
    @BindView(R.id.broker_name_view)
    TextView brokerNameView;
    @BindView(R.id.broker_first_post_info)
    TextView brokerFirstPostInfo;
    @BindView(R.id.msg_btn)
    View msgBtn;
    @BindView(R.id.phone_btn)
    View phoneBtn;
    @BindView(R.id.broker_info_layout)
    RelativeLayout brokerInfoLayout;
    @BindView(R.id.broker_info_title)
    TextView linkmanTitle;
    @BindView(R.id.broker_info_description)
    TextView linkmanDescription;
    @BindView(R.id.broker_info_description_layout)
    View linkmanLayout;
    @BindView(R.id.house_description_view)
    TextView houseDescriptionView;
    @BindView(R.id.house_introduce_layout)
    LinearLayout houseIntroduceLayout;
    @BindView(R.id.house_reason_desc_view)
    TextView houseReasonDescView;
    @BindView(R.id.house_reason_layout)
    LinearLayout houseReasonLayout;
    @BindView(R.id.text_info_layout)
    LinearLayout textInfoLayout;
    @BindView(R.id.off_on_btn)
    TextViewTF offOnBtn;
    @BindView(R.id.off_on_layout)
    LinearLayout offOnLayout;
    private Unbinder unbinder;

    /**
     * Set by bindBrokerInfo or bindFollowBroker and read by the chat, phone and profile handlers.
     */
    String brokerName;
    String tel;
    int houseType;
    String custId;
    /**
     * Needed by tomsg, callPhone and getHouseBean; until it is set those handlers have no house to
     * read from.
     */
    HouseDetailResultBean houseDetail;

    public void setHouseDetailResultBean(HouseDetailResultBean houseDetail) {
        this.houseDetail = houseDetail;
    }

    @OnClick(R.id.msg_btn)
    public void tomsg() {

        if (UserSession.isLoggedIn()) {
            AppUtils.postHouseAction2((int)houseDetail.getId(), houseType, "" + Long.parseLong(custId));
            AppUtils.openChatForHouse((Activity) getContext(), custId, brokerName, tel, getHouseBean());
        } else {
            LoginActivity.launch((Activity) getContext(), 1, REQUEST_LOGIN);
        }
    }

    /**
     * Price unit is 万 when houseType is 0 and 元 for any other value; for example houseType 1 gives
     * 元.
     */
    private House getHouseBean() {
        String unit = "万";
        if (houseType != 0) {
            unit = "元";
        }
        House houseBean = new House(houseDetail.getId(), houseDetail.getHouseCommend(), houseDetail.getPics(),
                houseDetail.getRoomCount(), houseDetail.getHollCount(), houseDetail.getRefPrice(), unit,
                houseDetail.getBldgArea(), houseDetail.getFloor(), houseDetail.getFloorCount());
        houseBean.HouseType = houseType;
        return houseBean;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState event) {
        if (1 == event.getCount() && REQUEST_LOGIN == event.getPosition() && event.isChecked()) {
            tomsg();
        }
    }

    @OnClick(R.id.phone_btn)
    public void callPhone() {
        AppUtils.postHouseAction1((int) houseDetail.getId(), houseType, "" + Long.parseLong(custId));
        AppUtils.callPhone((Activity) getContext(), tel, Long.parseLong(custId));
    }

    @OnClick(R.id.broker_info_layout)
    public void toBrokerDetail() {
        HashMap<String, String> map = new HashMap<>();
        Intent intent = new Intent(getContext(), BrokerActivity.class);
        intent.putExtra("custId", Long.parseLong(custId));

        BaseHashMap values = new BaseHashMap();
        map.put("CustId", "" + custId);
        values.setMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("values", values);
        bundle.putInt("mode", 1);
        switch (houseType) {
            case 0:
                intent.putExtra("type", 0);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            case 1:

                intent.putExtra("type", 1);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            default:
                break;

        }
    }

    /**
     * Request code shared by the login launch in tomsg and the check in handleLoginEvent.
     */
    public static final int REQUEST_LOGIN = 120;

    public HouseInfoBrokerItemView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HouseInfoBrokerItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HouseInfoBrokerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = 21)
    public HouseInfoBrokerItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Binding must follow inflation, because the bound fields come from the inflated layout.
     */
    private void initView() {
        inflate(getContext(), R.layout.house_info_item_broker, this);
        unbinder = ButterKnife.bind(this);
    }

    /**
     * Rebinds after onDetachedFromWindow has released the binding, so bind calls and reattachment
     * find live view fields.
     */
    private void ensureBound() {
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureBound();
        EventBus.getDefault().register(this);
    }

    /**
     * habitKey is stored as custId. The brokerNameView parameter is the name string and shadows
     * the TextView field, which is why the field is reached through this. An empty normalized date
     * clears the post line. The reason block is hidden when its text is empty. The text block
     * starts expanded on a color_fafafa background.
     */
    public void bindBrokerInfo(String imagePath, String brokerNameView, int brokerCode, String phoneTel, String habitKey, String currentRoomDescription, String houseReasonDesc, String firstPostInfo, int houseType) {
        ensureBound();
        //判断房源类型 0代表二手房 1代表租房
        this.houseType = houseType;
        this.tel = phoneTel;
        this.brokerName = brokerNameView;
        this.custId = habitKey;


        ImageLoader.displayAvatar(brokerImgView, imagePath);
        String info = AppUtils.normalizeDate(firstPostInfo);
        if (!TextUtils.isEmpty(info)) {
            this.brokerFirstPostInfo.setText(info + " 发布房源");
        } else {
            this.brokerFirstPostInfo.setText("");
        }

        this.brokerNameView.setText(brokerNameView);

        this.houseIntroduceLayout.setVisibility(VISIBLE);
        this.houseDescriptionView.setText(currentRoomDescription);
        this.houseReasonLayout.setVisibility(TextUtils.isEmpty(houseReasonDesc) ? View.GONE : View.VISIBLE);
        this.houseReasonDescView.setText(houseReasonDesc);

        this.textInfoLayout.setVisibility(VISIBLE);
        this.offOnLayout.setBackgroundResource(R.color.color_fafafa);
        this.brokerInfoLayout.setBackgroundResource(R.color.color_fafafa);


        this.offOnBtn.setText(getContext().getString(R.string.icon_font_expand_off));

        // Expanding rotates the icon from 180 to 0 degrees and collapsing from 0 to 180;
        // setFillAfter keeps the final angle. Backgrounds turn color_fafafa when open and white
        // when closed. Each bind replaces the previous listener.
        offOnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textInfoLayout.getVisibility() == GONE) {
                    textInfoLayout.setVisibility(VISIBLE);
                    RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setDuration(animDuration);
                    animation.setFillAfter(true);
                    offOnBtn.startAnimation(animation);
                    offOnLayout.setBackgroundResource(R.color.color_fafafa);
                    brokerInfoLayout.setBackgroundResource(R.color.color_fafafa);
                } else {
                    textInfoLayout.setVisibility(GONE);
                    RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setDuration(animDuration);
                    animation.setFillAfter(true);
                    offOnBtn.startAnimation(animation);
                    offOnLayout.setBackgroundResource(R.color.white);
                    brokerInfoLayout.setBackgroundResource(R.color.white);

                }
            }
        });
    }


    /**
     * Uses the slash date format with a 描述房源 suffix, shows the linkman block and starts with the
     * text block collapsed. offOnBtn text and the backgrounds are not set here, so they keep their
     * previous values.
     */
    public void bindFollowBroker(HouseFollowBroker broker, int houseType) {
        ensureBound();
        this.houseType = houseType;
        this.tel = broker.getTel();

        this.brokerName = broker.getBrokerName();
        this.custId = broker.getCustId();

        String info = AppUtils.normalizeSlashDate(broker.getCreateTime());

        if (!TextUtils.isEmpty(info)) {
            this.brokerFirstPostInfo.setText(info + " 描述房源");
        } else {
            this.brokerFirstPostInfo.setText("");
        }

        ImageLoader.displayAvatar(brokerImgView, broker.getPic());
        this.brokerNameView.setText(broker.getBrokerName());

        this.linkmanLayout.setVisibility(VISIBLE);
        this.textInfoLayout.setVisibility(GONE);

        this.linkmanTitle.setText(broker.getTitle() + "");
        this.linkmanDescription.setText(broker.getDescription() + "");
        // This toggle rotates 0 to 180 degrees on expand and 180 to 0 on collapse, the reverse of
        // the one in bindBrokerInfo.
        offOnLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (textInfoLayout.getVisibility() == GONE) {
                    textInfoLayout.setVisibility(VISIBLE);
                    RotateAnimation animation = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setDuration(animDuration);
                    animation.setFillAfter(true);
                    offOnBtn.startAnimation(animation);
                    offOnLayout.setBackgroundResource(R.color.color_fafafa);
                    brokerInfoLayout.setBackgroundResource(R.color.color_fafafa);
                } else {
                    textInfoLayout.setVisibility(GONE);
                    RotateAnimation animation = new RotateAnimation(180f, 0f, Animation.RELATIVE_TO_SELF, 0.5F,
                            Animation.RELATIVE_TO_SELF, 0.5F);
                    animation.setDuration(animDuration);
                    animation.setFillAfter(true);
                    offOnBtn.startAnimation(animation);
                    offOnLayout.setBackgroundResource(R.color.white);
                    brokerInfoLayout.setBackgroundResource(R.color.white);

                }
            }
        });

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unbinder.unbind();
        unbinder = null;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Duration in milliseconds of the expand and collapse icon rotations in both bind methods.
     */
    int animDuration = 350;
}
