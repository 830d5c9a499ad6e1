package unnamed;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;

/**
 * Presenter of a paged list: {@link #bindViews} puts the subclass's adapter into the RecyclerView,
 * and the adapter then drives pull-to-refresh and load-more through its requestData. Empty views
 * show the screen's no-data text, and a tap on one asks the screen to reload.
 */
public abstract class BaseListPresenter {

    /** The screen that shows the list. */
    public interface BaseListView {
        Activity getActivity();

        /** A page arrived or failed: the screen's loading state ends. */
        void hideLoading();

        /** A first page failed with this message. */
        void showError(String message);

        /** Text of the empty view. */
        String getNoDatainfo();

        /** The user tapped the empty view; the screen reloads its list. */
        default void reloadData() {
        }
    }

    private final BaseListView view;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    private BaseRecyclerRefreshAdapter adapter;
    private View emptyView;

    public BaseListPresenter(BaseListView view) {
        this.view = view;
    }

    /** Makes the list's adapter; called from {@link #bindViews}, after the views are stored. */
    public abstract BaseRecyclerRefreshAdapter createAdapter();

    /** Loads the list again from its first page. */
    public abstract void refresh();

    public BaseListView getRefreshView() {
        return view;
    }

    public BaseRecyclerRefreshAdapter getAdapter() {
        return adapter;
    }

    /** A vertical list; swipeRefreshLayout may be null for a list without pull-to-refresh. */
    public void bindViews(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        bindViews(swipeRefreshLayout, recyclerView, new LinearLayoutManager(view.getActivity()));
    }

    public void bindViews(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView,
            RecyclerView.LayoutManager layoutManager) {
        // Stored first: the adapter's constructor reads them through getRecyclerView().
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(layoutManager);
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
            swipeRefreshLayout.setOnRefreshListener(adapter);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    /** An empty view with the screen's no-data text and the layout's picture. */
    public View createEmptyView(int imgResId) {
        return createEmptyView(view.getNoDatainfo(), imgResId);
    }

    public View createEmptyView(String text) {
        return createEmptyView(text, 0);
    }

    /** imgResId 0 keeps the layout's picture. The view made last is kept for {@link #getEmptyView()}. */
    public View createEmptyView(String text, int imgResId) {
        emptyView = BaseRecyclerRefreshAdapter.createEmptyView(view.getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.reloadData();
            }
        }, text, imgResId);
        return emptyView;
    }

    /** The empty view made last, or null before the first. */
    public View getEmptyView() {
        return emptyView;
    }
}
