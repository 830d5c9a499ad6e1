/*
 * Loads pages of store results near a location into a refreshable recycler list and binds each
 * store's name and distance. search writes the location onto the query model and loads. refresh
 * and the adapter's requestData reuse the same path, which resets the page to 1 for a fresh load
 * or keeps the current one. Success fills the list, hides the empty view and advances the page on
 * the shared query model, so search must run before any refresh or load-more.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.StoreQueryTipsModel;
import com.calvator.fangtoo.bean.StoreQueryTipsResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class StoreListPresenter extends BaseListPresenter {
    private StoreQueryTipsModel queryModel;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new StoreAdapter();
    }

    BaseListView host;

    public StoreListPresenter(BaseListView host) {
        super(host);
        this.host = host;
    }

    @Override
    public void refresh() {
        loadData(true);
    }

    /**
     * The coordinates are written into the caller's query model before it is stored, so every
     * later request carries them.
     */
    public void search(StoreQueryTipsModel queryModel,LatLng location,boolean isLoading) {
        this.queryModel = queryModel;
        queryModel.setLat(location.latitude);
        queryModel.setLng(location.longitude);
        this.location = location;
        loadData(isLoading);
    }

    LatLng location;

    private void loadData(boolean isLoading) {
        requestTips(isLoading);
    }

    private void requestTips(final boolean isLoading) {
        // Fresh loads send page 1; a load-more sends the page left by the last success.
        queryModel.setPi(isLoading ? 1 : queryModel.getPi());
        ServiceLocator.getServiceTen().getStoreQueryTips(queryModel).enqueue(new BaseSwipeRefreshApiCallBack(host.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse response) {
                onSuccess((StoreQueryTipsResult) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return StoreListPresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                host.hideLoading();
            }

            @Override
            public void onDataError(String msg) {
                host.showError(msg);
            }

            public void onSuccess(StoreQueryTipsResult result) {
                // A response that arrives after the activity is gone or destroyed is dropped,
                // without advancing the page.
                if (host.getActivity() == null || (host.getActivity() != null && host.getActivity().isDestroyed())) {
                    return;
                }
                // -1L is passed as the total count, and the empty view is hidden right after the
                // data is set.
                setListData(result.getTipsList(), isLoading, createEmptyView(0), -1L);
                getEmptyView().setVisibility(View.GONE);
                queryModel.setPi(queryModel.getPi() + 1);
            }
        });
    }

    class StoreAdapter extends BaseRecyclerRefreshAdapter<StoreQueryTipsResult.StoreQueryTips, BaseViewHolder> {

        public StoreAdapter() {
            super(R.layout.broker_store_list_item, new ArrayList<StoreQueryTipsResult.StoreQueryTips>());
        }

        @Override
        public void requestData(boolean isLoading) {
            loadData(isLoading);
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
        public void convertItemView(View itemView, BaseViewHolder holder, StoreQueryTipsResult.StoreQueryTips item) {
            holder.setText(R.id.textview, item.getStoreName());
            // Cleared on every bind, so recycled rows carry no old text.
            holder.setText(R.id.storeview, "");
            String distanceText = "";
            // An empty or "0" distance leaves the text empty. Example: "0.35" is below 1, so 350
            // goes to formatInteger with an "m" suffix, while "2.4" goes to formatOneDecimalHalfUp
            // with a "km" suffix. A non-numeric value makes parseDouble throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(item.Dist) && !"0".equals(item.Dist)) {
                double dis = Double.parseDouble(item.Dist);
                if (dis < 1) {
                    distanceText = String.format("%sm", AppUtils.formatInteger(dis * 1000));
                } else {
                    distanceText = String.format("%skm", AppUtils.formatOneDecimalHalfUp(dis));
                }
            }
            holder.setText(R.id.dist_textview, distanceText);
            // Uses the same test as the text, so hidden visibility and empty text always go
            // together.
            holder.setVisible(R.id.dist_textview, !TextUtils.isEmpty(item.Dist) && !"0".equals(item.Dist));
        }
    }

}
