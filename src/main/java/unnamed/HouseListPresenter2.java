/*
 * Loads paged house listings from the remote service into the list that BaseListPresenter manages,
 * choosing sale or lease by the host view's tab type. setTradeList, setLeaseList and refresh all
 * go through setLoadingState, which dispatches on the current tab rather than on which bean was
 * stored. Tab 0 runs requestTrades, tab 1 runs requestLeases, and any other value starts no
 * request. Each request enqueues an asynchronous call whose callback hands the refresh layout,
 * adapter, loading and error display back to this presenter, and on success sets the list data and
 * advances the bean's page index. The bean for the current tab must be set before any load, since
 * the request methods read its pi field.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.LeaseListResultBean;
import com.calvator.fangtoo.bean.TradeListBean;
import com.calvator.fangtoo.bean.TradeListResultBean;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;
import com.meldezo.ui.house.presenter.HouseListPullToRefreshAdapter;

public class HouseListPresenter2 extends BaseListPresenter implements HouseListPullToRefreshAdapter.ListAdapterHost {
    private HouseListView view;
    /**
     * Request for tab 0; its pi holds the next page to fetch and is changed by every trade request
     * and every applied response.
     */
    TradeListBean tradeRequest;
    /**
     * Request for tab 1, paged through pi the same way as tradeRequest.
     */
    LeaseListBean leaseRequest;

    public HouseListPresenter2(HouseListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        // The adapter is given this presenter as its host, together with the recycler view held by
        // the base class.
        return new HouseListPullToRefreshAdapter(this, recyclerView);
    }

    @Override
    public void refresh() {
        // Restarts the current tab's list from page 1.
        setLoadingState(true);
    }

    /**
     * True reloads from page 1; false keeps the stored pi, continuing after the last page loaded.
     */
    public void setTradeList(TradeListBean tradeListRequest, boolean needRefresh) {
        this.tradeRequest = tradeListRequest;
        setLoadingState(needRefresh);
    }

    public void setLeaseList(LeaseListBean leaseListRequest, boolean needRefresh) {
        this.leaseRequest = leaseListRequest;
        setLoadingState(needRefresh);
    }

    @Override
    public void onHouseBound(View convertView, BaseViewHolder holder, House item) {

    }

    @Override
    public void setLoadingState(boolean isFirstPage) {
        // The tab is read at call time, so switching tabs between calls changes which list the
        // next load fetches.
        switch (view.getTabType()) {
            case 0:
                requestTrades(isFirstPage);
                break;
            case 1:
                requestLeases(isFirstPage);
                break;
        }
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public int getListType() {
        return view.getTabType();
    }

    private void requestTrades(final boolean firstPage) {
        // Example: a first-page load sets pi to 1 and success raises it to 2, so the next load
        // that is not a first page asks for page 2.
        tradeRequest.setPi(firstPage ? 1 : tradeRequest.getPi());
        ServiceLocator.getServiceOne().getTradeList(tradeRequest).enqueue(
                new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        handleTradeResult((TradeListResultBean) response);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return HouseListPresenter2.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return HouseListPresenter2.this.getAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        HouseListPresenter2.this.view.hideLoading();
                    }

                    @Override
                    public void onDataError(String msg) {
                        HouseListPresenter2.this.view.showError(msg);
                    }

                    public void handleTradeResult(TradeListResultBean result) {
                        // A response that arrives after the activity is gone is dropped before
                        // touching any view, and pi is then not advanced.
                        if (null == HouseListPresenter2.this.view.getActivity()
                                || HouseListPresenter2.this.view.getActivity().isDestroyed()) {
                            return;
                        }
                        // firstPage is passed on so setListData can treat page 1 apart from later
                        // pages; the empty view gets blank text.
                        setListData(
                                result.getList(),
                                firstPage,
                                HouseListPresenter2.this.createEmptyView(""),
                                result.getTotalCount()
                        );

                        // Advancing only after an applied response keeps pi pointing at the next
                        // unfetched page.
                        HouseListPresenter2.this.tradeRequest.setPi(HouseListPresenter2.this.tradeRequest.getPi() + 1);
                    }
                }
        );
    }

    private void requestLeases(final boolean firstPage) {
        // Same paging as requestTrades, applied to leaseRequest.
        leaseRequest.setPi(firstPage ? 1 : leaseRequest.getPi());
        ServiceLocator.getServiceOne().getLeaseList(leaseRequest).enqueue(
                new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        handleLeaseResult((LeaseListResultBean) response);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return HouseListPresenter2.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return HouseListPresenter2.this.getAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        HouseListPresenter2.this.view.hideLoading();
                    }

                    @Override
                    public void onDataError(String msg) {
                        HouseListPresenter2.this.view.showError(msg);
                    }

                    public void handleLeaseResult(LeaseListResultBean result) {
                        if (null == HouseListPresenter2.this.view.getActivity()
                                || HouseListPresenter2.this.view.getActivity().isDestroyed()) {
                            return;
                        }
                        setListData(
                                result.getList(),
                                firstPage,
                                HouseListPresenter2.this.createEmptyView(""),
                                result.getTotalCount()
                        );

                        HouseListPresenter2.this.leaseRequest.setPi(HouseListPresenter2.this.leaseRequest.getPi() + 1);
                    }
                }
        );
    }

    /**
     * The host view reports which tab is active: 0 selects trades and 1 selects leases.
     */
    public interface HouseListView extends BaseListView {
        int getTabType();
    }
}
