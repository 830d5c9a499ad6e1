package com.netease.nimlib.sdk.msg.constant;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public enum SessionTypeEnum { None, P2P, Team, System }
