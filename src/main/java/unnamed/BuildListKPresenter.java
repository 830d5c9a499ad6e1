/*
 * Shows a paged, pull-to-refresh list of buildings. A caller supplies the query bean through
 * getListData or setBuildingListBean. refresh, getListData and the adapter's requestData all lead
 * to requestBuildingList, which sets the page field pi, enqueues the building-list call and, on
 * success, passes the rows to setListData and moves pi on to the next page. The nested adapter
 * binds each Building row, and the shared TextSpanBuilder styles parts of the price and count
 * texts. The bean must be set before the first load, because requestBuildingList calls setPi on it
 * directly.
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

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class BuildListKPresenter extends BaseListPresenter {
    private final IPresenterEvent presenterEvent;
    /**
     * Query sent with each request; it also carries the page index pi, which this presenter
     * rewrites before each call and after each success. It is null until getListData or
     * setBuildingListBean assigns it.
     */
    private BuildingListBean buildingListBean;
    /**
     * Builds the mixed-style price and count texts for the adapter; the constructor replaces the
     * null with a builder bound to the view's activity.
     */
    private TextSpanBuilder spanUtil = (TextSpanBuilder) null;

    public interface IPresenterEvent extends BaseListView {
    }

    /**
     * The view goes to the base class first; the activity is read from it once, here, to create
     * the span builder.
     */
    public BuildListKPresenter(IPresenterEvent iPresenterEvent) {
        super((BaseListView) iPresenterEvent);
        Intrinsics.checkParameterIsNotNull(iPresenterEvent, "iPresenterEvent");
        this.presenterEvent = iPresenterEvent;
        this.spanUtil = new TextSpanBuilder(this.presenterEvent.getActivity());
        this.buildingListBean = (BuildingListBean) null;
    }

    @Override
    public BaseRecyclerRefreshAdapter<?, ?> createAdapter() {
        return new PullToRefreshAdapter();
    }

    public final TextSpanBuilder getSpanUtil() {
        return this.spanUtil;
    }

    public final void setSpanUtil(@NotNull TextSpanBuilder textSpanBuilder) {
        Intrinsics.checkParameterIsNotNull(textSpanBuilder, "<set-?>");
        this.spanUtil = textSpanBuilder;
    }

    /**
     * A pull-to-refresh reloads from page 1 with whatever bean is currently held.
     */
    @Override
    public void refresh() {
        loadData(true);
    }

    public final void setBuildingListBean(@NotNull BuildingListBean buildingListBean) {
        Intrinsics.checkParameterIsNotNull(buildingListBean, "<set-?>");
        this.buildingListBean = buildingListBean;
    }

    @NotNull
    public final BuildingListBean getBuildingListBean() {
        return this.buildingListBean;
    }

    /**
     * Replaces the whole query bean, so isReload true restarts a new search at page 1, while false
     * continues from the pi the new bean already carries.
     */
    public final void getListData(@NotNull BuildingListBean bean, boolean isReload) {
        Intrinsics.checkParameterIsNotNull(bean, "bean");
        this.buildingListBean = bean;
        loadData(isReload);
    }

    private final void loadData(boolean isReload) {
        requestBuildingList(isReload);
    }

    /**
     * On reload pi is forced to 1; otherwise the value left by the last success is sent. Example:
     * a reload sends pi 1, its response moves pi to 2, and the next load-more sends pi 2.
     */
    private final void requestBuildingList(final boolean isReload) {
        BuildingListBean bean = this.buildingListBean;
        bean.setPi(isReload ? Long.valueOf(1L) : bean.getPi());
        // The callback base receives the activity; the overrides below give it the swipe layout,
        // the adapter, a loading reset and error display.
        ServiceLocator.getServiceOne().getBuildingList(this.buildingListBean).enqueue(new BaseSwipeRefreshApiCallBack(this.presenterEvent.getActivity()) {
            @Override
            public void dispatchResponse(BaseResponse baseResponse) {
                handleResult((BuildingListResult) baseResponse);
            }

            @Override
            @NotNull
            public SwipeRefreshLayout getSwipeRefreshLayout() {
                // The override is declared non-null, so this throws if the presenter's layout
                // field is still null.
                SwipeRefreshLayout swipeRefreshLayout = BuildListKPresenter.this.swipeRefreshLayout;
                Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
                return swipeRefreshLayout;
            }

            @Override
            @NotNull
            public BaseRecyclerRefreshAdapter<?, ?> getAdapter() {
                BaseRecyclerRefreshAdapter adapter = BuildListKPresenter.this.getAdapter();
                Intrinsics.checkExpressionValueIsNotNull(adapter, "baseRecyclerRefreshAdapter");
                return adapter;
            }

            // Called by the callback base; here it only hides the view's loading indicator.
            @Override
            public void resetLoadMore() {
                BuildListKPresenter.this.presenterEvent.hideLoading();
            }

            @Override
            public void onDataError(@NotNull String errorInfo) {
                Intrinsics.checkParameterIsNotNull(errorInfo, "errorInfo");
                BuildListKPresenter.this.presenterEvent.showError(errorInfo);
            }

            // Hands the rows, isReload and the server total to setListData with a blank empty
            // view, then adds one to pi so the next non-reload request asks for the following
            // page. onDataError leaves pi alone, so a failed request is retried with the same
            // page.
            public void handleResult(@NotNull BuildingListResult response) {
                Intrinsics.checkParameterIsNotNull(response, "response");
                setListData(response.getList(), isReload, BuildListKPresenter.this.createEmptyView(""), response.getTotalCount());
                BuildingListBean listBean = BuildListKPresenter.this.getBuildingListBean();
                Long pi = BuildListKPresenter.this.getBuildingListBean().getPi();
                // A null pi ends in a NullPointerException before the increment.
                if (pi == null) {
                    Intrinsics.throwNpe();
                }
                listBean.setPi(pi + 1L);
            }
        });
    }

    /**
     * Binds Building items into the item_build_sc_x row layout, starting from an empty list that
     * setListData fills.
     */
    final class PullToRefreshAdapter extends BaseRecyclerRefreshAdapter<Building, BaseViewHolder> {

        public PullToRefreshAdapter() {
            super(R.layout.item_build_sc_x, new ArrayList());
        }

        @Override
        public void convertItemView(@NotNull View view, @NotNull BaseViewHolder baseViewHolder, @NotNull Building building) {
            Intrinsics.checkParameterIsNotNull(view, "convertView");
            Intrinsics.checkParameterIsNotNull(baseViewHolder, "baseViewHolder");
            Intrinsics.checkParameterIsNotNull(building, "item");
            View photoView = baseViewHolder.getView(R.id.build_listItem_img);
            // String concatenation turns a null photo into the text "null" before it reaches the
            // loader.
            ImageLoader.load((SimpleDraweeView) photoView, "" + building.getPhoto());
            if (building.getBuildingName() != null) {
                baseViewHolder.setText(R.id.buildName, building.getBuildingName());
            } else {
                baseViewHolder.setText(R.id.buildName, "");
            }
            // Four cases: both names give "region board"; only the board gives "- board". The
            // third test is reached only when neither earlier case matched, so it holds only when
            // both names are null and yields an empty text. The last branch is region set with
            // board null, giving "region -".
            if (building.getRegionName() != null && building.getBoardName() != null) {
                baseViewHolder.setText(R.id.buildAddress, building.getRegionName() + " " + building.getBoardName());
            } else if (building.getRegionName() == null && building.getBoardName() != null) {
                baseViewHolder.setText(R.id.buildAddress, "- " + building.getBoardName());
            } else if (building.getRegionName() == null || building.getBoardName() != null) {
                baseViewHolder.setText(R.id.buildAddress, "");
            } else {
                baseViewHolder.setText(R.id.buildAddress, building.getRegionName() + " -");
            }
            // Prices above zero are shown: under 10000 as a half-up integer in 元/㎡, from 10000 up
            // divided by 10000 in 万/㎡. Example: 8500 goes to formatIntegerHalfUp with 元/㎡; 25000
            // passes 2.5 to formatOneDecimal with 万/㎡. Double.compare ranks NaN above every
            // number, so NaN takes the 万/㎡ branch.
            if (Double.compare(building.getBuildAvgPrice(), (double) 0) > 0) {
                String price;
                String unit;
                if (Double.compare(building.getBuildAvgPrice(), (double) 10000) < 0) {
                    price = AppUtils.formatIntegerHalfUp(building.getBuildAvgPrice());
                    Intrinsics.checkExpressionValueIsNotNull(price, "CommonUtils.formatMoneyNo(item.buildAvgPrice!!)");
                    unit = "元/㎡";
                } else {
                    price = AppUtils.formatOneDecimal(building.getBuildAvgPrice() / ((double) 10000));
                    Intrinsics.checkExpressionValueIsNotNull(price, "CommonUtils.formatMoneyO…uildAvgPrice!! / 10000.0)");
                    unit = "万/㎡";
                }
                // The number gets the larger bold style and the unit the smaller one, in the same
                // colour.
                baseViewHolder.setText(R.id.buildPrice, BuildListKPresenter.this.getSpanUtil().createTwoPartSpan("" + price, unit, R.style.text_18_fa3b3b_bold, R.style.text_12_fa3b3b));
                baseViewHolder.setVisible(R.id.buildPrice, true);
            } else {
                // Zero or negative prices clear and hide the price view.
                baseViewHolder.setText(R.id.buildPrice, "");
                baseViewHolder.setVisible(R.id.buildPrice, false);
            }
            // The boxed count is unboxed here; a positive count shows as 在售 N 套 with only N styled
            // differently. Otherwise the text is cleared and its visibility is left as it was.
            if (Intrinsics.compare(building.getTradeCount().longValue(), 0L) > 0) {
                baseViewHolder.setText(R.id.buildTradeCount, BuildListKPresenter.this.getSpanUtil().createThreePartSpan("在售", new StringBuilder().append(building.getTradeCount().longValue()).append("").toString(), "套", R.style.text_12_787878, R.style.text_12_fa3b3b, R.style.text_12_787878));
            } else {
                baseViewHolder.setText(R.id.buildTradeCount, "");
            }
            if (Intrinsics.compare(building.getLeaseCount().longValue(), 0L) > 0) {
                baseViewHolder.setText(R.id.buildLeaseCount, BuildListKPresenter.this.getSpanUtil().createThreePartSpan("在租", new StringBuilder().append(building.getLeaseCount().longValue()).append("").toString(), "套", R.style.text_12_787878, R.style.text_12_fa3b3b, R.style.text_12_787878));
            } else {
                baseViewHolder.setText(R.id.buildLeaseCount, "");
            }
            // TextUtils.isEmpty treats null and "" alike; either one hides the build-year view.
            if (!TextUtils.isEmpty(building.BirthYear)) {
                baseViewHolder.setVisible(R.id.build_building_time, true);
                baseViewHolder.setText(R.id.build_building_time, building.BirthYear + "年建造");
            } else {
                baseViewHolder.setVisible(R.id.build_building_time, false);
            }
            // The divider is shown only when both counts are positive, which is exactly when both
            // count texts are filled.
            if (Intrinsics.compare(building.getTradeCount().longValue(), 0L) <= 0 || Intrinsics.compare(building.getLeaseCount().longValue(), 0L) <= 0) {
                baseViewHolder.setVisible(R.id.count_division, false);
            } else {
                baseViewHolder.setVisible(R.id.count_division, true);
            }
        }

        /**
         * Load-more and refresh started by the adapter take the same request path, so they share
         * the bean and its pi.
         */
        @Override
        public void requestData(boolean isReload) {
            BuildListKPresenter.this.loadData(isReload);
        }

        @Override
        @NotNull
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            SwipeRefreshLayout swipeRefreshLayout = BuildListKPresenter.this.swipeRefreshLayout;
            Intrinsics.checkExpressionValueIsNotNull(swipeRefreshLayout, "mSwipeRefreshLayout");
            return swipeRefreshLayout;
        }

        @Override
        @NotNull
        public RecyclerView getRecyclerView() {
            // Like the swipe layout getter, this throws if the inherited field is null.
            RecyclerView recyclerView = BuildListKPresenter.this.recyclerView;
            Intrinsics.checkExpressionValueIsNotNull(recyclerView, "mRecyclerView");
            return recyclerView;
        }
    }
}
