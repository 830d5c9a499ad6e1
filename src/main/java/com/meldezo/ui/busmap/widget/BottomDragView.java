/*
 * Runs a bottom sheet whose first child, dragView, moves vertically between four rest positions
 * kept in showLevel: 0 hidden below the bottom edge, 1 peek with only the header showing, 2 half
 * open at height minus halfOffset, and 3 fully open at peekOffset. Touches on the header are
 * dragged with a ViewDragHelper. Scrolls that start in the inner list move the sheet through the
 * nested-scrolling callbacks whenever the list is at its edge. Both paths snap to a rest position
 * on release, and onViewPositionChanged updates showLevel, notifies the DragStateListener and dims
 * the background as the sheet rises. dragView must hold a ViewGroup whose child 0 is the header
 * and whose child 1 is the scrollable list.
 */
package com.meldezo.ui.busmap.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.NestedScrollingParent;
import android.support.v4.view.NestedScrollingParentHelper;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meldezo.find.R;

import unnamed.DebugLog;
import android.support.annotation.Nullable;

public class BottomDragView extends LinearLayout implements NestedScrollingParent {
    /**
     * Black with alpha 0x99 (153); computeMaskColor scales only the alpha byte.
     */
    private static final int DEFAULT_MASK_COLOR = 0x99000000;
    /**
     * 上下拖动，需要用到dragHelper
     */
    ViewDragHelper dragHelper;
    /**
     * 滑动监听
     */
    DragStateListener stateListener;
    /**
     * 拖动的view
     */
    ViewGroup dragView;
    /**
     * 滑动范围--顶部偏移量
     */
    int peekOffset;
    /**
     * 滑动范围--半展开位置偏移量
     */
    float halfOffset = 0;

    /**
     * The list inside the sheet, found in onMeasure as child 1 of dragView's first child;
     * nested-scroll decisions ask it whether it can still scroll.
     */
    ViewGroup scrollChild;

    /**
     * Set when onNestedPreScroll moves the sheet; onNestedPreFling and onStopNestedScroll snap
     * only while it is true and then clear it.
     */
    boolean isNestedDragging;
    /**
     * Gates only ViewDragHelper capture; nested scrolling can still move the sheet while this is
     * false.
     */
    boolean canDrag = true;

    public void setCanDragDragView(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public boolean isDragEnabled() {
        return canDrag;
    }

    /**
     * Height of the header, read in onLayout; the peek position leaves exactly this much of the
     * sheet visible.
     */
    int headerHeight;
    private int maskColor = DEFAULT_MASK_COLOR;

    boolean level1Disabled = false; // 不显示LEVEL1

    /** 拖动view显示状态 【1、收缩状态，2、半展开，3、完全展开,0或其他 、关闭状态】*/
    int showLevel = 1;

    /**
     * Decided on ACTION_DOWN and kept for the rest of the gesture.
     */
    boolean isDragTouch = false;

    public void setiDragViewCallBack(DragStateListener iDragViewCallBack) {
        this.stateListener = iDragViewCallBack;
    }

    public interface DragStateListener {
        void onStateChanged(int showLevel);
    }

    public BottomDragView(Context context) {
        super(context);
        initDragHelper();
    }

    public BottomDragView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initDragHelper();
    }

