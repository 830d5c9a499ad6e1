package com.netease.nim.uikit.common.activity;

import android.content.Context;

import java.util.HashMap;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class ToolBarOptions {
    public int titleId;
    public String titleString;
    public int navigateId;
    public Icon[] icons;

    public interface IconClickListener {
        void onClick(Context context, HashMap<Object, Object> map);
    }

    public static class Icon {
        public int iconId;
        public IconClickListener buttonListener;
    }
}
