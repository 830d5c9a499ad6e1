/*
 * Shows up to five sale or rental listings for one building, with two tab buttons that switch
 * between them. setBuildingId clears both cached lists and starts a load. A tab click records
 * tabType, builds a fresh page-1 query of size 5 and calls refreshData, which reuses that tab's
 * cached list when it is non-empty and otherwise sends the network request. The request callbacks
 * always cache their result, but only change the adapter if their tab is still the active one. The
 * shared tabType also decides how rows are bound and which id extra is passed when a row opens
 * HouseDetailActivity.
 */
package com.meldezo.ui.house.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.Lease;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.LeaseListResultBean;
import com.calvator.fangtoo.bean.Trade;
import com.calvator.fangtoo.bean.TradeListBean;
import com.calvator.fangtoo.bean.TradeListResultBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.house.HouseDetailActivity;
import com.meldezo.widget.ScrollEnabledLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import unnamed.AppUtils;
import unnamed.ImageLoader;
import unnamed.NumberUtil;
import unnamed.AppUtils2;
import unnamed.ServiceLocator;
import android.support.annotation.AttrRes;

public class HouseEstateDetailHouseListLiteView extends FrameLayout implements View.OnClickListener {

    TextView tradeBtn;
    TextView leaseBtn;

    RecyclerView recyclerView;

    /**
     * Raw adapter shared by both tabs; its data is swapped with setNewData on each tab change
     * instead of keeping two adapters.
     */
    BaseQuickAdapter adapter;

    /**
     * Its tag is set to 1 when sale data is shown and 2 when lease data is shown, so an outside
     * "more" listener can tell which tab it is for.
     */
    View moreView;
    long buildingId;
    TradeListBean tradeListBean;
    LeaseListBean leaseListBean;
    /**
     * 0 means the sale tab and 1 means the lease tab; it starts at 0, so the sale tab is active
     * before any click.
     */
    int tabType;

    public HouseEstateDetailHouseListLiteView(@NonNull Context context) {
        super(context);
        initView();
    }

