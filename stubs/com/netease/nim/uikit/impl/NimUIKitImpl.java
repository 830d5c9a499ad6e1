package com.netease.nim.uikit.impl;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.api.UIKitOptions;
import com.netease.nim.uikit.business.session.viewholder.MsgViewEventListener;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class NimUIKitImpl {
    public static UIKitOptions getOptions() { return NimUIKit.getOptions(); }
    public static MsgViewEventListener getMsgViewEventListener() { return NimUIKit.getMsgViewEventListener(); }
}
