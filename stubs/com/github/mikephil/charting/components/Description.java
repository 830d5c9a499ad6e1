// Stand-in for MPAndroidChart 3.0.x: the chart's description text.
package com.github.mikephil.charting.components;

/**
 * The description of a chart; this stand-in keeps only whether it is enabled and draws no text.
 */
public class Description extends ComponentBase {
}
