/*
 * Loads a paged list of nearby stores and binds each one as a row with its name, distance and
 * address. loadStores records the request model and location, then requestStores sends listModel
 * through the service locator. The callback hands the result to setListData and advances the page
 * index kept in listModel. The inner adapter calls back into reloadStores for its own refresh and
 * load requests, so listModel is shared paging state and loadStores must set it before refresh()
 * or any adapter request runs.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.GetStoreListModel;
import com.calvator.fangtoo.bean.StoreBean;
import com.calvator.fangtoo.bean.StoreListResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class NearbyStorePresenter extends BaseListPresenter {
    /**
     * Same object the superclass receives; kept here so the request callback can reach the
     * activity and the loading and error display.
     */
    private BaseListPresenter.BaseListView view;

    @Override
    public BaseRecyclerRefreshAdapter getAdapter() {
        return getStoreAdapter();
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return newAdapter();
    }

    public StoreListAdapter newAdapter() {
        return new StoreListAdapter();
    }

    public StoreListAdapter getStoreAdapter() {
        // The cast holds because createAdapter always builds a StoreListAdapter.
        return (StoreListAdapter) super.getAdapter();
    }

    public NearbyStorePresenter(BaseListPresenter.BaseListView fragment) {
        super(fragment);
        this.view = fragment;
    }

    @Override
    public void refresh() {
        // Pull-to-refresh restarts from the first page and clears the old rows.
        reloadStores(true);
    }

    GetStoreListModel listModel;

    public void loadStores(GetStoreListModel getStoreListModel, LatLng latLng, boolean clearOld) {
        location = latLng;
        listModel = getStoreListModel;
        // clearOld true starts again at page 1; false continues from the page index the last
        // successful response left in listModel.
        reloadStores(clearOld);
    }

    LatLng location;

    private void reloadStores(boolean clearOld) {
        requestStores(clearOld);
    }

    private void requestStores(final boolean clearOld) {
        // A clearing load sends page 1, otherwise the stored index is written back unchanged; e.g.
        // a refresh sends pi 1, the success handler bumps it to 2, and the next load-more sends 2.
        listModel.setPi(clearOld ? 1 : listModel.getPi());
        ServiceLocator.getServiceTen().getStoreList(listModel).execute(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse response) {
                handleResult((StoreListResult) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return getStoreAdapter();
            }

            @Override
            public void resetLoadMore() {
                view.hideLoading();
            }

            @Override
            public void onDataError(String error) {
                view.showError(error);
            }

            public void handleResult(StoreListResult responseData) {
                // When the activity is gone the result is dropped and the page index is not
                // advanced, so the same page is requested next time.
                if (view.getActivity() != null && !view.getActivity().isDestroyed()) {
                    // Passes the clearOld flag through, with an empty-state view using the large
                    // house icon and the total count from the response.
                    setListData(responseData.getStoreListForUser(), clearOld,
                            createEmptyView(R.drawable.icon_zero_house_big),
                            responseData.getTotalCount());
                    listModel.setPi(listModel.getPi() + 1);
                }
            }
        });
    }


    /**
     * 门店列表适配器
     */
    class StoreListAdapter extends BaseRecyclerRefreshAdapter {

        public StoreBean getStoreItem(int position) {
            return (StoreBean) super.getItem(position);
        }

        public void bindStoreItem(View convertView, BaseViewHolder viewHolder, StoreBean item) {
            viewHolder.setText(R.id.name_view, item.StoreName);
            viewHolder.setVisible(R.id.name_view, !TextUtils.isEmpty(item.StoreName));

            // A missing dist or the string "0" hides the distance view and leaves its text empty.
            boolean hasDist = !TextUtils.isEmpty(item.dist) && !"0".equals(item.dist);
            String distText = "";
            if (!TextUtils.isEmpty(item.dist)) {
                if ("0".equals(item.dist)) {
                    distText = "";
                } else {

                    // dist is in kilometres; a string that is not a number makes parseDouble throw
                    // NumberFormatException.
                    double dist = Double.parseDouble(item.dist); // 单位：千米
                    // Below one kilometre the distance is shown in metres: 0.35 becomes 350.0
                    // before formatting with the m suffix, while 2.46 stays in km and goes to the
                    // one-decimal formatter.
                    if (dist < 1) {
                        distText = String.format("距离我%sm", AppUtils.formatInteger(dist * 1000));    //米
                    } else {
                        distText = String.format("距离我%skm", AppUtils.formatOneDecimalHalfUp(dist));    //千米
                    }
                }
            }
            viewHolder.setText(R.id.dist_view, distText);
            viewHolder.setVisible(R.id.dist_view, hasDist);
            viewHolder.setText(R.id.address_view, item.Address);
            viewHolder.setVisible(R.id.address_view, !TextUtils.isEmpty(item.Address));
            // These only register the three buttons for the adapter's child-click listener; no
            // click handling happens in this method.
            viewHolder.addOnClickListener(R.id.map_btn);
            viewHolder.addOnClickListener(R.id.phone_btn);
            viewHolder.addOnClickListener(R.id.brokerlist_btn);
        }

        public StoreListAdapter() {
            // Rows use the item_store layout and start from an empty list.
            super(R.layout.item_store, new ArrayList<StoreBean>());
        }

        @Override
        public void requestData(boolean isRefresh) {
            // Adapter refresh and load-more take the same paging path as refresh(), with isRefresh
            // deciding whether the page resets to 1.
            NearbyStorePresenter.this.reloadStores(isRefresh);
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
        public void convertItemView(View view, BaseViewHolder viewHolder, Object item) {
            bindStoreItem(view, viewHolder, (StoreBean) item);
        }

        @Override
        public Object getItem(int position) {
            return getStoreItem(position);
        }
    }
}
