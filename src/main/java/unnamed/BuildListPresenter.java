/*
 * Shows a paged, pull-to-refresh list of buildings built from a building-list request. getListData
 * stores the query bean and loads; refresh and the adapter's requestData reuse that bean, so
 * getListData must run first. requestBuildingList resets pi to 1 on reload, and the success
 * handler passes the rows and total count to setListData before moving pi to the next page. The
 * nested adapter fills each row, and the TextSpanBuilder styles the price and count texts.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.Building;
import com.calvator.fangtoo.bean.BuildingListBean;
import com.calvator.fangtoo.bean.BuildingListResult;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class BuildListPresenter extends BaseListPresenter {

    private IPresenterEvent presenterEvent;
    /**
     * Query with page index pi; within this class only getListData assigns it, and every later
     * request reads and updates the same object.
     */
    BuildingListBean buildingListBean;
    /**
     * Created once from the view's activity and reused for every row the adapter binds.
     */
    TextSpanBuilder spanUtil;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new PullToRefreshAdapter();
    }

    public BuildListPresenter(IPresenterEvent iPresenterEvent) {
        super(iPresenterEvent);
        this.presenterEvent = iPresenterEvent;
        spanUtil = new TextSpanBuilder(presenterEvent.getActivity());
    }

    @Override
    public void refresh() {
        loadData(true);
    }

    public void getListData(BuildingListBean bean, boolean isReload) {
        this.buildingListBean = bean;
        loadData(isReload);
    }

    private void loadData(final boolean isReload) {
        requestBuildingList(isReload);
    }

    private void requestBuildingList(final boolean isReload) {
        // Reload pins pi to 1; otherwise the pi left by the last success is sent. For example,
        // after pages 1 and 2 succeed, the next load-more sends pi 3.
        buildingListBean.setPi(isReload ? 1 : buildingListBean.getPi());
        ServiceLocator.getServiceOne()
                .getBuildingList(buildingListBean)//搜索楼盘
                .enqueue(new BaseSwipeRefreshApiCallBack(presenterEvent.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse baseResponse) {
                        handleResult((BuildingListResult)baseResponse);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return BuildListPresenter.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return BuildListPresenter.this.getAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        presenterEvent.hideLoading();
                    }

                    @Override
                    public void onDataError(String errorInfo) {
                        presenterEvent.showError(errorInfo);
                    }

                    public void handleResult(BuildingListResult buildingListResult) {
                        // If the activity is gone or destroyed, the response is dropped: no rows
                        // are set and pi is not advanced, so the same page is requested again next
                        // time.
                        if(presenterEvent.getActivity() == null || presenterEvent.getActivity().isDestroyed()) return;
                        setListData(buildingListResult.getList(), isReload, BuildListPresenter.this.createEmptyView(""), buildingListResult.getTotalCount());
                        // pi moves on only after a response has been applied, so it always names
                        // the next page to fetch.
                        buildingListBean.setPi(buildingListBean.getPi()+1);
                    }
                });
    }

    public interface IPresenterEvent extends BaseListView {
    }

    /**
     * Binds Building items into item_build_sc_x, starting from an empty list that setListData
     * fills.
     */
    class PullToRefreshAdapter extends BaseRecyclerRefreshAdapter<Building, BaseViewHolder> {

        public PullToRefreshAdapter() {
            super(R.layout.item_build_sc_x, new ArrayList<Building>());
        }

        @Override
        public void requestData(boolean isReload) {
            // Adapter-driven loads share the presenter's request path, bean and pi.
            BuildListPresenter.this.loadData(isReload);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return BuildListPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return BuildListPresenter.this.recyclerView;
        }

        @Override
        public void convertItemView(View convertView, BaseViewHolder baseViewHolder, Building item) {

            // Concatenation turns a null photo into the text "null".
            ImageLoader.load(((SimpleDraweeView) baseViewHolder.getView(R.id.build_listItem_img)), "" + item.getPhoto());
            if (item.getBuildingName() != null) {
                baseViewHolder.setText(R.id.buildName, item.getBuildingName());
            } else {
                baseViewHolder.setText(R.id.buildName, "");
            }
            // Each mix of present and absent names gets its own text: "region board", "- board",
            // "region -", or empty when both are null.
            if (item.getRegionName() != null && item.getBoardName() != null) {
                baseViewHolder.setText(R.id.buildAddress,
                        item.getRegionName() + " " + item.getBoardName());
            } else if (item.getRegionName() == null && item.getBoardName() != null) {
                baseViewHolder.setText(R.id.buildAddress,
                        "- " + item.getBoardName());
            } else if (item.getRegionName() != null && item.getBoardName() == null) {
                baseViewHolder.setText(R.id.buildAddress,
                        item.getRegionName() + " -");
            } else {
                baseViewHolder.setText(R.id.buildAddress,
                        "");
            }
            String price = "";
            String unit = "";
            // Under 10000 shows a half-up integer in 元/㎡; from 10000 up it divides by 10000 for
            // 万/㎡, so 25000 passes 2.5 to formatOneDecimal. Prices of zero or below clear and hide
            // the view.
            if (item.getBuildAvgPrice() > 0) {
                if (item.getBuildAvgPrice() < 10000) {
                    price = AppUtils.formatIntegerHalfUp(item.getBuildAvgPrice());
                    unit = "元/㎡";
                } else {
                    price = AppUtils.formatOneDecimal(item.getBuildAvgPrice() / 10000);
                    unit = "万/㎡";
                }

                baseViewHolder.setText(R.id.buildPrice,
                        spanUtil.createTwoPartSpan("" + price, unit, R.style.text_18_fa3b3b_bold, R.style.text_12_fa3b3b));
                baseViewHolder.setVisible(R.id.buildPrice,true);
            } else {
                baseViewHolder.setText(R.id.buildPrice, "");
                baseViewHolder.setVisible(R.id.buildPrice,false);
            }
            // The counts are unboxed for the comparison; a positive count shows as 在售 N 套,
            // otherwise the text is cleared.
            if (item.getTradeCount() > 0) {
                baseViewHolder.setText(R.id.buildTradeCount,
                        spanUtil.createThreePartSpan("在售", item.getTradeCount() + "", "套", R.style.text_12_787878, R.style.text_12_fa3b3b, R.style.text_12_787878));
            } else {
                baseViewHolder.setText(R.id.buildTradeCount, "");
            }
            if (item.getLeaseCount() > 0) {
                baseViewHolder.setText(R.id.buildLeaseCount,
                        spanUtil.createThreePartSpan("在租", item.getLeaseCount() + "", "套", R.style.text_12_787878, R.style.text_12_fa3b3b, R.style.text_12_787878));
            } else {
                baseViewHolder.setText(R.id.buildLeaseCount, "");
            }
            // Null and empty years both hide the build-year view.
            if (!TextUtils.isEmpty(item.BirthYear)) {
                baseViewHolder.setVisible(R.id.build_building_time, true);
                baseViewHolder.setText(R.id.build_building_time, item.BirthYear + "年建造");
            } else {
                baseViewHolder.setVisible(R.id.build_building_time, false);
            }

            // The divider appears only when both the sale count and the lease count are shown.
            if (item.getTradeCount() > 0 && item.getLeaseCount() > 0) {
                baseViewHolder.setVisible(R.id.count_division, true);
            } else {
                baseViewHolder.setVisible(R.id.count_division, false);
            }
        }
    }
}
