/*
 * Shows a paged carousel that wraps around: the supplied adapter is wrapped so the pager holds two
 * extra edge pages, raw position 0 repeating the last source page and the final raw position
 * repeating the first. A relay translates page-change callbacks back to source positions. When an
 * edge page is selected, the relay jumps without animation to the matching real page 300 ms later.
 * While wheelEnabled is set, a main-thread handler advances one page every intervalMillis, and
 * attaching, detaching and touches start, cancel or restart it. The public setCurrentItem and
 * getCurrentItem use source positions, while internal calls use raw positions through the
 * two-argument setCurrentItem and super.getCurrentItem.
 */
package com.meldezo.widget;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import unnamed.DebugLog;

public class LooperViewPager extends ViewPager {
    LooperPagerAdapter looperAdapter;
    private boolean wheelEnabled = true;
    /**
     * Delay in milliseconds between automatic advances, also used after attaching and after a
     * touch ends.
     */
    private int intervalMillis = 5000;
    /**
     * The raw page count must exceed this for auto-advance to run and reschedule; with two edge
     * pages that means at least two source pages.
     */
    private static final int minLoopCount = 3;

    public LooperViewPager(Context context) {
        super(context);
    }

    public LooperViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmWheel(boolean isWheel) {
        wheelEnabled = isWheel;
    }

