// Stand-in for MPAndroidChart 3.0.x: a y axis.
package com.github.mikephil.charting.components;

/**
 * The left or the right y axis of a chart; each data set is plotted against one of them.
 */
public class YAxis extends AxisBase {

    /** Which y axis a data set is plotted against. */
    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency position) {
        mAxisDependency = position;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }
}
