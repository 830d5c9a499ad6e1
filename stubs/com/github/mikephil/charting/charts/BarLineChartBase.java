// Stand-in for MPAndroidChart 3.0.x: a chart with an x axis and two y axes.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.text.DecimalFormat;

/**
 * Draws the grid, the axes and their labels, each data set as a line with circles, the legend
 * below, and the selected value with the marker; a tap selects the nearest value.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {

    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    protected boolean mDragEnabled = true;
    protected boolean mScaleEnabled = true;
    protected boolean mPinchZoom = false;
    protected boolean mDrawGridBackground = false;
    protected boolean mDrawBorders = false;
    protected boolean mHighlightPerDragEnabled = true;

    /** The plotting area of the last draw, used to map touches to values. */
    private final RectF mContent = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    /**
     * Only stored in this stub; no code here reads it, so a drag never pans the chart, unlike
     * MPAndroidChart, where an enabled drag moves a zoomed-in chart.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    /**
     * Only stored in this stub, so the chart can never be zoomed, unlike MPAndroidChart, where
     * scaling lets gestures zoom the chart on both axes.
     */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Only stored in this stub, so pinching does nothing, unlike MPAndroidChart, where pinch zoom
     * scales both axes together.
     */
    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    /**
     * Unlike MPAndroidChart, whose chart also draws its description text, this stub never draws
     * mDescription, so setting one changes nothing on screen.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            if (mNoDataText != null && mNoDataText.length() > 0) {
                mTextPaint.setColor(Color.rgb(247, 189, 51));
                mTextPaint.setTextSize(dp(12f));
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            }
            return;
        }
        computeAxes();
        computeContent();

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(mContent, mPaint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, mAxisLeft);
        drawYAxis(canvas, mAxisRight);
        if (mDrawBorders) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(1f));
            mPaint.setColor(Color.BLACK);
            canvas.drawRect(mContent, mPaint);
        }

        float phase = getPhaseX();
        int save = canvas.save();
        canvas.clipRect(0, 0, mContent.left + mContent.width() * phase + dp(8f), getHeight());
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            drawDataSet(canvas, mData.getDataSetByIndex(i));
        }
        canvas.restoreToCount(save);
        if (phase < 1f) {
            postInvalidateOnAnimation();
        }

        drawHighlight(canvas);
        drawLegend(canvas);
    }

    private void computeAxes() {
        float[] x = mData.getRange(false, null);
        mXAxis.computeAxis(x[0], x[1]);
        computeYAxis(mAxisLeft);
        computeYAxis(mAxisRight);
    }

    private void computeYAxis(YAxis axis) {
        float[] y = mData.getRange(true, axis.getAxisDependency());
        if (y == null) {
            y = new float[]{0f, 1f};
        }
        axis.computeAxis(y[0], y[1]);
    }

    private void computeContent() {
        float left = dp(mExtraOffsets[0]);
        float top = dp(mExtraOffsets[1]) + dp(4f);
        float right = getWidth() - dp(mExtraOffsets[2]);
        float bottom = getHeight() - dp(mExtraOffsets[3]);
        if (mAxisLeft.isEnabled()) {
            left += maxLabelWidth(mAxisLeft) + dp(mAxisLeft.getXOffset());
            top += textHeight(mAxisLeft) / 2f;
        } else {
            left += dp(8f);
        }
        if (mAxisRight.isEnabled()) {
            right -= maxLabelWidth(mAxisRight) + dp(mAxisRight.getXOffset());
        } else {
            right -= dp(8f);
        }
        if (hasLegend()) {
            bottom -= dp(mLegend.getTextSize()) + dp(mLegend.getYOffset());
        }
        if (mXAxis.isEnabled()) {
            float space = textHeight(mXAxis) + dp(mXAxis.getYOffset());
            if (mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= space;
            } else {
                top += space;
            }
        }
        mContent.set(left, top, Math.max(left + 1f, right), Math.max(top + 1f, bottom));
    }

    private float textHeight(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        return mTextPaint.getFontSpacing();
    }

    private float maxLabelWidth(AxisBase axis) {
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        float max = 0f;
        for (int i = 0; i < axis.mEntries.length; i++) {
            max = Math.max(max, mTextPaint.measureText(axis.getFormattedLabel(i)));
        }
        return max;
    }

    private float xToPixel(float x) {
        return mContent.left + (x - mXAxis.mAxisMinimum) / (mXAxis.mAxisMaximum - mXAxis.mAxisMinimum) * mContent.width();
    }

    private float yToPixel(float y, YAxis.AxisDependency dependency) {
        YAxis axis = dependency == YAxis.AxisDependency.RIGHT ? mAxisRight : mAxisLeft;
        return mContent.bottom - (y - axis.mAxisMinimum) / (axis.mAxisMaximum - axis.mAxisMinimum) * mContent.height();
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) {
            return;
        }
        boolean bottom = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float lineY = bottom ? mContent.bottom : mContent.top;
        mPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(dp(mXAxis.getTextSize()));
        mTextPaint.setColor(mXAxis.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        float labelY = bottom ? lineY + dp(mXAxis.getYOffset()) + mTextPaint.getTextSize()
                : lineY - dp(mXAxis.getYOffset());
        for (int i = 0; i < mXAxis.mEntries.length; i++) {
            float px = xToPixel(mXAxis.mEntries[i]);
            if (mXAxis.isDrawGridLinesEnabled()) {
                mPaint.setColor(mXAxis.getGridColor());
                mPaint.setStrokeWidth(dp(mXAxis.getGridLineWidth()));
                canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
            }
            canvas.drawText(mXAxis.getFormattedLabel(i), px, labelY, mTextPaint);
        }
        if (mXAxis.isDrawAxisLineEnabled()) {
            mPaint.setColor(mXAxis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(1f));
            canvas.drawLine(mContent.left, lineY, mContent.right, lineY, mPaint);
        }
    }

    private void drawYAxis(Canvas canvas, YAxis axis) {
        if (!axis.isEnabled()) {
            return;
        }
        boolean left = axis.getAxisDependency() == YAxis.AxisDependency.LEFT;
        float lineX = left ? mContent.left : mContent.right;
        mPaint.setStyle(Paint.Style.STROKE);
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float labelX = left ? lineX - dp(axis.getXOffset()) : lineX + dp(axis.getXOffset());
        for (int i = 0; i < axis.mEntries.length; i++) {
            float py = yToPixel(axis.mEntries[i], axis.getAxisDependency());
            if (axis.isDrawGridLinesEnabled()) {
                mPaint.setColor(axis.getGridColor());
                mPaint.setStrokeWidth(dp(axis.getGridLineWidth()));
                canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
            }
            canvas.drawText(axis.getFormattedLabel(i), labelX, py + mTextPaint.getTextSize() / 3f, mTextPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            mPaint.setColor(axis.getAxisLineColor());
            mPaint.setStrokeWidth(dp(1f));
            canvas.drawLine(lineX, mContent.top, lineX, mContent.bottom, mPaint);
        }
    }

    private void drawDataSet(Canvas canvas, IDataSet<? extends Entry> set) {
        int count = set.getEntryCount();
        if (count == 0) {
            return;
        }
        ILineDataSet line = set instanceof ILineDataSet ? (ILineDataSet) set : null;
        YAxis.AxisDependency dependency = set.getAxisDependency();
        Path path = new Path();
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = xToPixel(e.getX());
            float py = yToPixel(e.getY(), dependency);
            if (i == 0) {
                path.moveTo(px, py);
            } else {
                path.lineTo(px, py);
            }
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getColor());
        mPaint.setStrokeWidth(dp(line != null ? line.getLineWidth() : 1f));
        canvas.drawPath(path, mPaint);

        mTextPaint.setTextSize(dp(mData.getValueTextSize()));
        mTextPaint.setColor(mData.getValueTextColor());
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        DecimalFormat format = new DecimalFormat("#0.#");
        for (int i = 0; i < count; i++) {
            Entry e = set.getEntryForIndex(i);
            float px = xToPixel(e.getX());
            float py = yToPixel(e.getY(), dependency);
            float radius = line != null ? dp(line.getCircleRadius()) : 0f;
            if (radius > 0f) {
                mPaint.setStyle(Paint.Style.FILL);
                mPaint.setColor(line.getCircleColor());
                canvas.drawCircle(px, py, radius, mPaint);
                float hole = dp(line.getCircleHoleRadius());
                if (line.isDrawCircleHoleEnabled() && hole > 0f && hole < radius) {
                    mPaint.setColor(Color.WHITE);
                    canvas.drawCircle(px, py, hole, mPaint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                canvas.drawText(format.format(e.getY()), px, py - radius - dp(4f), mTextPaint);
            }
        }
    }

    private void drawHighlight(Canvas canvas) {
        if (mHighlight == null) {
            return;
        }
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        Entry e = set == null ? null : findEntry(set, mHighlight.getX());
        if (e == null) {
            return;
        }
        float px = xToPixel(e.getX());
        float py = yToPixel(e.getY(), set.getAxisDependency());
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(set.getHighLightColor());
        mPaint.setStrokeWidth(dp(0.5f));
        canvas.drawLine(px, mContent.top, px, mContent.bottom, mPaint);
        if (!(set instanceof ILineDataSet) || ((ILineDataSet) set).isHorizontalHighlightIndicatorEnabled()) {
            canvas.drawLine(mContent.left, py, mContent.right, py, mPaint);
        }
        if (mMarker != null) {
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, px, py);
        }
    }

    private static Entry findEntry(IDataSet<? extends Entry> set, float x) {
        for (int i = 0; i < set.getEntryCount(); i++) {
            if (set.getEntryForIndex(i).getX() == x) {
                return set.getEntryForIndex(i);
            }
        }
        return null;
    }

    private boolean hasLegend() {
        if (!mLegend.isEnabled()) {
            return false;
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            if (mData.getDataSetByIndex(i).getLabel() != null) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas) {
        if (!hasLegend()) {
            return;
        }
        mTextPaint.setTextSize(dp(mLegend.getTextSize()));
        mTextPaint.setColor(mLegend.getTextColor());
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float form = dp(mLegend.getFormSize());
        float gap = dp(mLegend.getFormToTextSpace());
        float space = dp(mLegend.getXEntrySpace());
        float total = 0f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            String label = mData.getDataSetByIndex(i).getLabel();
            if (label != null) {
                total += (total > 0f ? space : 0f) + form + gap + mTextPaint.measureText(label);
            }
        }
        float x = mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_CENTER
                ? (getWidth() - total) / 2f : dp(mLegend.getXOffset());
        x += mLegend.getPosition() == Legend.LegendPosition.BELOW_CHART_CENTER ? dp(mLegend.getXOffset()) : 0f;
        float baseline = getHeight() - dp(mExtraOffsets[3]) - mTextPaint.descent();
        float centerY = baseline - mTextPaint.getTextSize() / 3f;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (set.getLabel() == null) {
                continue;
            }
            mPaint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.LINE) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(dp(3f));
                canvas.drawLine(x, centerY, x + form, centerY, mPaint);
            } else if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(x + form / 2f, centerY, form / 2f, mPaint);
            } else {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, mPaint);
            }
            x += form + gap;
            canvas.drawText(set.getLabel(), x, baseline, mTextPaint);
            x += mTextPaint.measureText(set.getLabel()) + space;
        }
    }

    /** A tap, or a drag when highlighting per drag is on, selects the nearest value. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mHighlightPerDragEnabled) {
                    mHighlight = findNearest(event.getX(), event.getY());
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                Highlight h = findNearest(event.getX(), event.getY());
                mHighlight = sameValue(h, mHighlight) ? null : h;
                invalidate();
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private static boolean sameValue(Highlight a, Highlight b) {
        return a != null && b != null && a.getDataSetIndex() == b.getDataSetIndex()
                && a.getX() == b.getX() && a.getY() == b.getY();
    }

    private Highlight findNearest(float touchX, float touchY) {
        if (mContent.isEmpty()) {
            return null;
        }
        Highlight best = null;
        float bestDistance = Float.MAX_VALUE;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(i);
            if (!set.isHighlightEnabled()) {
                continue;
            }
            for (int j = 0; j < set.getEntryCount(); j++) {
                Entry e = set.getEntryForIndex(j);
                float dx = xToPixel(e.getX()) - touchX;
                float dy = yToPixel(e.getY(), set.getAxisDependency()) - touchY;
                float distance = dx * dx * 4f + dy * dy;
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), i);
                }
            }
        }
        return best;
    }
}