    public HouseEstateDetailHouseListLiteView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public HouseEstateDetailHouseListLiteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = 21)
    public HouseEstateDetailHouseListLiteView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    @Override
    public void onClick(View v) {
        // tabType must be set before the load call, because refreshData and the row binding both
        // branch on it; the active button gets text_gray_value and the other gets text_gray_key.
        switch (v.getId()) {
            case R.id.trade_btn:
                tabType = 0;
                loadTrades();
                tradeBtn.setTextColor(getResources().getColor(R.color.text_gray_value));
                leaseBtn.setTextColor(getResources().getColor(R.color.text_gray_key));
                break;
            case R.id.lease_btn:
                tabType = 1;
                loadLeases();
                tradeBtn.setTextColor(getResources().getColor(R.color.text_gray_key));
                leaseBtn.setTextColor(getResources().getColor(R.color.text_gray_value));
                break;
            // Does nothing here; a listener passed to setMoreViewOnclick replaces this one on
            // moreView.
            case R.id.more_view:
                break;
        }
    }


    /**
     * Replaces the listener initView put on moreView, so the caller's listener gets the "more"
     * clicks instead of onClick.
     */
    public void setMoreViewOnclick(OnClickListener moreClick) {
        moreView.setOnClickListener(moreClick);
    }

    public void initView() {
        // The views must be looked up from the inflated layout before listeners are attached;
        // initRecyclerView comes last because it needs recyclerView.
        inflate(getContext(), R.layout.houseesatet_houselist_lite_view, this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        tradeBtn = (TextView) findViewById(R.id.trade_btn);
        moreView = findViewById(R.id.more_view);
        tradeBtn.setOnClickListener(this);
        leaseBtn = (TextView) findViewById(R.id.lease_btn);
        leaseBtn.setOnClickListener(this);
        moreView.setOnClickListener(this);
        initRecyclerView();


    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new ScrollEnabledLinearLayoutManager(getContext()));
        adapter = new HouseListAdapter();
        recyclerView.setAdapter(adapter);
        // A row tap arrives in onItemClick; the item is cast to House and opened, and a null item
        // at that position is ignored.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                if (adapter.getItem(position) != null) {
                    House item = (House) adapter.getItem(position);
                    openHouseDetail(item);
                }

            }
        });
    }

    /**
     * The detail screen reads a BaseHashMap under "values" plus "mode" 1 and a "type" extra. For
     * example, tabType 1 and id 42 put leaseId "42" and type 1. The sale branch casts to Trade to
     * read the video flag, so sale rows must hold Trade objects. A tabType other than 0 or 1
     * starts nothing.
     */
    public void openHouseDetail(House item) {

        Intent intent = new Intent(getContext(), HouseDetailActivity.class);
        BaseHashMap values = new BaseHashMap();
        HashMap<String, String> map = new HashMap<String, String>();
        switch (tabType) {
            case 0:
                map.put("tradeId", item.getId() + "");
                break;
            case 1:
                map.put("leaseId", item.getId() + "");
                break;
            default:
                break;
        }
        values.setMap(map);
        Bundle bundle = new Bundle();
        bundle.putSerializable("values", values);
        bundle.putInt("mode", 1);
        switch (tabType) {
            case 0:
                intent.putExtra("type", 0);
                intent.putExtra("hasVideo", ((Trade) item).getIsVideo());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            case 1:
                intent.putExtra("type", 1);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                break;
            default:
                break;

        }
    }


    /**
     * Both caches are cleared so refreshData cannot show the previous building's lists. loadTrades
     * then calls refreshData, which follows the current tabType rather than always the sale tab.
     */
    public void setBuildingId(long buildingId) {
        this.buildingId = buildingId;
        trades = null;
        leases = null;
        loadTrades();
    }


    /**
     * Page index 1 with page size 5 fetches the first five listings; the callbacks compare the
     * total count against that same 5 to decide whether to show moreView.
     */
    private void loadTrades() {
        tradeListBean = new TradeListBean();
        tradeListBean.setBuildingId(buildingId);
        tradeListBean.setCity(MyApplication.getInstance().getCity().getDomain());
        tradeListBean.setPs(5);
        tradeListBean.setPi(1L);
        tradeListBean.setRefreshDate(AppUtils2.getCurrentTimeString().toString());
        setTradeQuery(tradeListBean, true);
    }

    private void loadLeases() {
        leaseListBean = new LeaseListBean();
        leaseListBean.setBuildingId(buildingId);
        leaseListBean.setCity(MyApplication.getInstance().getCity().getDomain());
        leaseListBean.setPs(5);
        leaseListBean.setPi(1L);
        leaseListBean.setRefreshDate(AppUtils2.getCurrentTimeString().toString());
        setLeaseQuery(leaseListBean, true);
    }

    /**
     * Public so a caller can supply its own query; the stored bean is what requestTradeList sends.
     */
    public void setTradeQuery(TradeListBean tradeListBean, boolean isRefresh) {

        this.tradeListBean = tradeListBean;
        refreshData(isRefresh);
    }


    public void setLeaseQuery(LeaseListBean leaseListBean, boolean isRefresh) {

        this.leaseListBean = leaseListBean;
        refreshData(isRefresh);
    }

    /**
     * A non-empty cache is shown at once with its stored hasMore flag and tag. A null or empty
     * cache triggers a request, so a tab whose last result was empty is fetched again on every
     * visit.
     */
    private void refreshData(boolean isRefresh) {
        switch (tabType) {
            case 0:
                //trades和leases不为空时不调用网络请求
                if (trades == null || trades.size() == 0) {
                    requestTradeList();
                } else {
                    adapter.setNewData(trades);
                    moreView.setVisibility(tradeHasMore ? VISIBLE : GONE);
                    moreView.setTag(1);
                }


                break;
            case 1:
                if (leases == null || leases.size() == 0) {
                    requestLeaseList();
                } else {
                    adapter.setNewData(leases);
                    moreView.setVisibility(leaseHasMore ? VISIBLE : GONE);
                    moreView.setTag(2);
                }
                break;
            default:
                break;

        }
    }


    /**
     * The click handler does nothing and resInt 0 leaves the layout's own image, so only the
     * message changes.
     */
    public View createEmptyView(String message) {
        return buildEmptyView(getContext(), new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        }, message, 0);
    }

    /**
     * RecyclerView.LayoutParams with MATCH_PARENT lets the view fill the list when set as the
     * adapter's empty view. A non-zero resInt replaces the image; 0 keeps the one from the layout.
     */
    public static View buildEmptyView(Context context, OnClickListener onClickListener, String message, int resInt) {
        View view = View.inflate(context, R.layout.common_nodataview_layout_lite, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView contentTextView = (TextView) view.findViewById(R.id.nodata_text);
        ImageView imageView = (ImageView) view.findViewById(R.id.nodata_imgview);
        if (resInt != 0) {
            imageView.setImageResource(resInt);
        }
        contentTextView.setText(message);
        return view;
    }


    /**
     * Every row uses item_house, and the adapter starts with an empty list until a request or
     * cache fills it.
     */
    class HouseListAdapter extends BaseQuickAdapter {
        @Override
        protected void convert(BaseViewHolder helper, Object item) {
            convertHouse(helper, (House) item);
        }

        public HouseListAdapter() {
            super(R.layout.item_house, new ArrayList());
        }

        protected void convertHouse(final BaseViewHolder helper,
                                    final House item) {

            View view = helper.getConvertView();
            bindHouseItem(view, helper, item);
        }

        /**
         * Title, address, price and image are shared by both tabs; the rest depends on the outer
         * tabType. Because rows are recycled, each branch sets the visibility of every
         * tab-specific view so a row cannot keep the other tab's state. The price block shows only
         * when refPrice is above 0.
         */
        public void bindHouseItem(View view, BaseViewHolder holder, House item) {

            holder.setText(R.id.house_listItem_titleTxt, item.getHouseCommend());
            holder.setText(R.id.house_listItem_addressTxt, item.getBuildingName());

            holder.setVisible(R.id.house_listItem_distance, false);

            //售价
            if (item.getRefPrice() > 0) {
                holder.setVisible(R.id.saleprice_layout, true);
                holder.setText(R.id.house_listItem_saleprice, "" + NumberUtil.formatNumber((Number) Float.valueOf(item.getRefPrice())));
                holder.setText(R.id.house_listItem_unit, item.getPriceUnit());
            } else {
                holder.setVisible(R.id.saleprice_layout, false);
            }
            //图片
            ImageLoader.displayImage((SimpleDraweeView) holder.getView(R.id.house_listItem_img), item.getPic() + "");


            switch (tabType) {
                case 0:
                    Trade sell = (Trade) item;

                    holder.setVisible(R.id.house_listItem_leaseCount, false);
                    holder.setVisible(R.id.house_listitem_count, true);
                    holder.setVisible(R.id.house_listItem_unit_price, true);
                    //单价
                    if (item.getRefPrice() > 0 && item.getBldgArea() > 0) {
                        // Unit price is refPrice divided by bldgArea, shown to one decimal; for
                        // example refPrice 300 and area 120 give "2.5万/㎡". Both values must be
                        // above 0, which also keeps the division away from zero.
                        holder.setText(R.id.house_listItem_unit_price, String.format(Locale.getDefault(), "%.1f万/㎡", item.getRefPrice() / item.getBldgArea()));
                    } else {
                        holder.setText(R.id.house_listItem_unit_price, "");
                    }
                    // Zero room or hall counts drop their parts, but " | " is always appended; for
                    // example 3 rooms, 0 halls gives "3室 | " followed by the formatted area and
                    // "㎡".
                    StringBuffer roomInfo = new StringBuffer();

                    roomInfo.append((item.getRoomCount() > 0 ? item.getRoomCount() + "室" : ""));
                    roomInfo.append((item.getHollCount() > 0 ? item.getHollCount() + "厅" : ""));
                    roomInfo.append(" | ");
                    roomInfo.append((item.getBldgArea() > 0 ? AppUtils.formatFloatTrimmed(item.getBldgArea()) + "㎡" : ""));
                    holder.setText(R.id.house_listitem_count, roomInfo.toString());


                    // Old tags are removed first so rebinding a recycled row does not stack tags.
                    // The seven sale flags fill the first slots and the last three are false.
                    HouseTagView houseTagView1 = (HouseTagView) holder.getView(R.id.bottom_tag);
                    houseTagView1.removeAllViews();
                    houseTagView1.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_sale), new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_sale)),
                            sell.getIsFullFive(), //满五
                            sell.getIsOnly(), //唯一
                            sell.getIsExclusive(), //独家
                            sell.getHasKey(), //看房钥匙
                            sell.getHasParking(), //车位
                            sell.getIsSchoolHouse(), //学区房
                            sell.getHasSubway(), //临近地铁
                            false, false, false);
                    // The VIP marker follows the exclusive flag and the video icon follows
                    // isVideo, the same flag openHouseDetail passes as hasVideo.
                    holder.setVisible(R.id.vip_tag, sell.getIsExclusive());
                    holder.setVisible(R.id.house_view_img, sell.getIsVideo());
                    break;
                case 1:
                    Lease rent = (Lease) item;
                    // Lease rows show their room text in leaseCount and hide the sale count, unit
                    // price, VIP marker and video icon views.
                    holder.setVisible(R.id.house_listItem_leaseCount, true);
                    holder.setVisible(R.id.house_listitem_count, false);
                    holder.setVisible(R.id.house_listItem_unit_price, false);
                    holder.setVisible(R.id.vip_tag, false);
                    holder.setVisible(R.id.house_view_img, false);


                    StringBuffer roomInfo2 = new StringBuffer();
                    roomInfo2.append(item.getRoomCount() > 0 ? item.getRoomCount() + "室" : "");
                    roomInfo2.append(item.getHollCount() > 0 ? item.getHollCount() + "厅" : "");
                    roomInfo2.append(" | ");
                    roomInfo2.append(item.getBldgArea() > 0 ? AppUtils.formatFloatTrimmed(item.getBldgArea()) + "㎡" : "");
                    holder.setText(R.id.house_listItem_leaseCount, roomInfo2.toString());


                    // Looks up the tag view through the row view instead of the holder, which
                    // reaches the same child. The first five flags are false and the lease-only
                    // flags fill the last three slots.
                    HouseTagView houseTagView2 = (HouseTagView) view.findViewById(R.id.bottom_tag);
                    houseTagView2.removeAllViews();
                    houseTagView2.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_lease), new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_lease)),
                            false,
                            false,
                            false,
                            false,
                            false,
                            rent.getIsSchoolHouse(),
                            rent.getHasSubway(),
                            rent.getIsBagCheck(),
                            rent.getIsAppliancesComplete(),
                            rent.getIsSeeAnytime());
                    break;
            }
        }


    }


    /**
     * Sale cache; null until the first successful request and reset to null by setBuildingId.
     */
    ArrayList<Trade> trades;
    /**
     * Whether the sale total exceeds the page size of 5; it is read by refreshData when it shows
     * cached data.
     */
    boolean tradeHasMore;

    /**
     * On success, the list is cached and, if the trade tab is still active, the adapter data is
     * replaced. moreView shows only when the total exceeds the page size of 5, and tag 1 marks the
     * trade tab for the "more" listener. A failure empties the list if the trade tab is active.
     */
    private void requestTradeList() {

        ServiceLocator.getServiceOne().getTradeList(tradeListBean)
                .enqueue(new BaseCallBack<TradeListResultBean>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(TradeListResultBean data) {
                        // Caching happens before the tab check, so a reply that arrives after the
                        // user switched to leases is still reused on the next switch back.
                        trades = data.getList();
                        tradeHasMore = data.getTotalCount() > 5;
                        if (tabType != 0) {
                            return;
                        }

                        adapter.setNewData(trades);
                        moreView.setVisibility(data.getTotalCount() > 5 ? VISIBLE : GONE);
                        moreView.setTag(1);
                        // The empty view is attached only when the reported total is 0.
                        if (data == null || data.getTotalCount() == 0) {
                            adapter.setEmptyView(createEmptyView("没有在售二手房"));
                        }

                    }

                    @Override
                    public void onError(String errorInfo) {
                        if (tabType == 0) {
                            adapter.setNewData(new ArrayList<Trade>());
                            moreView.setVisibility(GONE);
                        }
                    }

                });
    }


    /**
     * Lease cache, handled like trades: null until the first success and cleared by setBuildingId.
     */
    List<Lease> leases;
    boolean leaseHasMore;


    /**
     * Mirrors requestTradeList for the lease tab: it sets leaseHasMore, uses tag 2 and shows its
     * own empty message when the total is 0.
     */
    private void requestLeaseList() {
        ServiceLocator.getServiceOne().getLeaseList(leaseListBean)
                .enqueue(new BaseCallBack<LeaseListResultBean>() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(LeaseListResultBean data) {
                        leases = data.getList();
                        leaseHasMore = data.getTotalCount() > 5;
                        if (tabType != 1) {
                            return;
                        }
                        adapter.setNewData(leases);
                        moreView.setVisibility(data.getTotalCount() > 5 ? VISIBLE : GONE);
                        moreView.setTag(2);
                        if (data == null || data.getTotalCount() == 0) {
                            adapter.setEmptyView(createEmptyView("没有在租房源"));
                        }
                    }

                    @Override
                    public void onError(String errorInfo) {
                        // An error clears the list only if the lease tab is still active, and it
                        // leaves the lease cache as it was.
                        if (tabType == 1) {
                            adapter.setNewData(new ArrayList<Lease>());
                            moreView.setVisibility(GONE);
                        }
                    }

                });
    }


}
