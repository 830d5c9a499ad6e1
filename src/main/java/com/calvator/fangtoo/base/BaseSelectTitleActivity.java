/*
 * Base screen whose title bar shows one of three middle sections: a plain title, a search box or a
 * row of three radio buttons. setTitleMode picks which one. A StateViewHelper that this activity
 * hosts draws its loading, error and empty states. onCreate sets the layout and reads the saved
 * token. It then calls initParams, finds every title view, and runs the remaining hooks in a fixed
 * order: initStatus, initViews, initListeners, initData, initExtras. Subclasses put their content
 * in the condition container through inflateContent or setBaseContentLayout.
 */
package com.calvator.fangtoo.base;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;
import com.meldezo.widget.tfwidget.TextViewTF;

import unnamed.ApiService;
import unnamed.AppUtils2;
import unnamed.StateViewHelper;
import unnamed.SystemUtils;

/**
 * As the helper's host, it supplies itself, the measured title height and a reload callback.
 */
public abstract class BaseSelectTitleActivity extends RootBaseActivity implements StateViewHelper.Host {
    public RelativeLayout leftLayout;
    /**
     * 标题
     */
    public RelativeLayout titleLayout;
    public RelativeLayout searchLayout;
    public TextView searchText;
    public View searchIcon;
    public RelativeLayout middleTitleLayout;
    public TextView titleText;
    public RelativeLayout buttonLayout;
    public RadioButton leftRadio;
    public RadioButton middleRadio;
    public RadioButton rightRadio;
    public RelativeLayout rightLayout;
    public int titleMode;
    public View contentView;
    public RelativeLayout conditionContainer;
    public SharedPreferences prefs;
    public ApiService helper;
    public String token;
    public MyApplication app;
    public Context context;
    private StateViewHelper stateView;
    private TextViewTF rightTextView;
    /**
     * Holds the title bar height from SystemUtils.getTitleBarHeight, which getTitleHeight hands to
     * the state helper. It stays -1 until onCreate has measured the title layout.
     */
    int selectedIndex = -1;

