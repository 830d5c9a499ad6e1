/*
 * Refresh-and-paging adapter for sectioned lists, where SectionEntity rows are either section
 * headers or ordinary items. Headers go through convertHead to getHeadView, and the other rows go
 * through convert to getView. Pull-to-refresh and end-of-list paging flow through
 * sendGetDataService and setDataToAdapter as in the other two adapters, with each gesture disabled
 * while the other's request is pending.
 */
package com.ixlarel.zombiebase.recyclerviewhelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.SectionEntity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerRefreshSectionAdapter<T extends SectionEntity, K extends BaseViewHolder> extends BaseSectionQuickAdapter<T, K> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    public BaseRecyclerRefreshSectionAdapter(int layoutResId, int sectionHeadResId, List<T> data) {
        super(layoutResId, sectionHeadResId, data);
        init();
    }

    /**
     * Only the list constructor exists, so getRecyclerView is always called during construction,
     * before subclass fields are assigned.
     */
    void init() {
        setOnLoadMoreListener(this, getRecyclerView());
        setEnableLoadMore(false);
    }


    @Override
    protected void convertHead(K k, T bean) {
        // Header rows are bound here with just the holder and the entity.
        getHeadView(k, bean);
    }

    @Override
    protected void convert(K k, T bean) {
        // Non-header rows are bound with the holder's item view as the root.
        getView(k.itemView, k, bean);
    }


    @Override
    public void onRefresh() {
        // Load-more is disabled so paging cannot start until the refreshed page arrives.
        setEnableLoadMore(false);
        sendGetDataService(true);
    }

    @Override
    public void onLoadMoreRequested() {
        // Prevents a pull from starting while the next page is being fetched.
        if (getSwipeRefreshLayout() != null) getSwipeRefreshLayout().setEnabled(false);
        sendGetDataService(false);
    }

    /**
     * Header entities are counted as rows in getData(), so a known totalCount is compared against
     * headers and items together.
     */
    public void setDataToAdapter(List list, long totalCount, boolean isRefresh, View emptyView) {
        if (list != null && list.size() > 0) {
            if (isRefresh) {
                setNewData(list);
                setEnableLoadMore(true);
            } else {
                addData(list);
            }
            // With no total known, 20 is the page size that keeps paging open.
            if (totalCount == -1) {
                if (list.size() >= 20)
                    loadMoreComplete();
                else
                    loadMoreEnd(isRefresh);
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
            // An empty reply clears the rows only when it answers a refresh.
            if (isRefresh) setNewData(new ArrayList());
            loadMoreEnd(false);
            if (getData().size() == 0)
                setEmptyView(emptyView);

        }
    }

    /**
     * Same as above, but isLoadMore chooses whether the end footer is hidden for a short
     * unknown-total page or an empty reply.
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


    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateDefViewHolder(parent, viewType);
    }


    /**
     * Issues the request for a refresh (true) or for the next page (false).
     */
    public abstract void sendGetDataService(boolean isRefresh);

    public abstract void getView(View view, K k, T bean);

    public abstract void getHeadView(K k, T bean);

    public abstract RecyclerView getRecyclerView();

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();
}
