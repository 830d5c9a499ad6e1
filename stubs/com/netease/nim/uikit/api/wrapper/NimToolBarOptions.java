package com.netease.nim.uikit.api.wrapper;

import com.netease.nim.uikit.common.activity.ToolBarOptions;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class NimToolBarOptions extends ToolBarOptions {
}
