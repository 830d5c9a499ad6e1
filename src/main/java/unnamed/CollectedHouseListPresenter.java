/*
 * Loads the user's collected new-house listings page by page into a swipe-refresh list, and
 * removes an entry once the server confirms it has been un-collected. Every load reads and writes
 * the Pi page number of the shared query. A refresh resets Pi to 1, and each applied response
 * advances it. The inner adapter sends its own refresh and load-more requests back into the same
 * requestPage path. The adapter and the network callback share the presenter's swipe layout, and a
 * single empty view built in the constructor serves them both.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.NewHouse;
import com.calvator.fangtoo.bean.NewHouseBean;
import com.calvator.fangtoo.bean.NewHouseListResponse;
import com.calvator.fangtoo.bean.collector.NewHouseCollectorListBean;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;
import com.meldezo.ui.house.presenter.HouseListPullToRefreshAdapter;

import java.util.ArrayList;

/**
 * 我的收藏P类
 *
 */

public class CollectedHouseListPresenter extends BaseListPresenter {

    private CollectedHouseView view;
    /**
     * Paging state shared by every load. setQueryAndRefresh must set it before refresh() or any
     * adapter load-more, because requestPage dereferences it. Its Pi is changed in place, so the
     * caller's object sees each page advance.
     */
    NewHouseCollectorListBean query;

    @Override
    public BaseRecyclerRefreshAdapter getAdapter() {
        return getHouseAdapter();
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return newAdapter();
    }

    public CollectedHouseAdapter newAdapter() {
        return new CollectedHouseAdapter();
    }

    public CollectedHouseAdapter getHouseAdapter() {
        return (CollectedHouseAdapter) super.getAdapter();
    }

    /**
     * Built once in the constructor. It is reused after every load, and again when deletions leave
     * the list empty.
     */
    private View emptyView;

    public CollectedHouseListPresenter(CollectedHouseView view) {
        super(view);
        this.view = view;
        String noDataInfo = view.getNoDatainfo();
        // When getNoDatainfo() returns null or an empty string, the default no-collection message
        // is used instead.
        emptyView = createEmptyView(TextUtils.isEmpty(noDataInfo) ? "没有收藏的房源" : noDataInfo,R.drawable.no_collector);
    }

    @Override
    public void refresh() {
        refresh(true);
    }

    /**
     * With clean true, loading restarts at page 1. With clean false, the request uses whatever Pi
     * the given query already carries.
     */
    public void setQueryAndRefresh(NewHouseCollectorListBean query, boolean clean) {
        this.query = query;
        refresh(clean);
    }

    private void refresh(boolean isRefresh) {
        requestPage(isRefresh);
    }

    private void requestPage(final boolean isRefresh) {

        // Worked example: a refresh sends Pi 1, and a successful load leaves Pi at 2. The next
        // load-more sends 2 and leaves 3. A failed request does not advance Pi, so a retry asks
        // for the same page again.
        query.setPi(isRefresh ? 1 : query.getPi());

        ServiceLocator.getServiceFive().getNewHouseCollectionList(query)
                .enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        onListLoaded((NewHouseListResponse) response);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return CollectedHouseListPresenter.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return getHouseAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        CollectedHouseListPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onDataError(String error) {
                        CollectedHouseListPresenter.this.view.showError(error);
                    }
                    public void onListLoaded(NewHouseListResponse response) {
                        // A reply that arrives after the activity is gone is dropped. It does not
                        // touch the adapter and does not advance Pi.
                        if(view.getActivity() == null || view.getActivity().isDestroyed())
                            return;
                        setListData(response.getList(), isRefresh, emptyView,response.getTotal());
                        query.setPi(query.getPi() + 1);
                    }
                });
    }

    /**
     * position is the adapter index of the row when the delete starts. The row's item is looked
     * up again when the response arrives. The row is removed only in onSuccess.
     */
    public void deleteHouse(NewHouseBean bean, final int position) {
        // If the captured item is no longer in the data when the reply arrives, for example
        // because a refresh replaced the list, indexOf returns -1 and no row is removed.
        final NewHouse item = getHouseAdapter().getHouse(position);
        ServiceLocator.getServiceOne().removeNewHouseCollect(bean).enqueue(new BaseCallBack<BaseResponse>(view.getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse bean) {
                view.hideLoading();
                int index = getHouseAdapter().getData().indexOf(item);
                if (index >= 0)
                    getHouseAdapter().remove(index);
                // The empty view is reattached only when this removal took away the last row.
                if(getHouseAdapter().getItemCount() == 0)
                    getHouseAdapter().setEmptyView(emptyView);

                    // This toast is shown after every successful reply, whether or not a row was
                    // found to remove.
                    ToastUtils.show(view.getActivity(), "删除成功");
            }

            @Override
            public void onError(String error) {
                view.hideLoading();
                ToastUtils.showQuickToast(error);
            }
        });
    }

    public void clearList() {
        if (getAdapter() != null) {
            // This clears the rows only. The query's Pi stays where the last load left it.
            getAdapter().setNewData(new ArrayList<>());
        }
    }

    public interface CollectedHouseView extends BaseListView{
        @Override
        String getNoDatainfo();
    }

    /**
     * Rows use item_new_house and are bound by the static
     * HouseListPullToRefreshAdapter.bindNewHouse. requestData sends pull-to-refresh and load-more
     * back into the presenter's requestPage, with isRefresh telling the two apart.
     */
    class CollectedHouseAdapter extends BaseRecyclerRefreshAdapter<NewHouse, BaseViewHolder> {
        public CollectedHouseAdapter() {
            super(R.layout.item_new_house, new ArrayList<NewHouse>());
        }

        @Override
        public void requestData(boolean isRefresh) {
            refresh(isRefresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return CollectedHouseListPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return CollectedHouseListPresenter.this.recyclerView;
        }

        public NewHouse getHouse(int position) {
            return super.getItem(position);
        }

        @Override
        public void convertItemView(View view, BaseViewHolder helper, NewHouse item) {
            HouseListPullToRefreshAdapter.bindNewHouse(view,helper,item);
        }
    }
}
