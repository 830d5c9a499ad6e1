// Stand-in for MPAndroidChart 3.0.x: the base of every chart view.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

/**
 * A chart view: keeps its data, description, legend, x axis, marker, the text shown without data,
 * the touch settings and the extra offsets; subclasses draw it.
 */
public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {

    protected T mData;
    protected final Description mDescription = new Description();
    protected final Legend mLegend = new Legend();
    protected final XAxis mXAxis = new XAxis();
    protected IMarker mMarker;
    protected String mNoDataText = "No chart data available.";
    protected boolean mTouchEnabled = true;
    protected float mDragDecelerationFrictionCoef = 0.9f;
    /** Extra space around the chart, in dp: left, top, right, bottom. */
    protected final float[] mExtraOffsets = new float[4];
    /** The selected value, or null. */
    protected Highlight mHighlight;
    private long mAnimationStart;
    private int mAnimationMillis;

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Chart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(T data) {
        mData = data;
        mHighlight = null;
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mExtraOffsets[0] = left;
        mExtraOffsets[1] = top;
        mExtraOffsets[2] = right;
        mExtraOffsets[3] = bottom;
    }

    /** Reveals the data from left to right over {@code durationMillis}. */
    public void animateX(int durationMillis) {
        mAnimationStart = SystemClock.uptimeMillis();
        mAnimationMillis = durationMillis;
        postInvalidate();
    }

    /** How much of the data is shown, from 0 to 1, while {@link #animateX} runs. */
    protected float getPhaseX() {
        if (mAnimationMillis <= 0) {
            return 1f;
        }
        float phase = (SystemClock.uptimeMillis() - mAnimationStart) / (float) mAnimationMillis;
        if (phase >= 1f) {
            mAnimationMillis = 0;
            return 1f;
        }
        return Math.max(0f, phase);
    }

    /** Converts dp to pixels. */
    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }
}
