package com.tw.publiclibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch. A tap asks the listener to turn it on or off (the listener then calls
 * {@link #setState}); without a listener the switch toggles itself.
 */
public class SwitchView extends View implements View.OnClickListener {

    /** Told when the user taps the switch. */
    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    private boolean opened;
    private OnStateChangedListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public void setState(boolean isOpened) {
        opened = isOpened;
        invalidate();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            setState(!opened);
        } else if (opened) {
            listener.toggleToOff(this);
        } else {
            listener.toggleToOn(this);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        rect.set(0, 0, w, h);
        paint.setColor(opened ? Color.rgb(76, 217, 100) : Color.rgb(221, 221, 221));
        canvas.drawRoundRect(rect, h / 2f, h / 2f, paint);
        paint.setColor(Color.WHITE);
        float radius = h / 2f - 2f;
        canvas.drawCircle(opened ? w - h / 2f : h / 2f, h / 2f, radius, paint);
    }
}
