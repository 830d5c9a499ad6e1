/*
 * Gives every screen built on it a status bar tinted at creation, a soft keyboard hidden on pause,
 * and a state-view helper behind the loading, content, login, error and no-data views. onCreate
 * creates the helper and the show and hide methods forward to it, so they work only after onCreate
 * has run. The init hooks are empty defaults for subclasses to override. The class also serves as
 * the helper's Host, returning itself, a fixed title bar height and an empty reload.
 */
package com.meldezo.ui.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.meldezo.MyApplication;
import com.meldezo.find.R;

import unnamed.ActivityStateViewHelper;
import unnamed.AppUtils2;
import unnamed.SystemUtils;

public abstract class BaseActivity extends com.calvator.fangtoo.base.BaseActivity implements ActivityStateViewHelper.Host {
    /**
     * Set to this activity in onCreate; null until then.
     */
    public Context context2;
    private ActivityStateViewHelper stateViewHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context2 = this;
        stateViewHelper = new ActivityStateViewHelper(this);
        SystemUtils.tintStatusBar(this);

    }

    @Override
    public void initParams() {
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {
    }

    @Override
    public void initStatus() {
    }

    /** The title bar of a screen that shows only its title: no right-hand image or text. */
    public void initTitleBar() {
        hideRightImage();
        hideRightText();
    }

    /** Dark status bar icons over the light title bar. */
    public void initStatusBar() {
        SystemUtils.setLightStatusBar(this);
    }

    /**
     * 各种状态View接口
     */
    public void setLoadingState(boolean loading, Context context, int statusBarHeight, String title) {
        if (stateViewHelper != null) {
            if (loading) {
                stateViewHelper.showLoading();
            } else {
                stateViewHelper.hideLoading();
            }
        }
    }

    public void showLoading() {
        stateViewHelper.showLoading();
    }

    public void showContent() {
        stateViewHelper.showContent();
    }

    public void showLoginView(View view) {
        stateViewHelper.showLoginView(view);
    }

    public void hideLoading() {
        stateViewHelper.hideLoading();
    }

    public void showError(String error) {
        stateViewHelper.showError(error);
    }

    public void showNoDataView(View view) {
        stateViewHelper.showNoDataView(view);
    }

    public View getStateView() {
        return stateViewHelper.getStateView();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onReload() {

    }

    @Override
    public int getTitleBarHeight() {
        // Converts the dp_48 dimension to whole pixels through the application's resources, so
        // every screen on this base reports the same height.
        return MyApplication.getInstance().getResources().getDimensionPixelOffset(R.dimen.dp_48);
    }


    @Override
    public void onPause() {
        super.onPause();
        AppUtils2.hideActivitySoftInput(this);
    }

}
