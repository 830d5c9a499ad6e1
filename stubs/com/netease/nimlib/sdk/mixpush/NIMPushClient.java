package com.netease.nimlib.sdk.mixpush;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class NIMPushClient {
    private static MixPushMessageHandler handler;
    public static void registerMixPushMessageHandler(MixPushMessageHandler h) { handler = h; }
    public static MixPushMessageHandler getMixPushMessageHandler() { return handler; }
}
