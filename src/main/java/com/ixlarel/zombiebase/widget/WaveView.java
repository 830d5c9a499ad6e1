/*
 * Draws three filled, overlapping wave shapes across the view and slides them sideways without
 * end. Layout stores the view size and starts one repeating ValueAnimator per wave. Each animator
 * writes its own offset field and requests a redraw, and onDraw builds each wave Path from that
 * offset. Animators are cancelled on detach and restarted on reattach or after a changed layout.
 */
package com.ixlarel.zombiebase.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.ixlarel.zombielibrary.R;

public class WaveView extends View {

    private int width = 0;  //view宽度
    private int height = 0; //view高度
    /**
     * Set to the view width in onLayout, so one wavelength (a crest plus a trough) spans the view.
     */
    private int waveWidth;  //波长

    private float offset1 = 0;  //第一条波左右偏移量
    private float offset2 = 0;  //第二条波左右偏移量
    private float offset3 = 0;  //第三条波左右偏移量

    private Paint mPaint;   //画笔

    private ValueAnimator mWaveAnim1;
    private ValueAnimator mWaveAnim2;
    private ValueAnimator mWaveAnim3;

    public WaveView(Context mContext, AttributeSet attrs) {
        super(mContext, attrs);
        initView();
    }

    private void initView() {
        mPaint = new Paint();
        mPaint.setColor(ContextCompat.getColor(getContext(), R.color.wave_color));
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The three waves share the half-height baseline and one paint but differ in amplitude and
        // phase type; later paths are painted over earlier ones.
        super.onDraw(canvas);
        // 绘制三条Path
        canvas.drawPath(getPath(height / 2, 90, 1, offset1), mPaint);
        canvas.drawPath(getPath(height / 2, 80, 2, offset2), mPaint);
        canvas.drawPath(getPath(height / 2, 90, 3, offset3), mPaint);
    }

    /**
     * 获得Path
     */
    private Path getPath(int dy, int mAmp, int type, float offset) {
        // Each quadratic segment covers half a wavelength. With width 1000, wl2 is 500 and the
        // curve runs from -1500 to 1000 plus offset.
        int wl2 = waveWidth / 2;
        Path path = new Path();
        path.moveTo(-3 * wl2, dy);

        // Five segments for i = -3..1. Because offset only grows to waveWidth, the curve always
        // covers the visible range from 0 to width.
        for (int i = -3; i < 2; i++) {
            // Endpoints lie on the baseline, and getWaveHeigh pulls the mid control point up or
            // down.
            path.quadTo(i * wl2 + wl2 / 2 + offset, getWaveHeigh(i, dy, mAmp, type), (i + 1) * wl2 + offset, dy);
        }
        // Dropping to the bottom corners turns the curve into a filled area below the wave.
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();

        return path;
    }

    /**
     * 获得波峰和波谷
     */
    private int getWaveHeigh(int i, int dy, int mAmp, int type) {
        // Screen y grows downward, so dy + mAmp bends a segment down and dy - mAmp bends it up.
        // Java's % gives -1 for odd negative i, so the parity test still holds from -3.
        if (type == 1) {
            if (i % 2 == 0) {
                return dy + mAmp;
            } else {
                return dy - mAmp;
            }
        } else if (type == 2) {
            if (i % 2 == 0) {
                return dy - mAmp;
            } else {
                return dy + mAmp;
            }
        } else if (type == 3) {
            // For i from -3, i + 3 is even exactly when i is odd.
            if ((i + 3) % 2 == 0) {
                return dy - mAmp;
            } else {
                return dy + mAmp;
            }
        }
        // Any other type bends every segment down.
        return dy + mAmp;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        waveWidth = width;
        // Animators capture waveWidth when created, so a new size needs new ones. The started
        // check also starts them on first layout.
        if (changed || mWaveAnim1 == null || !mWaveAnim1.isStarted()) {
            updateXControl1();
            updateXControl2();
            updateXControl3();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // waveWidth is above zero only after an earlier layout, so animators cancelled by a detach
        // restart without waiting for a new layout.
        if (waveWidth > 0 && (mWaveAnim1 == null || !mWaveAnim1.isStarted())) {
            updateXControl1();
            updateXControl2();
            updateXControl3();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endless animators so they no longer update offsets or request redraws.
        cancelWaveAnims();
    }

    private void cancelWaveAnims() {
        if (mWaveAnim1 != null) {
            mWaveAnim1.cancel();
        }
        if (mWaveAnim2 != null) {
            mWaveAnim2.cancel();
        }
        if (mWaveAnim3 != null) {
            mWaveAnim3.cancel();
        }
    }

    /**
     * 水波左右移动的动画 一直重复
     */
    private void updateXControl1() {
        if (mWaveAnim1 != null) {
            mWaveAnim1.cancel();
        }
        // A full-wavelength shift lands the crest pattern where it began, so each restart at 0
        // shows no jump. With width 1000 and 3500 ms, the wave moves about 286 px per second.
        ValueAnimator mWaveAnim = ValueAnimator.ofFloat(0, waveWidth);
        mWaveAnim1 = mWaveAnim;
        mWaveAnim.setInterpolator(new LinearInterpolator());
        mWaveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset1 = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mWaveAnim.setDuration(3500);
        // -1 equals ValueAnimator.INFINITE.
        mWaveAnim.setRepeatCount(-1);
        mWaveAnim.start();
    }

    private void updateXControl2() {
        if (mWaveAnim2 != null) {
            mWaveAnim2.cancel();
        }
        ValueAnimator mWaveAnim = ValueAnimator.ofFloat(0, waveWidth);
        mWaveAnim2 = mWaveAnim;
        mWaveAnim.setInterpolator(new LinearInterpolator());
        mWaveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset2 = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        // A different cycle length from waves 1 and 3 makes the waves drift at different speeds.
        mWaveAnim.setDuration(4000);
        mWaveAnim.setRepeatCount(-1);
        mWaveAnim.start();
    }

    private void updateXControl3() {
        if (mWaveAnim3 != null) {
            mWaveAnim3.cancel();
        }
        ValueAnimator mWaveAnim = ValueAnimator.ofFloat(0, waveWidth);
        mWaveAnim3 = mWaveAnim;
        mWaveAnim.setInterpolator(new LinearInterpolator());
        mWaveAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset3 = (float) animation.getAnimatedValue();
                postInvalidate();
            }
        });
        mWaveAnim.setDuration(4500);
        mWaveAnim.setRepeatCount(-1);
        mWaveAnim.start();
    }
}