    @Override
    public int getTitleHeight() {
        return selectedIndex;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_select_title);
        SystemUtils.setLightStatusBar(this);
        stateView = new StateViewHelper(this);
        app = (MyApplication) getApplication();
        context = this;
        prefs = getSharedPreferences("PatrolerInfo", MODE_PRIVATE);
        // A missing token reads as null here, unlike BaseActivity, which reads an empty string
        // from the same key.
        token = prefs.getString("Token", null);
        helper = new ApiService();
        // Runs before any view is found, so only setup that needs no views belongs here.
        initParams();
        leftLayout = (RelativeLayout) findViewById(R.id.rl_select_left);
        titleLayout = (RelativeLayout) findViewById(R.id.top_title_contentview);
        // Measured as soon as the title layout is found, before the hooks run, so subclasses see
        // the real height.
        selectedIndex = SystemUtils.getTitleBarHeight(titleLayout);
        searchLayout = (RelativeLayout) findViewById(R.id.rl_select_middle_search);
        searchText = (TextView) findViewById(R.id.tv_search_name);
        searchIcon = findViewById(R.id.iv_search_icon);
        middleTitleLayout = (RelativeLayout) findViewById(R.id.rl_select_middle_title);
        titleText = (TextView) findViewById(R.id.tv_title_name);
        buttonLayout = (RelativeLayout) findViewById(R.id.rl_select_middle_button);
        leftRadio = (RadioButton) findViewById(R.id.btn_trade_left);
        middleRadio = (RadioButton) findViewById(R.id.btn_new_middle);
        rightRadio = (RadioButton) findViewById(R.id.btn_lease_right);
        rightLayout = (RelativeLayout) findViewById(R.id.rl_select_right);
        rightTextView = (TextViewTF) findViewById(R.id.tv_select_right);
        conditionContainer = (RelativeLayout) findViewById(R.id.condition_content);
        // The left area closes the screen; unlike BaseActivity, it does not hide the keyboard.
        leftLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The hooks run after every view is found and in this order, so initViews can rely on
        // initStatus having run, and so on down the chain.
        initStatus();
        initViews();
        initListeners();
        initData();
        initExtras();
    }

    /**
     * The view is inflated with no parent and its background is set to null through AppUtils2. It
     * is added to the condition container if one exists and kept for getContentView.
     */
    public void inflateContent(int layoutId) {
        contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        AppUtils2.setBackgroundCompat(contentView, null);
        if (conditionContainer != null) {
            conditionContainer.addView(contentView);
        }
    }

    public void setBaseContentLayout(View view) {
        if (conditionContainer != null) {
            conditionContainer.addView(view);
        }
    }

    public View getContentView() {
        return contentView;
    }

    /**
     * 设置标题栏模式
     */
    public void setTitleMode(int mode) {
        // Shows one middle section and hides the other two: 1 shows the text title, 2 the search
        // box, 3 the radio buttons. Any other value changes nothing.
        switch (mode) {
            case 1: //文字标题
                middleTitleLayout.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case 2: //搜索选择
                middleTitleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.VISIBLE);
                buttonLayout.setVisibility(View.GONE);
                break;
            case 3: //按钮选择
                middleTitleLayout.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    public TextViewTF getRightTextView() {
        return rightTextView;
    }

    public void setRightTextView(TextViewTF rightTextView) {
        this.rightTextView = rightTextView;
    }

    public RelativeLayout getLeftLayout() {
        return leftLayout;
    }

    /**
     * Setters replace only the field. The view in the layout, and the finish listener attached in
     * onCreate, stay with the original view.
     */
    public void setLeftLayout(RelativeLayout leftLayout) {
        this.leftLayout = leftLayout;
    }

    public RelativeLayout getSearchLayout() {
        return searchLayout;
    }

    public void setSearchLayout(RelativeLayout searchLayout) {
        this.searchLayout = searchLayout;
    }

    public TextView getSearchText() {
        return searchText;
    }

    public void setSearchText(TextView searchText) {
        this.searchText = searchText;
    }

    public View getSearchIcon() {
        return searchIcon;
    }

    public void setSearchIcon(ImageView searchIcon) {
        this.searchIcon = searchIcon;
    }

    public TextView getTitleText() {
        return titleText;
    }

    public void setTitleText(TextView titleText) {
        this.titleText = titleText;
    }

    public RelativeLayout getMiddleLayout() {
        return middleTitleLayout;
    }

    public void setMiddleLayout(RelativeLayout middleLayout) {
        this.middleTitleLayout = middleLayout;
    }

    public RelativeLayout getButtonLayout() {
        return buttonLayout;
    }

    public void setButtonLayout(RelativeLayout buttonLayout) {
        this.buttonLayout = buttonLayout;
    }

    public RadioButton getLeftRadio() {
        return leftRadio;
    }

    public void setLeftRadio(RadioButton leftRadio) {
        this.leftRadio = leftRadio;
    }

    public RadioButton getMiddleRadio() {
        return middleRadio;
    }

    public void setMiddleRadio(RadioButton middleRadio) {
        this.middleRadio = middleRadio;
    }

    public RadioButton getRightRadio() {
        return rightRadio;
    }

    public void setRightRadio(RadioButton rightRadio) {
        this.rightRadio = rightRadio;
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public void setRightLayout(RelativeLayout rightLayout) {
        this.rightLayout = rightLayout;
    }

    /**
     * All state methods go to the helper created in onCreate, so they need onCreate to have run
     * first.
     */
    public void showLoading() {
        stateView.showLoading();
    }

    public void hideLoading() {
        stateView.hideLoading();
    }

    public void showNetError() {
        stateView.showNetError();
    }

    public void showEmptyMessage(String text) {
        stateView.showEmptyMessage(text);
    }

    public void showNoDataView(View view) {
        stateView.showNoDataView(view);
    }

    /** A list's first page failed: its message takes the content's place. */
    public void showError(String message) {
        // Uses the same empty-message view as showEmptyMessage, so an error and an empty list look
        // alike.
        stateView.showEmptyMessage(message);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Empty here, so a reload from the state view has no effect unless a subclass overrides this.
     */
    @Override
    public void onReload() {
    }

    public abstract void initParams();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public abstract void initExtras();

    public abstract void initStatus();
}
