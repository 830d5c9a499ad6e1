package com.meldezo.ui.base.webView;

import android.os.Bundle;

import com.meldezo.ui.base.BaseBindActivity;

import unnamed.ShareBean;

/**
 * A screen that is one web page: it hosts a BaseWebViewLayout (title bar, loading states, pull to
 * refresh, JS bridge) as its whole content. Back goes back in the page's history first.
 */
public abstract class BaseWebViewActivity extends BaseBindActivity {

    protected BaseWebViewLayout webViewLayout;

    /**
     * No layout: the web view layout becomes the content in initViews.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        webViewLayout = new BaseWebViewLayout(this);
        setContentView(webViewLayout);
    }

    public void loadUrl(String url) {
        webViewLayout.loadUrl(url);
    }

    /**
     * Hides the page's loading indicator.
     */
    public void hideLoading2() {
        webViewLayout.setLoadingVisible(false);
    }

    public void setProgressVisible(boolean visible) {
        webViewLayout.setLoadingVisible(visible);
    }

    /**
     * What the title bar's share button shares.
     */
    public ShareBean getTopRightShareBean() {
        return webViewLayout.getTopRightWebViewShareBean();
    }

    @Override
    public void onBackPressed() {
        if (webViewLayout != null && webViewLayout.canGoBack()) {
            webViewLayout.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (webViewLayout != null) {
            webViewLayout.destroyWebView();
        }
        super.onDestroy();
    }
}
