package com.netease.nim.uikit.api.model.main;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public interface OnlineStateContentProvider {
    String getSimpleDisplay(String account);
    String getDetailDisplay(String account);
}
