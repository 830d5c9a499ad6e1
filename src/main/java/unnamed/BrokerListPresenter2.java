/*
 * Drives a paged, pull-to-refresh list of brokers. The caller supplies a BrokerListBean filter
 * through setConditionAndLoad, and fetchBrokers sends it to getSimpleBrokerList, handing each page
 * to the base presenter's setListData. The filter's page index pi is the state shared between
 * requests: a refresh resets it to 1, and each applied page advances it by one, so load-more calls
 * continue from the last page received. The inner BrokerAdapter binds SimpleBroker rows and sends
 * its own refresh and load-more requests back into loadData. attentionBroker posts a follow
 * request for the broker at a row, and its success handler can remove that row, showing an empty
 * view once none remain.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.AttentionModel;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BrokerListBean;
import com.calvator.fangtoo.bean.SimpleBroker;
import com.calvator.fangtoo.bean.SimpleBrokerListResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class BrokerListPresenter2 extends BaseListPresenter {


    /**
     * Delegates to getBrokerAdapter, which reads the base class's adapter through super; reading
     * this.getAdapter there instead would recurse forever.
     */
    @Override
    public BaseRecyclerRefreshAdapter getAdapter() {
        return getBrokerAdapter();
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return newBrokerAdapter();
    }

    public BrokerAdapter newBrokerAdapter(){
        return new BrokerAdapter();
    }

    /**
     * Casts whatever adapter the base presenter holds, which is valid as long as that adapter came
     * from createAdapter above.
     */
    public BrokerAdapter getBrokerAdapter(){
        return (BrokerAdapter)super.getAdapter();
    }


    public static interface BrokerListCallback extends BaseListPresenter.BaseListView {

    }

    /**
     * Used for the activity, loading, error and toast calls made from the network callbacks.
     */
    private BrokerListCallback callback;

    public BrokerListPresenter2(BrokerListCallback callback) {
        super(callback);
        this.callback = callback;
    }

    /**
     * Restarts from page one; condition must already have been set through setConditionAndLoad,
     * because fetchBrokers dereferences it.
     */
    @Override
    public void refresh() {
        loadData(true);
    }

    /**
     * Filter and paging state for every request; its pi field is rewritten before each call and
     * incremented after each applied page.
     */
    BrokerListBean condition;

    /**
     * With refresh true the list starts over at page 1; with false the page index already stored
     * in the new condition is requested.
     */
    public void setConditionAndLoad(BrokerListBean condition, boolean refresh) {
        this.condition = condition;
        loadData(refresh);
    }

    /**
     * 加载经纪人列表
     */
    private void loadData(boolean enabled) {
        fetchBrokers(enabled);
    }

    /**
     * enabled is the refresh flag passed down from refresh, setConditionAndLoad or the adapter's
     * requestData.
     */
    private void fetchBrokers(final boolean enabled) {
        // Example: a refresh sets pi to 1, page 1 is requested and applying it moves pi to 2; the
        // next load-more keeps 2, fetches page 2 and leaves pi at 3.
        condition.setPi(enabled ? 1 : condition.getPi());

        ServiceLocator.getServiceOne()
                .getSimpleBrokerList(condition)
                .enqueue(new BaseSwipeRefreshApiCallBack(callback.getActivity()) {

                    @Override
                    public void dispatchResponse(BaseResponse resp) {
                        onBrokerListResult((SimpleBrokerListResult) resp);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return getBrokerAdapter();
                    }

                    // Resetting load-more here only hides the view's loading indicator.
                    @Override
                    public void resetLoadMore() {
                        callback.hideLoading();
                    }

                    @Override
                    public void onDataError(String msg) {
                        callback.showError(msg);
                    }

                    public void onBrokerListResult(SimpleBrokerListResult result) {

                        // The response can arrive after the screen has closed; returning here
                        // avoids building empty views or touching the adapter for a destroyed
                        // activity.
                        if (callback.getActivity() == null || callback.getActivity().isDestroyed()) {
                            return;
                        }

                        // The refresh flag goes on to setListData so a first page can be told from
                        // a later one, along with the no-broker empty view and the server's total
                        // count.
                        setListData(result.getBrokers(), enabled,
                                createEmptyView("", R.drawable.no_broker),
                                result.getTotalCount()
                        );
                        // Advanced only after a page has been applied, so a failed or discarded
                        // request leaves pi unchanged and the same page is asked for next time.
                        condition.setPi(condition.getPi() + 1);

                    }

                });
    }

    public void attentionBroker(AttentionModel am, final int index) {

        // index is a row position in the adapter; the broker id at that row becomes the follow
        // target, so the position must be valid when this is called.
        am.setTargetCustId(getBrokerAdapter().getBrokerAt(index).getId());

        ServiceLocator.getBrokerService()
                .saveAttention(am)
                .enqueue(new BaseCallBack<BaseResponse>(callback.getActivity()) {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onError(String errMsg) {
                        ToastUtils.show(callback.getActivity(), errMsg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        callback.hideLoading();
                        if (response != null && response.getErrorCode() != null) {
                            // The index captured when the request was sent is removed, so the row
                            // must still sit at that position when the response arrives.
                            removeBrokerAt(index);
                        }
                    }
                });
    }

    /**
     * Shows the empty view as soon as the last row is gone, since no reload follows a removal.
     */
    public void removeBrokerAt(int position) {
        getBrokerAdapter().remove(position);
        if (getBrokerAdapter().getItemCount() == 0) {
            getBrokerAdapter().setEmptyView(createEmptyView("", R.drawable.no_broker));
        }
        ToastUtils.show(callback.getActivity(), "删除成功");
    }


    /**
     * Row adapter for the broker list; its refresh and paging hooks delegate to the enclosing
     * presenter's loadData, refresh layout and recycler view.
     */
    class BrokerAdapter extends BaseRecyclerRefreshAdapter {

        public BrokerAdapter() {
            super(R.layout.item_collector_broker_, new ArrayList());
        }

        public SimpleBroker getBrokerAt(int i) {
            return ((SimpleBroker) super.getItem(i));
        }

        @Override
        public void requestData(boolean refresh) {
            loadData(refresh);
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
        public void convertItemView(View convertView, BaseViewHolder item, Object itemData) {
            convertBroker(convertView, item, (SimpleBroker) itemData);
        }

        /**
         * Returns the typed broker; getBrokerAt reads through super.getItem, so this override
         * never calls itself.
         */
        @Override
        public Object getItem(int i) {
            return getBrokerAt(i);
        }


        public void convertBroker(View convertView, BaseViewHolder item, SimpleBroker broker) {
            ImageUtils.loadImage((SimpleDraweeView) item.getView(R.id.broker_img_view), "" + broker.getPhoto());
            item.setText(R.id.broker_name_view, broker.getName());
            item.setVisible(R.id.broker_name_view, !TextUtils.isEmpty(broker.getName()));
            // Store text joins region, board and store name, treating a missing region or board as
            // empty; for example, region A, no board and store S give AS. The line is hidden
            // whenever the store name itself is empty.
            item.setText(R.id.broker_store_name_view, (broker.getStoreRegionName() == null ? "" : broker.getStoreRegionName()) + (broker.getStoreBoardName() == null ? "" : broker.getStoreBoardName()) + broker.getStoreName());
            item.setVisible(R.id.broker_store_name_view, !TextUtils.isEmpty(broker.getStoreName()));
            item.setText(R.id.broker_broker_title_view, broker.getBrokerTitle());
            item.setVisible(R.id.broker_broker_title_view, !TextUtils.isEmpty(broker.getBrokerTitle()));
            // Registered so the adapter's child-click listener receives taps on the message and
            // phone buttons.
            item.addOnClickListener(R.id.msg_btn);
            item.addOnClickListener(R.id.phone_btn);
        }

    }


}
