package com.netease.nim.uikit.api.model.main;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.Map;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public interface CustomPushContentProvider {
    String getPushContent(IMMessage message);
    Map<String, Object> getPushPayload(IMMessage message);
}
