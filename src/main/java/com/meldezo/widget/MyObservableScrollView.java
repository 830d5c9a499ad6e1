package com.meldezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.github.ksoichiro.android.observablescrollview.ScrollState;

import unnamed.ObservableScrollCallbacks;

/**
 * ScrollView that reports its scrolling to one {@link ObservableScrollCallbacks}: every scroll
 * position change, the touch going down, and the touch ending with the direction of the drag.
 */
public class MyObservableScrollView extends ScrollView {

    private ObservableScrollCallbacks callbacks;
    private boolean firstScroll;
    private boolean dragging;
    private int prevScrollY;
    private ScrollState scrollState;

    public MyObservableScrollView(Context context) {
        super(context);
    }

    public MyObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyObservableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewCallbacks(ObservableScrollCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            callbacks.onScrollChanged(t, firstScroll, dragging);
            if (firstScroll) {
                firstScroll = false;
            }
            if (prevScrollY < t) {
                scrollState = ScrollState.UP;
            } else if (t < prevScrollY) {
                scrollState = ScrollState.DOWN;
            }
            prevScrollY = t;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (callbacks != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A new drag starts: the next scroll change is its first one.
            firstScroll = true;
            dragging = true;
            callbacks.onDownMotionEvent();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        if (callbacks != null && dragging) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                // The touch ended without reaching onTouchEvent (a child consumed it).
                dragging = false;
                callbacks.onUpOrCancelMotionEvent();
                callbacks.onScrollStateChanged(scrollState == null ? ScrollState.STOP : scrollState);
                callbacks.onDragEnded();
                scrollState = null;
            }
        }
        return handled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (callbacks != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    dragging = false;
                    callbacks.onUpOrCancelMotionEvent();
                    callbacks.onScrollStateChanged(scrollState == null ? ScrollState.STOP : scrollState);
                    callbacks.onDragEnded();
                    scrollState = null;
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }
}
