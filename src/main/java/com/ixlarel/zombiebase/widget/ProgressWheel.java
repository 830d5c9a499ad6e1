/*
 * An indeterminate ProgressBar: each constructor turns indeterminate mode on after super has read
 * the XML attributes, so the wheel always spins and never shows a progress value.
 */
package com.ixlarel.zombiebase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning wheel of the loading layer.
 */
public class ProgressWheel extends ProgressBar {

    public ProgressWheel(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
