/*
 * Shows a house's viewing records as a paged timeline list. load stores the filter model and
 * fetches it. refresh and the adapter's requestData reuse that model, so load must come first. A
 * successful response fills the list through the base class's setListData and moves the model's
 * page index forward. SeeHouseAdapter draws each record with connecting lines and a marker, whose
 * look depends on where the row sits in the list.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.HouseFollowBroker;
import com.calvator.fangtoo.bean.HouseFollowConditionModel;
import com.calvator.fangtoo.bean.HouseFollowConditionResponse;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class SeeHouseConditionPresenter extends BaseListPresenter {
    private SeeHouseView view;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new SeeHouseAdapter();
    }

    public SeeHouseConditionPresenter(SeeHouseView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void refresh() {
        loadData(true);
    }

    public void load(HouseFollowConditionModel condition, boolean loadMore) {
        this.condition = condition;
        loadData(loadMore);
    }


    /**
     * Holds the page index between requests. It moves forward only after a successful response
     * that arrives while the activity is still present.
     */
    HouseFollowConditionModel condition;


    private void loadData(boolean loadMore) {
        requestBrokers(loadMore);
    }

    private void requestBrokers(final boolean loadMore) {
        // true restarts paging from the first page
        this.condition.setPi(loadMore ? 1 : this.condition.getPi());
        ServiceLocator.getServiceOne().getHouseFollowRecords(condition).enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {


            @Override
            public void dispatchResponse(BaseResponse response) {
                handleBrokers((HouseFollowConditionResponse) response);
            }

            @Override
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                return SeeHouseConditionPresenter.this.swipeRefreshLayout;
            }

            @Override
            public BaseRecyclerRefreshAdapter getAdapter() {
                return SeeHouseConditionPresenter.this.getAdapter();
            }

            @Override
            public void resetLoadMore() {
                view.hideLoading();
            }

            @Override
            public void onDataError(String msg) {
                view.showError(msg);
            }


            public void handleBrokers(HouseFollowConditionResponse result) {
                // The response is dropped if the activity is gone, and the list and page index
                // stay unchanged.
                if (view.getActivity() == null || view.getActivity().isDestroyed()) {
                    return;
                }
                // Rows come from the response's public HouseBrokers field, and the server's total
                // count goes with them.
                setListData(result.HouseBrokers, loadMore, createEmptyView( "没有带看记录"), result.getTotalCount());
                condition.setPi(condition.getPi() + 1);
            }
        });


    }


    class SeeHouseAdapter extends BaseRecyclerRefreshAdapter<HouseFollowBroker, BaseViewHolder> {
        public SeeHouseAdapter() {
            super(R.layout.item_broker_seehouse, new ArrayList<HouseFollowBroker>());
        }

        @Override
        public void requestData(boolean reset) {
            loadData(reset);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return SeeHouseConditionPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return SeeHouseConditionPresenter.this.recyclerView;
        }

        @Override
        public void convertItemView(View headerView, BaseViewHolder helper, HouseFollowBroker detail) {
            helper.addOnClickListener(R.id.msg_btn);
            helper.addOnClickListener(R.id.phone_btn);
            // The first row gets a red marker and no line above it. The last row gets a gray
            // marker and no line below it. Rows in between get both lines and a gray marker. Each
            // branch sets all three views, so a recycled row does not keep the wrong state.
            if (helper.getAdapterPosition() == 0) {
                helper.setVisible(R.id.top_line_view, false);
                helper.setBackgroundRes(R.id.center_corner_view, R.drawable.corner_red);
                helper.setVisible(R.id.bottom_line_view, true);

            } else if (helper.getAdapterPosition() == getItemCount() - 1) {
                helper.setVisible(R.id.top_line_view, true);
                helper.setBackgroundRes(R.id.center_corner_view, R.drawable.corner_gray);
                helper.setVisible(R.id.bottom_line_view, false);
            } else {
                helper.setVisible(R.id.top_line_view, true);
                helper.setBackgroundRes(R.id.center_corner_view, R.drawable.corner_gray);
                helper.setVisible(R.id.bottom_line_view, true);
            }

            helper.setText(R.id.broker_time_view, AppUtils.normalizeSlashDate(detail.getCreateTime()));
            helper.setText(R.id.broker_name_view, detail.getBrokerName() + "带看");
            // A single row counts as both first and last. It takes the first-row branch above, and
            // then both lines are hidden here, leaving only the red marker.
            if (getItemCount() == 1) {
                helper.setVisible(R.id.bottom_line_view, false);
                helper.setVisible(R.id.top_line_view, false);
            }
        }
    }

    public interface SeeHouseView extends BaseListView {
    }
}
