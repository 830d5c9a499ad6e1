package com.meldezo.module.message.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A list that reloads when pulled down from its top and loads the next page when its footer
 * ("加载更多") comes into view or is tapped, while loading more is enabled. The listener is told
 * once per gesture until finishRefresh / finishLoadMore.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /** What the list asks of its owner. */
    public interface XListViewListener {
        /** The list was pulled down: reload from the first page. */
        void releaseTasks();

        /** The footer came into view: load the next page. */
        void loadMore();
    }

    private static final int PULL_DISTANCE_DP = 60;

    private XListViewListener listener;
    private final TextView footer;
    private boolean pullLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY = -1;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setText("加载更多");
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(XListViewListener listener) {
        this.listener = listener;
    }

    /** Shows the footer and lets it load the next page, or hides it when all is loaded. */
    public void setPullLoadEnable(boolean enable) {
        pullLoadEnabled = enable;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
        footer.setText("加载更多");
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadMore() {
        loadingMore = false;
        footer.setText("加载更多");
    }

    private void startLoadMore() {
        if (pullLoadEnabled && !loadingMore && !refreshing && listener != null) {
            loadingMore = true;
            footer.setText("正在加载…");
            listener.loadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = getFirstVisiblePosition() == 0 ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pulled = downY < 0 ? 0 : ev.getY() - downY;
                downY = -1;
                if (pulled > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density && !refreshing
                        && listener != null) {
                    refreshing = true;
                    listener.releaseTasks();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (totalItemCount > 1 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            startLoadMore();
        }
    }
}
