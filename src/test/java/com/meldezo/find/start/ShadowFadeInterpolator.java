package com.meldezo.find.start;

import android.graphics.Interpolator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The scroll bars' fade, whose native timeline this host lacks (it would never end, and a shown
 * scrolling screen would redraw without end): the fade is over at once.
 */
@Implements(Interpolator.class)
public class ShadowFadeInterpolator {

    @Implementation
    protected Interpolator.Result timeToValues(int msec, float[] values) {
        return Interpolator.Result.FREEZE_END;
    }
}
