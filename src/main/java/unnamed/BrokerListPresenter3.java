/*
 * Shows a paged, swipe-refresh list of brokers and lets one row be removed through a server call.
 * loadBroker must run first: it stores the request bean whose page index all later requests read
 * and advance, and then fetches. The adapter's load-more hook, refresh and loadBroker all reach
 * requestBrokers, whose callback passes each page to setListData and only then moves the index on.
 * cancelAttention sends the row's broker id through a second service, and on a successful reply
 * removeItem drops that row, showing the empty view once none are left.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.AttentionBroker;
import com.calvator.fangtoo.bean.AttentionBrokerBean;
import com.calvator.fangtoo.bean.AttentionBrokerResult;
import com.calvator.fangtoo.bean.AttentionModel;
import com.calvator.fangtoo.bean.BaseResponse;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class BrokerListPresenter3 extends BaseListPresenter {

    /**
     * Typed copy of the view given to super, kept so the callbacks can call getActivity,
     * hideLoading and showError without casting.
     */
    private BrokerView view;

    public BrokerListPresenter3(BrokerView view) {
        super(view);
        this.view = view;
    }

    public BaseRecyclerRefreshAdapter getRecyclerAdapter() {
        return getAdapter();
    }

    /**
     * Builds a fresh BrokerAdapter on each call and hands it out as the base type;
     * getRecyclerAdapter instead returns the one the base presenter holds.
     */
    public BaseRecyclerRefreshAdapter createRecyclerAdapter() {
        return createAdapter();
    }

    @Override
    public void refresh() {
        // Passing true resets the page index to 1 in requestBrokers, so a pull-to-refresh always
        // starts again from the first page.
        refreshData(true);
    }

    /**
     * Row adapter for item_collector_broker_ that starts with an empty list; its load-more
     * requests and its swipe and recycler views all come from the enclosing presenter.
     */
    class BrokerAdapter extends BaseRecyclerRefreshAdapter {

        public BrokerAdapter() {
            super(R.layout.item_collector_broker_, new ArrayList<>());
        }

        @Override
        public void convertItemView(View ratingView, BaseViewHolder helper, Object item) {
            bindBroker(ratingView, helper, (AttentionBroker) item);
        }

        public AttentionBroker getBroker(int position) {
            // Every item must be an AttentionBroker; any other type in the data list fails here
            // with a ClassCastException.
            return (AttentionBroker) super.getItem(position);
        }

        @Override
        public Object getItem(int i) {
            return getBroker(i);
        }

        @Override
        public void requestData(boolean isRefresh) {
            // false means load-more: requestBrokers keeps the bean's current page index, which the
            // last reply already moved on.
            refreshData(isRefresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return BrokerListPresenter3.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return BrokerListPresenter3.this.recyclerView;
        }

        public void bindBroker(View view, BaseViewHolder holder, AttentionBroker data) {
            // The + "" turns the photo into a String even when getPhoto returns null, in which
            // case the loader gets the text "null".
            ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.broker_img_view), data.getPhoto() + "");
            holder.setText(R.id.broker_name_view, data.getName());
            holder.setVisible(R.id.broker_name_view, !TextUtils.isEmpty(data.getName()));
            // Region, board and store names are joined with no separator; a null region or board
            // adds nothing, e.g. null, "B" and "S" give "BS".
            holder.setText(R.id.broker_store_name_view, (data.getStoreRegionName() == null ? "" : data.getStoreRegionName()) + (data
                    .getStoreBoardName() == null ? "" : data.getStoreBoardName()) + data.getStoreName());
            holder.setText(R.id.broker_broker_title_view, data.getBrokerTitle());
            // The store line is hidden whenever getStoreName is null or empty, so the "null" text
            // that a null store name would add to the line is never seen.
            holder.setVisible(R.id.broker_store_name_view, !TextUtils.isEmpty(data.getStoreName()));
            holder.setVisible(R.id.broker_broker_title_view, !TextUtils.isEmpty(data
                    .getBrokerTitle()));
            // Registers the message and phone buttons as child click targets, so taps on them
            // reach the adapter's item-child click listener with the row position.
            holder.addOnClickListener(R.id.msg_btn);
            holder.addOnClickListener(R.id.phone_btn);
        }

    }

    public BrokerAdapter createAdapter() {
        return new BrokerAdapter();
    }

    public BrokerAdapter getAdapter() {
        return (BrokerAdapter) super.getAdapter();
    }

    /**
     * Request bean and paging state for this list; it is null until loadBroker runs, and
     * requestBrokers dereferences it.
     */
    AttentionBrokerBean broker;

    public void loadBroker(AttentionBrokerBean broker, boolean isDataAvaliable) {
        this.broker = broker;
        refreshData(isDataAvaliable);
    }

    private void refreshData(boolean isRefresh) {
        this.requestBrokers(isRefresh);
    }

    private void requestBrokers(final boolean isRefresh) {
        // Example: after pages 1 and 2 have arrived the index is 3, so load-more asks for page 3,
        // while a refresh sets it back to 1.
        this.broker.setPi(isRefresh ? 1 : this.broker.getPi());
        ServiceLocator.getServiceOne().getAttentionBrokers(broker).enqueue(new
                BaseSwipeRefreshApiCallBack(view.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse response) {
                handleResult((AttentionBrokerResult) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return BrokerListPresenter3.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return BrokerListPresenter3.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                BrokerListPresenter3.this.view.hideLoading();
            }

            @Override
            public void onDataError(String errorInfo) {
                BrokerListPresenter3.this.view.showError(errorInfo);
            }

            public void handleResult(AttentionBrokerResult result) {
                // When the activity is gone or destroyed the reply is dropped and the page index
                // is not advanced, so the same page is asked for again next time.
                if (BrokerListPresenter3.this.view.getActivity() == null || BrokerListPresenter3.this.view
                        .getActivity().isDestroyed()) {
                    return;
                }
                setListData(result.getBrokers(), isRefresh, BrokerListPresenter3.this.createEmptyView(
                        "没有收藏的经纪人", R.drawable.no_broker), result.getTotalCount());
                // The index moves on only after the page is applied; this is what makes the next
                // load-more ask for the following page.
                broker.setPi(broker.getPi() + 1);
            }
        });
    }

    /**
     * The id is read now, and the reply removes the row's broker wherever it is by then.
     */
    public void cancelAttention(AttentionModel model, final int position) {
        // The row's object is captured now, because the position may point at another broker by
        // the time the reply arrives.
        final AttentionBroker item = getAdapter().getBroker(position);
        model.setTargetCustId(getAdapter().getBroker(position).getId());
        ServiceLocator.getServiceNine().saveAttention(model).enqueue(new BaseCallBack<BaseResponse>(view
                .getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse result) {
                BrokerListPresenter3.this.view.hideLoading();
                // A null reply or one whose getErrorCode is null returns here and leaves the row
                // in place; the loading indicator is hidden either way.
                if (result == null || result.getErrorCode() == null) return;
                int index = getAdapter().getData().indexOf(item);
                // indexOf compares with equals; -1 means the broker is no longer in the list, for
                // example after a refresh, and nothing is removed.
                if (index >= 0) removeItem(index);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(BrokerListPresenter3.this.view
                        .getActivity(), msg);
            }
        });
    }

    public void removeItem(int position) {
        getAdapter().remove(position);
        // The empty view is installed only once the last row has gone, and it is built anew for
        // each such removal.
        if (getAdapter().getItemCount() == 0) {
            getAdapter().setEmptyView(createEmptyView("没有收藏的经纪人", R.drawable.no_broker));
        }
        ToastUtils.show(view.getActivity(), "删除成功");
    }

    public void clearItems() {
        // The adapter may not exist yet, so the list is cleared only when there is one.
        if (this.getAdapter() != null) {
            this.getAdapter().setNewData(new ArrayList<AttentionBroker>());
        }
    }

    /**
     * Carries no members of its own; the presenter needs only what BaseListView declares.
     */
    public interface BrokerView extends BaseListView {
    }
}
