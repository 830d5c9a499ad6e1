/*
 * Shows a recommended-house list that switches between trade listings and new houses in one
 * RecyclerView. initView inflates the layout, binds the ButterKnife fields, sets a layout manager
 * and starts on the trade list. The two tab handlers restyle the buttons and call showTradeList or
 * showNewHouseList, which swap the adapter and the item-touch listener together. Callers feed data
 * through setTradeList and setNewHouseList, and tapping a row starts a detail activity. Bindings
 * are released on detach and recreated on the next attach.
 */
package com.meldezo.ui.house;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.NewHouse;
import com.calvator.fangtoo.bean.Trade;
import com.meldezo.find.R;
import com.meldezo.ui.house.presenter.HouseListPullToRefreshAdapter;
import com.meldezo.ui.house.view.HouseTagView;
import com.meldezo.ui.newhouse.NewHouseDetailActivity;
import com.meldezo.widget.ScrollEnabledLinearLayoutManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ImageLoader;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.annotation.StyleRes;
import android.support.annotation.AttrRes;

public class RecommHouseListView extends FrameLayout {
    
    /**
     * Both adapters are created once in initView and kept, so switching tabs does not lose either
     * list's rows.
     */
    TradeAdapter tradeAdapter;
    NewHouseAdapter newHouseAdapter;
    RecyclerView recyclerView;
    /**
     * Picks the id key and type extra that openHouseDetail sends: 0 for trade, 1 for lease. It
     * defaults to 0. setTradeList sets 0, and no member here sets 1.
     */
    int houseType;
    @BindView(R.id.trade_btn)
    TextView tradeHouseBtn;

    /**
     * The tapped tab gets the value color in bold and the other tab gets the key color in normal
     * weight. onClickTradeHouse mirrors this.
     */
    @OnClick(R.id.new_house_btn)
    public void onClickNewHouse() {
        newHouseBtn.setTextColor(getResources().getColor(R.color.text_gray_value));
        newHouseBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tradeHouseBtn.setTextColor(getResources().getColor(R.color.text_gray_key));
        tradeHouseBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        showNewHouseList();
    }
    @BindView(R.id.new_house_btn)
    TextView newHouseBtn;
    @BindView(R.id.house_type_change_btn_layout)
    View changeLayout;

    /**
     * Makes the tab row visible. Nothing in this class hides it again.
     */
    public void showChangeLayout(){
        changeLayout.setVisibility(VISIBLE);
    }

    @OnClick(R.id.trade_btn)
    public void onClickTradeHouse() {
        tradeHouseBtn.setTextColor(getResources().getColor(R.color.text_gray_value));
        tradeHouseBtn.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        newHouseBtn.setTextColor(getResources().getColor(R.color.text_gray_key));
        newHouseBtn.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        showTradeList();
    }

    /**
     * Holds the ButterKnife binding. It is null between onDetachedFromWindow and the next
     * onAttachedToWindow.
     */
    private Unbinder unbinder;


    public RecommHouseListView(@NonNull Context context) {
        super(context);
        initView();
    }

