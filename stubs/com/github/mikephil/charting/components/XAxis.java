// Stand-in for MPAndroidChart 3.0.x: the x axis.
package com.github.mikephil.charting.components;

/**
 * The x axis, with its labels at the top or the bottom of the chart.
 */
public class XAxis extends AxisBase {

    /** Where the labels go. */
    public enum XAxisPosition {
        TOP, BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.TOP;

    public void setPosition(XAxisPosition position) {
        mPosition = position;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
