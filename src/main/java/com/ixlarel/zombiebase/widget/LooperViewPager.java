/*
 * Shows a paged carousel that wraps around at both ends and can advance itself on a timer.
 * setAdapter wraps the caller's adapter in LooperPagerAdapter, which adds a copy of the last page
 * before the first page and a copy of the first page after the last. The one-argument
 * setCurrentItem, getCurrentItem and the wrapped page-change listeners translate between these
 * padded positions and source indexes. A Handler message with what 0 advances the page every 5000
 * ms. A touch-down or a detach pauses it, and a touch release or an attach reschedules it. Landing
 * on a padding page is followed by a silent jump to the real copy of that page.
 */
package com.ixlarel.zombiebase.widget;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LooperViewPager extends ViewPager {

    /**
     * Only changes the flag read by the timer and the touch handlers. It neither posts nor removes
     * a pending advance, so turning it back on takes effect at the next attach or touch release.
     */
    public void setmWheel(boolean mWheel) {
        this.mWheel = mWheel;
    }

    private boolean mWheel = true;
    /**
     * Delay in milliseconds between automatic page advances, and after a touch release before the
     * next one.
     */
    private final int mLooperTime = 5000;
    /**
     * Auto-advance needs more padded pages than this, so it needs at least two source pages (two
     * source pages pad to four).
     */
    private static final int CYCLE_SIZE_THRESHOLD = 3;

    @Override
    public void scrollTo(int x, int y) {
        // With one source page or none there is nothing to move between, so every scroll request
        // is ignored and the page stays in place.
        if (getSourceCount() > 1) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoWheelHandle != null && mWheel) {
            // Removing the message first leaves at most one pending advance, even if attach runs
            // again without a detach in between.
            autoWheelHandle.removeMessages(0);
            autoWheelHandle.sendEmptyMessageDelayed(0, mLooperTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (autoWheelHandle != null && mWheel) {
            autoWheelHandle.removeMessages(0);
        }
    }

    /**
     * Whether this view is still attached; below KitKat the hosting activity's state is used instead.
     */
    boolean getIsAttachedToWindow() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!isAttachedToWindow()) {
                return false;
            }
        } else {
            // Below KitKat the context is cast to Activity, so there the view must be created with
            // an activity context.
            if (((Activity) getContext()).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs from the handler: it advances one page with animation and then schedules the next run.
     * Only the last line reposts, so each early return ends the cycle until a later attach or
     * touch release restarts it with auto-advance on.
     */
    void startLooperChangeView() {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (!isAttachedToWindow()) {
                return;
            }
        } else {
            if (((Activity) getContext()).isDestroyed()) {
                return;
            }
        }

        if (mWheel == false) {
            return;
        }

        if (isTouchDown) {
            return;
        }

        if (getItemCount() == 0) {
            return;
        }

        int count = getItemCount();
        if (count <= CYCLE_SIZE_THRESHOLD) {
            return;
        }
        // Reads the padded position from the superclass, because this class's getCurrentItem
        // override returns a source index.
        int mCurrentItem = super.getCurrentItem();
        mCurrentItem++;
        // Reached when the view still sits on the trailing padding page. For example, 3 source
        // pages give a count of 5, and raw page 4 shows source 0, so 4 + 1 == 5. The view then
        // jumps without animation to raw page 1, the real copy, and animates on to raw page 2.
        if (mCurrentItem == count) {
            // The two-argument setCurrentItem is not overridden, so these calls take padded
            // positions directly.
            setCurrentItem(1, false);
            setCurrentItem(2, true);
        } else {
            setCurrentItem(mCurrentItem, true);
        }
        autoWheelHandle.sendEmptyMessageDelayed(0, mLooperTime);
    }

    /**
     * Only messages with what 0 are acted on, and each one means "advance now".
     */
    Handler autoWheelHandle = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                startLooperChangeView();
            }
        }
    };

    /**
     * Set on a touch-down while auto-advance is on, and cleared on release or cancel. While it is
     * set, an advance that fires does nothing and ends the cycle.
     */
    boolean isTouchDown = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (mWheel) {
                isTouchDown = true;
                // Drops the pending advance so the page does not move under the finger.
                autoWheelHandle.removeMessages(0);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Cleared even when auto-advance is off, so the touch-down state never outlives the
            // gesture.
            isTouchDown = false;
            if (mWheel) {
                autoWheelHandle.removeMessages(0);
                // Restarts the full 5000 ms wait from the moment of release.
                autoWheelHandle.sendEmptyMessageDelayed(0, mLooperTime);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Takes a source index and adds one to skip the leading padding page, so item 0 shows raw
        // page 1. This call always jumps without animation.
        super.setCurrentItem(item + 1, false);
    }

    /**
     * Gives ViewPager two extra pages, and maps each padded position back to a source index before
     * delegating. Calls that take no position pass straight through to the source adapter.
     */
    public class LooperPagerAdapter extends PagerAdapter {
        PagerAdapter pagerAdapter;

        public LooperPagerAdapter(PagerAdapter pagerAdapter) {
            this.pagerAdapter = pagerAdapter;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int truePosition = getTruePosition(position);
            return pagerAdapter.instantiateItem(container, truePosition);
        }

        public int getTruePosition(int position) {
            // With source pages A, B and C the padded order is C, A, B, C, A. So position 0 gives
            // 2, position 4 gives 0, and position 2 gives 1.
            if (position == 0) {
                position = getSourceCount() - 1;
            } else if (position == getCount() - 1) {
                position = 0;
            } else {
                position -= 1;
            }
            return position;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            pagerAdapter.destroyItem(container, getTruePosition(position), object);
        }

        public int getSourceCount() {
            return pagerAdapter.getCount();
        }

        @Override
        public int getCount() {
            // One padding page on each side of the source pages.
            return pagerAdapter.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return pagerAdapter.isViewFromObject(view, object);
        }

        @Override
        public float getPageWidth(int position) {
            return pagerAdapter.getPageWidth(getTruePosition(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return pagerAdapter.getPageTitle(getTruePosition(position));
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            pagerAdapter.finishUpdate(container);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            pagerAdapter.startUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return pagerAdapter.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            pagerAdapter.restoreState(state, loader);
        }

        @Override
        public int getItemPosition(Object object) {
            // The source adapter's answer is passed on without the one-page offset that positions
            // elsewhere receive.
            return pagerAdapter.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            pagerAdapter.notifyDataSetChanged();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            pagerAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            pagerAdapter.unregisterDataSetObserver(observer);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            pagerAdapter.setPrimaryItem(container, getTruePosition(position), object);
        }
    }

    LooperPagerAdapter looperPagerAdapter;

    public LooperPagerAdapter getLooperPagerAdapter() {
        return looperPagerAdapter;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // A new wrapper is built on each call. The superclass sees only the wrapper, so its counts
        // and positions are padded.
        looperPagerAdapter = new LooperPagerAdapter(adapter);
        super.setAdapter(looperPagerAdapter);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Each listener is wrapped so it receives source indexes instead of padded positions.
        super.addOnPageChangeListener(new OnLooperPageChangeListener(listener));
    }

    public LooperViewPager(@NonNull Context context) {
        super(context);
    }

    public LooperViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getItemCount() {
        if (getAdapter() == null) {
            return 0;
        }
        // Padded count: the source count plus two.
        return looperPagerAdapter.getCount();
    }

    public int getSourceCount() {
        if (getAdapter() == null) {
            return 0;
        }
        return looperPagerAdapter.getSourceCount();
    }

    @Override
    public int getCurrentItem() {
        // Translates the padded position the superclass tracks into a source index.
        return looperPagerAdapter.getTruePosition(super.getCurrentItem());
    }

    private class OnLooperPageChangeListener implements OnPageChangeListener {

        OnPageChangeListener onPageChangeListener;

        public OnLooperPageChangeListener(OnPageChangeListener onPageChangeListener) {
            this.onPageChangeListener = onPageChangeListener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // A padding page is reported as the page it copies: position 0 as the last source
            // page, the last padded position as source 0, and every other position shifted down by
            // one.
            if (position == 0) {
                onPageChangeListener.onPageScrolled(getSourceCount() - 1, positionOffset, positionOffsetPixels);
            } else if (position == getItemCount() - 1) {
                onPageChangeListener.onPageScrolled(0, positionOffset, positionOffsetPixels);
            } else {
                onPageChangeListener.onPageScrolled(position - 1, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(final int position) {
            // A padding page is not reported. After 300 ms, if the view is still attached, it
            // jumps without animation to the real copy through the one-argument setCurrentItem:
            // the last source page for position 0, or source 0 for the trailing page.
            if (position == 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getIsAttachedToWindow()) {
                            setCurrentItem(getSourceCount() - 1);
                        }
                    }
                }, 300);
            } else if (position == getItemCount() - 1) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getIsAttachedToWindow()) {
                            setCurrentItem(0);
                        }
                    }
                }, 300);
            } else {
                onPageChangeListener.onPageSelected(position - 1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Scroll states carry no position, so they need no translation.
            onPageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
