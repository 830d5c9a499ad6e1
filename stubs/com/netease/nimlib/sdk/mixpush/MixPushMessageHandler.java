package com.netease.nimlib.sdk.mixpush;

import android.content.Context;

import java.util.Map;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public interface MixPushMessageHandler {
    boolean onNotificationClicked(Context context, Map<String, String> payload);
    boolean cleanMixPushNotifications(int pushType);
}
