/*
 * Runs a paged list of lease houses for a map search. setConditionAndLoad stores a
 * MapConditionBean, and fetchPage sends it to getLeaseMapHouseList, handing each page to the base
 * presenter's setListData. The bean's page index pi is reset to 1 on refresh and advanced after
 * each applied page. The presenter is also the host for HouseListPullToRefreshAdapter, supplying
 * its refresh layout and list type, and the adapter's load requests arrive through
 * setLoadingState.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.LeaseListResultBean;
import com.calvator.fangtoo.bean.MapConditionBean;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;
import com.meldezo.ui.house.presenter.HouseListPullToRefreshAdapter;

public class HouseListPresenter3 extends BaseListPresenter implements HouseListPullToRefreshAdapter.ListAdapterHost{

    /**
     * Must be set through setConditionAndLoad before refresh or any paging, since fetchPage reads
     * and writes its pi.
     */
    MapConditionBean condition;

    public HouseListPresenter3(BaseListPresenter.BaseListView view) {
        super(view);
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter(){
        return new HouseListPullToRefreshAdapter(this, recyclerView);
    }

    public void setConditionAndLoad(MapConditionBean condition, boolean refresh) {
        this.condition = condition;
        setLoadingState(refresh);
    }

    /**
     * Overridden to fetch a page: true restarts at page 1, and false continues with the stored pi.
     */
    @Override
    public void setLoadingState(boolean enabled) {
        fetchPage(enabled);
    }

    @Override
    public void refresh(){
        setLoadingState(true);
    }

    /**
     * No extra binding for the house icon in this list.
     */
    @Override
    public void onHouseBound(View houseIcon, BaseViewHolder helper, House item) {

    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public int getListType() {
        return 1;
    }


    /**
     * 加载房源数据
     */
    private void fetchPage(final boolean enabled) {
        // Example: after pages 1 and 2 have loaded, pi is 3, so a load-more requests page 3, while
        // a refresh asks for page 1 again.
        condition.setPi(enabled ? 1 : condition.getPi());

        ServiceLocator.getMapHouseService()
                .getLeaseMapHouseList(condition)
                .enqueue(new BaseSwipeRefreshApiCallBack(getRefreshView().getActivity()) {

                    @Override
                    public void dispatchResponse(BaseResponse resp) {
                        onLeaseListResult((LeaseListResultBean) resp);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return HouseListPresenter3.this.getAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        getRefreshView().hideLoading();
                    }

                    @Override
                    public void onDataError(String msg) {
                        getRefreshView().showError(msg);
                    }

                    public void onLeaseListResult(LeaseListResultBean resp) {

                        // Skips results that arrive after the activity is gone, which also leaves
                        // pi unchanged.
                        if (getRefreshView().getActivity() == null || getRefreshView().getActivity().isDestroyed()) {
                            return;
                        }

                        // The empty view carries a no-results message, shown when the search
                        // returns nothing.
                        setListData(resp.getList(), enabled, createEmptyView("没有找到房源\n请更换搜索条件再试试"), resp.getTotalCount());
                        condition.setPi(condition.getPi() + 1);

                    }

                });
    }

}