    public RecommHouseListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecommHouseListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @RequiresApi(api = 21)
    public RecommHouseListView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr, @StyleRes int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }
    
    /**
     * 初始化View
     */
    public void initView() {
        // Inflation must come before bind and findViewById, since both search the children it adds
        // to this view.
        inflate(getContext(), R.layout.recomm_houselist_view, this);
        unbinder=ButterKnife.bind(this);
        recyclerView=(RecyclerView) findViewById(R.id.recommend_houselist_RecyclerView);
        initLayoutManager();
        tradeAdapter=new TradeAdapter();
        newHouseAdapter=new NewHouseAdapter();
        // Starts on the trade list. Because recyclerView has no adapter yet, showTradeList
        // installs tradeAdapter and its listener.
        showTradeList();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // initView already bound once, so this only rebinds after a detach has cleared the
        // unbinder.
        if (unbinder == null) {
            unbinder = ButterKnife.bind(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unbinding nulls the bound fields and drops the tab click listeners. Reattaching restores
        // them through onAttachedToWindow.
        unbinder.unbind();
        unbinder = null;
    }

    /**
     * 初始化recyclerview
     */
    private void initLayoutManager(){
        ScrollEnabledLinearLayoutManager scrollEnabledLinearLayoutManager = new ScrollEnabledLinearLayoutManager(getContext());
        recyclerView.setLayoutManager(scrollEnabledLinearLayoutManager);
    }

    /**
     * The last listener created for each list. Each show method keeps it so the opposite show
     * method can remove exactly the instance that was added.
     */
    OnItemChildClickListener tradeClickListener=null;
    OnItemChildClickListener newHouseClickListener=null;

    /**
     * 显示买卖列表
     */
    void showTradeList(){
        // The identity check makes repeat calls do nothing, so tapping the active tab neither
        // resets the adapter nor stacks another listener.
        if(recyclerView.getAdapter()!=tradeAdapter)
        {
            recyclerView.setAdapter(tradeAdapter);
            // A fresh listener is made on every switch. The previous trade listener was already
            // removed when the new-house list took over, so only one listener is attached at a
            // time.
            tradeClickListener = new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemClick(adapter, view, position);
                    Object item=adapter.getItem(position);
                    // A null item is skipped, so no detail screen opens for it.
                    if(item!=null){
                        // tradeAdapter only holds Trade rows, and openHouseDetail depends on that
                        // for its Trade cast.
                        openHouseDetail((House) adapter.getItem(position));
                    }
                }
            };
            recyclerView.removeOnItemTouchListener(newHouseClickListener);
            recyclerView.addOnItemTouchListener(tradeClickListener);
        }
    }

    /**
     * 显示新房列表
     */
    void showNewHouseList(){
        if(recyclerView.getAdapter()!=newHouseAdapter)
        {
            recyclerView.setAdapter(newHouseAdapter);
            newHouseClickListener = new OnItemChildClickListener() {
                @Override
                public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                }

                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    super.onItemClick(adapter, view, position);
                    Intent intent = new Intent(getContext(), NewHouseDetailActivity.class);
                    NewHouse newsData = (NewHouse) adapter.getItem(position);
                    HashMap<String, String> rentCondition = new HashMap<String, String>();
                    // NEW_TASK lets getContext() start the activity even when the context is not
                    // an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseHashMap baseHashMap = new BaseHashMap();
                    // With a null item the map stays empty and the detail activity still starts,
                    // just without a newId entry.
                    if (newsData != null) {
                        rentCondition.put("newId", String.valueOf(newsData.getNewHouseId()));
                    }
                    baseHashMap.setMap(rentCondition);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("values", baseHashMap);
                    intent.putExtras(bundle);
                    getContext().startActivity(intent);
                    MobclickAgent.onEvent(getContext(), getContext().getString(R.string.umeng_event_index_recommend_list));
                }
            };
            recyclerView.removeOnItemTouchListener(tradeClickListener);
            recyclerView.addOnItemTouchListener(newHouseClickListener);
        }
    }

    /**
     * 意图详情
     * @param house
     */
    public void openHouseDetail(House house) {
        Intent intent = new Intent(getContext(), HouseDetailActivity.class);

        BaseHashMap baseHashMap = new BaseHashMap();
        HashMap<String, String> data = new HashMap<String, String>();

        switch (houseType) {
            case 0:
                data.put("tradeId", house.getId()+"");
                break;
            case 1:
                data.put("leaseId", house.getId()+"");
                break;
        }

        baseHashMap.setMap(data);
        Bundle bundle = new Bundle();
        bundle.putSerializable("values", baseHashMap);
        bundle.putInt("mode", 1);
        switch (houseType) {
            case 0:
                intent.putExtra("type", 0);
                // This cast requires house to be a Trade; any other House subtype throws
                // ClassCastException.
                intent.putExtra("hasVideo", ((Trade)house).getIsVideo());
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                MobclickAgent.onEvent(getContext(),getContext().getString(R.string.umeng_event_index_recommend_list));
                break;
            case 1:
                intent.putExtra("type", 1);
                intent.putExtras(bundle);
                getContext().startActivity(intent);
                MobclickAgent.onEvent(getContext(),getContext().getString(R.string.umeng_event_index_recommend_list));
                break;
        }




    }

    public void setTradeList(List<Trade> tradeHouseBeanList) {
        // An empty list is ignored, so the previous rows stay on screen. A non-empty list replaces
        // them and sets houseType to 0. A null list throws on size().
        if (tradeHouseBeanList.size() != 0) {
            houseType = 0;
            tradeAdapter.setNewData(tradeHouseBeanList);
        }
    }

    public void setNewHouseList(List<NewHouse> newHouseBeanList) {
        // Same empty-list rule as setTradeList, but houseType is left alone because new-house taps
        // do not read it.
        if (newHouseBeanList.size()!=0) {
            newHouseAdapter.setNewData(newHouseBeanList);
        }
    }

    /**
     * 买卖
     */
    class TradeAdapter extends BaseQuickAdapter<Trade,BaseViewHolder> {
        public TradeAdapter() {
            // Starts with an empty list, which setNewData later replaces.
            super(R.layout.item_house, new ArrayList<Trade>());
        }

        @Override
        protected void convert(BaseViewHolder helper, Trade item) {
            bindTrade(helper,item);
        }


        /**
         * 绑定买卖
         * @param helper
         * @param item
         */
        protected void bindTrade(BaseViewHolder helper, Trade item) {
            bindTradeView(helper.getConvertView(), helper, item);
        }

        /**
         * 绑定买卖view
         * @param view
         */
        public void bindTradeView(View view, BaseViewHolder helper, Trade item) {
            helper.setText(R.id.house_listItem_titleTxt, item.getHouseCommend());
            helper.setText(R.id.house_listItem_addressTxt, item.getBuildingName());
            helper.setVisible(R.id.house_listItem_distance, false);
            helper.setVisible(R.id.house_view_img,item.getIsVideo());

            long t = Math.round(item.getRefPrice() * 100);
            // The cast applies before the multiply, so m is the whole-number part times 100. For
            // 3.5, m is 300 and t is 350. For 3.001, both are 300, so the price shows "3".
            long m = (long) item.getRefPrice() * 100;
            // Equal only when the price has no fractional part at two decimals. It then prints as
            // a whole number ("120"); otherwise t/100 is shown ("3.5"). A third decimal is
            // rounded, so 3.456 shows "3.46".
            if (t == m) {
                helper.setText(R.id.house_listItem_saleprice, Math.round(item.getRefPrice()) + "");
            } else {
                helper.setText(R.id.house_listItem_saleprice, (t / (float) 100) + "");

            }
            helper.setText(R.id.house_listItem_unit, item.getPriceUnit());

            ImageLoader.loadImage( (SimpleDraweeView) helper.getView(R.id.house_listItem_img), "" + item.getPic());
            helper.setVisible(R.id.house_listItem_leaseCount, false);
            helper.setVisible(R.id.house_listitem_count, true);

            // Unit price is refPrice divided by bldgArea, shown to one decimal in the default
            // locale; 300 over 120 gives 2.5. A zero or negative area shows an empty string
            // instead of dividing.
            helper.setText(R.id.house_listItem_unit_price, item.getBldgArea() > 0 ? String.format(Locale.getDefault(), "%.1f万/㎡", item.getRefPrice() / item.getBldgArea()) : "");

            // The layout summary joins room count, hall count and the trimmed area into one line.
            helper.setText(R.id.house_listitem_count, item.getRoomCount() + "室" + item.getHollCount() + "厅|" + AppUtils.formatFloatTrimmed(item.getBldgArea()) + "㎡");
            HouseTagView houseListTagTxt = (HouseTagView) view.findViewById(R.id.bottom_tag);

            // Clearing first stops tags from a recycled row from piling up before setTagStyle
            // applies this item's flags.
            houseListTagTxt.removeAllViews();
            houseListTagTxt.setTagStyle(mContext.getResources().getColor(R.color.house_tag_text_color_sale),
                    new ColorDrawable(mContext.getResources().getColor(R.color.house_tag_bg_sale)),
                    item.getIsFullFive(), item.getIsOnly(), item.getIsExclusive(), item.getHasKey(),
                    item.getHasParking(), item.getIsSchoolHouse(), item.getHasSubway(), false,false,false
            );
            // The vip badge follows the exclusive flag, which is also passed to the tag view
            // above.
            helper.setVisible(R.id.vip_tag,item.getIsExclusive());
        }
    }

    /**
     * 新房
     */
    class NewHouseAdapter extends BaseQuickAdapter<NewHouse,BaseViewHolder>{
        public NewHouseAdapter() {
            super(R.layout.item_new_house, new ArrayList<NewHouse>());
        }

        @Override
        protected void convert(BaseViewHolder helper, NewHouse item) {
            bindNewHouse(helper,item);
        }

        /**
         * 绑定新房
         * @param helper
         * @param item
         */
        protected void bindNewHouse(BaseViewHolder helper, NewHouse item) {
            bindNewHouseView(helper.getConvertView(), helper, item);
        }

        /**
         * 绑定新房view
         * @param view
         */
        public void bindNewHouseView(View view, BaseViewHolder helper, NewHouse item) {
            // Delegates to the static binder in HouseListPullToRefreshAdapter, so new-house rows
            // here share that adapter's binding code.
            HouseListPullToRefreshAdapter.bindNewHouse(view, helper, item);
        }
    }
}
