// Stand-in for MPAndroidChart 3.0.x: turns an axis value into its label.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Formats the value of one axis label.
 */
public interface IAxisValueFormatter {

    /** Returns the label for {@code value}, one of {@code axis.mEntries}. */
    String getFormattedValue(float value, AxisBase axis);
}
