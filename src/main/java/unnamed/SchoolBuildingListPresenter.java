/*
 * Loads paged lists of residential buildings from getServiceSeven().getBuildings and shows them in
 * a pull-to-refresh RecyclerView through an inner adapter. loadBuildings stores the request;
 * refresh and the adapter's requestData both reach requestBuildings through load and reuse it. The
 * request's pi is the page index: 1 on a fresh load, unchanged on load-more, incremented after
 * each successful page. Each row shows name, a per-square-metre price, counts and build year,
 * using a shared TextSpanBuilder for the multi-style price and count text.
 */
package unnamed;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.GetSchoolBuildingRequest;
import com.calvator.fangtoo.bean.GetSchoolBuildingResult;
import com.calvator.fangtoo.bean.SchoolBuilding;
import com.meldezo.find.R;
import com.meldezo.ui.base.recyclerrefresh.BaseRecyclerRefreshAdapter;
import com.meldezo.ui.base.recyclerrefresh.BaseSwipeRefreshApiCallBack;

import java.util.ArrayList;

public class SchoolBuildingListPresenter extends BaseListPresenter {

    private SchoolBuildingListView view;

    /**
     * Set by loadBuildings and mutated by each load; requestBuildings reads it without a null
     * check, so loadBuildings must run first.
     */
    private GetSchoolBuildingRequest request;

    /**
     * Shared by every row to build two- and three-part styled text.
     */
    TextSpanBuilder priceFormatter;

    @Override
    public BaseRecyclerRefreshAdapter createAdapter() {
        return new SchoolBuildingAdapter();
    }

    public interface SchoolBuildingListView extends BaseListView {
    }



    public SchoolBuildingListPresenter(SchoolBuildingListView view) {
        super(view);
        this.view = view;
        // Built from the view's Activity at construction time.
        priceFormatter = new TextSpanBuilder(view.getActivity());
    }

    @Override
    public void refresh() {
        // Refresh always restarts at page 1.
        load(true);
    }

    /**
     * 请求列表
     * @param force 是否强制下拉刷新
     */
    public void loadBuildings(GetSchoolBuildingRequest request , boolean force){
        // Stored by reference, so the caller's request sees later pi changes.
        this.request =request;
        load(force);
    }


    /**
     * 加载数据
     * @param isFresh true 表示刷新数据
     */
    private void load(boolean isFresh){
        requestBuildings(isFresh);
    }


    /**
     * 请求网络获取列表
     * @param isFresh 是下拉刷新还是上拉加载
     */
    private void requestBuildings(final boolean isFresh){
        // Example: after two successful pages pi is 3; load-more requests page 3, a fresh load
        // page 1.
        request.setPi(isFresh?1L: request.getPi());
        ServiceLocator.getServiceSeven().getBuildings(request)
                .enqueue(new BaseSwipeRefreshApiCallBack(view.getActivity()) {
                    @Override
                    public void dispatchResponse(BaseResponse response) {
                        // Assumes this endpoint always answers with a GetSchoolBuildingResult.
                        onSuccess((GetSchoolBuildingResult) response);
                    }

                    @Override
                    public SwipeRefreshLayout getSwipeRefreshLayout() {
                        return SchoolBuildingListPresenter.this.swipeRefreshLayout;
                    }

                    @Override
                    public BaseRecyclerRefreshAdapter getAdapter() {
                        return SchoolBuildingListPresenter.this.getAdapter();
                    }

                    @Override
                    public void resetLoadMore() {
                        // Load-more reset only hides the view's loading indicator.
                        view.hideLoading();
                    }

                    @Override
                    public void onDataError(String errorMsg) {
                        view.showError(errorMsg);

                    }

                    public void onSuccess(GetSchoolBuildingResult mHouseListResult) {
                        // Drops the response if the screen is already gone.
                        if(view.getActivity() == null || view.getActivity().isDestroyed()) {
                            //如果Activity已经销毁则return
                            return;
                        }

                        // A new empty view with fixed text is created on each successful response
                        // and handed to setListData with this page and the total count.
                        setListData(mHouseListResult.getContainBuildings(), isFresh, SchoolBuildingListPresenter.this.createEmptyView("没有找到相关小区"), mHouseListResult.getTotalCount());
                        // pi advances only on success, so a failed page is requested again by the
                        // next load-more.
                        request.setPi(request.getPi()+1);

                    }
                });

    }

