package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for SmartRefreshLayout 1.x (not served): a plain container that keeps the refreshing
 * state; only the members the app calls.
 */
public class SmartRefreshLayout extends FrameLayout {
    private boolean refreshing;

    public SmartRefreshLayout(Context context) { super(context); }

    public SmartRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public SmartRefreshLayout autoRefresh() { refreshing = true; return this; }

    public SmartRefreshLayout finishRefresh() { refreshing = false; return this; }

    public boolean isRefreshing() { return refreshing; }
}
