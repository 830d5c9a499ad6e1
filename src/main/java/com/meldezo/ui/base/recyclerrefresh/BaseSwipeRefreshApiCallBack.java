/*
 * Callback that ends each list request. onSuccess resets load-more, passes the response to
 * dispatchResponse and then finishes the refresh. onError marks load-more as failed when the
 * adapter already has items, and otherwise calls onDataError. finishRefresh runs last in both
 * cases, so the swipe layout disabled during load-more is enabled again and its spinner stops.
 */
package com.meldezo.ui.base.recyclerrefresh;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.calvator.fangtoo.bean.BaseResponse;
import com.meldezo.model.BaseCallBack;

import java.util.List;

public abstract class BaseSwipeRefreshApiCallBack<T extends BaseResponse> extends BaseCallBack<T> {
    public BaseSwipeRefreshApiCallBack(Object target) {
        super(target);
    }

    public BaseSwipeRefreshApiCallBack() {
    }

    public void setListData(List list, boolean isRefresh, View emptyView) {
        // A totalCount of -1 leaves the adapter to judge the end from a page size of 20.
        getAdapter().setPageData(list, -1, isRefresh, emptyView);
    }


    public void setListData(List list, boolean isRefresh, View emptyView, long totalCount) {
        // Here totalCount decides when load-more ends.
        getAdapter().setPageData(list, totalCount, isRefresh, emptyView);

    }

    @Override
    public void onStart() {

    }


    @Override
    public void onSuccess(T baseBean) {

        resetLoadMore();
        dispatchResponse(baseBean);
        finishRefresh();
    }

    @Override
    public void onError(String errmsg) {
        if (getAdapter().getItemCount() > 0) {
            getAdapter().loadMoreFail();
            resetLoadMore();
        } else {
            onDataError(errmsg);
        }
        finishRefresh();
    }

    public void finishRefresh() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setEnabled(true);
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }


    public abstract void dispatchResponse(T baseBean);

    public abstract void onDataError(String errmsg);

    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public abstract BaseRecyclerRefreshAdapter getAdapter();

    public abstract void resetLoadMore();
}