    @Override
    public void scrollTo(int x, int y) {
        // Blocks all scrolling when there are zero or one source pages, so a single page cannot be
        // dragged into its own edge copies.
        if (getSourceCount() > 1) {
            super.scrollTo(x, y);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (loopHandler != null && (wheelEnabled)) {
            // Removing first keeps at most one pending advance, so repeated attaches do not stack
            // timers.
            loopHandler.removeMessages(0);
            loopHandler.sendEmptyMessageDelayed(0, intervalMillis);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (loopHandler != null && (wheelEnabled)) {
            loopHandler.removeMessages(0);
        }
    }

    /**
     * On API 19 and later this asks the view itself; earlier versions require the context to be an
     * Activity and treat a destroyed Activity as detached.
     */
    boolean getIsAttachedToWindow() {
        if (Build.VERSION.SDK_INT >= 19) {
            if (!isAttachedToWindow()) {
                return false;
            }
        } else {
            if (((Activity) getContext()).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Message 0 is the only auto-advance tick; each tick that scrolls schedules the next one from
     * scrollToNext.
     */
    Handler loopHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    scrollToNext();
                    break;
            }
        }
    };

    void scrollToNext() {
        boolean isAttachToWindow = true;
        if (Build.VERSION.SDK_INT >= 19) {
            if (!isAttachedToWindow()) {
                isAttachToWindow = false;
            }
        } else {
            if (((Activity) getContext()).isDestroyed()) {
                isAttachToWindow = false;
            }
        }
        if (!isAttachToWindow)
            return;
        if (wheelEnabled) {
            if (userTouching) {
                return;
            }
            if (getItemCount() == 0) {
                return;
            }
            int mCount = getItemCount();
            // A raw count of 3 or less (one source page or none) ends the loop here, since no next
            // tick is scheduled.
            if(mCount>minLoopCount) {
                // Works in raw positions; the overridden getCurrentItem would return a source
                // position instead.
                int mCurrentPosition = super.getCurrentItem()+1;
                DebugLog.debug("shejian","mCurrentPosition:"+mCurrentPosition);
                // Reached when the tick fires while the pager sits on the last raw page. With 3
                // source pages the raw count is 5, so raw 4 gives 5, and the pager snaps to raw 1
                // (source 0) and animates to raw 2 (source 1).
                if (mCurrentPosition ==mCount) {
                    setCurrentItem(1, false);
                    setCurrentItem(2, true);
                } else {
                    // The two-argument overload is not overridden, so this moves by raw position;
                    // landing on the last raw page triggers the relay's jump back to raw 1.
                    setCurrentItem(mCurrentPosition, true);
                }
                loopHandler.sendEmptyMessageDelayed(0, intervalMillis);
            }
        }
    }

    /**
     * Set between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; a tick arriving meanwhile returns
     * without rescheduling, and the release restarts the timer.
     */
    boolean userTouching = false;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (wheelEnabled) {
                userTouching = true;
                loopHandler.removeMessages(0);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            if (wheelEnabled) {
                userTouching = false;
                loopHandler.removeMessages(0);
                loopHandler.sendEmptyMessageDelayed(0, intervalMillis);
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Shifts a source index past the leading edge page and jumps without animation, so source
        // 0 becomes raw 1.
        super.setCurrentItem(item + 1, false);
    }

    public LooperPagerAdapter getLooperPagerAdapter() {
        return looperAdapter;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // ViewPager only sees the wrapper, so every count and position it uses is raw.
        looperAdapter = new LooperPagerAdapter(adapter);
        super.setAdapter(looperAdapter);
    }

    @Override
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        // Each listener is wrapped so it receives source positions rather than raw ones.
        super.addOnPageChangeListener(new PageChangeRelay(listener));
    }

    @Override
    @Deprecated
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        addOnPageChangeListener(listener);
    }

    public int getItemCount() {
        // Raw count, which is the source count plus two.
        return getAdapter() == null ? 0 : looperAdapter.getCount();
    }

    public int getSourceCount() {
        return getAdapter() == null ? 0 : looperAdapter.getSourceCount2();
    }

    @Override
    public int getCurrentItem() {
        // Needs setAdapter to have run first, since looperAdapter is only assigned there.
        return looperAdapter.toSourcePosition(super.getCurrentItem());
    }

    class PageChangeRelay implements OnPageChangeListener {
        OnPageChangeListener delegate;

        public PageChangeRelay(OnPageChangeListener delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            // Raw page 0 mirrors the last source page and the final raw page mirrors source 0;
            // every other raw page is one ahead of its source index.
            if (arg0 == 0) {
                delegate.onPageScrolled(getSourceCount() - 1, arg1, arg2);
            } else if (arg0 == getItemCount() - 1) {
                delegate.onPageScrolled(0, arg1, arg2);
            } else {
                delegate.onPageScrolled(arg0 - 1, arg1, arg2);
            }
        }

        @Override
        public void onPageSelected(int arg0) {
            // Edge pages are not reported to the delegate; after 300 ms the pager moves to the
            // real copy, and that page's own selection event is passed on. With 3 source pages,
            // raw 0 leads to setCurrentItem(2), which is raw 3 and is reported as source 2.
            if (arg0 == 0) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Skips the delayed jump once the view has left the window.
                        if (getIsAttachedToWindow()) {
                            setCurrentItem(getSourceCount() - 1);
                        }
                    }
                }, 300);
            } else if (arg0 == getItemCount() - 1) {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (getIsAttachedToWindow()) {
                            setCurrentItem(0);
                        }
                    }
                }, 300);
            } else {
                delegate.onPageSelected(arg0 - 1);
            }

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            delegate.onPageScrollStateChanged(arg0);
        }
    }

    public class LooperPagerAdapter extends PagerAdapter {
        PagerAdapter wrapped;

        public LooperPagerAdapter(PagerAdapter wrap) {
            wrapped = wrap;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            position = toSourcePosition(position);
            return wrapped.instantiateItem(container, position);
        }

        /**
         * With 3 source pages, raw positions 0 to 4 map to 2, 0, 1, 2, 0; with no source pages,
         * raw 0 maps to -1.
         */
        public int toSourcePosition(int position) {
            if (position == 0)
                return getSourceCount2() - 1;
            else if (position == getCount() - 1)
                return 0;
            return position - 1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            wrapped.destroyItem(container, toSourcePosition(position), object);
        }

        public int getSourceCount2() {
            return wrapped.getCount();
        }

        @Override
        public int getCount() {
            // Adds the two edge pages.
            return wrapped.getCount() + 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return wrapped.isViewFromObject(arg0, arg1);
        }

        @Override
        public float getPageWidth(int position) {
            return wrapped.getPageWidth(toSourcePosition(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return wrapped.getPageTitle(toSourcePosition(position));
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            wrapped.finishUpdate(container);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            wrapped.startUpdate(container);
        }

        @Override
        public Parcelable saveState() {
            return wrapped.saveState();
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
            wrapped.restoreState(state, loader);
        }

        @Override
        public int getItemPosition(Object object) {
            return wrapped.getItemPosition(object);
        }

        @Override
        public void notifyDataSetChanged() {
            wrapped.notifyDataSetChanged();
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // The pager's observer is registered on the wrapped adapter, so that adapter's own
            // notifyDataSetChanged reaches the pager directly.
            wrapped.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            wrapped.unregisterDataSetObserver(observer);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            wrapped.setPrimaryItem(container, toSourcePosition(position), object);
        }
    }
}
