/*
 * Sets the layout from getLayoutId, binds its views with ButterKnife, then runs the init hooks in
 * a fixed order: initViews with the saved state, initStatus, initListeners, initData, initExtras;
 * the binding is released in onDestroy.
 */
package com.meldezo.ui.base;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import unnamed.SystemUtils;

public abstract class BaseBindActivity extends BaseActivity {

    private Unbinder unbinder;
    int titleBarHeight;


    @Override
    public int getTitleBarHeight() {
        return titleBarHeight;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SystemUtils.setLightStatusBar(this);
        if (titleView != null) {
            // Measured before setContentView; stays 0 when titleView is null.
            titleBarHeight = SystemUtils.getTitleBarHeight(titleView);
        }
        if (0 != getLayoutId()) {
            setContentView(getLayoutId());
        }
        // Binding comes after setContentView so the layout's views can be found.
        unbinder = ButterKnife.bind(this);
        initViews(savedInstanceState);
        initStatus();
        initListeners();
        initData();
        initExtras();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }


    public abstract int getLayoutId();

    public void initViews(Bundle savedInstanceState) {

    }

}
