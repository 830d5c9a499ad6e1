package com.tw.publiclibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A seek bar with two thumbs, 0 the lower and 1 the upper, over whole values from 0 to 300. The
 * listener hears each value while a thumb is dragged and the final one when it is let go.
 */
public class RangeSeekBar extends View {

    /** Told about the value of thumb 0 (lower) or 1 (upper). */
    public interface OnValueChangeListener {
        void onValueChanging(int leftOrRight, float value);

        void onValueChanged(int leftOrRight, float value);
    }

    private static final float MIN = 0f;
    private static final float MAX = 300f;

    private final float[] values = {MIN, MAX};
    private OnValueChangeListener listener;
    private int dragging = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets thumb 0 (lower) or any other index (upper), kept inside the range and in order. */
    public void setValue(int leftOrRight, float value) {
        int i = leftOrRight == 0 ? 0 : 1;
        float v = Math.max(MIN, Math.min(MAX, value));
        values[i] = i == 0 ? Math.min(v, values[1]) : Math.max(v, values[0]);
        invalidate();
    }

    public void setListener(OnValueChangeListener listener) {
        this.listener = listener;
    }

    private float radius() {
        return 10 * getResources().getDisplayMetrics().density;
    }

    private float toX(float value) {
        float r = radius();
        return r + (value - MIN) / (MAX - MIN) * (getWidth() - 2 * r);
    }

    private float toValue(float x) {
        float r = radius();
        float width = Math.max(1f, getWidth() - 2 * r);
        return Math.round(MIN + (x - r) / width * (MAX - MIN));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = (int) (radius() * 2 + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        float r = radius();
        paint.setStrokeWidth(r / 3f);
        paint.setColor(Color.rgb(221, 221, 221));
        canvas.drawLine(r, cy, getWidth() - r, cy, paint);
        paint.setColor(Color.rgb(241, 90, 74));
        canvas.drawLine(toX(values[0]), cy, toX(values[1]), cy, paint);
        for (float v : values) {
            canvas.drawCircle(toX(v), cy, r, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float x = event.getX();
                dragging = Math.abs(x - toX(values[0])) <= Math.abs(x - toX(values[1])) ? 0 : 1;
                if (values[0] == values[1]) {
                    dragging = x < toX(values[0]) ? 0 : 1;
                }
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragging >= 0) {
                    setValue(dragging, toValue(event.getX()));
                    if (listener != null) {
                        listener.onValueChanging(dragging, values[dragging]);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging >= 0) {
                    setValue(dragging, toValue(event.getX()));
                    if (listener != null) {
                        listener.onValueChanged(dragging, values[dragging]);
                    }
                }
                dragging = -1;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
