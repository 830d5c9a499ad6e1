/*
 * FrameLayout that draws its children rotated about a vertical axis in 3D. Assigning mRotationY
 * triggers a redraw. dispatchDraw turns the angle into a matrix through a Camera and applies it to
 * the canvas before the children draw. The pivot comes from the last onMeasure: the right edge for
 * negative angles and the left edge otherwise, at 70% of the height. Only drawing is transformed,
 * so touch areas stay unrotated.
 */
package com.ixlarel.zombiebase.widget

import android.content.Context
import android.graphics.Camera
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * 控件转动
 */
class ViewContainer : FrameLayout {
    private val mMatrix = Matrix()
    private var camera = Camera()
    private var centerX = 0
    private var centerY = 0

    /**
     * Angle in degrees for Camera.rotateY. Each assignment calls invalidate, so animating this
     * value redraws every frame.
     */
    var mRotationY: Float = 0.0f
        set(value) {
            field = value
            invalidate()
        }


    /**
     * 控件转动
     * @param context 上下文
     */
    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }


    private fun initView(context: Context) {
        setWillNotDraw(false)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        mMatrix.reset();
        // Save and restore around the rotation, so the shared Camera does not add up angles across
        // frames.
        camera.save();
        camera.rotateY(mRotationY);
        camera.getMatrix(mMatrix)
        camera.restore();
        // preTranslate moves the pivot to the origin and postTranslate moves it back. For a
        // 200x100 view, centerX=200 and centerY=70, so a negative angle pivots at (200,70) and a
        // positive one at (0,70).
        if(mRotationY < 0) {
            mMatrix.preTranslate(-centerX.toFloat(), -centerY.toFloat());
            mMatrix.postTranslate(centerX.toFloat(), centerY.toFloat());
        } else {
            mMatrix.preTranslate(0.0f, -centerY.toFloat());
            mMatrix.postTranslate(0.0f, centerY.toFloat());
        }
        canvas.concat(mMatrix);
        super.dispatchDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        centerX = measuredWidth
        // Pivot height is 70% of the measured height, so 100 px gives 70.
        centerY = (measuredHeight * 0.7).toInt()
    }
}
