/*
 * A list view that measures to the full height of its items, so it need not scroll: onMeasure
 * swaps the height spec for AT_MOST of a very large size.
 */
package com.meldezo.module.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class UnscrollListView extends ListView {

    public UnscrollListView(Context context) {
	super(context);
    }

    public UnscrollListView(Context context, AttributeSet attrs, int defStyle) {
	super(context, attrs, defStyle);
    }

    public UnscrollListView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// The size is shifted right by two because a measure spec stores its mode in the top two bits.
	super.onMeasure(widthMeasureSpec,
		MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
			MeasureSpec.AT_MOST));
    }
}
