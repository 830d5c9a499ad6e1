/*
 * Base adapter that ties a swipe-to-refresh gesture and end-of-list paging to one single-layout
 * list, with subclasses supplying the fetch, the row binding and the views. A pull calls onRefresh
 * and a scroll to the end calls onLoadMoreRequested, and both go to sendGetDataService with a
 * refresh flag. The caller then feeds the fetched page back through setDataToAdapter, which sets
 * the load-more footer state. Paging stays off until a refresh returns rows, and each request
 * blocks the other gesture until the response is handled.
 */
package com.ixlarel.zombiebase.recyclerviewhelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerRefreshAdapter<T, K extends BaseViewHolder> extends
        BaseQuickAdapter<T, K>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public BaseRecyclerRefreshAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
        init();
    }

    public BaseRecyclerRefreshAdapter(List<T> data) {
        super(data);
        init();
    }

    public BaseRecyclerRefreshAdapter(int layoutResId) {
        super(layoutResId);
        init();
    }

    /**
     * Runs inside the constructors, so getRecyclerView is called before any subclass field
     * initializer has run and must not depend on one.
     */
    void init() {
        setOnLoadMoreListener(this, getRecyclerView());
        setEnableLoadMore(false);
    }

    public BaseRecyclerRefreshAdapter(int layoutResId, List<T> data, RecyclerView recyclerView) {
        super(layoutResId, data);
        init(recyclerView);
    }

    public BaseRecyclerRefreshAdapter(List<T> data, RecyclerView recyclerView) {
        super(data);
        init(recyclerView);
    }

    public BaseRecyclerRefreshAdapter(int layoutResId, RecyclerView recyclerView) {
        super(layoutResId);
        init(recyclerView);
    }

    void init(RecyclerView recyclerView) {
        setOnLoadMoreListener(this, recyclerView);
        setEnableLoadMore(false);
    }

    @Override
    protected void convert(K k, T bean) {
        getView(k.itemView, k, bean);
    }

    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void onRefresh() {
        // Paging is switched off first so an end-of-list scroll cannot ask for a page while the
        // list is reloading; a refresh that returns rows turns it back on.
        setEnableLoadMore(false);
        sendGetDataService(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Blocks a pull-to-refresh while a page loads; BaseSwipeRefreshApiCallBack.onFinish
        // enables the layout again.
        if (getSwipeRefreshLayout() != null) getSwipeRefreshLayout().setEnabled(false);
        sendGetDataService(false);
    }

    /**
     * A refresh replaces the rows and any other call appends them; totalCount of -1 means the
     * server total is unknown.
     */
    public void setDataToAdapter(List list, long totalCount, boolean isRefresh, View emptyView) {
        if (list != null && list.size() > 0) {
            if (isRefresh) {
                setNewData(list);
                setEnableLoadMore(true);
            } else {
                addData(list);
            }
            // With no total, a page of at least 20 rows is taken to mean more may follow: 20 rows
            // call loadMoreComplete, while 7 rows end paging and hide the footer only on a
            // refresh.
            if (totalCount == -1) {
                if (list.size() >= 20)
                    loadMoreComplete();
                else
                    loadMoreEnd(isRefresh);
            } else {
                // Compares the total with all rows now held: totalCount 45 with 40 rows keeps
                // paging, and a last page of 5 that brings the count to 45 ends it.
                if (totalCount > getData().size()) {
                    loadMoreComplete();
                } else {
                    loadMoreEnd(isRefresh);
                    if (totalCount == list.size())
                        loadMoreEnd(false);
                }
            }
        } else {
            // An empty refresh clears the old rows, while an empty load-more keeps them.
            if (isRefresh) setNewData(new ArrayList());
            loadMoreEnd(false);
            if (getData().size() == 0 && emptyView != null) {
                // A View can have only one parent, so it is detached from any earlier parent
                // before setEmptyView attaches it.
                if (emptyView.getParent() != null)
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                setEmptyView(emptyView);
            }
        }
    }

    /**
     * Follows the four-argument form, except that isLoadMore picks the footer flag for a short
     * page with no total and for an empty result, and the empty view is set without being
     * detached.
     */
    public void setDataToAdapter(List list, long totalCount, boolean isRefresh, View emptyView, boolean isLoadMore) {
        if (list != null && list.size() > 0) {
            if (isRefresh) {
                setNewData(list);
                setEnableLoadMore(true);
            } else {
                addData(list);
            }
            if (totalCount == -1) {
                if (list.size() >= 20)
                    loadMoreComplete();
                else
                    loadMoreEnd(isLoadMore);

            } else {
                if (totalCount > getData().size()) {
                    loadMoreComplete();
                } else {
                    loadMoreEnd(isRefresh);
                    if (totalCount == list.size())
                        loadMoreEnd(false);
                }
            }
        } else {
            if (isRefresh) setNewData(new ArrayList());
            loadMoreEnd(isLoadMore);
            if (getData().size() == 0)
                setEmptyView(emptyView);

        }
    }


    /**
     * Starts the fetch, true for a refresh and false for the next page; the result must come back
     * through setDataToAdapter.
     */
    public abstract void sendGetDataService(boolean isRefresh);

    public abstract void getView(View view, K k, T bean);

    public abstract RecyclerView getRecyclerView();

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }


}
