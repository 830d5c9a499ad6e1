// Stand-in for BaseRecyclerViewAdapterHelper 2.x: click callbacks for the rows of a BaseQuickAdapter.
package com.chad.library.adapter.base.listener;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * Added to a list with {@code addOnItemTouchListener}. The {@link BaseQuickAdapter} of the list
 * reports to it: a click on a row ({@link #onItemClick}), a long click on a row
 * ({@link #onItemLongClick}) and a click on a child view named with
 * {@code BaseViewHolder.addOnClickListener} ({@link #onItemChildClick}, which calls
 * {@link #onSimpleItemChildClick}). The position is the item's index in the adapter's data.
 * The clicks come from the row views themselves, so this listener takes no touch events.
 */
public abstract class OnItemChildClickListener implements RecyclerView.OnItemTouchListener {

    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
