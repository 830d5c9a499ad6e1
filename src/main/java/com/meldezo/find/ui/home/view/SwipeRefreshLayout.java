/*
 * Sees every touch in dispatchTouchEvent before the base class does. A down stores its position,
 * each move reports its distance from there while the child is at its top, and up or cancel clears
 * the position and reports 0. Events are always passed on, so refreshing itself works unchanged.
 */
package com.meldezo.find.ui.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * The home tab's pull-to-refresh: androidx's SwipeRefreshLayout that also reports how far the
 * finger pulls down (for the header picture's zoom) and a release as 0.
 */
public class SwipeRefreshLayout extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout {

    /** The refresh listener, under this class's name. */
    public interface OnRefreshListener extends androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    }

    public interface OnPullYListener {
        void onPullY(float offY);
    }

    private OnPullYListener pullYListener;
    /**
     * -1 means no gesture has started here, so a move without a down is not reported.
     */
    private float downY = -1;

    public SwipeRefreshLayout(Context context) {
        super(context);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPullYListener(OnPullYListener listener) {
        this.pullYListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The offset is negative when the finger moves up; a down at y 100 and a move to
                // 160 report 60.
                if (pullYListener != null && downY >= 0 && !canChildScrollUp()) {
                    pullYListener.onPullY(ev.getY() - downY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                if (pullYListener != null) {
                    pullYListener.onPullY(0);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
