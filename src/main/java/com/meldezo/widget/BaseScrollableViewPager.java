/*
 * Lets a ViewPager's swiping be switched off: while scrollable is false it neither intercepts nor
 * consumes touches, so child views inside pages still receive them.
 */
package com.meldezo.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class BaseScrollableViewPager extends ViewPager {
    /**
     * Defaults to true, so swiping works until setScrollable(false) is called.
     */
    private boolean scrollable = true;

    public BaseScrollableViewPager(Context context) {
        super(context);
    }

    public BaseScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return scrollable ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable ? super.onTouchEvent(ev) : false;
    }


}
