/*
 * Sets up a list screen for multi-type rows. initRecyclerView stores the views, tints the refresh
 * spinner, gives the list a vertical LinearLayoutManager and then calls showListToView. That
 * method asks the subclass for the multi-item adapter, attaches it and registers it as the
 * pull-to-refresh listener. The adapter field stays null until initRecyclerView has run.
 */
package com.ixlarel.zombiebase.recyclerviewhelper;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixlarel.zombielibrary.R;

public abstract class BaseRecylerRefreshMultiplePresenter{

    /**
     * Host screen callbacks; getActivity must return a live Activity when initRecyclerView runs.
     */
    IBasePresenterEvent iBasePresenterEvent;

    public IBasePresenterEvent getiBasePresenterEvent() {
        return iBasePresenterEvent;
    }



    public BaseRecylerRefreshMultiplePresenter(IBasePresenterEvent iBasePresenterEvent) {
        this.iBasePresenterEvent = iBasePresenterEvent;
    }

    public SwipeRefreshLayout getmSwipeRefreshLayout() {
        return mSwipeRefreshLayout;
    }

    public RecyclerView getmRecyclerView() {
        return mRecyclerView;
    }

    public abstract BaseRecyclerRefreshMultipleItemAdapter createBaseRecyclerRefreshAdapter();

    BaseRecyclerRefreshMultipleItemAdapter baseRecyclerRefreshAdapter;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public RecyclerView mRecyclerView;


    public BaseRecyclerRefreshMultipleItemAdapter getBaseRecyclerRefreshAdapter() {
        return baseRecyclerRefreshAdapter;
    }

    /**
     * The fields are assigned first so the adapter factory can read them. A null swipe layout
     * skips all refresh wiring, but a null RecyclerView fails at setLayoutManager.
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
     * Each call creates a fresh adapter, so calling initRecyclerView again replaces the list
     * contents and the listener.
     */
    private void showListToView() {
        baseRecyclerRefreshAdapter = createBaseRecyclerRefreshAdapter();
        mRecyclerView.setAdapter(baseRecyclerRefreshAdapter);
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setOnRefreshListener(baseRecyclerRefreshAdapter);
            mSwipeRefreshLayout.setEnabled(true);
            // Clears any spinner so the list starts idle and ready for a pull.
            mSwipeRefreshLayout.setRefreshing(false);

        }
    }

    /**
     * Contract the host screen implements; getActivity supplies the Context for the default layout
     * manager.
     */
    public interface IBasePresenterEvent {
        Activity getActivity();

        void showErrorView(String errorInfo);

        void showContentView();

        String getNoDatainfo();
    }


}