    public BottomDragView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initDragHelper();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Read again on every measure; the casts fail if these children are not ViewGroups.
        dragView = (ViewGroup) getChildAt(0);
        scrollChild = (ViewGroup) ((ViewGroup)dragView.getChildAt(0)).getChildAt(1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Read after super.onLayout so the header already has its laid-out height.
        headerHeight = ((ViewGroup)dragView.getChildAt(0)).getChildAt(0).getHeight();
        // When peek is disabled, a peek state is promoted to half open before placing the sheet.
        if(level1Disabled && showLevel == 1)   showLevel = 2;
        // Each case sets dragView's top and keeps its measured height, so a new layout pass snaps
        // the sheet back to its level's rest position.
        switch (showLevel) {
            case 0://隐藏状态
                dragView.layout(0, getHeight(),
                        dragView.getMeasuredWidth(),
                        dragView.getMeasuredHeight() + getHeight());
                break;
            case 1://收缩状态
                dragView.layout(0, getHeight() - headerHeight,
                        dragView.getMeasuredWidth(),
                        dragView.getMeasuredHeight() + getHeight() - headerHeight);
                break;
            case 2://半展开状态
                dragView.layout(0, (int) (getHeight() - halfOffset),
                        dragView.getMeasuredWidth(),
                        dragView.getMeasuredHeight() + (int) (getHeight() - halfOffset));

                break;
            case 3://完全展开状态
                dragView.layout(0, peekOffset,
                        dragView.getMeasuredWidth(),
                        dragView.getMeasuredHeight() + peekOffset);
                break;
            default:
                break;
        }
        DebugLog.debug("shejian", "dragView.top" + dragView.getTop());
    }

    /**
     * Only changes the level; the sheet moves below the bottom edge on the next layout pass.
     */
    public void resetShowLevel() {
        showLevel = 0;
    }

    /**
     * 控制拖动事件是否分发
     * 触摸点的Y值小于列表的头部则不消费事件
     */
    public  boolean updateDragTouchState(MotionEvent ev) {
        // Only ACTION_DOWN changes the decision. A touch above the sheet's top, or one on the
        // list, is left to the children so the list can scroll and drive nested scrolling; any
        // other touch on the sheet, such as the header, is dragged.
        float posY = ev.getY();
        float posX = ev.getX();
        switch(ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = posY;
                DebugLog.debug("shejian", "viewY:" + posY);
                if(posY < dragView.getTop()) {
                    isDragTouch = false;
                }
                else {
                    if(scrollChild == findChildUnder(dragView, (int) posX, (int) posY)) {
                        isDragTouch = false;
                    }
                    else {
                         isDragTouch = true;
                    }
                }
                break;
            default:

                break;
        }
        return isDragTouch;
    }

    /**
     * 判断是否拦截触摸事件
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch(ev.getActionMasked()) {
            case MotionEvent.ACTION_UP:
                DebugLog.debug("shejian", "onInterceptTouchEvent：ACTION_UP" + dragView.getTop());
                break;
            default:

                break;
        }
         // Drag touches let dragHelper decide whether to intercept; others use the default
         // behavior.
         return updateDragTouchState(ev) ? dragHelper.shouldInterceptTouchEvent(ev) : super.onInterceptTouchEvent(ev);
    }

    /**
     * 寻找点x,y所落在的子布局
     */
    public View findChildUnder(ViewGroup parentView, int x, int y) {
        // Walks the inner layout's children from last to first and returns the first whose top,
        // offset by the sheet's top, is at or above y; x is not used. With the sheet top at 900,
        // header top 0 and list top 120, y = 1000 returns the header and y = 1100 returns the
        // list.
        ViewGroup layout0 = (ViewGroup) parentView.getChildAt(0);
        for (int i = layout0.getChildCount() - 1; i >= 0; i--) {
            final View child = layout0.getChildAt(i);
            if (y >= parentView.getTop() + child.getTop()) {
                return child;
            }
        }
        return  null;
    }

    float lastTouchY = 0;

