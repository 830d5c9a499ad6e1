package com.netease.nim.uikit.api;

import com.netease.nim.uikit.api.wrapper.NimToolBarOptions;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class UIKitOptions {
    public String appCacheDir;
    public int noRecentContractIcon;
    public int noRecentContractText;
    public int messageContentTips;
    public int commonMsgTipsArray;
    public int navigateId;
    public int nimAvatarDefault;
    public int nimAvatarLeftDefault;
    public int nimAvatarRightDefault;
    public NimToolBarOptions p2pToolBarOptions;
    /** The message bubbles: received, sent, and the blue sent one. */
    public int messageLeftBackground = com.meldezo.find.R.drawable.nim_message_item_left;
    public int messageRightBackground = com.meldezo.find.R.drawable.nim_message_item_right;
    public int messageRightBlueBackground = com.meldezo.find.R.drawable.nim_message_item_right_blue;
}
