package com.meldezo.widget.pulltozoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Scroll view with a zoomable header: the zoom view (an image) lies under the header view, and the
 * scroll content follows below them. Pulling down while at the top stretches the header, which
 * springs back to its set height on release. Scroll and zoom changes go to the listener.
 */
public class TWPullToZoomScrollView extends ScrollView {

    /** Told of every scroll change and of the start and end of a pull. */
    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);

        void onZoomChanged(boolean isZooming);
    }

    private LinearLayout mRootView;
    private FrameLayout headerContainer;
    private View zoomView;
    private View headerView;
    private int headerHeight;
    private float pullStartY = -1;
    private boolean zooming;
    private OnScrollChangedListener listener;

    public TWPullToZoomScrollView(Context context) {
        super(context);
        init(context);
    }

    public TWPullToZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TWPullToZoomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mRootView = new LinearLayout(context);
        mRootView.setOrientation(LinearLayout.VERTICAL);
        headerContainer = new FrameLayout(context);
        mRootView.addView(headerContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(mRootView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getmRootView() {
        return mRootView;
    }

    public void setZoomView(View view) {
        if (zoomView != null) {
            headerContainer.removeView(zoomView);
        }
        zoomView = view;
        headerContainer.addView(view, 0, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setHeaderView(View view) {
        if (headerView != null) {
            headerContainer.removeView(headerView);
        }
        headerView = view;
        headerContainer.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The content goes below the header; a second call replaces the first content. */
    public void setScrollContentView(View view) {
        while (mRootView.getChildCount() > 1) {
            mRootView.removeViewAt(1);
        }
        mRootView.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The header's resting size; a pull grows its height from here. */
    public void setHeaderLayoutParams(LinearLayout.LayoutParams params) {
        headerHeight = params.height;
        headerContainer.setLayoutParams(params);
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (headerHeight > 0 && getScrollY() == 0) {
                    if (pullStartY < 0) {
                        pullStartY = ev.getY();
                    }
                    // Half the finger's travel, so the header follows the pull with some resistance.
                    int extra = (int) ((ev.getY() - pullStartY) / 2);
                    if (extra > 0 || zooming) {
                        setHeaderHeight(headerHeight + Math.max(0, extra));
                        if (!zooming) {
                            zooming = true;
                            if (listener != null) {
                                listener.onZoomChanged(true);
                            }
                        }
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pullStartY = -1;
                if (zooming) {
                    zooming = false;
                    setHeaderHeight(headerHeight);
                    if (listener != null) {
                        listener.onZoomChanged(false);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = headerContainer.getLayoutParams();
        params.height = height;
        headerContainer.setLayoutParams(params);
    }
}