    /**
     * 处理触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        boolean handled = false;
        // Drag touches go to dragHelper and are always reported as handled.
        if(updateDragTouchState(event)) {
            dragHelper.processTouchEvent(event);
            handled = true;
        }
        else {
            handled = super.onTouchEvent(event);
        }
        return handled;
    }

    public void initDragHelper() {
        // 56 units of the dp_1 dimension; halfOffset is five times that, so with dp_1 = 3 px the
        // full-open top is 168 and the half-open top on a 1920-px parent is 1920 − 840 = 1080.
        peekOffset = (int) (56 * getContext().getResources().getDimension(R.dimen.dp_1));
        halfOffset = 5 * peekOffset;
        scrollingHelper = new NestedScrollingParentHelper(this);
        dragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                return canDrag && child == dragView;
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return canDrag && child == dragView ? child.getHeight() : super.getViewVerticalDragRange(child);
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Keeps the top between 0 and the child's height: with height 1500, −20 becomes 0
                // and 1600 becomes 1500.
                return Math.min(child.getHeight(), Math.max(top, 0));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                if (releasedChild == dragView) {
                    int dragHeight = releasedChild.getHeight();
                    int finalY = releasedChild.getTop();
                    // Snaps by release position against the half-open top closedPos. An upward
                    // fling (yvel < 0) moves the threshold to closedPos × 6/7, otherwise it is
                    // closedPos / 5. For closedPos 1080, an upward release at 950 goes half open
                    // and one at 900 goes full open; a downward release at 900 goes half open. A
                    // release exactly at closedPos matches no branch and starts no settle.
                    int closedPos = (int) (getHeight() - halfOffset); // 半展开的位置
                    float ySpaceCenter;
                    if (yvel < 0) {
                        ySpaceCenter = closedPos - closedPos / 7.0f;
                    } else {
                        ySpaceCenter = closedPos / 5.0f;
                    }
                    if (finalY < closedPos && finalY > ySpaceCenter) {
                        dragHelper.settleCapturedViewAt(0,
                                closedPos);
                    } else if (finalY <= ySpaceCenter) {
                        dragHelper.settleCapturedViewAt(0,
                                peekOffset);
                    } else if (finalY > closedPos) {
                        if(level1Disabled) {
                            dragHelper.settleCapturedViewAt(0,
                                    closedPos);
                        }else {
                            // A quarter of peekOffset, 42 px when peekOffset is 168. Moving up, a
                            // release more than this below half open returns to half and a closer
                            // one drops to peek; moving down, it is the other way round.
                            float slightyOffset = peekOffset / 4.0f;
                            if (yvel < 0) {
                                if (finalY - closedPos > slightyOffset) {
                                    dragHelper.settleCapturedViewAt(0,
                                            closedPos);
                                } else {
                                    dragHelper.settleCapturedViewAt(0,
                                            getHeight() - headerHeight);
                                }
                            } else {
                                if (finalY - closedPos > slightyOffset) {
                                    dragHelper.settleCapturedViewAt(0,
                                            getHeight() - headerHeight);
                                } else {
                                    dragHelper.settleCapturedViewAt(0,
                                            closedPos);
                                }
                            }
                        }
                    }
                    // Redrawing drives computeScroll, which advances the settle animation.
                    invalidate();
                }
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                super.onViewPositionChanged(changedView, left, top, dx, dy);
                //終點位置
                int endTop = (int) (getHeight() - halfOffset);
                //拖動位置處理
                if (changedView == dragView) {
                    // The level changes only when the top lands exactly on a rest position; in
                    // between, the listener still fires with the previous level.
                    if (top == getHeight() - headerHeight) {
                        showLevel = 1;
                        if(level1Disabled && showLevel == 1)   showLevel = 2;
                    } else if (top == endTop) {
                        showLevel = 2;
                    } else if (top == peekOffset) {
                        showLevel = 3;
                    } else if (top == getHeight()) {
                        showLevel = 0;
                    }

                    //回调
                    if (stateListener != null) {
                        stateListener.onStateChanged(showLevel);
                    }
                    int newColor = computeMaskColor(top, endTop);
                    setBackgroundColor(newColor);
                }
            }
        });
    }


    /**
     * Alpha is scaled by 1 − top / duration, floored at 0, and the RGB bits are kept. With
     * duration 1080, top 540 gives fraction 0.5 and alpha 76; top 0 gives full alpha 153, and any
     * top at or below the half-open line gives 0.
     */
    private int computeMaskColor(int top, int duration) {
        //线性
        float fraction = Math.max(0, 1 - (float) (top) / duration);
        float alphaColor  = ((maskColor & 0xFF000000) >>> 24) * fraction;
        return (int)alphaColor << 24 | (maskColor & 0xFFFFFF);
    }

