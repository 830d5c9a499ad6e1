package com.meldezo.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for short lists placed inside a scrolling page: the list does not
 * scroll by itself, so the page scrolls as one and the list shows all its rows.
 */
public class ScrollEnabledLinearLayoutManager extends LinearLayoutManager {

    public ScrollEnabledLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
