/*
 * Lets a ScrollView pull past its top by up to 150 px and past its bottom by up to 90 px, in place
 * of the single vertical limit the framework passes in. overScrollBy computes the target position,
 * clamps it, and applies it through onOverScrolled, handling the horizontal axis the same way the
 * framework does. Either edge can be made hard by clearing its enable flag, which stops scrolling
 * exactly at that edge.
 */
package com.ixlarel.zombiebase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class OverScrollView extends ScrollView {

    // 顶部下拉的最大值
    private int mTopOverScrollDistance = 150;

    // 底部上顶的最大值
    private int mBottomOverScrollDistance = 90;

    /**
     * When false, scrolling stops at 0 instead of pulling above the top of the content.
     */
    private boolean mTopOverScrollEnable = true;

    /**
     * When false, scrolling stops at the scroll range instead of pushing past the bottom.
     */
    private boolean mBottomOverScrollEnable = true;

    public OverScrollView(Context context) {
        super(context);
    }

    public OverScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OverScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The maxOverScrollY argument is ignored, and the vertical limits come from the fields. The
     * method returns true only when a value was clamped, so moving within the allowed over-scroll
     * returns false.
     */
    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent) {
        final int overScrollMode = getOverScrollMode();
        final boolean canScrollHorizontal =
                computeHorizontalScrollRange() > computeHorizontalScrollExtent();
        final boolean canScrollVertical =
                computeVerticalScrollRange() > computeVerticalScrollExtent();
        final boolean overScrollHorizontal = overScrollMode == OVER_SCROLL_ALWAYS ||
                (overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollHorizontal);
        final boolean overScrollVertical = overScrollMode == OVER_SCROLL_ALWAYS ||
                (overScrollMode == OVER_SCROLL_IF_CONTENT_SCROLLS && canScrollVertical);

        int newScrollX = scrollX + deltaX;

        if (!overScrollHorizontal) {
            maxOverScrollX = 0;
        }

        int newScrollY = scrollY + deltaY;
        int topOverScrollDistance = mTopOverScrollDistance;
        int bottomOverScrollDistance = mBottomOverScrollDistance;
        if (!overScrollVertical) {
            // Zeroing only this call's limits, so the configured limits return once the mode
            // allows vertical over-scroll again.
            topOverScrollDistance = 0;
            bottomOverScrollDistance = 0;
        }

        // Clamp values if at the limits and record
        final int left = -maxOverScrollX;
        final int right = maxOverScrollX + scrollRangeX;
        final int top = -topOverScrollDistance;
        final int bottom = bottomOverScrollDistance + scrollRangeY;

        boolean isHorOver = false;
        boolean isVerOver = false;
        if (newScrollX > right) {
            newScrollX = right;
            isHorOver = true;
        } else if (newScrollX < left) {
            newScrollX = left;
            isHorOver = true;
        }

        // Without over-scroll at an edge, stop exactly at that edge
        if (newScrollY > scrollRangeY) {
            // Runs before the general clamp, so a disabled edge overrides the 90 px or 150 px
            // allowance.
            if (mBottomOverScrollEnable == false) {
                newScrollY = scrollRangeY;
                isVerOver = true;
            }
        } else if (newScrollY < 0) {
            if (mTopOverScrollEnable == false) {
                newScrollY = 0;
                isVerOver = true;
            }
        }

        // For example, a scrollRangeY of 1000 gives a bottom limit of 1090. A target of 1050
        // passes unclamped, while 1200 becomes 1090. At the top, a target of -200 becomes -150.
        if (newScrollY > bottom) {
            newScrollY = bottom;
            isVerOver = true;
        } else if (newScrollY < top) {
            newScrollY = top;
            isVerOver = true;
        }

        // The clamped position is applied through onOverScrolled, as the framework's own
        // overScrollBy does.
        onOverScrolled(newScrollX, newScrollY, isHorOver, isVerOver);
        return isHorOver || isVerOver;
    }
}
