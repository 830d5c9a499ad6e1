package com.netease.nis.quicklogin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.quicklogin.helper.UnifyUiConfig;
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener;
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener;

/**
 * Stand-in for the NetEase quick login SDK (not served; one-tap login through the carrier's
 * network). There is no SIM and no carrier here, so the number can never be had: the prefetch
 * answers, on the main thread as the SDK does, that no number is available, and onePass that no
 * token can be had. Called members only.
 */
public class QuickLogin {

    /** What the prefetch and onePass report. */
    public static final String NO_NUMBER = "无法获取本机号码（没有可用的运营商网络）";

    private static QuickLogin instance;

    private final Handler main = new Handler(Looper.getMainLooper());

    private QuickLogin() {
    }

    public static synchronized QuickLogin getInstance(Context context, String businessId) {
        if (instance == null) {
            instance = new QuickLogin();
        }
        return instance;
    }

    public void setUnifyUiConfig(UnifyUiConfig config) {
    }

    public void prefetchMobileNumber(final QuickLoginPreMobileListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetMobileNumberError(null, NO_NUMBER);
            }
        });
    }

    public void onePass(final QuickLoginTokenListener listener) {
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onGetTokenError(null, NO_NUMBER);
            }
        });
    }

    /** Closes the SDK's login page; there is none here. */
    public void quitActivity() {
    }
}
