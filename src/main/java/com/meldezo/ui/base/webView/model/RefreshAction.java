package com.meldezo.ui.base.webView.model;

/**
 * Parameter of the JS-bridge action setRefresh: whether pull to refresh is on.
 */
public class RefreshAction {

    private boolean enable;

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
