/*
 * Shows a list of either sale ("trade") or rental ("lease") listings for a building and school,
 * with the fragment arguments as filters. initViews reads the arguments into fields and the shared
 * params map, then wires the close and building-info clicks. It then creates the
 * HouseListPresenter2 that drives the swipe layout and recycler view, builds a request from params
 * and hands it to that presenter. Tapping a row copies the row's id into params and opens
 * HouseDetailActivity with params and type, while the close icon reports through ListCallback. The
 * type field (0 trade, 1 lease) decides which request and extras each step uses.
 */
package com.meldezo.ui.house.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.House;
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.Trade;
import com.calvator.fangtoo.bean.TradeListBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.HouseDetailActivity;
import com.meldezo.ui.house.HouseEstateDetailActivity;
import com.meldezo.widget.ProgressWheel;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.util.HashMap;

import unnamed.HouseListPresenter2;
import unnamed.RequestBuilder;

/**
 * The type parameter T is used only to type the item passed to ListCallback.onSelect.
 */
public class SchoolOverListFragment<T> extends BaseBindFragment implements View.OnClickListener, HouseListPresenter2.HouseListView {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.image_close_layer)
    ImageView imageCloseLayer;

    @BindView(R.id.layout_building_info)
    LinearLayout layoutBuildingInfo;

    @BindView(R.id.loading_progress)
    ProgressWheel progressWheel;

    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.empty_text)
    TextView emptyText;

    @BindView(R.id.refreshBtn)
    Button refreshBtn;

    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_desc)
    TextView textDesc;

    @BindView(R.id.layout_collect)
    RelativeLayout layoutCollect;

    @BindView(R.id.iconf_collect)
    TextViewTF textTfCollect;


    /**
     * Set by the host through setCallback; while null, tapping the close icon does nothing.
     */
    private ListCallback<T> callback;
    /**
     * Kept as Long so null can mean "not given": readArguments assigns buildId and schoolId only
     * when the argument is non-zero.
     */
    private Long buildId;
    private Long schoolId;
    private String buildName;
    private String from;
    BaseHashMap valuesMap = new BaseHashMap();
    /**
     * Request map shared by every step: readArguments may replace it with the caller's "values"
     * map, requestData adds token, city, building and school codes, and openHouseDetail adds the
     * tapped row's id before passing the same map on.
     */
    HashMap<String, String> params = new HashMap<>();


    TradeListBean tradeList = new TradeListBean();
    LeaseListBean leaseList = new LeaseListBean();

    /**
     * 0 selects trade requests and extras, 1 selects lease; readArguments sets -1 when the
     * argument is missing, which matches neither case.
     */
    private int type;

    private SharedPreferences prefs;
    private MyApplication app;
    public String token;

    HouseListPresenter2 listHelper;


    @Override
    public void initViews(Bundle savedInstanceState) {
        // The superclass call comes first so the bound views exist before readArguments writes to
        // textName and the layouts; setupList must also precede requestData, which calls
        // listHelper.
        super.initViews(savedInstanceState);
        readArguments();
        bindClickListeners();

        setupList();
        requestData();

    }

    public void setupList() {


        listHelper = new HouseListPresenter2(this);

        // The presenter takes over the refresh layout and the recycler view, and is the target of
        // the requests built in requestData.
        listHelper.bindViews(swipeRefreshLayout, recyclerView);


        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);

                // The adapter may return null for a position with no item, so only real rows open
                // the detail screen; the item is assumed to be a House.
                if (adapter.getItem(position) != null) {
                    House house = (House) adapter.getItem(position);

                    openHouseDetail(house);
                }
            }
        });


    }

    private void openHouseDetail(House house) {

        Intent intent;

        intent = new Intent(getActivity(), HouseDetailActivity.class);

        // For type 0 the row is cast to Trade to read its video flag; for type 1 only the lease id
        // is added, and any other type adds no id.
        switch (type) {
            case 0: // trade
                params.put("tradeId", String.valueOf(house.getId()));
                intent.putExtra("hasVideo", ((Trade) house).getIsVideo());

                break;
            case 1: // lease
                params.put("leaseId", String.valueOf(house.getId()));
                break;
            default:
                break;
        }

        // params is wrapped in a new BaseHashMap so it can be stored as one Serializable under
        // "values" in the Bundle.
        BaseHashMap map = new BaseHashMap();
        map.setMap(params);
        Bundle bundle = new Bundle();
        bundle.putSerializable("values", map);

        intent.putExtra("type", type);

        intent.putExtras(bundle);
        startActivity(intent);


    }


    /**
     * Reads the arguments again and sends a new request; it uses listHelper, so it depends on
     * setupList having run in initViews.
     */
    public void reload() {
        readArguments();
        requestData();
    }

    private void readArguments() {
        Bundle arguments = getArguments();

        app = (MyApplication) getActivity().getApplication();

        prefs = getActivity().getSharedPreferences(
                "PatrolerInfo", Context.MODE_PRIVATE);
        if (arguments != null) {
            type = arguments.getInt("type", -1);
            from = arguments.getString("from");
            buildName = arguments.getString("buildName");

            // Bundle.getLong returns 0 for a missing key, so 0 is treated as "no id" and the field
            // keeps its previous value.
            if (arguments.getLong("buildId") != 0) {
                buildId = arguments.getLong("buildId");
            }
            if (arguments.getLong("SchoolId") != 0) {
                schoolId = arguments.getLong("SchoolId");
            }
            // A caller-supplied "values" map replaces params as a whole, so earlier entries are
            // dropped and later puts go into the caller's map.
            if (arguments.get("values") != null) {
                valuesMap = (BaseHashMap) arguments.get("values");

                params = valuesMap.getMap();
            }
        }

        // The token comes from the "PatrolerInfo" preferences and falls back to an empty string
        // when none is stored.
        token = prefs.getString("Token", "");
        // The building bar appears only when a non-empty building name was passed, with its
        // drawables cleared; a null or empty name hides it.
        if (!TextUtils.isEmpty(buildName)) {
            textName.setText(buildName);

            textName.setCompoundDrawables(null, null, null, null);
            layoutBuildingInfo.setVisibility(View.VISIBLE);


        } else layoutBuildingInfo.setVisibility(View.GONE);

        textDesc.setVisibility(View.GONE);
        layoutCollect.setVisibility(View.GONE);

    }


    private void bindClickListeners() {

        imageCloseLayer.setOnClickListener(this);
        layoutBuildingInfo.setOnClickListener(this);

    }

    @Override
    public void showError() {
        // Besides the base error handling, this hides the loading wheel that requestData showed.
        super.showError();
        hideProgress();
    }

    private void showProgress() {
        progressWheel.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressWheel.setVisibility(View.GONE);
    }


    /**
     * Adds token, city domain and the building and school codes to params, then builds a typed
     * request from the whole map and passes it to the presenter with the flag set to true.
     */
    private void requestData() {
        showProgress();
        params.put("token", token);
        params.put("city", app.getCity().getDomain());


        params.put("buildingCode ", buildId + "");
        params.put("SchoolCode", schoolId + "");

        // Only types 0 and 1 send a request; the trade request is also flagged as a school-house
        // search, and both carry the same platform string.
        switch (type) {

            case 0: // trade
                tradeList = RequestBuilder.buildTradeRequest(params);
                tradeList.setIsSchoolHouse(true);
                tradeList.setPlatform("android_zf");
                listHelper.setTradeList(tradeList, true);


                break;
            case 1: // lease
                leaseList = RequestBuilder.buildLeaseRequest(params);
                leaseList.setPlatform("android_zf");
                listHelper.setLeaseList(leaseList, true);

                break;
            default:
                break;

        }


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_window_house_list;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image_close_layer:
                // The host may never have set a callback, hence the null check.
                if (callback != null) callback.onClose();


                break;


            case R.id.layout_building_info:
                openEstateDetail();

                break;


            default:
                break;

        }

    }

    private void openEstateDetail() {
        startActivity(new Intent(getActivity(), HouseEstateDetailActivity.class));
    }

    /**
     * Fixed two-line message to show when the search returns no listings.
     */
    @Override
    public String getNoDatainfo() {
        return "没有找到房源\n请更换搜索条件再试试";
    }

    @Override
    public int getTabType() {
        return type;
    }


    /**
     * Lets the host react when the list is closed or an item is picked.
     */
    public interface ListCallback<T> {


        void onClose();

        void onSelect(T item);
    }


    public ListCallback<T> getCallback() {
        return callback;
    }

    public void setCallback(ListCallback<T> callback) {
        this.callback = callback;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
