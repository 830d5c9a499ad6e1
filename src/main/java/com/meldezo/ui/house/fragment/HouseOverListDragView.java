/*
 * Shows one building's house list in a hideable bottom-sheet card, along with a toggle to collect
 * or un-collect that building. setHouseParams stores the house type and ids, fills the shared
 * params map and asks MapHouseListPresenter to load. The presenter calls back onHousesLoaded,
 * which fills the header and starts checkCollectStatus. A tap on collect checks the login state,
 * then runs addCollector or removeCollector; their network results become Handler messages whose
 * what is the parsed error code, or 7 when the network is down. Every result ends in
 * setCollectStatus, which owns the collected flag and the icon and label. EventBus registration
 * follows window attach and detach, and a matching ViewState login event resumes a collect that
 * was waiting on login.
 */
package com.meldezo.ui.house.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.meldezo.ui.house.HouseDetailActivity;
import com.meldezo.ui.house.HouseEstateDetailActivity;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.ProgressWheel;
import com.meldezo.widget.tfwidget.TextViewTF;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiResult;
import unnamed.AppUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.MapHouseListPresenter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import unnamed.RequestBuilder;
import unnamed.ServiceLocator;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewState;

public class HouseOverListDragView<T>  extends FrameLayout implements View.OnClickListener, MapHouseListPresenter.MapHouseListView {
    /**
     * Passed to LoginActivity.launch together with the count 3; handleLoginEvent reacts only to a
     * ViewState carrying both values, so it ignores logins started elsewhere.
     */
    private static final int REQUEST_CODE_LOGIN = 0x39b;
    /**
     * 栏位
     */
    @BindView(R.id.loading_progress)
    ProgressWheel progressWheel;
    @BindView(R.id.text_name)
    TextView textName;
    @BindView(R.id.text_desc)
    TextView textDesc;
    @BindView(R.id.layout_collect)
    RelativeLayout layoutCollect;
    @BindView(R.id.iconf_collect)
    TextViewTF textTfCollect;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_collect)
    TextView textCollect;
    @BindView(R.id.house_card_view)
    View houseCardView;
    /**
     * Optional callback, set through setIHouseOverListEvent; it may stay null, and the sheet
     * callback checks for that before calling it.
     */
    OnSheetEventListener listener;

    /**
     * Built from houseCardView after binding. BottomSheetBehavior.from requires that view's layout
     * params to belong to a CoordinatorLayout and throws otherwise.
     */
    private BottomSheetBehavior<View> bottomSheet;
    private Unbinder unbinder;
    private int houseType;
    /**
     * Boxed, but only ever assigned from the long parameter of setHouseParams, so it is null only
     * before the first setHouseParams call.
     */
    private Long buildingId;
    private Long schoolId;


    public void setIHouseOverListEvent(OnSheetEventListener listener) {
        this.listener = listener;
    }

    public interface OnSheetEventListener {
        void onSheetHidden();
    }

    public HouseOverListDragView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public HouseOverListDragView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public HouseOverListDragView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * The order matters: inflate, then bind, then look up the behavior, because
     * BottomSheetBehavior.from needs houseCardView already bound. initHandlers runs before any
     * collect request can post a message. initRecyclerView creates the presenter that
     * loadHouseList relies on.
     */
    private void initViews() {
        View view = View.inflate(getContext(), R.layout.house_map_list_drag_layout, this);
        // View.inflate with this as the root returns this, so bind(view) fills this object's
        // @BindView fields and @OnClick methods through HouseOverListDragView_ViewBinding.
        unbinder = ButterKnife.bind(view);
        bottomSheet = BottomSheetBehavior.from(houseCardView);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheet.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Collapsed counts as hidden here, which matches isBottomSheetHidden, so the
                // listener hears about both end states.
                if ((newState == BottomSheetBehavior.STATE_HIDDEN || newState == BottomSheetBehavior
                        .STATE_COLLAPSED) && HouseOverListDragView.this.listener != null) {
                    HouseOverListDragView.this.listener.onSheetHidden();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });
        initHandlers();
        initRecyclerView();
    }


    /**
     * True for hidden or collapsed, the same two states that fire onSheetHidden.
     */
    public boolean isBottomSheetHidden() {
        return bottomSheet.getState() == BottomSheetBehavior.STATE_HIDDEN || bottomSheet.getState() == BottomSheetBehavior.STATE_COLLAPSED;
    }

    public void expandBottomSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Moves the sheet to STATE_HIDDEN rather than collapsed; when the state actually changes, the
     * callback then notifies listener.onSheetHidden.
     */
    public void collapseBottomSheet() {
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    /**
     * The caller's map replaces the field by reference, so loadHouseList and openHouseDetail later
     * write their keys straight into the caller's HashMap. Every call triggers a fresh load.
     */
    public void setHouseParams(int houseType, long buildingId, long schoolId, HashMap params) {
        this.houseType = houseType;
        this.buildingId = buildingId;
        this.schoolId = schoolId;
        this.params = params;
        loadHouseList();
    }

    /**
     * Created in initRecyclerView during construction; loadHouseList depends on it being non-null.
     */
    MapHouseListPresenter presenter;

    void initRecyclerView() {
        presenter = new MapHouseListPresenter(this);
        presenter.bindViews(null, recyclerView);
        // Only item clicks do anything. Each adapter item is cast to MapHouseListModel and opened;
        // null items are skipped.
        recyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemClick(adapter, view, position);
                if (adapter.getItem(position) != null) {
                    MapHouseListModel model = (MapHouseListModel) adapter.getItem(position);
                    if (model != null) {
                        openHouseDetail(model);
                    }
                }
            }
        });
    }

    /**
     * Reloads with whatever type, ids and params the last setHouseParams left in place.
     */
    public void reloadData() {
        loadHouseList();
    }

    @Override
    public Activity getActivity() {
        // Requires the view to be created with an Activity context, because the cast throws
        // ClassCastException for any other Context.
        return (Activity) getContext();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register in onAttachedToWindow. unbind() nulls every bound view field of
        // this object.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The isRegistered guard is needed because EventBus throws if the same subscriber
        // registers twice, which could happen after repeated attaches.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Skips hiding the spinner once the host Activity is destroyed.
     */
    public void onLoadComplete() {
        if (getActivity() != null && !getActivity().isDestroyed()) {
            hideLoading();
        }
    }

    @Override
    public void showError(String s) {

    }

    private void showLoading() {
        progressWheel.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        progressWheel.setVisibility(View.GONE);
    }


    /**
     * @param model house detail
     */
    public void openHouseDetail(MapHouseListModel model) {
        Intent intent = new Intent(getActivity(), HouseDetailActivity.class);
        switch (houseType) {
            case 0:
                params.put("tradeId", model.getId().toString());
                intent.putExtra("hasVideo", model.IsVideo.booleanValue());
                break;
            case 1:
                params.put("leaseId", model.getId().toString());
                break;
            case 2:
                params.put("newId", model.getId().toString());
                break;
        }

        BaseHashMap baseHashMap = new BaseHashMap();
        baseHashMap.setMap(params);
        Bundle data = new Bundle();
        data.putSerializable("values", baseHashMap);
        intent.putExtra("type", houseType);
        intent.putExtras(data);
        getActivity().startActivity(intent);
    }

    /**
     * A single request object that every load mutates and resends; fields set by an earlier load
     * stay unless overwritten.
     */
    MapHouseListRequest houseListRequest = new MapHouseListRequest();

    /**
     * Shared string map. Load keys, detail ids and anything the caller of setHouseParams put in it
     * all collect here.
     */
    HashMap<String, String> params = new HashMap<>();

    /**
     * Writes the ids as strings with empty-string concatenation; for example, buildingId 12 and
     * schoolId 0 give "12" and "0", and a null buildingId would give "null". Type 0 attaches a
     * trade list and type 1 a lease list, both built from params with the platform cleared. Other
     * types send only id, type, city and Ps. The spinner is shown before the presenter call, and
     * onHousesLoaded or onLoadComplete hides it.
     */
    private void loadHouseList() {
        params.put("buildingCode ", buildingId + "");
        params.put("SchoolCode", schoolId + "");
        houseListRequest.setId(buildingId);
        houseListRequest.setHouseType(houseType);
        // Requires the Application to be MyApplication with a current city; the domain selects the
        // city in the request.
        houseListRequest.setCity(((MyApplication) getActivity().getApplication()).getCity().getDomain());
        switch (houseType) {
            case 0:
                TradeListBean tradeRequest = RequestBuilder.buildTradeRequest(params);
                tradeRequest.setPlatform(null);
                houseListRequest.setTradeList(tradeRequest);
                break;
            case 1:
                LeaseListBean leaseRequest = RequestBuilder.buildLeaseRequest(params);
                leaseRequest.setPlatform(null);
                houseListRequest.setLeaseList(leaseRequest);
                break;
        }
        houseListRequest.setPs(20);
        showLoading();
        presenter.loadHouses(houseListRequest, true);
    }

    public int getLayout() {
        return R.layout.activity_window_house_list;
    }

    @OnClick(R.id.layout_building_info)
    public void clickBuildingInfo() {
        openBuildingDetail();
    }

    /**
     * When the user is logged in, this toggles according to collected. Otherwise it opens login
     * with count 3 and REQUEST_CODE_LOGIN, the pair that handleLoginEvent later matches.
     */
    @OnClick(R.id.layout_collect)
    public void clickLayoutCollect() {
        if (UserSession.isLoggedIn()) {
            if (collected) {
                // Works only once collectorId is known from an earlier add or status check;
                // otherwise removeCollector returns without a request.
                removeCollector();
            } else {
                addCollector();
            }
        } else {
            LoginActivity.launch(getActivity(), 3, REQUEST_CODE_LOGIN);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Uses the Id of the last brief from onHousesLoaded; before that, buildingBrief is the
     * default-constructed object.
     */
    private void openBuildingDetail() {
        Intent intent = new Intent(getActivity(), HouseEstateDetailActivity.class);
        intent.putExtra("id", buildingBrief.Id);
        getActivity().startActivity(intent);
    }

    /**
     * The one place that changes collected and the collect UI: the label, the icon-font glyph, the
     * color, and a Boolean tag on the icon. It also finishes a collect that waited on login. The
     * flag is cleared before addCollector runs, so the add's own result, which comes back here,
     * does not start another add.
     */
    private void setCollectStatus(boolean b) {
        collected = b;
        textCollect.setText(b ? "\u5df2\u6536\u85cf" : "\u6536\u85cf");
        textTfCollect.setText(getContext().getString(b ? R.string.icon_font_collection_on : R.string.icon_font_collection_off));
        textTfCollect.setTextColor(getResources().getColor(b ? R.color.mainColor_new : R.color.text_gray_key));
        textTfCollect.setTag(b);
        if (pendingLoginCollect) {
            pendingLoginCollect = false;
            if (!collected) {
                addCollector();
            }
        }
    }

    private boolean collected = false;
    BuildingBrifResult buildingBrief = new BuildingBrifResult();


    /**
     * Request and result holders reused across calls; network callbacks overwrite the result
     * fields.
     */
    BuildingCollectorBean collectorBean = new BuildingCollectorBean();
    AddCollectorResult addCollectorResult = new AddCollectorResult();
    RemoveBean removeBean = new RemoveBean();
    RemoveResult removeResult = new RemoveResult();
    IsCollectorBean isCollectorBean = new IsCollectorBean();
    IsCollectorResult isCollectorResult = new IsCollectorResult();

    /**
     * Copies only the identity fields (Id, name, region, board) from the current brief; photo is
     * empty and prices and counts are zero. Any exception, such as a non-numeric custId in
     * parseInt, is printed and swallowed, so the request goes out with whatever custId
     * collectorBean already held.
     */
    private void fillCollectorBuilding() {
        try {
            BuildingCollectorBean.BuildingCollectorBeanBuilding building = new BuildingCollectorBean.BuildingCollectorBeanBuilding();
            building.Id = buildingBrief.Id;
            building.BuildingName = buildingBrief.BuildingName;
            building.RegionName = buildingBrief.RegionName;
            building.BoardName = buildingBrief.boardName;
            building.Photo = "";
            building.BuildAvgPrice = new Double(0.0);
            building.HangRate = new Double(0.0);
            building.LeaseCount = 0L;
            building.TradeCount = 0L;
            collectorBean.setBuildingInfo(building);
            if (UserSession.isLoggedIn()) {
                collectorBean.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * -1 means no known collector record. It is set from NewId by a successful add result or by a
     * status check that reports an existing collection.
     */
    private long collectorId = -1;

    /**
     * Turns the server's error code into a collectHandler message. For example, errorCode "0"
     * parses to what 0, the success branch. A failed call or no network posts 7. When the result
     * or its error code is null, no message is posted.
     */
    private void addCollector() {
        fillCollectorBuilding();
        if (AppUtils2.isNetworkAvailable(getActivity())) {
            ServiceLocator.getServiceOne().addBuildingCollector(collectorBean).enqueue(new BaseCallBack<AddCollectorResult>(this) {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(AddCollectorResult result) {
                    addCollectorResult = result;
                    if (addCollectorResult != null && addCollectorResult.getErrorCode() != null) {
                        int i = AppUtils2.parseIntSafe(addCollectorResult.getErrorCode());
                        // NewId is stored whatever the code is, so a later removeCollector uses
                        // the id from the latest add response.
                        collectorId = addCollectorResult.NewId;
                        // A delay of 0 still queues the message, so the handler runs it on the
                        // looper of the thread that built the handlers.
                        collectHandler.sendEmptyMessageDelayed(i, 0);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    collectHandler.sendEmptyMessage(7);
                }
            });
        } else {
            collectHandler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * Removes the single record in collectorId with type 4, the same type checkCollectStatus
     * queries. Results go through cancelHandler, with 7 again standing for a failed call or no
     * network.
     */
    private void removeCollector() {
        if (collectorId == -1) {
            return;
        }
        // parseInt sits outside any try here, so a custId that is not numeric throws out of the
        // click.
        removeBean.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));
        ArrayList<Long> ids = new ArrayList<>();
        removeBean.setType(4);
        Long id = collectorId;
        if (id != null) {
            ids.add(id);
        }
        removeBean.setId(ids);
        if (AppUtils2.isNetworkAvailable(getActivity())) {
            ServiceLocator.getServiceOne().removeCollector(removeBean).enqueue(new BaseCallBack<RemoveResult>(this) {
                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(RemoveResult result) {
                    removeResult = result;
                    if (removeResult != null && removeResult.getErrorCode() != null) {
                        int i = AppUtils2.parseIntSafe(removeResult.getErrorCode());
                        cancelHandler.sendEmptyMessageDelayed(i, 0);
                    }
                }

                @Override
                public void onError(String errorMsg) {
                    cancelHandler.sendEmptyMessage(7);
                }
            });
        } else {
            cancelHandler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * Runs only while logged in; otherwise nothing changes and collected keeps its value. A NewId
     * of 0 means not collected. Any other value becomes collectorId and marks the building
     * collected. An error or an offline device marks it not collected.
     */
    private void checkCollectStatus() {
        //是否已经收藏
        if (UserSession.isLoggedIn()) {
            isCollectorBean.setCity(MyApplication.getInstance().getCity().getDomain());
            isCollectorBean.setType(4);
            isCollectorBean.setInfoId(Long.parseLong(String.valueOf(buildingBrief.Id)));
            isCollectorBean.setCustId(Integer.parseInt(UserSession.getInstance().getCustId()));

//        请求网络****************************************************
            if (AppUtils2.isNetworkAvailable(getActivity())) {
                ServiceLocator.getServiceOne().isCollector(isCollectorBean).enqueue(new BaseCallBack<IsCollectorResult>(this) {

                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(IsCollectorResult result) {
                        isCollectorResult = result;

                        if (isCollectorResult != null) {
                            if (isCollectorResult.NewId == 0) {
                                setCollectStatus(false);
                            } else {
                                collectorId = isCollectorResult.NewId;
                                setCollectStatus(true);
                            }
                        }
                        hideLoading();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        setCollectStatus(false);
                        hideLoading();
                    }
                });
            } else {
                setCollectStatus(false);
            }

        }
    }


    /**
     * The two handlers take the same result codes but fall back to opposite states. Collect
     * failures leave the building uncollected, and cancel failures leave it collected.
     */
    private Handler collectHandler;
    private Handler cancelHandler;

    /**
     * Always true, so in both handlers only the getActivity() null check gates the message
     * handling.
     */
    boolean isViewActive() {
        return true;
    }

    private void initHandlers() {
        // msg.what is the parsed server code. Case 0 posts an ApiResult with error code 4 and
        // success true on EventBus, then marks the building collected. Codes -1 and 1 through 7
        // show fixed toast texts, with 7 covering a failed call or no network; 2 and unknown codes
        // show nothing. All codes except 0 reset the building to uncollected.
        collectHandler = new Handler() {
            public void handleMessage(Message msg) {
                if (getActivity() != null && isViewActive()) {
                    hideLoading();
                    onLoadComplete();
                    switch (msg.what) {
                        case 0:
                            Log.i("--------------------", "---------NewId----------" + addCollectorResult.getNewId());
                            ToastUtils.show(getActivity(), "\u6536\u85cf\u6210\u529f");
                            ApiResult apiResult = new ApiResult();
                            apiResult.setErrorCode(4);
                            apiResult.setSuccess(true);
                            // Posted on the default bus so other subscribers can follow the
                            // collect state; cancelHandler posts the same code 4 with success
                            // false.
                            EventBus.getDefault().post(apiResult);
                            setCollectStatus(true);
                            break;
                        case 1:
                            ToastUtils.show(getActivity(), "\u6ca1\u6709\u6570\u636e");
                            setCollectStatus(false);
                            break;
                        case 2:
                            setCollectStatus(false);
                            break;
                        case -1:
                            ToastUtils.show(getActivity(), "\u62d2\u7edd\uff0c\u8bf7\u68c0\u6d4b\u662f\u5426\u6388\u6743\u6b63\u5e38\u6216\u8d8a\u6743\u8bbf\u95ee");
                            setCollectStatus(false);
                            break;
                        case 3:
                            ToastUtils.show(getActivity(), "\u4fe1\u606f\u91cd\u590d\uff0c\u8bf7\u91cd\u65b0\u4fee\u6539");
                            setCollectStatus(false);
                            break;
                        case 4:
                            ToastUtils.show(getActivity(), "\u4e0d\u5339\u914d");
                            setCollectStatus(false);
                            break;
                        case 5:
                            ToastUtils.show(getActivity(), "\u6388\u6743\u5931\u8d25");
                            setCollectStatus(false);
                            break;
                        case 6:
                            ToastUtils.show(getActivity(), "\u975e\u6cd5\u8bf7\u6c42");
                            setCollectStatus(false);
                            break;
                        case 7:
                            ToastUtils.show(getActivity(), "\u7f51\u7edc\u9519\u8bef\u8bf7\u68c0\u67e5");
                            setCollectStatus(false);
                            break;
                        default:
                            setCollectStatus(false);
                            break;
                    }

                    super.handleMessage(msg);
                }
            }
        };

        // Unlike collectHandler, this one hides the spinner before checking the Activity. A
        // successful cancel (0) posts success false and clears collected; every other code
        // restores collected.
        cancelHandler = new Handler() {
            public void handleMessage(Message msg) {
                hideLoading();
                onLoadComplete();
                if (getActivity() != null && isViewActive()) {
                    switch (msg.what) {
                        case 0:
                            ToastUtils.show(getActivity(), "\u53d6\u6d88\u6210\u529f");
                            ApiResult apiResult = new ApiResult();
                            apiResult.setErrorCode(4);
                            apiResult.setSuccess(false);
                            EventBus.getDefault().post(apiResult);
                            setCollectStatus(false);
                            break;
                        case 1:
                            ToastUtils.show(getActivity(), "\u6ca1\u6709\u6570\u636e");
                            setCollectStatus(true);
                            break;
                        case 2:
                            setCollectStatus(true);
                            break;
                        case -1:
                            ToastUtils.show(getActivity(), "\u62d2\u7edd\uff0c\u8bf7\u68c0\u6d4b\u662f\u5426\u6388\u6743\u6b63\u5e38\u6216\u8d8a\u6743\u8bbf\u95ee");
                            setCollectStatus(true);
                            break;
                        case 3:
                            ToastUtils.show(getActivity(), "\u4fe1\u606f\u91cd\u590d\uff0c\u8bf7\u91cd\u65b0\u4fee\u6539");
                            setCollectStatus(true);
                            break;
                        case 4:
                            ToastUtils.show(getActivity(), "\u4e0d\u5339\u914d");
                            setCollectStatus(true);
                            break;
                        case 5:
                            ToastUtils.show(getActivity(), "\u6388\u6743\u5931\u8d25");
                            setCollectStatus(true);
                            break;
                        case 6:
                            ToastUtils.show(getActivity(), "\u975e\u6cd5\u8bf7\u6c42");
                            setCollectStatus(true);
                            break;
                        case 7:
                            ToastUtils.show(getActivity(), "\u7f51\u7edc\u9519\u8bef\u8bf7\u68c0\u67e5");
                            setCollectStatus(true);
                            break;
                        default:
                            setCollectStatus(true);
                            break;
                    }

                    super.handleMessage(msg);
                }
            }

        };
    }

    /**
     * Read by the presenter so it can treat results according to the type last set through
     * setHouseParams.
     */
    @Override
    public int getCurrentHouseType() {
        return houseType;
    }

    @Override
    public void onHousesLoaded(BuildingBrifResult building) {
        hideLoading();

        if (building == null) {
            return;
        }
        buildingBrief = building;
        if (buildingBrief != null) {
            checkCollectStatus();
        }
        textName.setText(building.BuildingName);
        switch (houseType) {
            case 0:
                textDesc.setText("\u5728\u552e" + building.TradeCount + "\u5957" + " \u6302\u724c\u5747\u4ef7" + building.BuildAvgPrice + "\u5143/\u33a1");
                break;
            case 1:
                textDesc.setText("\u5728\u79df" + building.LeaseCount + "\u5957");
                break;
            case 2:
                break;
            case 3:
                break;
        }
    }

    @Override
    public String getNoDatainfo() {
        return null;
    }


    /**
     * Set by a matching successful login and consumed by the next setCollectStatus, which runs
     * once checkCollectStatus reports back.
     */
    private boolean pendingLoginCollect = false;

    /**
     * Delivered on the main thread. A successful login sets the pending flag before the status
     * check, so the check's result can start addCollector if the building turns out to be
     * uncollected.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState) {
        if (3 == viewState.getCount()
                && REQUEST_CODE_LOGIN == viewState.getPosition()) {
            if (viewState.isChecked()) {//登录成功
                pendingLoginCollect = true;
                checkCollectStatus();//确认收藏状态
            }
        }
    }
}