    class SchoolBuildingAdapter extends BaseRecyclerRefreshAdapter<SchoolBuilding,BaseViewHolder>{
        public SchoolBuildingAdapter() {
            super(R.layout.item_include_village, new ArrayList<>());
        }

        @Override
        public void requestData(boolean isFresh) {
            // Adapter loads use the same stored request and page index.
            load(isFresh);
        }

        @Override
        public SwipeRefreshLayout getSwipeRefreshLayout() {
            return SchoolBuildingListPresenter.this.swipeRefreshLayout;
        }

        @Override
        public RecyclerView getRecyclerView() {
            return SchoolBuildingListPresenter.this.recyclerView;
        }

        @Override
        public void convertItemView(View view, BaseViewHolder helper, SchoolBuilding item) {
            helper.setText(R.id.tv_village_name,item.getName());//小区名称
            double hangPrice = item.getHangPrice();
            // Any nonzero price, negative included, is shown here, while the buildPrice block
            // below needs a positive price.
            if (hangPrice!=0){
                // Below 10000 the price is shown as whole yuan; from 10000 up it is divided by
                // 10000, e.g. 56000 becomes 5.6 with the "万/㎡" unit.
                helper.setText(R.id.tv_price_square_metre,hangPrice<10000?(AppUtils.formatIntegerHalfUp(hangPrice)+"元/㎡"):AppUtils.formatOneDecimal(hangPrice/10000)+"万/㎡");//单价
                helper.setVisible(R.id.tv_price_square_metre,true);//是否显示价格
            }else {
                helper.setVisible(R.id.tv_price_square_metre,false);//暂无价格
            }
            // Zero or a negative count both show "0套".
            if (item.getTradeCount()>0) {
                helper.setText(R.id.tv_building_count, String.format("%d套", item.getTradeCount()));//在售
            }else {
                helper.setText(R.id.tv_building_count, "0套");//在售
            }

            String buildName = item.getName();
            // A null name becomes empty text so the holder's previous name is not left showing.
            if (buildName!=null) {
                helper.setText(R.id.buildName, buildName);
            }else {
                helper.setText(R.id.buildName,"");
            }

            // Same yuan/万 split as the price above, but rendered as a styled number-and-unit span
            // and only for positive prices.
            if (hangPrice>0){
                String num;
                String unit;
                if (hangPrice < 10000) {
                    num = AppUtils.formatIntegerHalfUp(hangPrice);
                    unit = "元/㎡";
                } else {
                    num = AppUtils.formatOneDecimal(hangPrice / 10000);
                    unit = "万/㎡";
                }
                helper.setText(R.id.buildPrice,priceFormatter.createTwoPartSpan(num,unit,R.style.text_18_fa3b3b_bold,R.style.text_14_fa3b3b));
                helper.setVisible(R.id.buildPrice,true);
            }else {
                helper.setText(R.id.buildPrice,"");
                helper.setVisible(R.id.buildPrice,false);
            }


            // The raw trade count goes between styled "在售" and "套", with no check for zero.
            helper.setText(R.id.buildTradeCount,priceFormatter.createThreePartSpan("在售",item.getTradeCount()+"","套",R.style.text_14_787878,R.style.text_14_fa3b3b,R.style.text_14_787878));//在售套数

            // Build year shown only when a pay date exists, reformatted by AppUtils.reformatDate
            // with the "yyyy" pattern.
            if (!TextUtils.isEmpty(item.getPayDate())){
                helper.setVisible(R.id.build_building_time,true);
                helper.setText(R.id.build_building_time,AppUtils.reformatDate(item.getPayDate(),"yyyy")+"年建造");
            }else {
                helper.setVisible(R.id.build_building_time,false);
            }


            // The urgent-sale count and its divider appear only for a positive count; otherwise
            // the text is cleared and the divider hidden.
            if (item.getIsUrgentSaleCount()>0) {
                helper.setText(R.id.buildLeaseCount, priceFormatter.createThreePartSpan("急售", item.getIsUrgentSaleCount() +
                        "", "套", R.style.text_14_787878, R.style.text_14_fa3b3b, R.style.text_14_787878));
                helper.setVisible(R.id.count_division,true);
            }else {
                helper.setText(R.id.buildLeaseCount,"");
                helper.setVisible(R.id.count_division,false);
            }





        }
    }
}
