/*
 * Handles one list request's result for a swipe-refresh list. onSuccess shows the content, passes
 * the response to getDataSuccess and then finishes. onFail keeps the rows already shown and marks
 * the load-more as failed, or shows the error view when the adapter is empty. Both paths end in
 * onFinish, which re-enables the swipe layout and stops the spinner.
 */
package com.ixlarel.zombiebase.recyclerviewhelper;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.zombiebase.aacbase.BaseResponse;

import java.util.List;

public abstract class BaseSwipeRefreshApiCallBack<T extends BaseResponse> {


    public abstract SwipeRefreshLayout getSwipeRefreshLayout();

    public abstract BaseRecyclerRefreshAdapter getAdapter();


    public void setListToAdapter(List t, boolean isRefresh, View noDataView) {
        // Passing -1 as the total makes the adapter fall back to its 20-row page rule.
        getAdapter().setDataToAdapter(t, -1, isRefresh, noDataView);
    }

    public void setListToAdapter(List t, boolean isRefresh, View noDataView, long count) {
        getAdapter().setDataToAdapter(t, count, isRefresh, noDataView);
    }

    public abstract void getDataSuccess(T t);


    public abstract void showErrorView(String error);


    public void onStart() {

    }

    public void onSuccess(T t) {
        showContentView();
        getDataSuccess(t);
        onFinish();
    }

    public abstract void showContentView();

    public void onFail(String error) {
        // getItemCount comes from the adapter, so any row already shown keeps the list on screen
        // instead of the error view.
        if (getAdapter().getItemCount() > 0) {
            getAdapter().loadMoreFail();
            showContentView();
        } else {
            showErrorView(error);
        }
        onFinish();

    }

    /**
     * Re-enables the pull gesture that onLoadMoreRequested disabled and hides the refresh spinner.
     */
    public void onFinish() {
        if (getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setEnabled(true);
            getSwipeRefreshLayout().setRefreshing(false);
        }
    }
}
