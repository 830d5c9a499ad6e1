/*
 * Runs a paged building search and shows the results in a pull-to-refresh list. A caller hands a
 * BuildingQueryBean to search, which stores it and sends it through the service's queryBuilding
 * call. A reload first resets the query's page index to 1. On a non-null response the callback
 * hides the history view, passes the buildings and total count to the list, and advances the
 * stored query's page index, so the adapter's next load-more request fetches the following page.
 * The nested adapter sends its data requests back through the same path and binds each building's
 * name to a text view.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BuildingQueryBean;
import com.calvator.fangtoo.bean.BuildingQueryResultBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class EstateSearchPresenter extends BaseListPresenter {

    /**
     * This single query object is shared by every request, and its page index is changed in place,
     * so the bean the caller passed in is modified too.
     */
    @Nullable
    private BuildingQueryBean buildingQuery;
    /**
     * Held apart from the one given to super and replaceable through the setter; the response
     * callback reads it to hide the search history.
     */
    @Nullable
    private PresenterEvent presenterEvent;

    public EstateSearchPresenter(@Nullable PresenterEvent presenterEvent) {
        super(presenterEvent);
        this.presenterEvent = presenterEvent;
    }

    @Nullable
    public final PresenterEvent getPresenterEvent() {
        return presenterEvent;
    }

    public final void setPresenterEvent(@Nullable PresenterEvent presenterEvent) {
        this.presenterEvent = presenterEvent;
    }

    public final void setBuildingQuery(@Nullable BuildingQueryBean buildingQuery) {
        this.buildingQuery = buildingQuery;
    }

    @Nullable
    public final BuildingQueryBean getBuildingQuery() {
        return buildingQuery;
    }

    // Default arguments: flag 1 searches with the current query, flag 2 reloads from the first page
    public static void searchWithDefaults(EstateSearchPresenter presenter, BuildingQueryBean queryBean, boolean isReload, int mask, Object marker) {
        // Bit 1 ignores the given query and uses the stored one, throwing if none has been set;
        // for example, mask 3 searches with the stored query as a reload.
        if ((mask & 1) != 0) {
            queryBean = presenter.buildingQuery;
            if (queryBean == null) {
                throw new NullPointerException();
            }
        }
        presenter.search(queryBean, (mask & 2) != 0 ? true : isReload);
    }

    public final void search(@NotNull BuildingQueryBean queryBean, boolean isReload) {
        // Stored before requesting because requestList reads only the field, and later refresh and
        // load-more calls reuse it.
        this.buildingQuery = queryBean;
        this.requestList(isReload);
    }

    private void requestList(boolean isReload) {
        // With no query set, refresh and load-more requests do nothing.
        if (this.buildingQuery == null) {
            return;
        }
        // A reload restarts at page 1; otherwise the index already advanced by the previous
        // response is sent, for example 3 after pages 1 and 2 have loaded.
        this.buildingQuery.setPi(isReload ? Long.valueOf(1L) : this.buildingQuery.getPi());

        ServiceLocator.getServiceSix().queryBuilding(this.buildingQuery).enqueue(new BaseSwipeRefreshApiCallBack<BuildingQueryResultBean>() {
            @Override
            @NotNull
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return EstateSearchPresenter.this.swipeRefreshLayout;
            }

            @Override
            @NotNull
            public BaseRecyclerRefreshAdapter<?, ?> getAdapter() {
                BaseRecyclerRefreshAdapter adapter = EstateSearchPresenter.this.getAdapter();
                return adapter;
            }

            @Override
            public void resetLoadMore() {
                // Finishing a load-more cycle hides the refresh view's loading indicator.
                EstateSearchPresenter.this.getRefreshView().hideLoading();
            }

            @Override
            public void onDataError(@Nullable String errorMsg) {
                EstateSearchPresenter.this.getRefreshView().showError(errorMsg);
            }

            @Override
            public void dispatchResponse(@Nullable BuildingQueryResultBean bean) {
                // A null body leaves the list unchanged and the page index not advanced, so the
                // next request asks for the same page again.
                if (bean != null) {
                    PresenterEvent presenterEvent = EstateSearchPresenter.this.getPresenterEvent();
                    if (presenterEvent != null) {
                        presenterEvent.showHistory(false);
                    }

                    // The isReload captured from requestList decides whether these buildings
                    // replace the list or are appended to it.
                    setListData(bean.getBuildings(), isReload, EstateSearchPresenter.this.createEmptyView(""), bean.getTotalCount());
                    EstateSearchPresenter.this.getEmptyView().setVisibility(View.GONE);
                    // Advance to the next page for the following request
                    BuildingQueryBean queryBean = EstateSearchPresenter.this.getBuildingQuery();
                    if (queryBean != null) {
                        BuildingQueryBean currentQuery = EstateSearchPresenter.this.getBuildingQuery();
                        Long pi;
                        if (currentQuery != null) {
                            pi = currentQuery.getPi();
                        } else {
                            pi = null;
                        }

                        // The page index must be non-null here, and it is when the query was sent
                        // as a reload; a missing index throws instead of advancing.
                        if (pi == null) {
                            throw new NullPointerException();
                        }

                        // Sets the index for the next page, so a response for page 1 leaves it at
                        // 2.
                        queryBean.setPi(Long.valueOf(1L + pi.longValue()));
                    }
                }

            }
        });
    }
    public final void showEmpty() {

        if (getAdapter() != null) {
            // Clears the list with a total of zero and an empty view using the no_broker drawable.
            getAdapter().setPageData(new ArrayList(), 0L, true, this.createEmptyView(R.drawable.no_broker));
        }

    }

    @Override
    public void refresh() {
        // A pull-to-refresh always restarts from the first page.
        this.requestList(true);
    }

    @Override
    @NotNull
    public BaseRecyclerRefreshAdapter<?, ?> createAdapter() {
        return (BaseRecyclerRefreshAdapter) (new EstateSearchPresenter.BuildingResultAdapter());
    }

    final class BuildingResultAdapter extends BaseRecyclerRefreshAdapter<BuildingQueryResultBean.Building, BaseViewHolder> {

        @Override
        @NotNull
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return EstateSearchPresenter.this.swipeRefreshLayout;
        }

        @Override
        @NotNull
        public RecyclerView getRecyclerView() {
            return EstateSearchPresenter.this.recyclerView;
        }

        @Override
        public void requestData(boolean isReload) {
            // All of the adapter's loads go through requestList, so paging depends on the index
            // advanced by each response.
            EstateSearchPresenter.this.requestList(isReload);
        }

        @Override
        public void convertItemView(@Nullable View itemView, @Nullable BaseViewHolder helper, @Nullable BuildingQueryResultBean.Building item) {

            String name;
            if (item != null) {
                name = item.getName();
            } else {
                name = null;
            }

            // A null item or a building without a name throws instead of showing blank text.
            if (name == null) {
                throw new NullPointerException();
            }
            if (helper != null) {
                helper.setText(R.id.textview, name);
            }

        }

        public BuildingResultAdapter() {
            // Starts with an empty list and inflates mylist_item for each row.
            super(R.layout.mylist_item, (List) (new ArrayList()));
        }
    }

    public interface PresenterEvent extends BaseListPresenter.BaseListView {
        void showHistory(boolean b);  //显示搜索历史
    }
}
