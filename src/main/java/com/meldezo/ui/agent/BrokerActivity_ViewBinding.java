/*
 * Connects the broker activity's annotated fields and click methods to the views in its layout and
 * disconnects them later. The constructor looks up each view by id, casts it to the field's type
 * and stores it on the activity. Three clickable views also get listeners that call doCollection,
 * clickPhone or clickMsg. unbind clears every field and listener and can run only once per
 * binding.
 */
package com.meldezo.ui.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meldezo.find.R;
import com.meldezo.widget.CustomeTopTitleView;
import com.meldezo.widget.tfwidget.ButtonTF;

/**
 * Keeps the target and the three clickable views so unbind can remove their listeners.
 */
public class BrokerActivity_ViewBinding implements Unbinder {
    private BrokerActivity target;

    private View collectionBtnView;
    private View telBtnView;
    private View messageBtnView;

    @UiThread
    public BrokerActivity_ViewBinding(BrokerActivity target) {
        // Binds against the window's decor view, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrokerActivity_ViewBinding(final BrokerActivity target, View source) {
        this.target = target;

        View view;
        // A required view that is missing or of the wrong type makes binding fail at once, and the
        // quoted text names the field in the error.
        target.brokerImg = Utils.findRequiredViewAsType(source, R.id.brokerImg, "field 'brokerImg'", SimpleDraweeView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.brokerTitle = Utils.findRequiredViewAsType(source, R.id.brokerTitle, "field 'brokerTitle'", TextView.class);
        target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        // The id is looked up once and used for both the field and the click method, so the text
        // names both.
        view = Utils.findRequiredView(source, R.id.collection_btn, "field 'collectionBtn' and method 'doCollection'");
        target.collectionBtn = Utils.castView(view, R.id.collection_btn, "field 'collectionBtn'", ButtonTF.class);
        collectionBtnView = view;
        // The debouncing listener drops quick repeat taps, so one double tap does not send two
        // favourite requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.doCollection();
            }
        });
        target.collectionBtnText = Utils.findRequiredViewAsType(source, R.id.collection_btn_text, "field 'collectionBtnText'", TextView.class);
        target.exCount = Utils.findRequiredViewAsType(source, R.id.exCount, "field 'exCount'", TextView.class);
        target.seeCount = Utils.findRequiredViewAsType(source, R.id.seeCount, "field 'seeCount'", TextView.class);
        target.idStickynavlayoutTopview = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_topview, "field 'idStickynavlayoutTopview'", RelativeLayout.class);
        target.tvTab1Text = Utils.findRequiredViewAsType(source, R.id.tv_tab1_text, "field 'tvTab1Text'", TextView.class);
        // Views used only for their background colour are kept as plain View, with no cast.
        target.tvTab1Line = Utils.findRequiredView(source, R.id.tv_tab1_line, "field 'tvTab1Line'");
        target.tvTab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tvTab1'", RelativeLayout.class);
        target.tvTab2Text = Utils.findRequiredViewAsType(source, R.id.tv_tab2_text, "field 'tvTab2Text'", TextView.class);
        target.tvTab2Line = Utils.findRequiredView(source, R.id.tv_tab2_line, "field 'tvTab2Line'");
        target.tvTab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tvTab2'", RelativeLayout.class);
        target.idStickynavlayoutIndicator = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_indicator, "field 'idStickynavlayoutIndicator'", LinearLayout.class);
        target.idStickynavlayoutViewpager = Utils.findRequiredViewAsType(source, R.id.id_stickynavlayout_viewpager, "field 'idStickynavlayoutViewpager'", ViewPager.class);
        target.brokerBtnLine = Utils.findRequiredView(source, R.id.broker_btn_line, "field 'brokerBtnLine'");
        target.telText = Utils.findRequiredViewAsType(source, R.id.telText, "field 'telText'", TextView.class);
        // The phone button is stored as a plain View because only its click is used.
        view = Utils.findRequiredView(source, R.id.telBtn, "field 'telBtn' and method 'clickPhone'");
        target.telBtn = view;
        telBtnView = view;
        // Routes the tap to clickPhone, which does nothing until the broker detail has loaded.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickPhone();
            }
        });
        target.messageText = Utils.findRequiredViewAsType(source, R.id.messageText, "field 'messageText'", TextView.class);
        target.serviceBoardsView = Utils.findRequiredViewAsType(source, R.id.service_boards_view, "field 'serviceBoardsView'", TextView.class);
        target.serviceBuildingsView = Utils.findRequiredViewAsType(source, R.id.service_buildings_view, "field 'serviceBuildingsView'", TextView.class);
        target.storeInfoView = Utils.findRequiredViewAsType(source, R.id.store_info_view, "field 'storeInfoView'", TextView.class);
        target.exchangeCountView = Utils.findRequiredViewAsType(source, R.id.exchange_count_view, "field 'exchangeCountView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.messageBtn, "field 'messageBtn' and method 'clickMsg'");
        target.messageBtn = view;
        messageBtnView = view;
        // Routes the tap to clickMsg, which may open the login screen first.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickMsg();
            }
        });
        target.brokerBtn = Utils.findRequiredViewAsType(source, R.id.broker_btn, "field 'brokerBtn'", LinearLayout.class);
        target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", CustomeTopTitleView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Takes a local copy of the target and nulls the field first, so a second unbind call
        // fails instead of running twice.
        BrokerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is nulled, so any code that reads a view after unbind sees null.
        target.brokerImg = null;
        target.name = null;
        target.brokerTitle = null;
        target.company = null;
        target.time = null;
        target.collectionBtn = null;
        target.collectionBtnText = null;
        target.exCount = null;
        target.seeCount = null;
        target.idStickynavlayoutTopview = null;
        target.tvTab1Text = null;
        target.tvTab1Line = null;
        target.tvTab1 = null;
        target.tvTab2Text = null;
        target.tvTab2Line = null;
        target.tvTab2 = null;
        target.idStickynavlayoutIndicator = null;
        target.idStickynavlayoutViewpager = null;
        target.brokerBtnLine = null;
        target.telText = null;
        target.telBtn = null;
        target.messageText = null;
        target.serviceBoardsView = null;
        target.serviceBuildingsView = null;
        target.storeInfoView = null;
        target.exchangeCountView = null;
        target.messageBtn = null;
        target.brokerBtn = null;
        target.titleView = null;

        // Listeners are removed from the kept views so those views no longer hold the activity
        // through their click callbacks.
        collectionBtnView.setOnClickListener(null);
        collectionBtnView = null;
        telBtnView.setOnClickListener(null);
        telBtnView = null;
        messageBtnView.setOnClickListener(null);
        messageBtnView = null;
    }
}
