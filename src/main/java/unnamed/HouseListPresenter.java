/*
 * Loads trade, lease or new-house listings page by page into one pull-to-refresh list. loadTrades,
 * loadLeases and loadNewHouses each store a request and then call setLoadingState, which the
 * adapter also calls. setLoadingState chooses one of three request methods from the view's house
 * type. Each request method sets its page index and sends the call; on success it passes the rows
 * and total to the base class's setListData and moves the page index forward. Trade and lease
 * requests use one service; new-house requests use another and page with pageNum rather than pi.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.LeaseListResultBean;
import com.calvator.fangtoo.bean.NewHouseListResponse;
import com.calvator.fangtoo.bean.NewListRequest;
import com.calvator.fangtoo.bean.TradeListBean;
import com.calvator.fangtoo.bean.TradeListResultBean;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;
import com.meldezo.ui.house.presenter.HouseListPullToRefreshAdapter;

/**
 * One presenter serves the trade, lease and new-house lists. The view's getHouseType value picks
 * the request and service, and the list adapter drives loading through setLoadingState.
 */
public class HouseListPresenter extends BaseListPresenter implements HouseListPullToRefreshAdapter.ListAdapterHost {
    private HouseListView view;

    public HouseListPresenter(HouseListView view) {
        super(view);
        this.view = view;
    }


    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        // The adapter gets this presenter as its host, together with whatever recyclerView value
        // is present when createAdapter runs.
        return new HouseListPullToRefreshAdapter(this, recyclerView);
    }

    @Override
    public void refresh() {
        // true restarts the list of the current house type from its first page.
        setLoadingState(true);
    }


    /**
     * Each request keeps its own page index between calls, so the next page continues from where
     * the last successful response left it.
     */
    private TradeListBean tradeRequest;
    private LeaseListBean leaseRequest;
    private NewListRequest request;

    /**
     * Each loader stores only its own request. The request for the type that getHouseType returns
     * must be stored before loading, because the other fields stay unset.
     */
    public void loadTrades(TradeListBean tradeRequest, boolean loadMore) {
        this.tradeRequest = tradeRequest;
        setLoadingState(loadMore);
    }

    public void loadLeases(LeaseListBean leaseRequest, boolean loadMore) {
        this.leaseRequest = leaseRequest;
        setLoadingState(loadMore);
    }

    public void loadNewHouses(NewListRequest newListRequest, boolean loadMore) {
        request = newListRequest;
        setLoadingState(loadMore);
    }

    @Override
    public void onHouseBound(View parent, BaseViewHolder helper, House house) {

    }

    @Override
    public void setLoadingState(boolean isLoadMore) {
        // A type other than 0, 1 or 2 reaches default and sends no request, so the list stays as
        // it is.
        switch (view.getHouseType()) {
            case 0:
                requestTrades(isLoadMore);
                break;
            case 1:
                requestLeases(isLoadMore);
                break;
            case 2:
                requestNewHouses(isLoadMore);
                break;
            default:
                break;
        }
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Lets the adapter read the same house type that setLoadingState switches on.
     */
    @Override
    public int getListType() {
        return view.getHouseType();
    }

    public interface HouseListView extends BaseListView {
        /**
         * 0 trade list ,1 lease list ,2 new list
         */
        public int getHouseType();
    }

    /**
     * Example: loadTrades(req, true) sends page 1 and leaves pi at 2. A later
     * setLoadingState(false) from the adapter then sends page 2.
     */
    private void requestTrades(final boolean loadMore) {
        // true restarts paging from the first page
        tradeRequest.setPi(loadMore ? 1 : tradeRequest.getPi());
        ServiceLocator.getServiceOne().getTradeList(tradeRequest).enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {


            // Each callback casts the response to the result type of its own request. The
            // overrides below give the base callback this presenter's refresh layout and adapter.
            @Override
            public void dispatchResponse(BaseResponse response) {
                handleTrades((TradeListResultBean) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return HouseListPresenter.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return HouseListPresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                view.hideLoading();
            }

            @Override
            public void onDataError(String msg) {
                view.showError(msg);
            }


            public void handleTrades(TradeListResultBean result) {
                // A response that arrives after the activity is gone is dropped, and neither the
                // list nor the page index is touched.
                if (view.getActivity() == null || view.getActivity().isDestroyed()) {
                    return;
                }
                // The empty view gets an empty message string, and the same holds for all three
                // house types.
                setListData(result.getList(), loadMore, createEmptyView(""), result.getTotalCount());
                tradeRequest.setPi(tradeRequest.getPi() + 1);
            }
        });


    }

    private void requestLeases(final boolean loadMore) {
        // Paging works as for trades: true sets pi to 1, false keeps the stored pi, and only a
        // successful response adds one.
        leaseRequest.setPi(loadMore ? 1 : leaseRequest.getPi());
        ServiceLocator.getServiceOne().getLeaseList(leaseRequest).enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {

            @Override
            public void dispatchResponse(BaseResponse response) {
                handleLeases((LeaseListResultBean) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return HouseListPresenter.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return HouseListPresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                view.hideLoading();
            }

            @Override
            public void onDataError(String msg) {
                view.showError(msg);
            }


            public void handleLeases(LeaseListResultBean result) {
                if (view.getActivity() == null || view.getActivity().isDestroyed()) {
                    return;
                }
                setListData(result.getList(), loadMore, createEmptyView(""), result.getTotalCount());
                leaseRequest.setPi(leaseRequest.getPi() + 1);
            }
        });


    }

    private void requestNewHouses(final boolean loadMore) {
        // New-house requests go through getServiceFive and page with pageNum. The same rule
        // applies, with true restarting at 1.
        request.setPageNum(loadMore ? 1 : request.getPageNum());
        ServiceLocator.getServiceFive().getNewHouseList(request).enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {


            @Override
            public void dispatchResponse(BaseResponse response) {
                handleNewHouses((NewHouseListResponse) response);
            }


            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return HouseListPresenter.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return HouseListPresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                view.hideLoading();
            }

            @Override
            public void onDataError(String msg) {
                view.showError(msg);
            }


            public void handleNewHouses(NewHouseListResponse result) {
                if (view.getActivity() == null || view.getActivity().isDestroyed()) {
                    return;
                }
                // The total for new houses comes from getTotal, while the trade and lease
                // responses use getTotalCount.
                setListData(result.getList(), loadMore, createEmptyView(""), result.getTotal());
                request.setPageNum(request.getPageNum() + 1);
            }
        });


    }
}
