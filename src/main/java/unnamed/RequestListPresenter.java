/*
 * Shows the user's custom buy or rent requests in a swipe-refresh list, page by page, and lets the
 * user cancel one. Paging runs through a ReqMineBean query that setQueryAndRefresh must supply.
 * Its Pi is reset to 1 on refresh and advanced after each applied page. A cancel captures the
 * row's item first, and removes it only when the server's success arrives and the activity is
 * still alive. Each row shows the request type, the region, and a room/area/price summary whose
 * unit depends on whether it is a buy or a rent.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseReq;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.ReqCancelBean;
import com.calvator.fangtoo.bean.ReqListResult;
import com.calvator.fangtoo.bean.ReqMineBean;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

/**
 * 定制记录P类
 *
 */

public class RequestListPresenter extends BaseListPresenter {

    private RequestListView view;

    /**
     * This query must be set through setQueryAndRefresh before refresh() or load-more, because
     * requestPage reads and updates its Pi.
     */
    ReqMineBean query;
    TextSpanBuilder loadingHelper;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        // getAdapter is not overridden here, so callers receive this adapter through
        // BaseListPresenter's getAdapter, typed as BaseRecyclerRefreshAdapter.
        return new  RequestAdapter();
    }

    public RequestListPresenter(RequestListView view) {
        super(view);
        this.view = view;
        loadingHelper = new TextSpanBuilder(view.getActivity());
    }

    @Override
    public void refresh() {
        refresh(true);
    }

    public void setQueryAndRefresh(ReqMineBean query, boolean clean) {
        this.query = query;
        refresh(clean);
    }

    private void refresh(boolean isRefresh) {
        requestPage(isRefresh);
    }

    private void requestPage(final boolean isRefresh) {
        // Example: a refresh sends Pi 1 and leaves Pi at 2 on success. A failed or dropped load
        // leaves Pi unchanged, so the same page is requested again.
        query.setPi(isRefresh ? 1 : query.getPi());

        ServiceLocator.getServiceOne().getMyRequests(query)
                .enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        onListLoaded((ReqListResult) response);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return RequestListPresenter.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return RequestListPresenter.this.getAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        RequestListPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onDataError(String error) {
                        RequestListPresenter.this.view.showError(error);
                    }
                    public void onListLoaded(ReqListResult response) {
                        if(view.getActivity() == null || view.getActivity().isDestroyed())
                            return;
                        // A new empty view is built for each applied page.
                        setListData(response.getList(), isRefresh, RequestListPresenter.this.createEmptyView("没有定制记录",R.drawable.no_entrust),response.getTotalCount());
                        query.setPi(query.getPi() + 1);
                    }
                });
    }

    public void cancelRequest(ReqCancelBean bean, final int position) {
        // The item is captured by position at call time. The bean sent to the server is used
        // exactly as the caller built it.
        final Object item = getAdapter().getItem(position);
        ServiceLocator.getServiceOne().cancelRequest(bean).enqueue(new BaseCallBack<BaseResponse>(view.getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse bean) {
                // Responses that arrive after the activity is gone are ignored.
                if(view.getActivity() != null && !view.getActivity().isDestroyed()) {
                    view.hideLoading();
                    if (getAdapter() != null) {
                        // The row the caller passed is removed where it is by then, only after the
                        // server reports success.
                        int index = getAdapter().getData().indexOf(item);
                        if (index >= 0)
                            getAdapter().remove(index);
                        if (getAdapter().getItemCount() == 0) {
                            // A new empty view is built when this removal empties the list.
                            getAdapter().setEmptyView(RequestListPresenter.this.createEmptyView("没有定制记录", R.drawable.no_entrust));
                        }
                        // This toast appears after any success while the activity is alive, even
                        // if the item had already left the list.
                        ToastUtils.show(view.getActivity(), "删除成功");
                    }
                }

            }

            @Override
            public void onError(String error) {
                // Unlike onSuccess, this runs without checking whether the activity is still
                // alive.
                view.hideLoading();
                ToastManager.showToast(error);
            }
        });
    }

    public interface RequestListView extends BaseListView {
    }

    /**
     * Binds BaseReq rows into item_myhouse and sends refresh and load-more back into requestPage.
     */
    class  RequestAdapter extends BaseRecyclerRefreshAdapter<BaseReq, BaseViewHolder> {
        public RequestAdapter() {
            super(R.layout.item_myhouse, new ArrayList<BaseReq>());
        }

        @Override
        public void requestData(boolean isRefresh) {
            refresh(isRefresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return RequestListPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return RequestListPresenter.this.recyclerView;
        }

        @Override
        public void convertItemView(View view, BaseViewHolder helper, BaseReq item) {
            //申请类型
            if(item.getType() == 0){
                helper.setText(R.id.name, "买房");
            }
            else if(item.getType() == 1){
                helper.setText(R.id.name, "租房");
            }

            //申请区域
            helper.setText(R.id.region,item.getRegionName()+"-"+item.getBoardName());

            //价格、面积和房子户型
            String lowPriceStr = "0";
            // When the low price is null, "0" is shown in its place. Only the low price is shown.
            if (item.getLowPrice() != null) {
                lowPriceStr = NumberUtil.formatNumber(item.getLowPrice()) + "";
            }
            String countStr = "";
            // Example: 2 rooms, an area of 60.4 to 89.5, and a low price formatted as 150 give
            // "2室/60-90平米/150". A null or zero room count drops the "室/" part.
            if (item.getRoomCount() != null && item.getRoomCount() > 0) {
                countStr = item.getRoomCount() + "室/" + Math.round(item.getLowArea()) + "-" + Math.round(item.getHighArea()) + "平米/" + lowPriceStr;
            } else {
                countStr = Math.round(item.getLowArea()) + "-" + Math.round(item.getHighArea()) + "平米/" + lowPriceStr;
            }

            // Buy requests get the 万 suffix and rent requests get 元. Any other type leaves the
            // button text unchanged.
            if (NumberUtil.isEqual(item.getType(), 0)) {
                helper.setText(R.id.chat_detail_btn, countStr + "万");
            } else if(NumberUtil.isEqual(item.getType(), 1)){
                helper.setText(R.id.chat_detail_btn, countStr + "元");
            }
            helper.setVisible(R.id.count,false);
        }
    }
}
