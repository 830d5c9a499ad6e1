/*
 * Shows the houses the user has entrusted for sale or rent, loading them page by page into a
 * swipe-refresh list. It also lets the user cancel an entry, or republish one as a rent or sell
 * listing. Loads are driven by a MineBean query whose Pi is reset on refresh and advanced after
 * each applied page. Cancel removes the row only after the server replies, and republish reloads
 * page 1 on success. The price unit on every row depends on the entrust type that the view reports
 * once at construction. When the list is empty, a reusable empty view offers a button into the
 * entrust page.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BasePublish;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.MineBean;
import com.calvator.fangtoo.bean.PublishCancelBean;
import com.calvator.fangtoo.bean.PublishListResult;
import com.calvator.fangtoo.bean.PublishResultBean;
import com.calvator.fangtoo.bean.RentBean;
import com.calvator.fangtoo.bean.SellBean;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

/**
 * 我委托的房源P类
 *
 */

public class EntrustListPresenter extends BaseListPresenter {

    private EntrustListView view;

    /**
     * Must be supplied by setQueryAndRefresh before refresh() or load-more, because requestPage
     * reads its Pi. Its Pi is updated in place as pages load.
     */
    MineBean query;
    private View emptyView;
    /**
     * Read once from view.getEntrustType() and never refreshed. A value of 0 formats prices in 万
     * and 1 in 元/月. Any other value leaves the price text null.
     */
    private int priceMode;

