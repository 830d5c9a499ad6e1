package com.meldezo.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of page dots for a ViewPager: one dot per page, the current page's dot in its own colour.
 * With a {@link LooperViewPager} the dots count the real pages, not the looping mirrors.
 */
public class InkPageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotDiameter;
    private final float gap;
    private ViewPager viewPager;
    private PagerAdapter observedAdapter;
    private int pageCount;
    private int currentPage;
    private final DataSetObserver adapterObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            updatePages();
        }
    };

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InkPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotDiameter = 6 * density;
        gap = 6 * density;
        unselectedPaint.setColor(0x80FFFFFF);
        selectedPaint.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        updatePages();
    }

    public void setPageIndicatorColor(int color) {
        unselectedPaint.setColor(color);
        invalidate();
    }

    public void setCurrentPageIndicatorColor(int color) {
        selectedPaint.setColor(color);
        invalidate();
    }

    private void updatePages() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) {
                observedAdapter.unregisterDataSetObserver(adapterObserver);
            }
            observedAdapter = adapter;
            if (adapter != null) {
                adapter.registerDataSetObserver(adapterObserver);
            }
        }
        if (viewPager instanceof LooperViewPager) {
            pageCount = ((LooperViewPager) viewPager).getSourceCount();
        } else {
            pageCount = adapter == null ? 0 : adapter.getCount();
        }
        currentPage = adapter == null ? 0 : viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(getPaddingLeft() + getPaddingRight()
                + Math.max(0, pageCount * dotDiameter + (pageCount - 1) * gap));
        int height = (int) Math.ceil(getPaddingTop() + getPaddingBottom() + dotDiameter);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (pageCount <= 1) {
            return;
        }
        float radius = dotDiameter / 2;
        float total = pageCount * dotDiameter + (pageCount - 1) * gap;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - total) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            float cx = left + i * (dotDiameter + gap) + radius;
            canvas.drawCircle(cx, cy, radius, i == currentPage ? selectedPaint : unselectedPaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
