package com.meldezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The spinning progress indicator of the house lists; callers only show and hide it.
 */
public class ProgressWheel extends View {

    public ProgressWheel(Context context) {
        super(context);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
