package com.netease.nimlib.sdk;

import android.app.Activity;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class StatusBarNotificationConfig {
    public Class<? extends Activity> notificationEntrance;
    public boolean ring = true;
    public boolean vibrate = true;
}
