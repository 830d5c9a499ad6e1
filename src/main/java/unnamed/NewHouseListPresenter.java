/*
 * Loads paged new-house listings from getServiceSix().getMapHouseList and shows them in a
 * pull-to-refresh RecyclerView through an inner adapter. loadHouses stores the request; refresh
 * and the adapter's requestData both reach requestHouses through load, which reuses it. The
 * request's page index pi carries the paging state: 1 on a fresh load, unchanged on load-more, one
 * higher after each successful page. Rows use the sale or lease layout chosen by the house type
 * fetched from the view once, in the constructor.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.bean.BaseResponse;
import com.meldezo.find.R;
import com.meldezo.model.house.BuildingBrifResult;
import com.meldezo.model.house.MapHouseListModel;
import com.meldezo.model.house.MapHouseListRequest;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;
import com.meldezo.ui.house.view.HouseTagView;

import java.util.ArrayList;
import java.util.Locale;

public class NewHouseListPresenter extends BaseListPresenter {

    private NewHouseListView view;

    /**
     * Set by loadHouses and mutated on every load; requestHouses uses it without a null check, so
     * loadHouses must come first.
     */
    MapHouseListRequest houseRequest;
    /**
     * Created once in the constructor and shared by every page and getEmptyView.
     */
    private View noDataView;

    /**
     * Set only in the constructor from getHouseType, so every row uses the type the view reported
     * at construction.
     */
    private int houseType;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new NewHouseListAdapter();
    }

    public interface NewHouseListView extends BaseListView {
        void onHousesLoaded(BuildingBrifResult result);
        @Override
        String getNoDatainfo();
        int getHouseType();
    }



    public NewHouseListPresenter(NewHouseListView view) {
        super(view);
        this.view = view;

        String noDataInfo = view.getNoDatainfo();
        // Null or empty text from the view falls back to the built-in message.
        String noDataInfo1 = TextUtils.isEmpty(noDataInfo)?"没有找到房源\n请更换搜索条件再试试":noDataInfo;
        noDataView = createEmptyView(noDataInfo1);
        houseType = view.getHouseType();


    }

    @Override
    public void refresh() {
        // Refresh always restarts paging from page 1.
        load(true);
    }

    /**
     * 请求列表
     * @param force 是否强制下拉刷新
     */
    public void loadHouses(MapHouseListRequest request , boolean force){
        // The caller's object is stored by reference, so its pi is changed by later loads.
        houseRequest =request;
        load(force);
    }


    /**
     * 加载数据
     * @param isFresh true 表示刷新数据
     */
    private void load(boolean isFresh){
        requestHouses(isFresh);
    }


    /**
     * 请求网络获取列表
     * @param isFresh 是下拉刷新还是上拉加载
     */
    private void requestHouses(final boolean isFresh){
        // Example: after pages 1 to 3 succeed pi is 4; load-more requests page 4, a fresh load
        // requests page 1.
        houseRequest.setPi(isFresh?1L: houseRequest.getPi());
        ServiceLocator.getServiceSix().getMapHouseList(houseRequest)
                .enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        // Assumes the response is a BuildingBrifResult.
                        onSuccess((BuildingBrifResult) response);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return NewHouseListPresenter.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return NewHouseListPresenter.this.getAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        // Resetting load-more only hides the view's loading indicator.
                        view.hideLoading();
                    }

                    @Override
                    public void onDataError(String errorMsg) {
                        view.showError(errorMsg);

                    }

                    public void onSuccess(BuildingBrifResult mHouseListResult) {
                        // Ignores responses that arrive after the Activity is gone or destroyed.
                        if(view.getActivity() == null || view.getActivity().isDestroyed()) {
                            //如果Activity已经销毁则return
                            return;
                        }
                        // The view receives the full result before the list changes.
                        view.onHousesLoaded(mHouseListResult);

                        // isFresh comes from the call that started this request, telling
                        // setListData whether this page came from a fresh load or load-more.
                        setListData(mHouseListResult.resultHousesList, isFresh, noDataView, mHouseListResult.getTotalCount());
                        // Only a successful page advances pi, so after a failure load-more repeats
                        // the same page.
                        houseRequest.setPi(houseRequest.getPi()+1);

                    }
                });

    }

    @Override
    public View getEmptyView() {
        return noDataView;
    }

    class NewHouseListAdapter extends BaseRecyclerRefreshAdapter<MapHouseListModel,BaseViewHolder>{

        public NewHouseListAdapter() {
            // Uses the new-house row layout and starts from an empty list.
            super(R.layout.item_new_house_overlist, new ArrayList<>());
        }

        @Override
        public void requestData(boolean isFresh) {
            // Adapter-driven loads share the presenter's stored request and page index.
            load(isFresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return NewHouseListPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return NewHouseListPresenter.this.recyclerView;
        }

        @Override
        public void convertItemView(View view, BaseViewHolder helper, MapHouseListModel item) {
            //标题
            helper.setText(R.id.house_listItem_titleTxt, item.getHouseCommend());
            //地址+小区
            helper.setText(R.id.house_listItem_addressTxt, item.getBuildingName());
            // Distance is never shown in this list.
            helper.setVisible(R.id.house_listItem_distance,false);

            //售价
            if (Math.round(item.getRefPrice()*100)==((long)item.getRefPrice()*100L))//无小数部分
                helper.setText(R.id.house_listItem_saleprice,Math.round(item.getRefPrice())+"");//四舍五入
            else {
                // Reached when the price has cents: 99.5 rounds to 9950 cents against 9900 for its
                // whole part, so 99.5 is shown; 99.0 matches and shows "99".
                helper.setText(R.id.house_listItem_saleprice, (Math.round(item.getRefPrice()*100)/100f) + "");//四舍五入到两位小数
            }
            helper.setText(R.id.house_listItem_unit, item.getPriceUnit());
            //图片
            ImageLoader.loadImage((SimpleDraweeView) helper.getView(R.id.house_listItem_img), item.getPic() + "");

            // A type other than 0 or 1 leaves the type-specific views unchanged.
            switch (houseType) {
                case 0://二手房
                    helper.setVisible(R.id.house_listItem_leaseCount,false);
                    helper.setVisible(R.id.house_listitem_count,true);
                    // Total price over area with one decimal, e.g. 240 over 80 gives "3.0万/㎡";
                    // area zero or below yields empty text, avoiding a divide by zero.
                    helper.setText(R.id.house_listItem_unit_price, item.getBldgArea() > 0 ? String.format(Locale.getDefault(),"%.1f万/㎡",(item.getRefPrice() / item.getBldgArea())) : "");
                    helper.setText(R.id.house_listitem_count,item.getRoomCount()+"室"+ item.getHollCount()+"厅 | "+ AppUtils.formatGroupedDecimal(item.getBldgArea()) + "㎡");
                    HouseTagView houseTagView = helper.getView(R.id.bottom_tag);
                    // Drops tags left from the holder's previous item before restyling it.
                    houseTagView.removeAllViews();
                    // Sale colours with all seven feature flags of the item; the last three are
                    // fixed false.
                    houseTagView.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_sale),
                            new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_sale)),
                            item.IsFullFive,item.IsOnly,item.IsExclusive,item.HasKey,
                            item.HasParking,item.IsSchoolHouse,item.HasSubway,
                            false,false,false);
                    // The VIP mark follows the item's exclusive flag.
                    helper.setVisible(R.id.vip_tag,item.IsExclusive);
                    break;
                case 1://租赁
                    // Shows the lease count line and hides the sale count and unit price.
                    helper.setVisible(R.id.house_listItem_leaseCount,true);
                    helper.setVisible(R.id.house_listitem_count,false);
                    helper.setVisible(R.id.house_listItem_unit_price,false);
                    helper.setText(R.id.house_listItem_leaseCount,item.getRoomCount()+"室"+ item.getHollCount()+"厅 | "+ AppUtils.formatGroupedDecimal(item.getBldgArea()) + "㎡");
                    HouseTagView houseTagView1 = helper.getView(R.id.bottom_tag);
                    houseTagView1.removeAllViews();
                    // Lease colours; only the school and subway flags come from the item.
                    houseTagView1.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_lease),
                            new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_lease)),
                            false,false,false,false,
                            false,item.IsSchoolHouse,item.HasSubway,
                            false,false,false);
                    break;
            }




        }
    }
}
