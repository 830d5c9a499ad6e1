/*
 * Loads pages of brokers from a remote list request and shows them in a swipe-refresh list, each
 * row with a photo, name, store and title. loadBrokers stores the request object, fetchBrokers
 * sets its page index and enqueues the call, and the callback hands the rows to setListData before
 * moving the page index forward on that same object. The adapter's requestData and the presenter's
 * refresh both go back through requestPage, so load-more and pull-to-refresh reuse the last stored
 * request. loadBrokers must run before either of them, because fetchBrokers reads brokerList
 * without a null check.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BrokerListBean;
import com.calvator.fangtoo.bean.SimpleBroker;
import com.calvator.fangtoo.bean.SimpleBrokerListResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class BrokerListPage extends BaseListPresenter{

    /**
     * The same object passed to super; the callback uses it to check the hosting activity, hide
     * loading and report errors.
     */
    private BrokerListView view;

    @Override
    public BaseRecyclerRefreshAdapter getAdapter() {
        return getBrokerAdapter();
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return newAdapter();
    }

    public BrokerAdapter newAdapter(){
        return new BrokerAdapter();
    }

    public BrokerAdapter getBrokerAdapter(){
        // The cast holds while the base presenter's adapter is the one createAdapter returns; any
        // other adapter type throws ClassCastException here.
        return (BrokerAdapter) super.getAdapter();
    }

    public BrokerListPage(BrokerListView view) {
        super(view);
        this.view = view;
    }

    /**
     * The request last given to loadBrokers. Its page index is rewritten before each call and
     * raised after each delivered page, so it also serves as the pagination cursor.
     */
    BrokerListBean brokerList;
    @Override
    public void refresh() {
        requestPage(true);
    }

    /**
     * Replaces the stored request and then fetches. With refresh true the page index restarts at
     * 1; otherwise the request's own index is sent.
     */
    public void loadBrokers(BrokerListBean bListRequest, boolean refresh) {
        this.brokerList = bListRequest;
        requestPage(refresh);
    }

    private void requestPage(boolean refresh) {
        fetchBrokers(refresh);
    }

    private void fetchBrokers(final boolean refresh) {
        // A refresh restarts at page 1. Otherwise the current index is kept, and after a success
        // it is already one past the last loaded page: with pages 1 and 2 loaded, pi is 3, so
        // load-more asks for page 3.
        brokerList.setPi(refresh ? 1L : brokerList.getPi().longValue());
        ServiceLocator.getServiceOne().getSimpleBrokerList(brokerList).enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse baseResponse) {
                onSuccess((SimpleBrokerListResult) baseResponse);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return getBrokerAdapter();
            }

            @Override
            public void resetLoadMore() {
                // Here resetLoadMore only hides the view's loading indicator.
                view.hideLoading();
            }

            @Override
            public void onDataError(String errorMsg) {
                view.showError(errorMsg);
            }

            public void onSuccess(SimpleBrokerListResult response) {
                // A response that arrives after the activity is gone or destroyed is dropped and
                // the page index stays put, so the next request asks for that page again.
                if (view.getActivity() != null && !view.getActivity().isDestroyed()) {
                    setListData(response.getBrokers(), refresh, createEmptyView(R.drawable.no_broker),
                            response.getTotalCount());
                    // The index moves forward only after the rows are handed on. A failed request
                    // leaves it on the failed page, so a later load-more retries that page.
                    brokerList.setPi(brokerList.getPi() + 1L);
                }
            }
        });
    }

    /**
     * Row adapter over SimpleBroker items, using the item_collector_broker_ layout. It starts
     * empty and pulls its pages through requestPage.
     */
    class BrokerAdapter extends BaseRecyclerRefreshAdapter<SimpleBroker,BaseViewHolder> {
        @Override
        public SimpleBroker getItem(int position){
            // Delegates to getBroker, which uses the superclass lookup, so both methods return the
            // same item.
            return getBroker(position);
        }
        public BrokerAdapter() {
            super(R.layout.item_collector_broker_, new ArrayList<SimpleBroker>());
        }
        public SimpleBroker getBroker(int position) {
            return super.getItem(position);
        }

        @Override
        public void requestData(boolean reset) {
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
        public void convertItemView(View convertView, BaseViewHolder baseViewHolder, SimpleBroker simpleBroker) {
            bindBroker(convertView,baseViewHolder,simpleBroker);
        }

        public void bindBroker(View itemView, BaseViewHolder baseViewHolder, SimpleBroker broker){
            SimpleDraweeView brokerImgView = baseViewHolder.getView(R.id.broker_img_view);
            // Appending "" turns a null photo into the text "null" rather than passing null to the
            // loader.
            ImageLoader.load(brokerImgView,broker.getPhoto()+"");
            baseViewHolder.setText(R.id.broker_name_view, broker.getName());
            baseViewHolder.setVisible(R.id.broker_name_view, !TextUtils.isEmpty(broker.getName()));

            // The store line joins region name, board name and store name with no separators, and
            // a null region or board counts as empty. Visibility below depends only on the store
            // name.
            baseViewHolder.setText(R.id.broker_store_name_view, (broker.getStoreRegionName() == null ? "" : broker.getStoreRegionName()) + (broker.getStoreBoardName() == null ? "" : broker.getStoreBoardName()) + broker.getStoreName());
            baseViewHolder.setVisible(R.id.broker_store_name_view, !TextUtils.isEmpty(broker.getStoreName()));

            baseViewHolder.setText(R.id.broker_broker_title_view, broker.getBrokerTitle());
            baseViewHolder.setVisible(R.id.broker_broker_title_view, !TextUtils.isEmpty(broker.getBrokerTitle()));

            // Registers the message and phone buttons as child click targets. Whatever listens to
            // the adapter's child clicks handles them.
            baseViewHolder.addOnClickListener(R.id.msg_btn);
            baseViewHolder.addOnClickListener(R.id.phone_btn);
        }
    }
    /**
     * View contract for this page. It adds nothing to BaseListView.
     */
    public interface BrokerListView extends BaseListView {

    }
}
