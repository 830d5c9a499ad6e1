/*
 * Shows a paged, swipe-refresh list of saved homes, either sale (Trade) or rental (Lease) items,
 * and lets one be removed. The view fixes listType in the constructor: 0 selects trades and 1
 * leases. That value decides which bean and endpoint refreshData uses, how bindHouse casts and
 * fills a row, and which id cancelCollect sends. loadTrades or loadLeases must store the matching
 * bean before any refresh, because the request reads its page index and the reply advances it. One
 * empty view is created up front and reused for replies and removals.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.RemoveResult;
import com.calvator.fangtoo.bean.collector.HouseCollectorModel;
import com.calvator.fangtoo.bean.collector.Lease;
import com.calvator.fangtoo.bean.collector.LeaseCollectorListBean;
import com.calvator.fangtoo.bean.collector.LeaseCollectorListResult;
import com.calvator.fangtoo.bean.collector.Trade;
import com.calvator.fangtoo.bean.collector.TradeCollectorListBean;
import com.calvator.fangtoo.bean.collector.TradeCollectorListResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;
import com.meldezo.ui.house.view.HouseTagView;

import java.util.ArrayList;
import java.util.Locale;

public class HouseCollectorPresenter extends BaseListPresenter {

    /**
     * Built once in the constructor and shared by both reply handlers and removeItem; its text is
     * the view's getNoDatainfo, or a default when that is null or empty.
     */
    private View emptyView;
    /**
     * Read once from the view; any value other than 0 or 1 makes refreshData send nothing and
     * bindHouse fill only the fields common to both kinds.
     */
    private int listType;
    private HouseView view;

    public HouseCollectorPresenter(HouseView view) {
        super(view);
        this.view = view;
        String collectInfo = view.getNoDatainfo();
        emptyView = createEmptyView(TextUtils.isEmpty(collectInfo) ? "没有收藏的房源" : collectInfo, R
                .drawable.no_collector);
        listType = view.getListType();
    }

    public BaseRecyclerRefreshAdapter getRecyclerAdapter() {
        return getAdapter();
    }

    public BaseRecyclerRefreshAdapter createRecyclerAdapter() {
        return createAdapter();
    }

    @Override
    public void refresh() {
        // A full reload that resets the selected bean's page index to 1.
        refreshData(true);
    }

    /**
     * Row adapter for item_house that starts empty; each row is bound according to the presenter's
     * listType.
     */
    class HouseAdapter extends BaseRecyclerRefreshAdapter {
        GenericDraweeHierarchy hierarchy = new GenericDraweeHierarchyBuilder(view.getActivity()
                .getResources()).setFadeDuration(300).setRoundingParams(RoundingParams.fromCornersRadius(10.0F)).build();

        public HouseAdapter() {
            super(R.layout.item_house, new ArrayList<>());
        }

        @Override
        public void convertItemView(View ratingView, BaseViewHolder viewHolder, Object item) {
            bindHouse(ratingView, viewHolder, (HouseCollectorModel) item);
        }

        @Override
        public Object getItem(int i) {
            return getHouse(i);
        }

        @Override
        public void requestData(boolean isRefresh) {
            refreshData(isRefresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return HouseCollectorPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return HouseCollectorPresenter.this.recyclerView;
        }

        public HouseCollectorModel getHouse(int position) {
            // Items must be HouseCollectorModel; bindHouse and cancelCollect then cast further to
            // Trade or Lease based on listType.
            return (HouseCollectorModel) super.getItem(position);
        }

        public void bindHouse(View view, BaseViewHolder holder, HouseCollectorModel data) {
            holder.setText(R.id.house_listItem_titleTxt, data.getHouseCommend());
            holder.setText(R.id.house_listItem_addressTxt, data.getBuildingName());

            // The distance view is hidden for every row in this list.
            holder.setVisible(R.id.house_listItem_distance, false);
            // The price is rounded to whole cents. 350.0 gives 35000 and shows "350". 350.5 gives
            // 35050 and shows 35050 / 100.0F = "350.5". 350.004 also gives 35000 and shows "350".
            if (Math.round(data.getRefPrice() * 100) % 100 == 0) {// 为0
                holder.setText(R.id.house_listItem_saleprice, "" + Math.round(data.getRefPrice()));
            } else {
                holder.setText(R.id.house_listItem_saleprice, "" + Math.round(data.getRefPrice() *
                        100) / 100.0F);
            }
            holder.setText(R.id.house_listItem_unit, data.getPriceUnit());
            // The + "" passes a String to the loader even when getPics is null, in which case it
            // gets "null".
            ImageLoader.loadImage((SimpleDraweeView) holder.getView(R.id.house_listItem_img), data
                    .getPics() + "");
            // A listType of 0 treats the item as a Trade and 1 as a Lease; the cast fails if the
            // items are of the other kind.
            switch (listType) {
                case 0:
                    Trade trade = (Trade) data;
                    holder.setVisible(R.id.house_listItem_leaseCount, false);
                    holder.setVisible(R.id.house_listitem_count, true);
                    // Unit price is refPrice divided by area, shown to one decimal in the default
                    // locale, e.g. 300 over 100 gives "3.0万/㎡". An area of zero or less gives
                    // empty text instead of dividing.
                    holder.setText(R.id.house_listItem_unit_price, data.getBldgArea() > 0 ? String.format(Locale
                            .getDefault(), "%.1f万/㎡", data.getRefPrice() / data.getBldgArea()) : "");
                    // Example: 3 rooms and 2 halls give "3室2厅|" followed by the area as
                    // AppUtils.formatGroupedDecimal writes it, then "㎡".
                    holder.setText(R.id.house_listitem_count, data.getRoomCount() + "室" + data
                            .getHollCount() + "厅" + "|" + AppUtils.formatGroupedDecimal(data
                            .getBldgArea()) + "㎡");
                    HouseTagView tagView = (HouseTagView) holder.getView(R.id.bottom_tag);
                    // The row view is recycled, so the tags from the item it last showed are
                    // cleared before new ones are set.
                    tagView.removeAllViews();
                    // Trade rows pass their seven flags in the first seven places, then false for
                    // the last three, which only leases fill.
                    tagView.setTagStyle(mContext.getResources().getColor
                            (R.color.house_tag_text_color_sale), new ColorDrawable(mContext
                            .getResources().getColor(R.color.house_tag_bg_sale)), trade
                            .getIsFullFive(), trade.getIsOnly(), trade.getIsExclusive(), trade
                            .getHasKey(), trade.getHasParking(), trade.getIsSchoolHouse(), trade
                            .getHasSubway(), false, false, false);
                    // The exclusive flag both adds a tag above and shows the separate VIP badge.
                    holder.setVisible(R.id.vip_tag, trade.getIsExclusive());
                    holder.setVisible(R.id.house_view_img, trade.getIsVideo());
                    break;
                case 1:
                    Lease lease = (Lease) data;
                    holder.setVisible(R.id.house_listItem_leaseCount, true);
                    holder.setVisible(R.id.house_listitem_count, false);
                    // Lease rows hide both the unit price and the sale count line, and show their
                    // own line in leaseCount.
                    holder.setVisible(R.id.house_listItem_unit_price, false);
                    // Example: 1 room and 1 hall give "1室1厅 ", then the formatted area, "㎡  " and
                    // lease.getDirect().
                    holder.setText(R.id.house_listItem_leaseCount, data.getRoomCount() + "室" +
                            "" + data.getHollCount() + "厅 " + AppUtils
                            .formatGroupedDecimal(data.getBldgArea()) + "㎡  " + lease.getDirect());
                    HouseTagView leaseTagView = (HouseTagView) holder.getView(R.id
                            .bottom_tag);
                    leaseTagView.removeAllViews();
                    // Lease rows pass false in the five sale-only places and fill the last five
                    // with their own flags.
                    leaseTagView.setTagStyle(mContext.getResources().getColor(R.color
                            .house_tag_text_color_lease), new ColorDrawable(mContext
                            .getResources().getColor(R.color.house_tag_bg_lease)), false, false,
                            false, false, false, lease.getIsSchoolHouse(), lease.getHasSubway(),
                            lease.getIsBagCheck(), lease.getIsAppliancesComplete(), lease
                            .getIsSeeAnytime());
                    break;
            }
        }
    }

    public HouseAdapter createAdapter() {
        return new HouseAdapter();
    }

    public HouseAdapter getAdapter() {
        return (HouseAdapter) super.getAdapter();
    }


    /**
     * Only the bean that matches listType is used; the other stays null.
     */
    LeaseCollectorListBean leaseBean;
    TradeCollectorListBean tradeBean;

    public void loadTrades(TradeCollectorListBean tradeCollectorListBean, boolean
            isDataAvaliable) {
        this.tradeBean = tradeCollectorListBean;
        refreshData(isDataAvaliable);
    }

    public void loadLeases(LeaseCollectorListBean leaseCollectorListBean, boolean
            isDataAvaliable) {
        this.leaseBean = leaseCollectorListBean;
        refreshData(isDataAvaliable);
    }


    /**
     * Shared entry point for refresh, load-more and both load methods.
     */
    private void refreshData(boolean isRefresh) {
        DebugLog.debug("CollectorHouseListPresenter", "sendGetDataService");
        // The endpoint is chosen by listType; any other value issues no request.
        switch (listType) {
            case 0:
                this.requestTrades(isRefresh);
                break;
            case 1:
                this.requestLeases(isRefresh);
                break;
        }
    }

    private void requestTrades(final boolean isRefresh) {
        DebugLog.debug("CollectorHouseListPresenter", "reqTradeList");
        // Example: a refresh sends page 1; after two pages have loaded, load-more sends page 3.
        this.tradeBean.setPi(isRefresh ? 1 : this.tradeBean.getPi());
        ServiceLocator.getServiceOne().getTradeCollectorList(tradeBean).enqueue(new BaseSwipeRefreshApiCallBack
                (view.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse response) {
                handleTradeResult((TradeCollectorListResult) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return HouseCollectorPresenter.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return HouseCollectorPresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                HouseCollectorPresenter.this.view.hideLoading();
            }

            @Override
            public void onDataError(String errorInfo) {
                HouseCollectorPresenter.this.view.showError(errorInfo);
            }

            public void handleTradeResult(TradeCollectorListResult result) {
                // A reply that comes after the activity is gone is dropped, and the page index is
                // not advanced.
                if (view.getActivity() == null || view.getActivity
                        ().isDestroyed())
                    return;
                DebugLog.debug("CollectorHouseListPresenter", "reqTradeList getDataSuccess");
                // The shared emptyView goes to setListData along with the page, refresh flag and
                // total.
                setListData(result.getTrades(), isRefresh, emptyView, result
                        .getTotalCount());
                // Advanced only after the page is applied, so the next load-more requests the
                // following page.
                tradeBean.setPi(tradeBean.getPi() + 1);
            }
        });
    }

    private void requestLeases(final boolean isRefresh) {
        // Same paging rule as trades, but on leaseBean.
        this.leaseBean.setPi(isRefresh ? 1 : this.leaseBean.getPi());
        DebugLog.debug("CollectorHouseListPresenter", "reqLeaseList");
        ServiceLocator.getServiceOne().getLeaseCollectorList(leaseBean).enqueue(new BaseSwipeRefreshApiCallBack
                (view.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse response) {
                handleLeaseResult((LeaseCollectorListResult) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return HouseCollectorPresenter.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return HouseCollectorPresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                HouseCollectorPresenter.this.view.hideLoading();
            }

            @Override
            public void onDataError(String errorInfo) {
                HouseCollectorPresenter.this.view.showError(errorInfo);
            }

            public void handleLeaseResult(LeaseCollectorListResult result) {
                if (view.getActivity() == null || view.getActivity
                        ().isDestroyed())
                    return;
                DebugLog.debug("CollectorHouseListPresenter", "reqLeaseList getDataSuccess");
                // Passes the same emptyView instance the trade path uses.
                setListData(result.getLeases(), isRefresh, emptyView, result
                        .getTotalCount());
                // Moves the lease index on only once the page has been set.
                leaseBean.setPi(leaseBean.getPi() + 1);
            }
        });
    }

    /**
     * The id comes from the Trade or Lease getNewId. Any other listType sends the starting 0L. The
     * reply removes the row's item wherever it is by then.
     */
    public void cancelCollect(RemoveBean removeBean, final int position) {
        // Captured now, because the position may no longer match this row when the reply arrives.
        final HouseCollectorModel item = getAdapter().getHouse(position);
        ArrayList<Long> buildingId = new ArrayList<>();
        Long id = 0L;
        switch (listType) {
            case 0:
                id = ((Trade) getAdapter().getHouse(position)).getNewId();
                break;
            case 1:
                id = ((Lease) getAdapter().getHouse(position)).getNewId();
                break;
        }
        // The server call takes a list, so the single id is sent as a one-element list.
        buildingId.add(id);
        removeBean.setId(buildingId);
        ServiceLocator.getServiceOne().removeCollector(removeBean).enqueue(new BaseCallBack<RemoveResult>(view
                .getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(RemoveResult result) {
                HouseCollectorPresenter.this.view.hideLoading();
                // A null reply or a null getErrorCode leaves the list as it is; the loading
                // indicator is hidden either way.
                if (result == null || result.getErrorCode() == null) return;
                int index = getAdapter().getData().indexOf(item);
                // indexOf relies on equals; -1 means the item has already left the list, so
                // nothing is removed.
                if (index >= 0) removeItem(index);
            }

            @Override
            public void onError(String msg) {
                ToastUtils.show(HouseCollectorPresenter.this
                        .view.getActivity(), msg);
            }
        });
    }

    public void removeItem(int position) {
        getAdapter().remove(position);
        if (getAdapter().getItemCount() == 0) {
            // The empty view built in the constructor is reused here rather than built again.
            getAdapter().setEmptyView(emptyView);
        }
        ToastUtils.show(view.getActivity(), "删除成功");
    }

    public void clearItems() {
        if (this.getAdapter() != null) {
            // Nothing happens before an adapter exists.
            this.getAdapter().setNewData(new ArrayList<HouseCollectorModel>());
        }
    }

    public interface HouseView extends BaseListView {
        /**
         * Feeds the constructor's empty-view text; null or empty falls back to the default
         * message.
         */
        @Override
        String getNoDatainfo();

        /**
         * Read once in the constructor; 0 gives trades and 1 gives leases.
         */
        int getListType();
    }
}