    @Override
    public BaseRecyclerRefreshAdapter getAdapter() {
        return getEntrustAdapter();
    }

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return newAdapter();
    }

    public EntrustAdapter newAdapter() {
        return new EntrustAdapter();
    }

    public EntrustAdapter getEntrustAdapter() {
        return (EntrustAdapter) super.getAdapter();
    }


    public EntrustListPresenter(EntrustListView view) {
        super(view);
        this.view = view;

        // This must run after this.view is assigned, because the empty view takes its activity and
        // no-data text from the view.
        createEmptyView();

        priceMode = this.view.getEntrustType();
    }

    /**
     * The empty view carries a "我要委托" button that forwards to view.openEntrustPage(). It is built
     * once in the constructor and reused after loads and removals.
     */
    public void createEmptyView() {
        emptyView = BaseRecyclerRefreshAdapter.createActionEmptyView(view.getActivity(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EntrustListPresenter.this.view.openEntrustPage();
            }
        }, view.getNoDatainfo(), "我要委托",R.drawable.no_entrust);
    }

    @Override
    public void refresh() {
        refresh(true);
    }

    public void setQueryAndRefresh(MineBean query, boolean clean) {
        this.query = query;
        refresh(clean);
    }

    private void refresh(boolean isRefresh) {
        requestPage(isRefresh);
    }

    private void requestPage(final boolean isRefresh) {

        // A refresh always asks for page 1. A load-more resends the Pi advanced by the last
        // successful load. For example, after pages 1 and 2 have loaded, Pi is 3. An error does
        // not advance Pi.
        query.setPi(isRefresh ? 1 : query.getPi());

        ServiceLocator.getServiceOne().getMyPublish(query)
                .enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        onListLoaded((PublishListResult) response);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return EntrustListPresenter.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return getEntrustAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        EntrustListPresenter.this.view.hideLoading();
                    }

                    @Override
                    public void onDataError(String error) {
                        EntrustListPresenter.this.view.showError(error);
                    }
                    public void onListLoaded(PublishListResult response) {
                        // A late reply for a destroyed activity is ignored, so Pi is not advanced
                        // for a page that was never shown.
                        if(view.getActivity() == null || view.getActivity().isDestroyed())
                            return;
                        // The total comes from getTotalCount. It is passed along with the list and
                        // the empty view to the base class's setListData.
                        setListData(response.getList(), isRefresh, emptyView,response.getTotalCount());
                        query.setPi(query.getPi() + 1);
                    }
                });
    }

    public void cancelPublish(PublishCancelBean bean, final int position) {
        // The publish id comes from the row at position at call time. The reply removes that
        // row's entry wherever it is by then.
        final BasePublish item = getEntrustAdapter().getPublish(position);
        // The caller's bean gets its publishId overwritten by the row's id, so any id it already
        // carried is not sent.
        bean.setPublishId(item.getId());
        ServiceLocator.getServiceOne().cancelPublish(bean).enqueue(new BaseCallBack<BaseResponse>(view.getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(BaseResponse bean) {
                view.hideLoading();
                // 移除列表中的该房源
                int index = getEntrustAdapter().getData().indexOf(item);
                // The row is removed only when the reply is non-null, its error code is non-null,
                // and the item is still in the adapter. In every other case the list is left as it
                // is.
                if(bean != null && bean.getErrorCode() != null && index >= 0)
                    removeItem(index);
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(view.getActivity(), error);
            }
        });
    }

    /**
     * Removes the row at the given index. When that leaves the list empty, the empty view from the
     * constructor, with its 我要委托 button, is shown.
     */
    private void removeItem(int position) {
        getEntrustAdapter().remove(position);
        if(getEntrustAdapter().getItemCount() == 0)
            getEntrustAdapter().setEmptyView(emptyView);
    }

    /**
     * Copies the building name and id, room count, area, price and phone from the row at position
     * into the caller's RentBean, then submits it. The position must be valid at call time.
     * Success reloads from page 1, and an error only shows a toast.
     */
    public void republishRent(RentBean bean, int position) {
        BasePublish publish = getEntrustAdapter().getPublish(position);
        bean.setBuildingName(publish.getBuildingName());
        bean.setBuildingId(publish.getBuildingId());
        bean.setRoomCount(publish.getRoomCount());
        bean.setArea(publish.getArea());
        bean.setPrice(publish.getPrice());
        bean.setPhone(publish.getPhone());
        ServiceLocator.getServiceOne().publishRent(bean).enqueue(new BaseCallBack<PublishResultBean>(view.getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(PublishResultBean bean) {
                refresh();
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(view.getActivity(), error);
            }
        });
    }

    /**
     * Works like republishRent, but for a sell listing. It also copies the description, gender,
     * building number, contact person, address and the two flags. Success reloads from page 1, and
     * an error only shows a toast.
     */
    public void republishSell(SellBean bean, int position) {
        BasePublish publish = getEntrustAdapter().getPublish(position);
        bean.setBuildingName(publish.getBuildingName());
        bean.setBuildingId(publish.getBuildingId());
        bean.setRoomCount(publish.getRoomCount());
        bean.setArea(publish.getArea());
        bean.setPrice(publish.getPrice());
        bean.setPhone(publish.getPhone());
        bean.setDescription(publish.getDescription()+"");
        bean.setGender(publish.getGender());
        bean.setBuildingNumber(publish.getBuildingNumber());
        bean.setContactPerson(publish.getContactPerson()+"");
        bean.setAddress(publish.getAddress()+"");
        bean.setIsFullFive(publish.getIsFullFive());
        bean.setIsOnly(publish.getIsOnly());

        ServiceLocator.getServiceOne().publishSell(bean).enqueue(new BaseCallBack<PublishResultBean>(view.getActivity()) {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(PublishResultBean bean) {
                refresh();
            }

            @Override
            public void onError(String error) {
                ToastUtils.show(view.getActivity(), error);
            }
        });
    }


    public interface EntrustListView extends BaseListView{
        @Override
        String getNoDatainfo();
        void openEntrustPage();
        int getEntrustType();
    }

    /**
     * Binds BasePublish rows into item_entrust_house. Its refresh and load-more requests go back
     * into the presenter's requestPage, and each row's price unit is taken from the outer
     * priceMode.
     */
    class EntrustAdapter extends BaseRecyclerRefreshAdapter<BasePublish, BaseViewHolder> {
        public EntrustAdapter() {
            super(R.layout.item_entrust_house, new ArrayList<BasePublish>());
        }

        @Override
        public void requestData(boolean isRefresh) {
            refresh(isRefresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return EntrustListPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return EntrustListPresenter.this.recyclerView;
        }

        public BasePublish getPublish(int position) {
            return super.getItem(position);
        }

        @Override
        public void convertItemView(View convertView, BaseViewHolder helper, BasePublish item) {
            StringBuilder buildReveNumberBuilder = new StringBuilder();
            //  楼号和室号
            BasePublish basePublishTemp = item;
            // A building or room number of 0 is omitted. Example: building 3 and room 502 give "3号
            // 502室". A row with only room 502 gives "502室".
            String buildingNumber = basePublishTemp.getBuildingNumber()==0 ? "" : basePublishTemp.getBuildingNumber() + "号  ";
            buildReveNumberBuilder.append(buildingNumber);
            String roomeStr = basePublishTemp.getRoomNumber()==0 ? "" : basePublishTemp.getRoomNumber() + "室";
            buildReveNumberBuilder.append(roomeStr);

            //  楼盘名
            String buildName = TextUtils.isEmpty(basePublishTemp.getBuildingName()) ? "--  " + buildReveNumberBuilder.toString() : basePublishTemp.getBuildingName() + "  " + buildReveNumberBuilder.toString();

            helper.setText(R.id.buildName, buildName);
            //  时间
            if (!AppUtils2.isEmptyOrNull(basePublishTemp.getCreateTime())
                    && !AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(basePublishTemp.getCreateTime(), "T"))) {
                helper.setText(R.id.time_view, AppUtils2.splitFirst(basePublishTemp.getCreateTime(), "T"));
            } else {
                helper.setText(R.id.time_view, "");
            }
            //  房间
            StringBuilder builderRoomAreaPrice = new StringBuilder();
            // Example: 3 rooms and an area of 89.6 give "3室 | 90平米". With 0 rooms the text starts
            // with " | ". With 0 area only the room part is shown.
            builderRoomAreaPrice.append(basePublishTemp.getRoomCount() != 0 ? basePublishTemp.getRoomCount()  + "室": "");

            //  面积
            builderRoomAreaPrice.append(basePublishTemp.getArea() != 0 ? " | " + Math.round(basePublishTemp.getArea()) + "平米" : "");

            helper.setText(R.id.room_area_view, builderRoomAreaPrice.toString());
            //  价格
            if (basePublishTemp.getPrice() > 0) {
                String totalText= null;
                // Prices at or below 0 skip this switch and show blank. For a price above 0, the
                // unit depends only on priceMode, so every row in one list shares the same unit.
                switch (priceMode)
                {
                    case 0:
                        totalText = AppUtils.formatIntegerHalfUp(basePublishTemp.getPrice()) + "万";
                        break;
                    case 1:
                        totalText = AppUtils.formatIntegerHalfUp(basePublishTemp.getPrice()) + "元/月";
                        break;
                    default:
                        break;
                }

                // When priceMode is neither 0 nor 1, totalText is still null at this point and is
                // passed on as null.
                helper.setText(R.id.totalprice_view, totalText);
            } else {
                helper.setText(R.id.totalprice_view, "");
            }
            helper.setText(R.id.address_view, basePublishTemp.getAddress());
        }
    }
}
