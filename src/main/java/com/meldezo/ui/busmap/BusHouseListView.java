/*
 * Shows a draggable bottom panel listing houses found near the chosen subway line and stations,
 * with rent and room-type filters. The host passes the line and station conditions to
 * applyConditions, the rent and room dialogs change the same conditions map, and every change goes
 * through queryHouses to the list presenter. The BottomDragView reports its state through
 * onStateChanged, which can run a deferred query. That callback is also forwarded to the host.
 * Views must be bound in initViews before any other method touches them, and they are unbound when
 * the view leaves the window.
 */
package com.meldezo.ui.busmap;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.MapConditionBean;
import com.calvator.fangtoo.bean.PriceSection;
import com.calvator.fangtoo.bean.RoomType;
import com.meldezo.find.R;
import com.meldezo.ui.busmap.widget.BottomDragView;
import com.meldezo.ui.house.HouseDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ApiService;
import unnamed.BaseDialog;
import unnamed.BaseListPresenter;
import unnamed.DialogUtils;
import unnamed.FilterListHelper;
import unnamed.HouseListPresenter3;
import android.support.annotation.Nullable;
import unnamed.RequestBuilder;

/**
 * @description 地铁找房列表
 */
public class BusHouseListView extends FrameLayout implements BaseListPresenter.BaseListView, BottomDragView.DragStateListener {
    /**
     * The bound fields are filled by ButterKnife.bind in initViews and set back to null by unbind
     * on detach. They are package-private so the binding class can assign them.
     */
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.busBtn)
    RelativeLayout busBtn;
    @BindView(R.id.busName)
    TextView busName;

    @BindView(R.id.stationName)
    TextView stationName;
    @BindView(R.id.priceBtn)
    RelativeLayout priceBtn;
    @BindView(R.id.priceImg)
    ImageView priceImg;
    @BindView(R.id.roomBtn)
    RelativeLayout roomBtn;
    @BindView(R.id.roomName)
    TextView roomName;
    @BindView(R.id.roomImg)
    ImageView roomImg;

    @BindView(R.id.bottomdragview)
    BottomDragView bottomDragView;

    @BindView(R.id.cancel_x_btn)
    View cancelXBtn;

    @BindView(R.id.priceName)
    TextView priceNameView;
    @BindView(R.id.priceline)
    View priceLine;

    @BindView(R.id.roomLine)
    View roomLine;

    /**
     * Created in setupRecyclerView with this view as its list view. Every queryHouses call hands
     * it the newly built request condition.
     */
    HouseListPresenter3 listAdapter;

    Unbinder unbinder;

    /**
     * Shared filter state read by queryHouses and the label updates. Keys written here are
     * BusName, StationName, priceCode, priceName, roomNode, roomName and leaseId. A cleared filter
     * is stored as a null value rather than removed, so get returns null either way.
     */
    HashMap<String, String> conditions = new HashMap<>();
    MapConditionBean mapCondition = new MapConditionBean();
    ArrayList<String> stationIds = new ArrayList<>();

    /**
     * Set by applyConditions so that the next drag state of 2 runs the query once, for the case
     * where the panel was not yet open enough to query immediately.
     */
    boolean needReload = false;

    BottomViewCallback bottomViewCallback;

    public BottomDragView getBottomDragView() {
        return bottomDragView;
    }

    @OnClick(R.id.cancel_x_btn)
    public void clickCancelX() {
        close();
    }

    /**
     * Resets the filter labels and conditions but starts no query. The next applyConditions or
     * filter choice reloads the list.
     */
    public void close() {
        if (bottomViewCallback != null) {
            bottomViewCallback.onClose();
        }
        bottomDragView.hideDragView();
        resetFilters();
    }

    public BusHouseListView(Context context) {
        super(context);
        initViews();
    }

    public BusHouseListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public BusHouseListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setBottomViewEvent(BottomViewCallback bottomViewCallback) {
        this.bottomViewCallback = bottomViewCallback;
    }

    public interface BottomViewCallback {
        void onClose();

        void onStateChanged(int state);
    }

    /**
     * Order matters: the layout must be inflated before bind can find its ids, and bind must run
     * before bottomDragView or recyclerView are used, since those fields are null until then.
     */
    private void initViews() {
        inflate(getContext(), R.layout.fragment_bus_house_list_drag_layout, this);
        unbinder = ButterKnife.bind(this);
        bottomDragView.resetShowLevel();
        bottomDragView.setOffLevel1(true);
        bottomDragView.setiDragViewCallBack(this);

        setupRecyclerView();
    }

    private void setupRecyclerView() {
        listAdapter = new HouseListPresenter3(this);
        listAdapter.bindViews(null, recyclerView);
        // Only the whole-row click is handled. Child clicks fall into the empty
        // onSimpleItemChildClick and are ignored.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                // A row is cast to House and its id string becomes the leaseId passed to
                // openHouseDetail.
                if (adapter.getItem(position) != null) {
                    House item  = (House) adapter.getItem(position);
                    if (item != null) {
                        openHouseDetail(item.getId().toString());
                    }
                }
            }
        });
    }

    /**
     * 接收地铁弹窗事件条件
     */
    public void applyConditions(HashMap<String, String> conditions, ArrayList<String> stationIds) {
        // needReload is set in both branches. In the immediate-query branch, a later change to
        // state 2 therefore queries once more.
        needReload = true;
        // The caller's map and list are kept by reference, not copied. Later puts from the filter
        // dialogs and openHouseDetail write into the caller's map too.
        this.conditions = conditions;
        this.stationIds = stationIds;
        // When the drag view's show level is above 1, the list is queried right away. Otherwise
        // showHalfView opens the panel and onStateChanged performs the query when state 2 arrives.
        if (bottomDragView.getIsShowLevel() > 1 ) {
            queryHouses(conditions, stationIds);
        }else {
            bottomDragView.showHalfView();
        }
        updateFilterLabels();
        recyclerView.scrollToPosition(0);
    }

    @Override
    public void onStateChanged(int state) {
        // needReload is cleared before querying, so one applyConditions leads to at most one
        // deferred query here.
        if (needReload && state == 2) {
            needReload = false;
            queryHouses(conditions, stationIds);
        }
        if (bottomViewCallback != null) {
            bottomViewCallback.onStateChanged(state);
        }
    }

    /**
     * Labels are only set for keys holding non-null values. A missing or cleared price or room
     * leaves that label as it was, while a missing StationName falls back to the all-stations
     * text.
     */
    public void updateFilterLabels() {
        if (conditions.get("BusName") != null) {
            busName.setText(conditions.get("BusName"));
        }
        if (conditions.get("StationName") != null) {
            stationName.setText(conditions.get("StationName"));
        }else {
            stationName.setText("全站");
        }

        if (conditions.get("priceName") != null) {
            priceNameView.setText(conditions.get("priceName"));
            priceNameView.setTextColor(ContextCompat.getColor(getActivity(),R.color.mainColor));
            priceImg.setImageResource(R.drawable.filter_result_angle_red_down);
        }
        if (conditions.get("roomName") != null) {
            roomName.setText(conditions.get("roomName"));
            roomName.setTextColor(ContextCompat.getColor(getActivity(),R.color.mainColor));
            roomImg.setImageResource(R.drawable.filter_result_angle_red_down);
        }
    }

    @OnClick(R.id.station_select_view)
    public void clickStationSelectView() {
        ((BusMapActivity)getActivity()).showBusStationDialog();
    }

    @OnClick(R.id.priceBtn)
    public void clickPriceBtn() {
        // The price lists are built on the first click and then cached. Later clicks reuse the
        // same arrays even if conditions change.
        if (priceCodes == null) {
            getPriceData();
        }
        BaseDialog.Builder builder = DialogUtils.createBuilder(getContext());
        builder.setTitle("租金筛选");
        builder.setSingleChoiceItems(priceNames, selectedPriceIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The chosen index is kept so the next dialog opens with it checked. Index 0 is
                // treated as the cleared choice, which resets the price filter instead of storing
                // a code.
                selectedPriceIndex = which;
                priceNameView.setText(priceNames[which]);
                if (which != 0) {
                    conditions.put("priceCode", priceCodes[which]);
                    conditions.put("priceName", priceNames[which]);
                    priceNameView.setTextColor(ContextCompat.getColor(getActivity(),R.color.mainColor_new));
                    priceImg.setImageResource(R.drawable.ic_arrow_drop_down_red_24dp);
                    priceLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mainColor_new));
                }else {
                    resetPriceFilter();
                }
                queryHouses(conditions, stationIds);
            }
        });
        builder.show();
    }

    /**
     * Writes nulls instead of removing the keys and restores the grey label styling. It starts no
     * query itself.
     */
    private void resetPriceFilter() {
        priceNameView.setText("租金");
        conditions.put("priceCode", null);
        conditions.put("priceName", null);
        priceNameView.setTextColor(ContextCompat.getColor(getActivity(),R.color.text_gray_value));
        priceImg.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        priceLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_gray_value));
    }

    /**
     * Resets the remembered dialog selections together with the labels, so the next dialog opens
     * on index 0.
     */
    void resetFilters() {
        selectedRoomIndex = 0;
        selectedPriceIndex = 0;
        resetPriceFilter();
        resetRoomFilter();
    }

    void resetRoomFilter() {
        roomName.setText("户型");
        conditions.put("roomNode", null);
        conditions.put("roomName", null);
        roomName.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_gray_value));
        roomImg.setImageResource(R.drawable.ic_arrow_drop_down_black_24dp);
        roomLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.text_gray_value));
    }

    @OnClick(R.id.roomBtn)
    public void clickRoomBtn() {
        // Built once and cached, the same as the price lists in clickPriceBtn.
        if (roomNodes == null) {
            getRoomData();
        }
        BaseDialog.Builder builder = DialogUtils.createBuilder(getContext());
        builder.setTitle("户型筛选");
        builder.setSingleChoiceItems(roomNames, selectedRoomIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // This mirrors the price dialog. Index 0 clears roomNode and roomName, and any
                // other index stores roomNodes[which] under roomNode, then always queries.
                selectedRoomIndex = which;
                roomName.setText(roomNames[which]);
                if (which != 0) {
                    conditions.put("roomNode", roomNodes[which]);
                    conditions.put("roomName", roomNames[which]);
                    roomName.setTextColor(ContextCompat.getColor(getActivity(),R.color.mainColor_new));
                    roomImg.setImageResource(R.drawable.ic_arrow_drop_down_red_24dp);
                    roomLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.mainColor_new));
                }else {
                    resetRoomFilter();
                }
                queryHouses(conditions,stationIds);
            }
        });
        builder.show();
    }


    /**
     * The code and name arrays are parallel: position i in the code array belongs to position i in
     * the matching name array, and dialog indexes address both. They stay null until the first
     * load.
     */
    int selectedPriceIndex = 0;
    int selectedRoomIndex = 0;
    String[] priceCodes;
    String[] priceNames;
    String[] roomNodes;
    String[] roomNames;

    public void loadPriceDataIfNeeded() {
        if (priceCodes == null) {
            getPriceData();
        }
    }

    /**
     * Converts the price sections from ApiService into two parallel arrays, passing the current
     * priceCode so FilterListHelper can take it into account. The string "不限" is handed to the
     * helper as the unrestricted entry.
     */
    void getPriceData() {
        ArrayList<PriceSection> prices = new ApiService().getPriceSections(1);
        Map<String, String> conditionMap = new HashMap<>();
        conditionMap.put("priceCode", conditions.get("priceCode"));
        ArrayList<Map<String, String>> newPrices = FilterListHelper.buildFilterItems(prices, "不限", 5, conditionMap);
        priceCodes = new String[newPrices.size()];
        priceNames = new String[newPrices.size()];
        for (int i = 0; i < newPrices.size(); i++) {
            priceCodes[i] = newPrices.get(i).get("code");
            priceNames[i] = newPrices.get(i).get("name");
        }
    }

    /**
     * Same as getPriceData, but for room types keyed by roomNode.
     */
    void getRoomData() {
        ArrayList<RoomType> roomTypes = new ApiService().getRoomTypes();
        Map<String, String> conditionMap = new HashMap<>();
        conditionMap.put("roomNode", conditions.get("roomNode"));
        ArrayList<Map<String, String>> newRooms = FilterListHelper.buildFilterItems(roomTypes, "不限", 6, conditionMap);
        roomNodes = new String[newRooms.size()];
        roomNames = new String[newRooms.size()];
        for (int i = 0; i < newRooms.size(); i++) {
            roomNodes[i] = newRooms.get(i).get("code");
            roomNames[i] = newRooms.get(i).get("name");
        }
    }

    /**
     * 地铁反查房源
     */
    public void queryHouses(HashMap<String, String> conditions, ArrayList<String> stationIds) {
        // The request condition is rebuilt from scratch on every call and replaces mapCondition.
        // The true flag is passed on to the presenter's setConditionAndLoad.
        mapCondition = RequestBuilder.buildMapCondition(conditions, stationIds);
        listAdapter.setConditionAndLoad(mapCondition, true);
    }

    /**
     * 房源详情
     */
    public void openHouseDetail(String leaseId) {
        // leaseId is written into the shared conditions map and stays there, so later queryHouses
        // calls receive it as well.
        conditions.put("leaseId", leaseId);
        BaseHashMap baseHashMap = new BaseHashMap();
        baseHashMap.setMap(conditions);
        Bundle bd = new Bundle();
        // The whole conditions map travels to HouseDetailActivity as one serializable BaseHashMap
        // under "values", with type 1 as a separate extra.
        bd.putSerializable("values", baseHashMap);

        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        intent.putExtra("type", 1);
        intent.putExtras(bd);
        getActivity().startActivity(intent);
    }

    @Override
    public String getNoDatainfo() {
        return "没有找到房源\n请更换搜索条件再试试";
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public Activity getActivity() {
        // This requires the view to be created with an Activity context, otherwise the cast throws
        // ClassCastException. The dialogs and openHouseDetail depend on it.
        return (Activity) getContext();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // A missing extra yields -1 and takes the clearing branch. For example,
                    // roomNode 3 is stored as the string "3" together with its name.
                    if (data.getIntExtra("roomNode", -1) > 0) {
                        conditions.put("roomNode", data.getIntExtra("roomNode", -1) + "");
                        conditions.put("roomName", data.getStringExtra("roomName"));
                        roomName.setText(data.getStringExtra("roomName"));
                    } else {
                        conditions.put("roomNode", null);
                        conditions.put("roomName", null);
                        roomName.setText("不限");
                    }
                    // The highlighted label colour and icon are applied in both branches, and the
                    // list is re-queried either way.
                    roomName.setTextColor(ContextCompat.getColor(getActivity(), R.color.mainColor));
                    roomImg.setImageResource(R.drawable.filter_result_angle_red_down);
                    queryHouses(conditions, stationIds);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // After this the bound view fields are null, so no callback may touch them afterwards.
        unbinder.unbind();
        super.onDetachedFromWindow();
    }
}
