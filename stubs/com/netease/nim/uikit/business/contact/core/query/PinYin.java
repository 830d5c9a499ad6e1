package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class PinYin {
    private static boolean ready;
    public static void init(Context context) { ready = true; }
    public static boolean validate() { return ready; }
}
