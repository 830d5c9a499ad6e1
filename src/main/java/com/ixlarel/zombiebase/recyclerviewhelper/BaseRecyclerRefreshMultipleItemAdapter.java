/*
 * Refresh-and-paging adapter for lists whose rows are MultiItemEntity values, so each row's layout
 * follows its item type. The gesture handling matches the single-layout adapter: onRefresh and
 * onLoadMoreRequested both start sendGetDataService, and setDataToAdapter applies the returned
 * page and moves the load-more footer. Between a request and its result, the gesture that was not
 * used stays disabled.
 */
package com.ixlarel.zombiebase.recyclerviewhelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerRefreshMultipleItemAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseMultiItemQuickAdapter<T, K> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public BaseRecyclerRefreshMultipleItemAdapter(List<T> data) {
        super(data);
        init();
    }

    /**
     * Called from the list-only constructor, so the abstract getRecyclerView runs before subclass
     * fields are set; the two-argument constructor takes the RecyclerView directly instead.
     */
    void init() {
        setOnLoadMoreListener(this, getRecyclerView());
        setEnableLoadMore(false);
    }

    public BaseRecyclerRefreshMultipleItemAdapter(List<T> data, RecyclerView recyclerView) {
        super(data);
        init(recyclerView);
    }

    void init(RecyclerView recyclerView) {
        setOnLoadMoreListener(this, recyclerView);
        setEnableLoadMore(false);
    }

    @Override
    protected void convert(K k, T bean) {
        // Binding is handed to getView with the holder's convert view as the row root.
        getView(k.getConvertView(), k, bean);
    }


    @Override
    public T getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public void onRefresh() {
        // With load-more off, a refresh cannot overlap a page request; setDataToAdapter enables it
        // again once a refresh brings rows.
        setEnableLoadMore(false);
        sendGetDataService(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // The swipe layout stays disabled until the request's callback re-enables it.
        if (getSwipeRefreshLayout() != null) getSwipeRefreshLayout().setEnabled(false);
        sendGetDataService(false);
    }

    /**
     * Here the empty view goes straight to setEmptyView, without being removed from an earlier
     * parent first.
     */
    public void setDataToAdapter(List list, long totalCount, boolean isRefresh, View emptyView) {
        if (list != null && list.size() > 0) {
            if (isRefresh) {
                setNewData(list);
                setEnableLoadMore(true);
            } else {
                addData(list);
            }
            // A total of -1 falls back to page size: 25 rows call loadMoreComplete, 3 rows call
            // loadMoreEnd(isRefresh).
            if (totalCount == -1) {
                if (list.size() >= 20)
                    loadMoreComplete();
                else
                    loadMoreEnd(isRefresh);
            } else {
                // getData().size() counts every row held after the append, e.g. totalCount 30 with
                // 30 rows ends paging.
                if (totalCount > getData().size()) {
                    loadMoreComplete();
                } else {
                    loadMoreEnd(isRefresh);
                    if (totalCount == list.size())
                        loadMoreEnd(false);
                }
            }
        } else {
            // Only a refresh wipes existing rows when nothing came back.
            if (isRefresh) setNewData(new ArrayList());
            loadMoreEnd(false);
            if (getData().size() == 0)
                setEmptyView(emptyView);

        }
    }

    /**
     * The extra isLoadMore flag replaces isRefresh or false as the footer flag in the short-page
     * and empty branches.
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
     * Receives true on a pull and false at the list end, and must report back through
     * setDataToAdapter.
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
