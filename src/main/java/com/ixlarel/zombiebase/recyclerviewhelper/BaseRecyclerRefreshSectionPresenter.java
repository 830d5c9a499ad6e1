/*
 * Sets up a sectioned list screen: it stores the swipe layout and RecyclerView, applies a vertical
 * layout and creates the section adapter from the subclass. It then installs that adapter as the
 * list's adapter and as the pull-to-refresh listener. initRecyclerView must run before
 * getBaseRecyclerRefreshAdapter returns anything.
 */
package com.ixlarel.zombiebase.recyclerviewhelper;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.zombielibrary.R;

public abstract class BaseRecyclerRefreshSectionPresenter {
    private View noDataView;
    /**
     * Uses the host interface declared in BaseRecylerRefreshPresenter; getActivity supplies the
     * Context for the layout manager.
     */
    public BaseRecylerRefreshPresenter.IBasePresenterEvent iBasePresenterEvent;

    public View getNoDataView() {
        return noDataView;
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public abstract BaseRecyclerRefreshSectionAdapter createBaseRecyclerRefreshAdapter();

    private BaseRecyclerRefreshSectionAdapter baseRecyclerRefreshAdapter;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;


    public BaseRecyclerRefreshSectionPresenter(BaseRecylerRefreshPresenter.IBasePresenterEvent iBasePresenterEvent) {
        this.iBasePresenterEvent = iBasePresenterEvent;
    }

    public BaseRecyclerRefreshSectionAdapter getBaseRecyclerRefreshAdapter() {
        return baseRecyclerRefreshAdapter;
    }

    /**
     * The views are stored before showListToView, so createBaseRecyclerRefreshAdapter can reach
     * them through the getters. The RecyclerView must be non-null, but the swipe layout may be
     * null.
     */
    public void initRecyclerView(SwipeRefreshLayout mSwipeRefreshLayout, RecyclerView mRecyclerView) {
        this.mSwipeRefreshLayout = mSwipeRefreshLayout;
        this.mRecyclerView = mRecyclerView;

        if (this.mSwipeRefreshLayout != null)
            this.mSwipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
        this.mRecyclerView.setLayoutManager(new LinearLayoutManager(iBasePresenterEvent.getActivity()));
        showListToView();
    }

    public abstract void reloadData();

    /**
     * Builds a new adapter on each call and replaces any earlier one.
     */
    private void showListToView() {
        baseRecyclerRefreshAdapter = createBaseRecyclerRefreshAdapter();
        mRecyclerView.setAdapter(baseRecyclerRefreshAdapter);
        if (mSwipeRefreshLayout != null) {
            // The adapter's onRefresh becomes the pull handler; setRefreshing(false) starts the
            // screen with no spinner showing.
            mSwipeRefreshLayout.setOnRefreshListener(baseRecyclerRefreshAdapter);
            mSwipeRefreshLayout.setEnabled(true);
            mSwipeRefreshLayout.setRefreshing(false);

        }


    }
}
