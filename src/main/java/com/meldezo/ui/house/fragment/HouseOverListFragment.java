/*
 * Shows a list of houses for one building or school, with a header holding the building's summary
 * and a button to add or remove it from the user's collection. On setup it reads the fragment
 * arguments into a parameter map and builds a MapHouseListRequest. It hands that request to a
 * MapHouseListPresenter, which fills the RecyclerView and calls back onHousesLoaded with the
 * building summary. That summary is stored in buildingBrief, and the estate-detail, check, add and
 * remove calls all read it, so they carry no building data until the first load returns. Add and
 * remove results become integer codes posted to two Handlers, which show a toast and set the
 * collected flag and icon. A login started from the collect button comes back as an EventBus event
 * that re-checks the state and, through loginPending, adds the building if it is not yet
 * collected.
 */
package com.meldezo.ui.house.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.calvator.fangtoo.bean.LeaseListBean;
import com.calvator.fangtoo.bean.RemoveBean;
import com.calvator.fangtoo.bean.RemoveResult;
import com.calvator.fangtoo.bean.TradeListBean;
import com.calvator.fangtoo.bean.collector.AddCollectorResult;
import com.calvator.fangtoo.bean.collector.BuildingCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorBean;
import com.calvator.fangtoo.bean.collector.IsCollectorResult;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.model.house.BuildingBrifResult;
import com.meldezo.model.house.MapHouseListModel;
import com.meldezo.model.house.MapHouseListRequest;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.HouseDetailActivity;
import com.meldezo.ui.house.HouseEstateDetailActivity;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.ProgressWheel;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.ApiService;
import unnamed.AppUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.MapHouseListPresenter;
import unnamed.RequestBuilder;
import unnamed.ServiceLocator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewState;

/**
 * 说明：二级列表窗口
 */
