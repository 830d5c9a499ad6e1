package com.netease.nimlib.sdk;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class SDKOptions {
    public String appKey;
    public String sdkStorageRootPath;
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public boolean preloadAttach = true;
}
