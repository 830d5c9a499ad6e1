/*
 * Lists the broker and store name pairs from a query-tips request in a swipe-refresh list, and has
 * a separate method to show an explicit empty state. loadQueryTips starts the refresh spinner,
 * stores the request and fetches. fetchTips sets the page index, enqueues the call, and on success
 * passes the rows to setListData with no empty view before moving the index forward. Refresh and
 * load-more reuse the stored request, and fetchTips returns early while none has been stored.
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

public class StoreListPage extends BaseListPresenter {
    private BaseListView view;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new StoreListAdapter();
    }

    public StoreListPage(BaseListView view){
        super(view);
        this.view=view;
    }

    @Override
    public void refresh() {
        requestPage(true);
        DebugLog.debug("liqing","reloadData");
    }

    private QueryTipsModel queryTips;
    public void loadQueryTips(QueryTipsModel queryTips, boolean refresh){
        // Shows the spinner before the request; swipeRefreshLayout comes from the base presenter
        // and must already exist.
        swipeRefreshLayout.setRefreshing(true);
        this.queryTips=queryTips;
        requestPage(refresh);
    }
    private void requestPage(boolean refresh) {
        fetchTips(refresh);
    }

    private void fetchTips(final boolean refresh) {
        // Stops a refresh or load-more that comes before loadQueryTips; in that case a spinner
        // started here is not cleared.
        if(queryTips==null)return;
        // A refresh asks for page 1. Load-more sends the index that the last success left one
        // ahead.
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
                return StoreListPage.this.getAdapter();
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
                if (view.getActivity() != null && !view.getActivity().isDestroyed()) {
                    // No empty view is passed here; showEmptyState is the method in this class
                    // that installs one.
                    setListData(response.getBrokersAndStoreNameList(), refresh, null
                            , response.getTotalCount());
                    // Moved forward only after the page reaches the list, so a dropped response
                    // repeats that page.
                    queryTips.setPi(queryTips.getPi()+1);
                }
            }
        });
    }

    /**
     * Clears the rows by setting an empty first page with a total of 0 and the zero-house picture
     * as the empty view. Skipped when there is no adapter.
     */
    public void showEmptyState() {
        if (getAdapter() != null)
            getAdapter().setPageData(new ArrayList(),0,true,createEmptyView(R.drawable.icon_zero_house_big));
    }

    /**
     * Same row binding as the broker-store list: the broker name and store name go into two text
     * views as they are.
     */
    class StoreListAdapter extends BaseRecyclerRefreshAdapter<BrokersAndStoreNameListResult.BrokersAndStoreName,BaseViewHolder> {


        public StoreListAdapter() {
            super(R.layout.broker_store_list_item,new ArrayList<BrokersAndStoreNameListResult.BrokersAndStoreName>());
        }

        @Override
        public void requestData(boolean reset) {
            // Paging requests go back through requestPage and use the stored request.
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
