/*
 * A grid view that asks to be as tall as all its rows: onMeasure replaces the height spec with
 * AT_MOST of a very large size.
 */
package com.meldezo.module.message.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class ExpandGridView extends GridView {

    public ExpandGridView(Context context, AttributeSet attrs) {
	super(context, attrs);
    }

    public ExpandGridView(Context context) {
	super(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
	// The size is shifted right by two because a measure spec keeps its mode in the top two bits.
	super.onMeasure(widthMeasureSpec,
		MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
			MeasureSpec.AT_MOST));
    }
}
