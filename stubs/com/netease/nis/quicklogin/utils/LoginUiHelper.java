package com.netease.nis.quicklogin.utils;

import android.content.Context;
import android.view.View;

/** Stand-in for the NetEase quick login SDK (not served): the login page's custom view listener. Called members only. */
public class LoginUiHelper {
    public interface CustomViewListener {
        void onClick(Context context, View view);
    }
}
