package com.tw.publiclibrary.widget.wheelwidget;

/**
 * Told when the user starts and stops scrolling a {@link WheelView}.
 */
public interface WheelScrollListener {
    void onScrollingStarted(WheelView wheel);

    void onScrollingFinished(WheelView wheel);
}