public class HouseOverListFragment<T> extends BaseBindFragment implements View.OnClickListener,
        MapHouseListPresenter.MapHouseListView {


    @BindView(R.id.image_close_layer)
    ImageView imageCloseLayer;
    @BindView(R.id.layout_building_info)
    LinearLayout layoutBuildingInfo;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.empty_text)
    TextView emptyText;
    @BindView(R.id.loading_progress)
    ProgressWheel progressWheel;
    @BindView(R.id.refreshBtn)
    Button refreshBtn;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_desc)
    TextView textDesc;
    @BindView(R.id.layout_collect)
    RelativeLayout layoutCollect;
    @BindView(R.id.iconf_collect)
    TextViewTF textTfCollect;
    @BindView(R.id.text_collect)
    TextView textCollect;


    ApiService listHelper;
    /**
     * Presenter that drives the swipe refresh and the list; it is created in initList and must
     * exist before loadHouseList calls loadHouses on it.
     */
    MapHouseListPresenter listLoader;
    /**
     * Taken from the "type" argument, or -1 when absent. 0 builds a trade sublist, 1 a lease
     * sublist, and openHouseDetail also knows 2; any other value matches no switch case anywhere.
     */
    private int houseType;

    /**
     * Read from preferences under "Token", falling back to an empty string; it is read again on
     * every readArguments call.
     */
    public String token;
    private MyApplication app;


    BaseHashMap valuesMap = new BaseHashMap();


    /**
     * Shared by loadHouseList and openHouseDetail, which both put into it, so keys such as
     * "tradeId" stay in the map for later loads unless readArguments swaps in the map from a
     * "values" argument.
     */
    HashMap<String, String> paramMap = new HashMap<>();
    /**
     * One request object is reused across loads; only the fields set in loadHouseList change
     * between calls.
     */
    MapHouseListRequest request = new MapHouseListRequest();

    /**
     * schoolId and buildId stay null when the argument is missing or 0, and loadHouseList then
     * writes the string "null" for them.
     */
    private Long schoolId;
    private Long buildId;
    /**
     * Starts as an empty object and is replaced by each non-null onHousesLoaded result; the estate
     * page and all collector requests take the building's Id and names from here.
     */
    BuildingBrifResult buildingBrief = new BuildingBrifResult();
    /**
     * Both are created in initHandlers, which runs in initViews before any add or remove call can
     * post to them.
     */
    private Handler addResultHandler, removeResultHandler;//初始化收藏、取消收藏后的消息 ,判断成功失败

    private SharedPreferences preferences;

    /**
     * Mirrors what the header shows and is changed only through setCollectedState; onClick uses it
     * to choose between add and remove.
     */
    private boolean collected = false;
    BuildingCollectorBean addCollectorRequest = new BuildingCollectorBean(); //收藏请求项
    AddCollectorResult addCollectorResult = new AddCollectorResult();


    RemoveBean removeCollectorRequest = new RemoveBean();
    RemoveResult removeCollectorResult = new RemoveResult();
    IsCollectorBean isCollectorRequest = new IsCollectorBean();
    IsCollectorResult isCollectorResult = new IsCollectorResult();
    /**
     * -1 means no collection record is known, and removeCollection does nothing in that state;
     * checkCollected or a successful add fills it from NewId.
     */
    private long collectorId = -1;
    /**
     * Passed to LoginActivity.launch and compared with the ViewState position in handleLoginEvent,
     * so only logins started from this fragment are picked up.
     */
    private static final int loginRequestCode = 923;

    /**
     * Only onClose is called from this class, when the close image is tapped.
     */
    private HouseListListener<T> listener;
    /**
     * Set when a matching login event arrives and cleared by the next setCollectedState, which
     * then adds the building if it is not collected.
     */
    boolean loginPending = false;

    /**
     * The order matters: EventBus registration comes first so login events are received, the
     * handlers exist before any request can post to them, and initList creates the presenter that
     * loadHouseList needs.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventBus.getDefault().register(this);
        listHelper = new ApiService();
        readArguments();
        bindClickListeners();
        initHandlers();
        initList();
        loadHouseList();
    }

    void initList() {
        listLoader = new MapHouseListPresenter(this);
        listLoader.bindViews(swipeRefreshLayout, recyclerView);
        // Taps are ignored while the empty view is showing or when the position has no item;
        // child-view clicks are left unhandled.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                if (empty.getVisibility() == View.VISIBLE) {
                    return;
                }
                if (adapter.getItem(position) == null) {
                    return;
                }
                // The cast relies on the presenter's adapter holding MapHouseListModel items.
                MapHouseListModel model = (MapHouseListModel) adapter.getItem(position);
                openHouseDetail(model);
            }
        });
    }

    /**
     * Re-reads the arguments, so a caller that changed them gets a load with the new building,
     * school or type.
     */
    public void refresh() {
        readArguments();
        loadHouseList();
    }

    /**
     * Bundle.getLong returns 0 for a missing key, so 0 is treated as "not given" and the previous
     * id is kept; for example, arguments with only "type" 1 leave buildId and schoolId as they
     * were.
     */
    private void readArguments() {
        Bundle arguments = getArguments();
        app = (MyApplication) getActivity().getApplication();
        preferences = getActivity().getSharedPreferences("PatrolerInfo", Activity.MODE_PRIVATE);

        if (arguments != null) {//设置默认参数

            houseType = arguments.getInt("type", -1);
            if (arguments.getLong("buildId") != 0) {
                buildId = arguments.getLong("buildId");
            }
            if (arguments.getLong("SchoolId") != 0) {
                schoolId = arguments.getLong("SchoolId");
            }
            if (arguments.get("values") != null) {
                valuesMap = (BaseHashMap) arguments.get("values");
                paramMap = valuesMap.getMap();
            }
        }

        token = preferences.getString("Token", "");


    }


    private void bindClickListeners() {
        imageCloseLayer.setOnClickListener(this);
        layoutBuildingInfo.setOnClickListener(this);
        layoutCollect.setOnClickListener(this);
    }


    /**
     * This runs from asynchronous callbacks, so it returns before touching views once the fragment
     * is detached or its activity is destroyed.
     */
    @Override
    public void showError() {
        super.showError();
        if (getActivity() == null || isDetached() || getActivity().isDestroyed()) {
            return;
        }
        hideProgress();
    }

    private void showProgress() {
        progressWheel.setVisibility(View.VISIBLE);
    }

    private void hideProgress() {
        progressWheel.setVisibility(View.GONE);
    }

    /**
     * Adds the tapped house's id under a key that depends on houseType and forwards the IsVideo
     * flag for type 0. A new BaseHashMap wraps the same paramMap and is passed, together with
     * "type", to HouseDetailActivity.
     */
    public void openHouseDetail(MapHouseListModel model) {
        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        switch (houseType) {
            case 0:
                paramMap.put("tradeId", model.getId().toString());
                intent.putExtra("hasVideo", model.IsVideo.booleanValue());
                break;
            case 1:
                paramMap.put("leaseId", model.getId().toString());
                break;
            case 2:
                paramMap.put("newId", model.getId().toString());
                break;
        }
        BaseHashMap valuesMap = new BaseHashMap();
        valuesMap.setMap(paramMap);
        Bundle bundle = new Bundle();
        bundle.putSerializable("values", valuesMap);
        intent.putExtra("type", houseType);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Writes token, city domain and building and school codes into paramMap; for example, buildId
     * 12 with no school gives "12" and "null". Type 0 turns the map into a TradeListBean and type
     * 1 into a LeaseListBean, both with platform cleared. Other types send only id, type and city.
     * The page size is fixed at 20.
     */
    private void loadHouseList() {


        paramMap.put("token", token);
        paramMap.put("city", app.getCity().getDomain());
        paramMap.put("buildingCode ", "" + buildId);
        paramMap.put("SchoolCode", "" + schoolId);

        request.setId(buildId);
        request.setHouseType(houseType);
        request.setCity(((MyApplication) getActivity().getApplication()).getCity().getDomain());
        switch (houseType) {
            case 0: {
                TradeListBean model = RequestBuilder.buildTradeRequest(paramMap);
                model.setPlatform(null);
                request.setTradeList(model);
                break;
            }
            case 1: {
                LeaseListBean model = RequestBuilder.buildLeaseRequest(paramMap);
                model.setPlatform(null);
                request.setLeaseList(model);
                break;
            }
        }
        request.setPs(20);

        showProgress();
        listLoader.loadHouses(request, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_window_house_list;
    }

    /**
     * The collect button toggles based on the current collected flag; without a login it opens
     * LoginActivity with the same count and request code that handleLoginEvent later matches.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image_close_layer: {
                if (listener != null) {
                    listener.onClose();
                }
                break;
            }
            case R.id.layout_building_info: {
                openEstateDetail();
                break;
            }
            case R.id.layout_collect: {
                if (UserSession.isLoggedIn()) {
                    if (collected) {
                        removeCollection();
                    } else {
                        addCollection();
                    }
                } else {
                    LoginActivity.launch(getActivity(), 3, loginRequestCode);
                }
                break;
            }
        }
    }

    /**
     * Before the first onHousesLoaded, buildingBrief is the default empty object, so the Id sent
     * is whatever that object holds.
     */
    private void openEstateDetail() {
        Intent intent = new Intent(getActivity(), HouseEstateDetailActivity.class);
        intent.putExtra("id", buildingBrief.Id);
        startActivity(intent);
    }


    /**
     * Updates the flag, label, icon glyph, colour and tag together. loginPending is cleared before
     * addCollection runs, so a failed add, which calls back here with false, does not start
     * another add.
     */
    private void setCollectedState(boolean w) {
        collected = w;
        textCollect.setText(w ? "已收藏" : "收藏");
        textTfCollect.setText(getString(w ? R.string.icon_font_collection_on : R.string.icon_font_collection_off));
        textTfCollect.setTextColor(getResources().getColor(w ? R.color.mainColor_new : R.color.text_gray_key));
        textTfCollect.setTag(w);

        if (loginPending) {
            loginPending = false;
            if (!w) {
                addCollection();
            }
        }
    }

    /**
     * Copies id, name, region and board from buildingBrief and sends zero counts, zero prices and
     * an empty photo. custId is set only when logged in. Any exception, such as a non-numeric
     * custId, is printed and the request keeps the fields set so far.
     */
    private void buildCollectorRequest() {
        try {
            BuildingCollectorBean.BuildingCollectorBeanBuilding buildingIno = new BuildingCollectorBean.BuildingCollectorBeanBuilding();
            buildingIno.Id = buildingBrief.Id;
            buildingIno.BuildingName = buildingBrief.BuildingName;
            buildingIno.RegionName = buildingBrief.RegionName;
            buildingIno.BoardName = buildingBrief.boardName;
            buildingIno.Photo = "";
            buildingIno.BuildAvgPrice = new Double(0);
            buildingIno.HangRate = new Double(0);
            buildingIno.LeaseCount = 0L;
            buildingIno.TradeCount = 0L;
            addCollectorRequest.setBuildingInfo(buildingIno);

            addCollectorRequest.setCity(app.getCity().getDomain());
            addCollectorRequest.setToken(token);
            if (UserSession.isLoggedIn()) {
                addCollectorRequest.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * With no network, or on onError, it posts code 7, which the handler shows as a network error.
     * On success the server's error code is posted and NewId is stored even when the code is
     * non-zero. A null result or null error code posts nothing, so the header state is left as it
     * was.
     */
    private void addCollection() {
        buildCollectorRequest();
        if (AppUtils2.isNetworkAvailable(getActivity())) {
            ServiceLocator.getServiceOne().addBuildingCollector(addCollectorRequest).subscribe(new BaseCallBack<AddCollectorResult>(this) {

                @Override
                public void onStart() {
                    showProgress();
                }


                @Override
                public void onSuccess(AddCollectorResult k) {
                    addCollectorResult = k;

                    if (addCollectorResult != null)

                        if (null != addCollectorResult.getErrorCode()) {
                            int code = AppUtils2.parseIntSafe(addCollectorResult.getErrorCode());
                            collectorId = addCollectorResult.NewId;
                            addResultHandler.sendEmptyMessageDelayed(code, 0);
                        }
                }

                @Override
                public void onError(String error) {
                    addResultHandler.sendEmptyMessage(7);
                }
            });


        } else {

            addResultHandler.sendEmptyMessageDelayed(7, 0);
        }
    }



    /**
     * Does nothing while collectorId is -1. The request carries a single-element id list and type
     * 4, the same type checkCollected queries with.
     */
    private void removeCollection() {
        if (collectorId != -1) {
            removeCollectorRequest.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
            ArrayList<Long> list = new ArrayList<>();
            removeCollectorRequest.setType(4);
            Long id = collectorId;
            if (null != id) {
                list.add(id);
            }
            removeCollectorRequest.setId(list);

            if (AppUtils2.isNetworkAvailable(getActivity())) {
                // Codes follow the same path as in addCollection: 7 when the network is down or
                // onError fires, otherwise the server's parsed error code.
                ServiceLocator.getServiceOne().removeCollector(removeCollectorRequest).subscribe(new BaseCallBack<RemoveResult>(this) {


                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onSuccess(RemoveResult k) {
                        removeCollectorResult = k;

                        if (removeCollectorResult != null)
                            if (null != removeCollectorResult.getErrorCode()) {

                                int code = AppUtils2.parseIntSafe(removeCollectorResult.getErrorCode());

                                removeResultHandler.sendEmptyMessageDelayed(code, 0);
                            }
                    }

                    @Override
                    public void onError(String error) {
                        removeResultHandler.sendEmptyMessage(7);
                    }
                });

            } else {

                removeResultHandler.sendEmptyMessageDelayed(7, 0);
            }
        }
    }


    /**
     * Runs only for a logged-in user, using buildingBrief.Id as the info id. A NewId of 0 means
     * not collected, and any other value is kept as collectorId. onError and a missing network are
     * both treated as not collected, which also completes a pending add after login through
     * setCollectedState.
     */
    private void checkCollected() {
        if (UserSession.isLoggedIn()) {
            isCollectorRequest.setCity(app.getCity().getDomain());
            isCollectorRequest.setToken(token);
            isCollectorRequest.setType(4);
            isCollectorRequest.setInfoId(Long.parseLong(String.valueOf(buildingBrief.Id)));
            isCollectorRequest.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));

            if (AppUtils2.isNetworkAvailable(getActivity())) {
                ServiceLocator.getServiceOne().isCollector(isCollectorRequest).subscribe(new BaseCallBack<IsCollectorResult>(this) {

                    @Override
                    public void onStart() {
                        showProgress();
                    }

                    @Override
                    public void onSuccess(IsCollectorResult m) {
                        isCollectorResult = m;
                        if (isCollectorResult != null) {
                            if (isCollectorResult.NewId == 0) {
                                setCollectedState(false);
                            } else {
                                collectorId = isCollectorResult.NewId;
                                setCollectedState(true);
                            }
                        }
                        hideProgress();
                    }

                    @Override
                    public void onError(String error) {
                        setCollectedState(false);
                        hideProgress();
                    }
                });
            } else {
                setCollectedState(false);
            }
        }
    }

    /**
     * Both handlers are created with the no-argument Handler constructor, so they use the looper
     * of the thread running initViews, and posting codes through them moves the result handling
     * there.
     */
    private void initHandlers() {

        addResultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {

                // The fragment may have been detached between the request and this message; views
                // and getActivity are used below, so it returns first.
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                hideProgress();
                showError();
                int message = msg.what;

                // Code 0 means the add succeeded. Every other code leaves the building
                // uncollected, with a toast for -1, 1 and 3 to 7, while 2 and unknown codes change
                // the state silently.
                switch (message) {

                    case 0:

                        Log.i("--------------------", "---------NewId----------" + addCollectorResult.getNewId());
                        ToastUtils.show(getActivity(), "收藏成功");
                        // Other EventBus subscribers get an ApiResult with error code 4 and
                        // success true after an add; the remove handler posts the same code with
                        // success false.
                        ApiResult apiResult = new ApiResult();
                        apiResult.setErrorCode(4);

                        apiResult.setSuccess(true);
                        EventBus.getDefault().post(apiResult);

                        setCollectedState(true);
                        break;
                    case -1:

                        ToastUtils.show(getActivity(), "拒绝，请检测是否授权正常或越权访问");
                        setCollectedState(false);

                        break;

                    case 1:
                        ToastUtils.show(getActivity(), "没有数据");
                        setCollectedState(false);
                        break;
                    case 2:

                        setCollectedState(false);
                        break;

                    case 3:
                        ToastUtils.show(getActivity(), "信息重复，请重新修改");
                        setCollectedState(false);

                        break;


                    case 4:
                        ToastUtils.show(getActivity(), "不匹配");
                        setCollectedState(false);
                        break;

                    case 5:
                        ToastUtils.show(getActivity(), "授权失败");
                        setCollectedState(false);
                        break;

                    case 6:
                        ToastUtils.show(getActivity(), "非法请求");
                        setCollectedState(false);
                        break;

                    case 7:
                        ToastUtils.show(getActivity(), "网络错误请检查");
                        setCollectedState(false);
                        break;
                    default:
                        setCollectedState(false);
                        break;
                }

                super.handleMessage(msg);
            }
        };

        removeResultHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int message = msg.what;
                hideProgress();
                showError();
                if (getActivity() == null || !isAdded()) {
                    return;
                }
                // This mirrors the add handler: 0 means the removal succeeded and clears the
                // state, while any other code keeps the building shown as collected.
                switch (message) {

                    case 0:

                        ToastUtils.show(getActivity(), "取消成功");
                        ApiResult apiResult = new ApiResult();
                        apiResult.setErrorCode(4);

                        apiResult.setSuccess(false);
                        EventBus.getDefault().post(apiResult);

                        setCollectedState(false);


                        break;


                    case -1:

                        ToastUtils.show(getActivity(), "拒绝，请检测是否授权正常或越权访问");
                        setCollectedState(true);
                        break;

                    case 1:
                        ToastUtils.show(getActivity(), "没有数据");
                        setCollectedState(true);
                        break;
                    case 2:

                        setCollectedState(true);
                        break;
                    case 3:
                        ToastUtils.show(getActivity(), "信息重复，请重新修改");
                        setCollectedState(true);
                        break;
                    case 4:
                        ToastUtils.show(getActivity(), "不匹配");
                        setCollectedState(true);
                        break;

                    case 5:
                        ToastUtils.show(getActivity(), "授权失败");
                        setCollectedState(true);
                        break;

                    case 6:
                        ToastUtils.show(getActivity(), "非法请求");
                        setCollectedState(true);
                        break;
                    case 7:
                        ToastUtils.show(getActivity(), "网络错误请检查");
                        setCollectedState(true);
                        break;
                    default:
                        setCollectedState(true);
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }

    /**
     * Queried by the presenter to pick the house type for the list.
     */
    @Override
    public int getCurrentHouseType() {
        return houseType;
    }

    /**
     * A null result only hides the progress and leaves the header hidden. Otherwise it stores the
     * summary, starts the collection check and shows the header. Type 0 joins TradeCount and
     * BuildAvgPrice into one sentence, type 1 shows LeaseCount, and other types keep the earlier
     * description.
     */
    @Override
    public void onHousesLoaded(BuildingBrifResult f) {

        hideProgress();
        if (f == null) {
            return;
        }
        buildingBrief = f;
        checkCollected();
        layoutBuildingInfo.setVisibility(View.VISIBLE);
        textName.setText(f.BuildingName);

        switch (houseType) {
            case 0:
                textDesc.setText("在售" + f.TradeCount + "套 挂牌均价" + f.BuildAvgPrice + "元/㎡");
                break;
            case 1:
                textDesc.setText("在租" + f.LeaseCount + "套");
                break;
        }
    }

    @Override
    public String getNoDatainfo() {
        return null;
    }


    /**
     * Callbacks for the fragment's host; in this class only onClose is invoked.
     */
    public interface HouseListListener<T> {
        void onSelect(T house);

        void onClose();
    }

    public HouseListListener<T> getListener() {
        return listener;
    }

    public void setListener(HouseListListener<T> listener) {
        this.listener = listener;
    }


    /**
     * Delivered on the main thread. Count 3, position loginRequestCode and a checked state
     * together identify a completed login from the collect button; setting loginPending before
     * checkCollected lets the check's result finish the add.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState state) {
        if (3 == state.getCount() && loginRequestCode == state.getPosition() && state.isChecked()) {
            loginPending = true;
            checkCollected();
        }
    }

    /**
     * Pairs with the registration in initViews, so each created view registers once and
     * unregisters once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