    /**
     * 计算滑动/拖拽位置
     */
    @Override
    public void computeScroll() {
        // Keeps requesting frames until the helper's settle animation finishes.
        if (dragHelper.continueSettling(true)) {
            invalidate();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    /**
     * 藏起来
     */
    public void hideDragView() {
        // The level is set to hidden at once, before the slide ends.
        showLevel = 0;
        dragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), getHeight());
        invalidate();
    }

    /**
     * 收缩
     */
    public void showPeekView() {
        // Does nothing when peek is disabled or the sheet is already at peek; showHalfView and
        // showExpandedView likewise skip when already at their level.
        if(level1Disabled || showLevel == 1)    return;
        dragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), getHeight() - headerHeight);
        invalidate();
    }

    /**
     * 半展开
     */
    public void showHalfView() {
       if(showLevel != 2) {
           dragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), (int) (getHeight() - halfOffset));
           invalidate();
       }
    }

    /**
     *  完全展开
     */
    public void showExpandedView() {
        if(showLevel != 3) {
            dragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), peekOffset);
            invalidate();
        }
    }

    /**
     * 设置是否不显示LEVEL1（收缩状态），默认显示
     */
    public void setOffLevel1(boolean level1Disabled) {
        this.level1Disabled = level1Disabled;
    }

    /**
     * 获取显示状态
     */
    public int getIsShowLevel() {
        return showLevel;
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int axes) {
        // Accepts every nested scroll on any axis.
        return true;
    }

    private NestedScrollingParentHelper scrollingHelper;

    @Override
    public void onNestedScrollAccepted(View child, View target, int axes) {
        scrollingHelper.onNestedScrollAccepted(child, target, axes);
    }

    @Override
    public void onStopNestedScroll(View target) {
        // Without a nested drag, the stop is only forwarded to the helper.
        if(!isNestedDragging) {
            scrollingHelper.onStopNestedScroll(target);
        }
        else {
            DebugLog.debug("shejian", "onStopNestedScroll");

            int finalY = dragView.getTop();
            int endTop = (int) (getHeight() - halfOffset);//终点位置
            float spaceCenter;
            // The last dy's sign stands in for velocity: positive dy is upward, playing the part
            // of a negative yvel, and the thresholds match onViewReleased.
            if(lastNestedScrollDy > 0) {
                spaceCenter = endTop - endTop / 7.0f;//终点位置向上y方向距离
            }else {
                spaceCenter = endTop / 5.0f;//终点位置向上y方向距离
            }
            DebugLog.debug("shejian", "ySpaceCenter:" + spaceCenter);
            DebugLog.debug("shejian", "mLastNestedScrollDy:" + lastNestedScrollDy);
            if (finalY < endTop && finalY > spaceCenter) {
                dragHelper.smoothSlideViewTo(dragView,0, endTop);
            }
            else if(finalY <= spaceCenter) {//靠近起始点滑动
                dragHelper.smoothSlideViewTo(dragView,0, peekOffset);

            }
            else if(finalY > endTop) { //终点位置消失位置处理
                if(level1Disabled){
                    dragHelper.smoothSlideViewTo(dragView,0, endTop);
                }else {
                    float slightyOffset = peekOffset / 4.0f;
                    if (lastNestedScrollDy > 0) {
                        if (finalY - endTop > slightyOffset) {
                            dragHelper.smoothSlideViewTo(dragView, 0, endTop);
                        } else {
                            dragHelper.smoothSlideViewTo(dragView, 0, getHeight() - headerHeight);
                        }
                    } else {
                        if (finalY - endTop > slightyOffset) {
                            dragHelper.smoothSlideViewTo(dragView, 0, getHeight() - headerHeight);
                        } else {
                            dragHelper.smoothSlideViewTo(dragView, 0, endTop);
                        }
                    }
                }
            }
            invalidate();
            // Cleared so the next nested scroll starts without a pending snap.
            isNestedDragging = false;
            scrollingHelper.onStopNestedScroll(target);
        }
    }

    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        DebugLog.debug("shejian", "onNestedScroll " +
                "target = " + target +
                " , dxConsumed = " + dxConsumed +
                " , dyConsumed = " + dyConsumed +
                " , dxUnconsumed = " + dxUnconsumed +
                " , dyUnconsumed = " + dyUnconsumed
        );
    }

    //Recyclerview沿dy顶部拖动触发函数  dy > 0向上滑动，否则向下滑动;Recyclerview无法滑动
    private int lastNestedScrollDy;//沿y方向滑动操作数
    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        DebugLog.debug("shejian", "onNestedPreScroll"+" dx = "+dx+" dy = "+dy);
        //判断recyclerView是否滑动到顶部或底部
        if (isOverscrollingTop(dy) || isOverscrollingBottom(dy)) {

            isNestedDragging = true;
            // The whole dy is consumed, so the list does not scroll while the sheet moves.
            consumed[1] = dy;//竖直方向上沿y方向滑动操作数
            //防止超出顶部
            if(dragView.getTop() - dy <0){
                ViewCompat.offsetTopAndBottom(dragView, -dragView.getTop());
            }else {

                ViewCompat.offsetTopAndBottom(dragView, -consumed[1]);
            }
            int endTop = (int) (getHeight() - halfOffset);
            setBackgroundColor(computeMaskColor(dragView.getTop(), endTop));
        }
        // Recorded on every pre-scroll, even when the sheet did not move, and used for direction
        // in the stop and fling handlers.
        lastNestedScrollDy = dy;
    }

    @Override
    public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
        // Returns false, so nested flings are never claimed here.
        return false;
    }

    @Override
    public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
        DebugLog.debug("shejian", "onNestedPreFling velocityX = " + velocityX + " velocityY = " + velocityY);
        // When fully open, the fling is left to the list; otherwise it is consumed, and while
        // nested dragging the sheet steps one level in the last dy's direction.
        if(showLevel == 3)  return false;
        if (isNestedDragging) {
            if (lastNestedScrollDy > 0) {
                if (showLevel == 1) {
                    showHalfView();
                }
                else if (showLevel == 2) {
                    showExpandedView();
                }
            } else {
                if (showLevel == 3) {
                    showHalfView();
                }
                else if (showLevel == 2) {
                    if(level1Disabled) {
                        dragHelper.smoothSlideViewTo(dragView, dragView.getLeft(), (int) (getHeight() - halfOffset));
                        invalidate();
                    }
                    else {
                        showPeekView();
                    }
                }
            }
            // Clearing the flag here makes a later onStopNestedScroll only forward the stop
            // instead of snapping again.
            isNestedDragging = false;
        }
        return true;
    }

    @Override
    public int getNestedScrollAxes() {
        return scrollingHelper.getNestedScrollAxes();
    }

    public boolean isOverscrollingTop(int dy) {
        // True when the finger moves down (dy < 0) and the list is already at its top, so the
        // sheet slides down instead.
        return dy < 0 && !scrollChild.canScrollVertically(-1);
    }

    public boolean isOverscrollingBottom(int dy) {
        // True when the finger moves up and the sheet is not fully open, or when the list cannot
        // scroll in the direction given by the sign of getScrollY() + 1.
        return dy > 0 && (dragView.getTop() > peekOffset
                || !scrollChild.canScrollVertically(scrollChild.getScrollY() + 1));
    }
}
