package com.tw.publiclibrary.widget.wheelwidget;

/**
 * Told when the current item of a {@link WheelView} changes.
 */
public interface WheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
