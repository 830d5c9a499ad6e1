/*
 * RelativeLayout that passes every incoming touch event to an optional callback before its normal
 * dispatch to children.
 */
package com.ixlarel.zombiebase.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.RelativeLayout

/**
 * 加入回调接口
 */
class ViewPagerDispatchTouchView : RelativeLayout {
    var mDispatchTouchEvent: ((ev: MotionEvent) -> Boolean)? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The callback's Boolean result is ignored and the event always reaches super, so the
        // callback can watch events but cannot consume them.
        mDispatchTouchEvent?.let { it(ev) }
        return super.dispatchTouchEvent(ev)
    }
}
