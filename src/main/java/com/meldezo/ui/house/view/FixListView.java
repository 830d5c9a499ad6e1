/*
 * A ListView whose wrap_content height grows to fit every row; other heights measure as usual.
 */
package com.meldezo.ui.house.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ListView;

public class FixListView extends ListView {

    public FixListView(Context context) {
        super(context);
    }

    public FixListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = heightMeasureSpec;
        // MeasureSpec keeps its mode in the top two bits, so the size must fit in the other 30,
        // and Integer.MAX_VALUE >> 2 does. AT_MOST with that size lets the list take all the
        // height its rows need.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //关键点，在此设置伪值，使列表展开全部内容

            height =MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, height);
    }

}
