/*
 * Pages through a building's transaction records from the server into a pull-to-refresh list. load
 * stores the request bean and fetches it. refresh and the adapter's requestData fetch with that
 * same bean, so load must run first. Each successful response passes its rows to the base class's
 * setListData, moves the bean's page index forward and gives the whole result to the view.
 * ExchangeListAdapter turns each record into a room/area/floor line, a broker/date line and two
 * price texts.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.BuildingExchangeBean;
import com.calvator.fangtoo.bean.BuildingExchangeResultBean;
import com.calvator.fangtoo.bean.Exchange;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class BuildingExchangePresenter extends BaseListPresenter {
    private BuildingExchangeView view;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new ExchangeListAdapter();
    }

    public BuildingExchangePresenter(BuildingExchangeView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void refresh() {
        loadData(true);
    }


    /**
     * loadMore true fetches the first page again (see requestExchanges); false continues from the
     * stored page index.
     */
    public void load(BuildingExchangeBean model, boolean loadMore) {
        exchangeBean = model;
        loadData(loadMore);
    }


    /**
     * Every request reuses this bean, and its page index moves forward after each successful
     * response, so it carries the paging state between calls.
     */
    BuildingExchangeBean exchangeBean;


    private void loadData(boolean loadMore) {
        requestExchanges(loadMore);
    }

    private void requestExchanges(final boolean loadMore) {
        // true restarts paging from the first page
        exchangeBean.setPi(loadMore ? 1 : exchangeBean.getPi());
        // Example: load(bean, true) sends page 1 and leaves pi at 2. The next requestData(false)
        // sends page 2 and leaves pi at 3.
        ServiceLocator.getServiceOne().getBuildingExchange(exchangeBean).enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {


            @Override
            public void dispatchResponse(BaseResponse response) {
                handleExchanges((BuildingExchangeResultBean) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return BuildingExchangePresenter.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return BuildingExchangePresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                view.hideLoading();
            }

            @Override
            public void onDataError(String msg) {
                view.showError(msg);
            }


            public void handleExchanges(BuildingExchangeResultBean result) {
                // A response that arrives after the activity is gone is dropped, and the page
                // index is not changed.
                if (view.getActivity() == null || view.getActivity().isDestroyed()) {
                    return;
                }
                // The rows, the paging flag, an empty view with its message and the server's total
                // count go to the base class. The page index moves forward only after that.
                setListData(result.getExchanges(), loadMore, createEmptyView("没有成交记录"),result.getTotalCount());
                exchangeBean.setPi(exchangeBean.getPi() + 1);
                view.onExchangesLoaded(result);
            }
        });


    }


    class ExchangeListAdapter extends BaseRecyclerRefreshAdapter<Exchange, BaseViewHolder> {
        public ExchangeListAdapter() {
            super(R.layout.item_exchange_x, new ArrayList<Exchange>());
        }

        @Override
        public void requestData(boolean reset) {
            loadData(reset);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return BuildingExchangePresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return BuildingExchangePresenter.this.recyclerView;
        }

        /**
         * Built once for each adapter from the view's activity, then reused to build every row's
         * price span.
         */
        TextSpanBuilder styler = new TextSpanBuilder(view.getActivity());

        @Override
        public void convertItemView(View headerView, BaseViewHolder helper, Exchange extra) {
            StringBuilder roomAndArea = new StringBuilder();
            // Zero counts and empty strings are left out. For example, 3 rooms, 2 halls, area
            // "89", floor type "高" and 18 floors give "3室2厅 89㎡ 高/18层". With no floor type the
            // line ends "89㎡ 18层", because the slash appears only when both floor parts exist.
            // trim removes only the spaces left at the two ends.
            roomAndArea
                    .append(extra.getRoomCount() == 0 ? "" : extra.getRoomCount() + "室")
                    .append(extra.getHollCount() == 0 ? "" : extra.getHollCount() + "厅")
                    .append(" ")
                    .append(TextUtils.isEmpty(extra.getArea()) ? "" : extra.getArea()+"㎡")
                    .append(" ")
                    .append(TextUtils.isEmpty(extra.getFloorType()) ? "" : extra.getFloorType())
                    .append(TextUtils.isEmpty(extra.getFloorType()) || extra.getFloorCount() == 0 ? "" : "/")
                    .append(extra.getFloorCount() == 0 ? "" : extra.getFloorCount()+"层");
            helper.setText(R.id.room_area_floor_view, roomAndArea.toString().trim());

            StringBuilder deal = new StringBuilder();
            deal.append(TextUtils.isEmpty(extra.getBrokerName()) ? "" : extra.getBrokerName())
                    .append(TextUtils.isEmpty(extra.getExDate()) ? "" :" "+ extra.getExDate());

            helper.setText(R.id.broker_time_view, deal.toString());

            // singleprice_view shows getPrice as a whole number followed by 万, in two text styles.
            // An empty price clears the view, so a recycled row shows no old value.
            if (TextUtils.isEmpty(extra.getPrice())) {
                helper.setText(R.id.singleprice_view, "");
            } else {
                float price = AppUtils2.parseFloatSafe(extra.getPrice());
                helper.setText(R.id.singleprice_view, styler.createTwoPartSpan("" + AppUtils.formatIntegerHalfUp(price),
                        "万", R.style.text_16_fa3b3b_bold, R.style.text_12_fa3b3b));
            }
            if (TextUtils.isEmpty(extra.getSingle())) {
                helper.setText(R.id.price_view, "");
            } else {
                // Unit prices under 10000 are shown as whole 元/㎡, so 8500 gives 8500元/㎡. Larger
                // prices are divided by 10000 and shown in 万/㎡ with one decimal; for example,
                // 32560 becomes 3.256 before formatting.
                float price = AppUtils2.parseFloatSafe(extra.getSingle());
                helper.setText(R.id.price_view,  price < 10000 ? AppUtils.formatIntegerHalfUp(price) +"元/㎡": AppUtils.formatOneDecimal(price / (10000d))+"万/㎡" );
            }

        }
    }


    /**
     * Adds a callback that receives the full server result after each successful page, in addition
     * to the rows the list shows.
     */
    public interface BuildingExchangeView extends BaseListView {
        void onExchangesLoaded(BuildingExchangeResultBean result);
    }
}
