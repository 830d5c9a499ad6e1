/*
 * Base screen with a shared title bar. onCreate loads the saved token and customer id from
 * preferences, installs a common title layout and finds its parts. Subclasses then place their own
 * layout in its content area. Order in onCreate matters: initParams runs before any view exists,
 * while initViews runs after every title and content view has been found. Of the six abstract
 * hooks, onCreate calls only initParams and initViews. Most helper methods skip their work when
 * the view they touch is null.
 */
package com.calvator.fangtoo.base;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.RootBaseActivity;

import unnamed.AppUtils2;
import unnamed.DeviceUtil;
import unnamed.ToastUtils;

public abstract class BaseActivity extends RootBaseActivity {
    /**
     * The preferences file and keys are shared across screens; BaseSelectTitleActivity reads the
     * same file and token key using literal strings.
     */
    public static final String PREF_NAME = "PatrolerInfo";
    public static final String KEY_TOKEN = "Token";
    public static final String KEY_CLIENT_ID = "ClientId";
    public static final String KEY_CUST_ID = "CustId";
    public static final String KEY_NAME = "Name";
    public static final String KEY_PASSWORD = "PassWord";
    public static final String KEY_COOKIE = "cookie";
    public RelativeLayout contentLayout;
    public TextView middleText;
    public SharedPreferences prefs;
    public MyApplication app;
    public Context context;
    public View leftButtonLayout;
    public RelativeLayout rightLayout;
    public View bottomDivider;
    public ImageView rightImage;
    public TextView rightText;
    public String token = null;
    public String clientId = null;
    public String custId = null;
    /**
     * When true, leaving the screen cancels any toast still showing.
     */
    public boolean checkOnPause = true;
    public View contentView;
    public View titleView;
    private View noNetView;
    private Button refreshButton;
    private TextView emptyText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = (MyApplication) getApplication();
        prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);
        // Missing values read as empty strings, not null, so callers should test for empty.
        token = prefs.getString(KEY_TOKEN, "");
        clientId = DeviceUtil.getClientId();
        custId = prefs.getString(KEY_CUST_ID, "");
        context = this;
        // Runs before setContentView, so views cannot be used here yet.
        initParams();// 初始化参数
        // The common title layout becomes the whole window. Subclass layouts go inside its content
        // area through inflateContent or setContentLayout.
        setContentView(R.layout.view_base_title);
        titleView = findViewById(R.id.top_title_contentview);
        noNetView = findViewById(R.id.no_net);
        refreshButton = (Button) findViewById(R.id.refreshBtn);
        emptyText = (TextView) findViewById(R.id.empty_text);
        middleText = (TextView) titleView.findViewById(R.id.middleText);// 设置标题
        leftButtonLayout = titleView.findViewById(R.id.rl_select_left);// 返回按钮
        rightLayout = (RelativeLayout) titleView.findViewById(R.id.rightBtn);// 右侧建按钮
        rightText = (TextView) titleView.findViewById(R.id.rightText);// 右侧建标题
        contentLayout = (RelativeLayout) findViewById(R.id.ly_content);// 内容布局
        bottomDivider = findViewById(R.id.title_bottom_divider);// 分割线
        rightImage = (ImageView) titleView.findViewById(R.id.rightImg);// 右侧按钮图片
        // Runs after every title and content view is found, so subclasses may use those fields
        // here.
        initViews();// 初始化布局
        /** 返回操作 */
        leftButtonLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                AppUtils2.hideActivitySoftInput(BaseActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (checkOnPause) {
            ToastUtils.cancel();
        }
        super.onPause();
    }

    public void inflateContent(int layoutId) {
        // Inflating without a parent drops the root's own size attributes, so match-parent params
        // are set by hand to fill the content area.
        contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(layoutId, null);
        ActionBar.LayoutParams params = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setLayoutParams(params);
        if (contentLayout != null) {
            // The inflated view stays in contentView so showNoNet can hide it later. Views added
            // through setContentLayout are not recorded there.
            contentLayout.addView(contentView);
        }
    }

    public void setContentLayout(View view) {
        if (contentLayout != null) {
            contentLayout.addView(view);
        }
    }

    public RelativeLayout getRightLayout() {
        return rightLayout;
    }

    public void setTitleText(String title) {
        if (middleText != null) {
            middleText.setText(title);
        }
    }

    public void setRightText(String rText) {
        if (rightText != null) {
            rightText.setText(rText);
        }
    }

    /**
     * Unlike setTitleText, this has no null check, so it needs onCreate to have found the title
     * first.
     */
    @Override
    public void setTitle(int title) {
        middleText.setText(getString(title));
    }

    /**
     * True shows the title bar; false sets it to GONE, so it takes no space in the layout. The
     * Boolean is unboxed, so a null argument throws.
     */
    public void setTitleBarVisible(Boolean show) {
        if (titleView != null) {
            if (show) {
                titleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setVisibility(View.GONE);
            }
        }
    }

    public void hideRightImage() {
        if (rightImage != null) {
            rightImage.setVisibility(View.GONE);
        }
    }

    public void hideRightText() {
        if (rightText != null) {
            rightText.setVisibility(View.GONE);
        }
    }

    public void hideTitleBar() {
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
        }
    }

    public View getBottomDivider() {
        return bottomDivider;
    }

    /**
     * Swaps the content for the no-network view. It does nothing unless content was inflated
     * through inflateContent.
     */
    public void showNoNet() {
        if (contentView != null && noNetView != null) {
            contentView.setVisibility(View.GONE);
            noNetView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Gives subclasses the shared empty text and refresh button so they can fill and wire them.
     */
    public TextView getEmptyText() {
        return emptyText;
    }

    public Button getRefreshButton() {
        return refreshButton;
    }

    public abstract void initParams();

    public abstract void initViews();

    public abstract void initListeners();

    public abstract void initData();

    public abstract void initExtras();

    public abstract void initStatus();

}
