/*
 * Runs a query-tips request and lists the broker and store name pairs it returns in a
 * swipe-refresh list. loadQueryTips stores the request, fetchTips sets its page index and enqueues
 * it, and the callback passes the rows to setListData before moving the index forward on that same
 * request. Refresh and the adapter's load-more both go through requestPage and reuse the stored
 * request. loadQueryTips must come first, because fetchTips reads queryTips without a null check.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BrokersAndStoreNameListResult;
import com.calvator.fangtoo.bean.QueryTipsModel;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class BrokerStoreListPage extends BaseListPresenter {
    private BaseListView view;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new BrokerStoreAdapter();
    }

    public BrokerStoreListPage(BaseListView view){
        super(view);
        this.view=view;
    }

    @Override
    public void refresh() {
        requestPage(true);
        DebugLog.debug("liqing","reloadData");
    }

    /**
     * The stored request, which also carries the pagination cursor in its page index.
     */
    private QueryTipsModel queryTips;
    public void loadQueryTips(QueryTipsModel queryTips, boolean refresh){
        this.queryTips=queryTips;
        requestPage(refresh);
    }
    private void requestPage(boolean refresh) {
        fetchTips(refresh);
    }

    private void fetchTips(final boolean refresh) {
        // A refresh asks for page 1. Load-more sends the current index, which the last success
        // already left one ahead: after page 1 it is 2.
        queryTips.setPi(refresh?1:queryTips.getPi());
        ServiceLocator.getServiceNine().request(queryTips).enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse baseResponse) {
                onSuccess((BrokersAndStoreNameListResult) baseResponse);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                // Qualified with the outer class so that the presenter's adapter is returned,
                // instead of this callback calling its own getAdapter again.
                return BrokerStoreListPage.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                view.hideLoading();
            }

            @Override
            public void onDataError(String errorMsg) {
                view.showError(errorMsg);
            }

            public void onSuccess(BrokersAndStoreNameListResult response) {
                // Late responses for a missing or destroyed activity are ignored, and the page
                // index stays unchanged.
                if (view.getActivity() != null && !view.getActivity().isDestroyed()) {
                    setListData(response.getBrokersAndStoreNameList(), refresh, createEmptyView(R.drawable.no_broker)
                            , response.getTotalCount());
                    // The empty view is built and passed. It is hidden unless a refresh returned
                    // no rows, so an empty result shows the no_broker picture.
                    if (!refresh || (response.getBrokersAndStoreNameList() != null
                            && !response.getBrokersAndStoreNameList().isEmpty())) {
                        getEmptyView().setVisibility(View.GONE);
                    }
                    // Moved forward only after a page has been delivered to the list, so a failed
                    // call repeats the same page next time.
                    queryTips.setPi(queryTips.getPi()+1);
                }
            }
        });
    }

    /**
     * Adapter for broker and store name pairs, using the broker_store_list_item layout. Each row
     * puts the two names into two text views as they are, with no handling for empty values.
     */
    class BrokerStoreAdapter extends BaseRecyclerRefreshAdapter<BrokersAndStoreNameListResult.BrokersAndStoreName,BaseViewHolder> {


        public BrokerStoreAdapter() {
            super(R.layout.broker_store_list_item,new ArrayList<BrokersAndStoreNameListResult.BrokersAndStoreName>());
        }

        @Override
        public void requestData(boolean reset) {
            // Both reset and load-more come back through requestPage, using the stored request.
            requestPage(reset);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return recyclerView;
        }

        @Override
        public void convertItemView(View convertView, BaseViewHolder baseViewHolder, BrokersAndStoreNameListResult.BrokersAndStoreName brokersAndStoreName) {
            String brokerName = brokersAndStoreName.getBrokerName();
            String storeName = brokersAndStoreName.getStoreName();
            baseViewHolder.setText(R.id.textview,brokerName);
            baseViewHolder.setText(R.id.storeview,storeName);
        }
    }
}
