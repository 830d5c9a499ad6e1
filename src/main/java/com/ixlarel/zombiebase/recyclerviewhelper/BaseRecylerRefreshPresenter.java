/*
 * Sets up a single-layout list screen: it keeps the swipe layout and RecyclerView, sets a layout
 * manager and asks the subclass for a BaseRecyclerRefreshAdapter. It then attaches that adapter to
 * the list and makes it the pull-to-refresh listener. The section presenter uses the nested
 * IBasePresenterEvent interface as its host contract.
 */
package com.ixlarel.zombiebase.recyclerviewhelper;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.zombielibrary.R;

public abstract class BaseRecylerRefreshPresenter {
    IBasePresenterEvent iBasePresenterEvent;

    public IBasePresenterEvent getiBasePresenterEvent() {
        return iBasePresenterEvent;
    }

    /**
     * Returned by getNoDataView; this class never assigns it, so it stays null unless set from
     * elsewhere in the package.
     */
    View noDataView;

    public BaseRecylerRefreshPresenter(IBasePresenterEvent iBasePresenterEvent) {
        this.iBasePresenterEvent = iBasePresenterEvent;
    }

    public View getNoDataView() {
        return noDataView;
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public abstract BaseRecyclerRefreshAdapter createBaseRecyclerRefreshAdapter();

    BaseRecyclerRefreshAdapter baseRecyclerRefreshAdapter;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;


    public BaseRecyclerRefreshAdapter getBaseRecyclerRefreshAdapter() {
        return baseRecyclerRefreshAdapter;
    }

    /**
     * Uses a vertical LinearLayoutManager built from the host's Activity; the RecyclerView must be
     * non-null and the swipe layout may be null.
     */
    public void initRecyclerView(SwipeRefreshLayout mSwipeRefreshLayout, RecyclerView mRecyclerView) {
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
        this.mRecyclerView = mRecyclerView;

        if (this.mSwipeRefreshLayout != null)
            this.mSwipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(iBasePresenterEvent.getActivity()));
        showListToView();
    }

    /**
     * Lets the caller supply the layout manager, for example a horizontal or reversed one, instead
     * of the default; iBasePresenterEvent is not read on this path.
     */
    public void initRecyclerView(SwipeRefreshLayout mSwipeRefreshLayout, RecyclerView mRecyclerView, LinearLayoutManager linearLayoutManager) {
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
        this.mRecyclerView = mRecyclerView;

        if (this.mSwipeRefreshLayout != null)
            this.mSwipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        this.mRecyclerView.setLayoutManager(linearLayoutManager);
        showListToView();
    }

    public abstract void reloadData();

    /**
     * Runs after both views are stored. It replaces any earlier adapter, registers the new one as
     * the refresh listener and clears any spinner left showing.
     */
    private void showListToView() {
        baseRecyclerRefreshAdapter = createBaseRecyclerRefreshAdapter();
        mRecyclerView.setAdapter(baseRecyclerRefreshAdapter);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(baseRecyclerRefreshAdapter);
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setRefreshing(false);

        }
    }

    /**
     * Host screen contract; getActivity gives the Context for the default layout manager.
     */
    public interface IBasePresenterEvent {
        Activity getActivity();

        void showErrorView(String errorInfo);

        void showContentView();

        String getNoDatainfo();
    }


}
