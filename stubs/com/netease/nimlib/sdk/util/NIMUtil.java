package com.netease.nimlib.sdk.util;

import android.app.ActivityManager;
import android.content.Context;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class NIMUtil {
    /** True in the app's main process (the only one here). */
    public static boolean isMainProcess(Context context) {
        return true;
    }
}
