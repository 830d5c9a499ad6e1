// Stand-in for MPAndroidChart 3.0.x: a point or offset in pixels.
package com.github.mikephil.charting.utils;

/**
 * A mutable x/y pair in pixels, used for marker offsets.
 */
public class MPPointF {

    public float x;
    public float y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
