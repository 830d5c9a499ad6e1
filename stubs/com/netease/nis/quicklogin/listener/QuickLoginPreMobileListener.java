package com.netease.nis.quicklogin.listener;

/** Stand-in for the NetEase quick login SDK (not served): the number prefetch's answer. Called members only. */
public abstract class QuickLoginPreMobileListener {
    public abstract void onGetMobileNumberSuccess(String YDToken, String mobileNumber);

    public abstract void onGetMobileNumberError(String YDToken, String msg);
}
