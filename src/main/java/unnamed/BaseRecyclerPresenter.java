package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshSectionAdapter;

/**
 * Presenter of a sectioned list (header rows and item rows): {@link #bindViews} puts the
 * subclass's section adapter into the RecyclerView, whose pull-to-refresh asks the subclass for
 * the first page again.
 */
public abstract class BaseRecyclerPresenter {

    private final BaseListPresenter.BaseListView view;
    protected SwipeRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private BaseRecyclerRefreshSectionAdapter adapter;
    private View headerView;

    public BaseRecyclerPresenter(BaseListPresenter.BaseListView view) {
        this.view = view;
    }

    /** Makes the list's adapter; called from {@link #bindViews}, after the views are stored. */
    public abstract BaseRecyclerRefreshSectionAdapter createBaseRecyclerRefreshAdapter();

    /** Loads the list from its first page. */
    public abstract void loadFirstPage();

    /** swipeRefreshLayout may be null for a list without pull-to-refresh. */
    public void bindViews(SwipeRefreshLayout swipeRefreshLayout, RecyclerView recyclerView) {
        // Stored first: the adapter's constructor reads them through getRecyclerView().
        this.refreshLayout = swipeRefreshLayout;
        this.recyclerView = recyclerView;
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getActivity()));
        adapter = createBaseRecyclerRefreshAdapter();
        recyclerView.setAdapter(adapter);
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setColorSchemeResources(R.color.mainColor);
            swipeRefreshLayout.setOnRefreshListener(adapter);
            swipeRefreshLayout.setEnabled(true);
            swipeRefreshLayout.setRefreshing(false);
        }
    }

    public BaseRecyclerRefreshSectionAdapter getAdapter() {
        return adapter;
    }

    /** The view shown in place of an empty list: the screen's no-data text; a tap loads again. */
    public View getHeaderView() {
        if (headerView == null) {
            headerView = BaseRecyclerRefreshSectionAdapter.createEmptyView(view.getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadFirstPage();
                }
            }, view.getNoDatainfo());
        }
        return headerView;
    }
}
