/*
 * Shows a paged list of buildings in a swipe-refresh view and lets one be removed. loadBuildings
 * stores the request bean that holds the page index, and it must run before refresh or load-more.
 * Each of these reaches requestBuildings, which resets the index to 1 on refresh and advances it
 * after a page is applied. bindBuilding fills each row, building styled spans through a
 * TextSpanBuilder made once from the activity. cancelCollect sends the row's id, and after a
 * successful reply removeItem drops the row and shows the empty view once none are left.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.RemoveResult;
import com.calvator.fangtoo.bean.collector.Building;
import com.calvator.fangtoo.bean.collector.BuildingCollectorListBean;
import com.calvator.fangtoo.bean.collector.BuildingCollectorListResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class BuildingCollectorPresenter extends BaseListPresenter {

    private BuildingView view;
    /**
     * Created in the constructor from the view's activity and reused for every row's price and
     * count spans.
     */
    TextSpanBuilder spanBuilder;

    public BuildingCollectorPresenter(BuildingView view) {
        super(view);
        this.view = view;
        this.spanBuilder = new TextSpanBuilder(view.getActivity());
    }

    public BaseRecyclerRefreshAdapter getRecyclerAdapter() {
        return getAdapter();
    }

    public BaseRecyclerRefreshAdapter createRecyclerAdapter() {
        return createAdapter();
    }

    @Override
    public void refresh() {
        // A full reload: requestBuildings sets the page index back to 1.
        refreshData(true);
    }

    /**
     * Row adapter for item_build_sc_x that starts empty; load-more and the swipe and recycler
     * views all come from the presenter.
     */
    class BuildingAdapter extends BaseRecyclerRefreshAdapter {


        public BuildingAdapter() {
            super(R.layout.item_build_sc_x, new ArrayList<>());
        }

        @Override
        public void convertItemView(View ratingView, BaseViewHolder viewHolder, Object item) {
            bindBuilding(ratingView, viewHolder, (Building) item);
        }

        public Building getBuilding(int position) {
            // Items must be Building objects; the cast throws for anything else.
            return (Building) super.getItem(position);
        }

        @Override
        public Object getItem(int i) {
            return getBuilding(i);
        }

        @Override
        public void requestData(boolean isRefresh) {
            // With false, the page already advanced by the last reply is requested.
            refreshData(isRefresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return BuildingCollectorPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return BuildingCollectorPresenter.this.recyclerView;
        }

        public void bindBuilding(View view, BaseViewHolder holder, Building data) {
            // Concatenating "" gives the loader a String even when getPhoto is null, in which case
            // it gets "null".
            ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.build_listItem_img), data.getPhoto() + "");

            // A recycled row would keep the previous building's name, so a null name is written as
            // empty text rather than skipped.
            if (data.getBuildingName() != null)
                holder.setText(R.id.buildName, data.getBuildingName());
            else holder.setText(R.id.buildName, "");

            // Four cases fill the address: both names give "R B"; only the board gives "- B"; only
            // the region gives "R -"; neither gives empty text.
            if (data.getRegionName() != null && data.getBoardName() != null) {
                holder.setText(R.id.buildAddress, data.getRegionName() + " " + data.getBoardName());
            } else if (data.getRegionName() == null && data.getBoardName() != null) {
                holder.setText(R.id.buildAddress, "- " + data.getBoardName());
            } else if (data.getRegionName() != null && data.getBoardName() == null) {
                holder.setText(R.id.buildAddress, data.getRegionName() + " -");
            } else {
                holder.setText(R.id.buildAddress, "");
            }

            // Prices of zero or less hide the price view. Below 10000 it shows a whole number per
            // ㎡, e.g. 8500 gives "8500" with 元/㎡. From 10000 up it is divided by 10000 and shown
            // to one decimal with 万/㎡, e.g. 25600 becomes 2.56 before formatting.
            if (data.getBuildAvgPrice() > 0) {
                String price = "";
                String str = "";
                if (data.getBuildAvgPrice() < 10000) {
                    price = AppUtils.formatIntegerHalfUp(data.getBuildAvgPrice());
                    str = "元/㎡";
                } else {
                    price = AppUtils.formatOneDecimal(data.getBuildAvgPrice() / 10000.0);
                    str = "万/㎡";
                }
                // The number and its unit become one span, the number in the larger bold style and
                // the unit in the smaller one.
                holder.setText(R.id.buildPrice, spanBuilder.createTwoPartSpan(price + "", str,
                        R.style.text_18_fa3b3b_bold, R.style.text_12_fa3b3b));
                holder.setVisible(R.id.buildPrice, true);
            } else {
                holder.setText(R.id.buildPrice, "");
                // Text is cleared as well as hidden, so a recycled row never shows an old price.
                holder.setVisible(R.id.buildPrice, false);
            }

            // A positive sale count shows as three styled parts, e.g. 12 gives "在售" "12" "套" with
            // the number in its own colour; zero clears the text.
            if (data.getTradeCount() > 0) {
                holder.setText(R.id.buildTradeCount, spanBuilder.createThreePartSpan("在售", data
                                .getTradeCount() + "", "套",
                        R.style.text_12_787878, R.style.text_12_fa3b3b, R.style.text_12_787878));
            } else {
                holder.setText(R.id.buildTradeCount, "");
            }

            // The same three-part format for the lease count, cleared when zero.
            if (data.getLeaseCount() > 0) {
                holder.setText(R.id.buildLeaseCount, spanBuilder.createThreePartSpan("在租", data
                                .getLeaseCount() + "", "套",
                        R.style.text_12_787878, R.style.text_12_fa3b3b, R.style.text_12_787878));
            } else {
                holder.setText(R.id.buildLeaseCount, "");
            }

            // BirthYear is read as a field. It is shown with a 年建造 suffix only when it is
            // non-empty, e.g. "2005" gives "2005年建造".
            if (!TextUtils.isEmpty(data.BirthYear)) {
                holder.setVisible(R.id.build_building_time, true);
                holder.setText(R.id.build_building_time, data.BirthYear + "年建造");
            } else {
                holder.setVisible(R.id.build_building_time, false);
            }

            // The divider between the two counts shows only when both are positive, since
            // otherwise one of them is blank.
            if (data.getTradeCount() > 0 && data.getLeaseCount() > 0) {
                holder.setVisible(R.id.count_division, true);
            } else {
                holder.setVisible(R.id.count_division, false);
            }
        }
    }

    public BuildingAdapter createAdapter() {
        return new BuildingAdapter();
    }

    public BuildingAdapter getAdapter() {
        // Casts what the base class holds; it is only valid if createAdapter supplied the adapter.
        return (BuildingAdapter) super.getAdapter();
    }

    /**
     * Request bean and paging state; it is null until loadBuildings, and requestBuildings
     * dereferences it.
     */
    BuildingCollectorListBean buildingListBean;

    public void loadBuildings(BuildingCollectorListBean buildingCollectorListBean, boolean
            isDataAvaliable) {
        this.buildingListBean = buildingCollectorListBean;
        refreshData(isDataAvaliable);
    }

    private void refreshData(boolean isRefresh) {
        this.requestBuildings(isRefresh);
    }

    private void requestBuildings(final boolean isRefresh) {
        // Example: a refresh sends page 1; after pages 1 and 2 the index is 3, so load-more sends
        // 3.
        this.buildingListBean.setPi(isRefresh ? 1 : this.buildingListBean.getPi());
        ServiceLocator.getServiceOne().getBuildingCollectorList(buildingListBean).enqueue(new BaseSwipeRefreshApiCallBack
                (view.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse response) {
                handleResult((BuildingCollectorListResult) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return BuildingCollectorPresenter.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return BuildingCollectorPresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                BuildingCollectorPresenter.this.view.hideLoading();
            }

            @Override
            public void onDataError(String errorInfo) {
                BuildingCollectorPresenter.this.view.showError(errorInfo);
            }

            public void handleResult(BuildingCollectorListResult result) {
                // A reply that arrives after the activity is gone or destroyed is ignored, and the
                // page index stays where it was.
                if (BuildingCollectorPresenter.this.view.getActivity() == null || BuildingCollectorPresenter.this.view
                        .getActivity().isDestroyed())
                    return;
                // The empty view is built for each reply and passed with the page, the refresh
                // flag and the total count.
                setListData(result.getBuildings(), isRefresh, BuildingCollectorPresenter.this.createEmptyView(
                        "没有收藏的小区", R.drawable.no_collector), result.getTotalCount());
                // Advanced only after the data is set, so the next load-more asks for the
                // following page.
                buildingListBean.setPi(buildingListBean.getPi() + 1);
            }
        });
    }

    /**
     * removeCollection takes a list of ids, so the building's getNewId is sent as a one-element
     * list. The reply removes the row's building wherever it is by then.
     */
    public void cancelCollect(RemoveBean removeBean, final int position) {
        // Captured before the request, because the position may refer to another row by the time
        // the reply comes back.
        final Building item = getAdapter().getBuilding(position);
        ArrayList<Long> buildingId = new ArrayList<>();
        buildingId.add(getAdapter().getBuilding(position).getNewId());
        removeBean.setId(buildingId);
        ServiceLocator.getServiceOne().removeCollector(removeBean).enqueue(new BaseCallBack<RemoveResult>(view
                .getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RemoveResult result) {
                BuildingCollectorPresenter.this.view.hideLoading();
                // A null reply or a null getErrorCode returns without removing the row; the
                // loading indicator is already hidden.
                if (result == null || result.getErrorCode() == null) return;
                int index = getAdapter().getData().indexOf(item);
                // indexOf uses equals; -1 means the building is already gone from the list, and
                // nothing changes.
                if (index >= 0) removeItem(index);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(BuildingCollectorPresenter.this
                        .view.getActivity(), msg);
            }
        });
    }


    public void removeItem(int position) {
        getAdapter().remove(position);
        // The empty view is set only once the removal leaves no rows.
        if (getAdapter().getItemCount() == 0) {
            getAdapter().setEmptyView(createEmptyView("没有收藏的小区", R.drawable.no_collector));
        }
        ToastUtils.show(view.getActivity(), "删除成功");
    }

    public void clearItems() {
        // Nothing happens when no adapter has been created yet.
        if (this.getAdapter() != null) {
            this.getAdapter().setNewData(new ArrayList<Building>());
        }
    }

    public interface BuildingView extends BaseListView {
    }

}
