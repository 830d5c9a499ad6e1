/*
 * Loads paged for-sale listings into a recycler list and binds each Trade to a row. setTradeList
 * stores the request, and it, refresh and the adapter's page requests all reach requestTrades
 * through load. Each request resets or keeps the bean's pi, takes a new sequence number and
 * enqueues an asynchronous call. Its callback hands UI hooks back to the presenter and, on
 * success, applies only the newest response, sets the list data and advances pi. TradeListAdapter
 * fills the item_house layout from each Trade.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.Trade;
import com.calvator.fangtoo.bean.TradeListBean;
import com.calvator.fangtoo.bean.TradeListResultBean;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;
import com.meldezo.ui.house.view.HouseTagView;

import java.util.ArrayList;
import java.util.Locale;

public class TradeListPresenter extends BaseListPresenter {
    private TradeListView view;
    /**
     * Shared request whose pi holds the next page; setTradeList must run before refresh or any
     * page request, since requestTrades reads it.
     */
    private TradeListBean tradeListBean;
    /**
     * Counts requests sent; only the callback holding the current count may apply its result.
     */
    private int requestSeq;

    public TradeListPresenter(TradeListView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void refresh() {
        load(true);
    }

    /**
     * The flag is passed on as firstPage: true restarts at page 1, false keeps the stored pi.
     */
    public void setTradeList(final TradeListBean request, boolean needCancel) {
        this.tradeListBean = request;
        load(needCancel);
    }

    private void load(final boolean firstPage) {
        requestTrades(firstPage);
    }

    private void requestTrades(final boolean firstPage) {
        // Page 1 on a first-page load; otherwise the pi left by the last applied response, which
        // is the next page.
        tradeListBean.setPi(firstPage ? 1 : tradeListBean.getPi());
        // Example: a filter change sends seq 1 and another sends seq 2; when seq 1's response
        // arrives last, 1 != 2 and it is ignored, so stale results never replace newer ones.
        final int seq = ++requestSeq;
        ServiceLocator.getServiceOne().getTradeList(tradeListBean).enqueue(
                new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        handleResult((TradeListResultBean) response);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return TradeListPresenter.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return TradeListPresenter.this.getAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        TradeListPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onDataError(String msg) {
                        TradeListPresenter.this.view.showError(msg);
                    }

                    public void handleResult(TradeListResultBean result) {
                        // Only the response to the latest request is applied.
                        if (seq != TradeListPresenter.this.requestSeq) {
                            return;
                        }
                        // Dropped responses, whether stale or arriving after the activity is gone,
                        // leave pi unchanged.
                        if (null == TradeListPresenter.this.view.getActivity()
                                || TradeListPresenter.this.view.getActivity().isDestroyed()) {
                            return;
                        }
                        // The page-1 flag and total count go to setListData, with a no-results
                        // message as the empty view.
                        setListData(
                                result.getList(),
                                firstPage,
                                TradeListPresenter.this.createEmptyView("没有找到房源\n请更换搜索条件再试试"),
                                result.getTotalCount()
                        );

                        // Advancing after applying keeps pi at the next unfetched page.
                        TradeListPresenter.this.tradeListBean.setPi(TradeListPresenter.this.tradeListBean.getPi() + 1);
                    }
                }
        );
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new TradeListAdapter();
    }

    public interface TradeListView extends BaseListView {
    }

    /**
     * Binds Trade items into item_house rows, starting from an empty list.
     */
    class TradeListAdapter extends BaseRecyclerRefreshAdapter<Trade, BaseViewHolder> {
        public TradeListAdapter() {
            super(R.layout.item_house, new ArrayList<Trade>());
        }

        @Override
        public void requestData(boolean isFirstPage) {
            // Pages requested by the adapter go through the same sequenced request path.
            TradeListPresenter.this.load(isFirstPage);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return TradeListPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return TradeListPresenter.this.recyclerView;
        }

        @Override
        public void convertItemView(View helper, BaseViewHolder holder, Trade item) {
            holder.setText(R.id.house_listItem_titleTxt, item.getHouseCommend());
            holder.setText(R.id.house_listItem_addressTxt, item.getBuildingName());
            // Rows are reused, so visibility is set on every bind rather than relying on the
            // layout default.
            holder.setVisible(R.id.house_listItem_distance, false);

            // This compares rounding after and truncating before multiplying by 100. For 350.0 both sides
            // are 35000, so it shows "350". For 350.5 they are 35050 and 35000, so it shows
            // "350.5". The fallback rounds to two decimals.
            if (Math.round(item.getRefPrice() * 100) == (long) (item.getRefPrice()) * 100) {
                holder.setText(R.id.house_listItem_saleprice, "" + Math.round(item.getRefPrice()));
            } else {
                // Example: 350.456 gives round(35045.6) = 35046, and 35046 / 100f shows 350.46.
                holder.setText(R.id.house_listItem_saleprice, "" + Math.round(item.getRefPrice() * 100) / 100f);
            }

            holder.setText(R.id.house_listItem_unit, item.getPriceUnit());
            ImageLoader.loadImage(
                    (SimpleDraweeView) holder.getView(R.id.house_listItem_img), "" + item.getPic()
            );
            holder.setVisible(R.id.house_listItem_leaseCount, false);
            holder.setVisible(R.id.house_listitem_count, true);
            // Builds a line of room count with 室, hall count with 厅, the formatted area with ㎡,
            // then the floor text and total floors followed by F.
            holder.setText(R.id.house_listitem_count, item.getRoomCount() + "室" + item.getHollCount() + "厅 " + AppUtils.formatGroupedDecimal(item.getBldgArea()) + "㎡  " + AppUtils2.getLevelText(item.getFloor()) + "/" + item.getFloorCount() + "F");
            // Price per square metre with one decimal, e.g. 350 over 100 gives "3.5万/㎡"; a zero or
            // negative area shows nothing and avoids dividing by zero.
            holder.setText(R.id.house_listItem_unit_price, item.getBldgArea() > 0 ? String.format(Locale.getDefault(), "%.1f万/㎡", item.getRefPrice() / item.getBldgArea()) : "");

            HouseTagView bottomTag = (HouseTagView) holder.getView(R.id.bottom_tag);
            // The holder may have shown another item, so the tag row is emptied before setTagStyle
            // styles it for this one.
            bottomTag.removeAllViews();
            bottomTag.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_sale),
                    new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_sale)),
                    item.getIsFullFive(),
                    item.getIsOnly(),
                    item.getIsExclusive(),
                    item.getHasKey(),
                    item.getHasParking(),
                    item.getIsSchoolHouse(),
                    item.getHasSubway(),
                    false,
                    false, false);

            // The vip tag follows the exclusive flag, which is also passed to the tag row above.
            holder.setVisible(R.id.vip_tag, item.getIsExclusive());
            holder.setVisible(R.id.house_view_img, item.getIsVideo());
        }


    }
}
