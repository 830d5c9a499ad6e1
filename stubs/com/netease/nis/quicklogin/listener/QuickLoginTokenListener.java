package com.netease.nis.quicklogin.listener;

/** Stand-in for the NetEase quick login SDK (not served): the one-tap login's answer. Called members only. */
public abstract class QuickLoginTokenListener {
    public abstract void onGetTokenSuccess(String YDToken, String accessCode);

    public abstract void onGetTokenError(String YDToken, String msg);

    public void onCancelGetToken() {
    }
}
