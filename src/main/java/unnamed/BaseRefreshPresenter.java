package unnamed;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshMultipleItemAdapter;

/**
 * Presenter of a list with swipe-to-refresh: {@link #bindViews} puts the subclass's adapter into
 * the RecyclerView and makes a swipe call {@link #onRefresh()}.
 */
public abstract class BaseRefreshPresenter implements SwipeRefreshLayout.OnRefreshListener {

    /** The screen that shows the list. */
    public interface BaseRefreshView {
        Activity getActivity();
    }

    protected BaseRefreshView view;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    private BaseRecyclerRefreshMultipleItemAdapter adapter;

    public BaseRefreshPresenter(BaseRefreshView view) {
        this.view = view;
    }

    /** Makes the list's adapter; called once, from {@link #bindViews}. */
    public abstract BaseRecyclerRefreshMultipleItemAdapter createAdapter();

    public void bindViews(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getActivity()));
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    public BaseRecyclerRefreshMultipleItemAdapter getAdapter() {
        return adapter;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
