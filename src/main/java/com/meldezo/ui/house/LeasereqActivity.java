/*
 * Collects the criteria for a quick rental request, sends it to the request service, and opens the
 * matching result screen. The user picks a region or board, a room count and an area on separate
 * picker screens, then types a budget and a phone number. Each pick updates a field, its label and
 * paramMap, so the criteria stay in step across screens. Publishing checks four inputs and then
 * calls submitRequest. submitRequest builds reqBean and enqueues the call; showResult then routes
 * on the returned error code and passes paramMap on as the "values" extra. A logged-out user is
 * sent to login, and a matching ViewState event restarts the submission.
 */
package com.meldezo.ui.house;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.fangtoo.activity.AreaActivity;
import com.calvator.fangtoo.activity.NoHouseActivity;
import com.calvator.fangtoo.activity.RegionActivity;
import com.calvator.fangtoo.activity.RoomCountActivity;
import com.calvator.fangtoo.base.BaseHashMap;
import com.calvator.fangtoo.bean.ReqBean;
import com.calvator.fangtoo.bean.ReqResultBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.user.LoginActivity;

import java.util.HashMap;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ViewState;
import unnamed.RefreshEvent;
import unnamed.FinishEvent;
import unnamed.NumberUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.AppUtils2;
import unnamed.SuffixTextWatcher;
import unnamed.ServiceLocator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 极速租房
 */
public class LeasereqActivity extends BaseBindActivity {

    private RelativeLayout boardBtn;
    private RelativeLayout roomCountBtn;
    private RelativeLayout areaBtn;
    private Button publishBtn;
    private TextView boardText;
    /**
     * Id of the chosen board, taken from the incoming "boardCode" value or from the board picker
     * (0 when the picker omits it), and sent as boardId.
     */
    private Long boardCode;
    private TextView roomCountText;
    private TextView areaText;
    private EditText priceEdit;
    private EditText phoneEdit;
    private String boardName;
    private String regionName;
    private String regionCode;
    /**
     * Stays null until a room count is loaded or picked; the publish check treats null as a
     * missing room count.
     */
    private Integer roomNode;
    private String roomName;
    /**
     * Parsed from "ReqId" in the incoming values, but submitRequest sets it to 0 before every
     * send.
     */
    private long reqId;
    private String description;
    /**
     * Written only by parseAreaCode; highArea stays 0 when the area code has no upper part.
     */
    private float lowArea;
    private float highArea;
    private Handler handler;
    private TextView unloginView;

    private MyApplication app3;

    ReqBean reqBean = new ReqBean();
    ReqResultBean reqResult = new ReqResultBean();
    public Boolean areaSelected = false;
    /**
     * Search criteria keyed by name; picker results, price range and phone are written here, and
     * the whole map is handed to the result screens inside a BaseHashMap under "values".
     */
    HashMap<String, String> paramMap = new HashMap<String, String>();
    BaseHashMap baseMap = new BaseHashMap();
    private Object extraValues = null;
    private String areaName;
    /**
     * Budget as a float, either read from the price field on publish or derived from the incoming
     * priceCode.
     */
    private float lowPrice;
    private String areaCode;
    /**
     * Passed to LoginActivity.launch together with 8; handleLoginEvent checks both values before
     * it resubmits.
     */
    public static final int LOGIN_REQUEST = 12346;


    /**
     * Restores an earlier search from the "values" extra and copies its entries into fields and
     * views; nothing happens when that extra is absent. It writes to priceEdit and the label
     * views, so those must already be bound by initListeners.
     */
    private void loadIntentValues() {
        Bundle bundle = getIntent().getExtras();
        extraValues = bundle.get("values");
        if (extraValues != null) {
            baseMap = (BaseHashMap) bundle.get("values");
            if (baseMap != null) {
                paramMap = baseMap.getMap();
                boardCode = AppUtils2.parseLongSafe(paramMap.get("boardCode"));
            }
            boardName = paramMap.get("boardName");
            regionCode = paramMap.get("regionCode");
            regionName = paramMap.get("regionName");
            roomNode = AppUtils2.parseIntSafe(paramMap.get("roomNode"));
            roomName = paramMap.get("roomName");
            areaCode = paramMap.get("areaCode");
            String strReqId = paramMap.get("ReqId");
            if (StringUtils.isNotEmpty(strReqId)) {
                reqId = Long.valueOf(strReqId);
            }
            // parseAreaCode reads areaCode, so it has to run after areaCode is read from the map.
            parseAreaCode();
            areaName = paramMap.get("areaName");
            // Inverts the range built on publish: priceCode "800-1200" gives "800", parsed as an
            // integer, and 800 / 0.8 = 1000.0.
            lowPrice = (float)(AppUtils2.parseIntSafe(AppUtils2.splitFirst(paramMap.get("priceCode"),"-"))/0.8);
            // Float concatenation, so the field shows "1000.0" for the example above.
            priceEdit.setText(""+lowPrice);
            showSelections();
        }
    }

    /**
     * Copies the restored names to the labels; the board name is preferred over the region name,
     * and a null name leaves its label unchanged.
     */
    private void showSelections() {
        //版块
        if (boardName != null) {
            boardText.setText(boardName);
        } else {
            if (regionName != null) {
                boardText.setText(regionName);
            }
        }
        //户型
        if (roomName != null) {
            roomCountText.setText(roomName);
        }
        //面积
        if (areaName != null) {
            areaText.setText(areaName);
        }
    }

    /**
     * Requires a network connection and then a login, and only then builds reqBean from the
     * current fields and enqueues the lease request, whose success goes to showResult. The phone
     * on reqBean is set by the publish handler, not here.
     */
    private void submitRequest() {

        // The loading dialog is dismissed by onError, by message 7, by the branches of
        // showResult and before the login screen is opened.
        setLoadingState(true, context, R.layout.dialog_progress, "正在努力加载中...");

        // Offline, message 7 goes through the handler, which shows a network toast and hides the
        // dialog.
        if (AppUtils2.isNetworkAvailable(context)) {

            if (UserSession.isLoggedIn()) {
                reqBean.setClientId(clientId);

                if (!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
                    reqBean.setCustId(AppUtils2.parseLongSafe(UserSession.getInstance().getCustId()));
                }

                // Every submission is sent with reqId 0, whatever id was restored from the intent.
                reqId = 0l;
                reqBean.setReqId(reqId);

                reqBean.setRegionCode(regionCode);
                reqBean.setRegionName(regionName);
                reqBean.setBoardId(boardCode);
                reqBean.setBoardName(boardName);
                reqBean.setRoomCount(roomNode);
                reqBean.setLowArea(lowArea);
                reqBean.setHignArea(highArea);
                reqBean.setLowPrice(lowPrice);
                reqBean.setCity(app3.getCity().getDomain());
                reqBean.setToken(token);
                reqBean.setDescription(description);

                reqBean.setPlatform("android_zf");
                reqBean.setReqType(1);

                ServiceLocator.getReqService().getLeaseRequest(reqBean)
                        .enqueue(new BaseCallBack<ReqResultBean>(this) {
                            @Override
                            public void onSuccess(ReqResultBean t) {
                                reqResult = t;
                                // Caps the shown count: 42 is stored as "42", while 120 becomes
                                // "99+".
                                if (NumberUtil.toLong(reqResult.getNoticeCustCount()) < 99) {
                                    reqBean.setNum(NumberUtil.toLong(reqResult.getNoticeCustCount()) + "");
                                } else {
                                    reqBean.setNum("99+");
                                }
                                showResult(t);
                            }

                            ;

                            @Override
                            public void onStart() {

                            }

                            ;

                            @Override
                            public void onError(String msg) {
                                // The "REPEAT" message gets its own toast about duplicate
                                // conditions; any other error gets a generic failure toast.
                                if ("REPEAT".equals(msg)) {
                                    ToastUtils.show(context, "发布的信息重复，请修改条件");
                                } else {
                                    ToastUtils.show(context, "失败");
                                }
                                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                            }

                            ;
                        });
            } else {
                // The dialog is hidden before login opens. After a successful login,
                // handleLoginEvent calls submitRequest again with the same fields.
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                LoginActivity.launch(getActivity(), 8, LOGIN_REQUEST);
            }
        } else {
            handler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * Request codes 0, 1 and 2 come from the board, room count and area pickers opened in
     * initExtras. A null data intent is ignored, so the earlier selection remains. Each case
     * updates the field, the label and paramMap together.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {
                case 0:
                    regionName = data.getStringExtra("regionName");
                    regionCode = data.getStringExtra("regionCode");
                    boardName = data.getStringExtra("boardName");
                    // Defaults to 0 when the picker returns no board code.
                    boardCode = data.getLongExtra("boardCode", 0);
                    // With no board chosen, only the region keys are written to paramMap and the
                    // board keys are removed.
                    if (AppUtils2.isEmptyOrNull(boardName)) {
                        boardText.setText(regionName);
                        paramMap.remove("boardName");
                        paramMap.remove("boardCode");
                        paramMap.put("regionName", regionName);
                        paramMap.put("regionCode", regionCode);
                    } else {
                        boardText.setText(boardName);
                        paramMap.put("regionName", regionName);
                        paramMap.put("regionCode", regionCode);
                        paramMap.put("boardName", boardName);
                        paramMap.put("boardCode", boardCode + "");
                    }
                    break;
                case 1:
                    // -1 is the default for a missing extra, so roomNode keeps its old value
                    // unless the picker returned one; roomName is overwritten in every case and
                    // may become null.
                    if ((Integer) data.getIntExtra("roomNode", -1)!=-1) {
                        roomNode = (Integer) data.getIntExtra("roomNode", -1);
                        paramMap.put("roomNode", roomNode + "");
                    }
                    roomName = data.getStringExtra("roomName");
                    roomCountText.setText(roomName);
                    paramMap.put("roomName", roomName);
                    break;
                case 2:
                    areaCode = data.getStringExtra("areaCode");
                    paramMap.put("areaCode", areaCode);
                    areaName = data.getStringExtra("areaName");
                    paramMap.put("areaName", areaName);
                    // Runs after areaCode is replaced, so a pick of "50-90" sets lowArea 50 and
                    // highArea 90 before the next submit.
                    parseAreaCode();
                    areaText.setText(areaName);
                    break;
            }
        }
    }

    /**
     * Converts areaCode into lowArea and highArea. "50" sets lowArea to 50 and resets
     * highArea to 0. "50-90" sets 50 and 90; lowArea is applied only when non-empty, and an
     * empty upper side leaves highArea at 0. Any non-empty code marks the area as selected.
     */
    private void parseAreaCode() {
        if (!AppUtils2.isEmptyOrNull(areaCode)) {
            highArea = 0;
            if (-1 == areaCode.indexOf("-")) {
                lowArea = AppUtils2.parseFloatSafe(areaCode);
                areaSelected=true;
            } else {
                if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(areaCode, "-"))) {
                    lowArea = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(areaCode, "-"));
                }
                if (!AppUtils2.isEmptyOrNull(AppUtils2.splitSecond(areaCode, "-"))) {
                    highArea = AppUtils2.parseFloatSafe(AppUtils2.splitSecond(areaCode, "-"));
                }
                areaSelected=true;
            }
        }
    }

    /**
     * The screen's content is inflated by inflateContent in initViews rather than through this id.
     */
    @Override
    public int getLayoutId() {
        return 0;
    }

    /**
     * Sets the shared context and application, and seeds paramMap with the token and the city
     * domain; the same domain is read again for reqBean in submitRequest.
     */
    @Override
    public void initParams() {
        context = this;
        app3 = (MyApplication) getApplication();
        paramMap.put("token", token);
        paramMap.put("city", app3.getCity().getDomain());
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_leasereq);
        setTitleText("极速租房");
        hideRightImage();
        hideRightText();
    }

    /**
     * Registers with EventBus, which onDestroy undoes, and binds the views. It also pre-fills the
     * phone from the session and sets unloginView visible when a customer id exists.
     */
    @Override
    public void initListeners() {
        EventBus.getDefault().register(this);
        boardBtn = (RelativeLayout) findViewById(R.id.le_boardBtn);
        roomCountBtn = (RelativeLayout) findViewById(R.id.le_roomCountBtn);
        areaBtn = (RelativeLayout) findViewById(R.id.le_areaBtn);
        publishBtn = (Button) findViewById(R.id.le_publishBtn);

        roomCountText = (TextView) findViewById(R.id.le_room_select);
        boardText = (TextView) findViewById(R.id.le_board_select);
        areaText = (TextView) findViewById(R.id.tr_area_select);

        priceEdit = (EditText) findViewById(R.id.le_LowpriceEdit);
        // The watcher receives the field, "元" and 1; the publish handler keeps only the text
        // before "元" when it parses the price.
        SuffixTextWatcher suffixWatcher = new SuffixTextWatcher(context, priceEdit, "元", 1);
        priceEdit.addTextChangedListener(suffixWatcher);

        phoneEdit = (EditText) findViewById(R.id.le_telEdit);
        String phone =UserSession.getInstance().getPhone();
        if(!TextUtils.isEmpty(phone)){
            phoneEdit.setText(phone);
        }

        unloginView = (TextView)findViewById(R.id.unlogin);
        if(!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
            unloginView.setVisibility(View.VISIBLE);
        }else{
            unloginView.setVisibility(View.GONE);
        }
    }

    /**
     * Restoring the intent values here relies on the views bound in initListeners.
     */
    @Override
    public void initData() {
        loadIntentValues();
    }

    /**
     * Shows unloginView only when the session has no customer id, and wires the click handlers.
     * Each picker receives the current selection as extras, the soft keyboard is hidden first, and
     * the request codes 0, 1 and 2 match the cases in onActivityResult.
     */
    @Override
    public void initExtras() {
        if(!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
            unloginView.setVisibility(View.GONE);
        }else {
            unloginView.setVisibility(View.VISIBLE);
        }
        unloginView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivity(intent);
            }
        });
        boardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RegionActivity.class);
                intent.putExtra("regionCode", regionCode);
                intent.putExtra("regionName", regionName);
                intent.putExtra("boardCode", boardCode);
                intent.putExtra("myHouse", true);
                AppUtils2.hideActivitySoftInput(context);
                startActivityForResult(intent, 0);
            }
        });
        roomCountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RoomCountActivity.class);
                intent.putExtra("roomNode", roomNode);
                AppUtils2.hideActivitySoftInput(context);
                startActivityForResult(intent, 1);

            }
        });
        areaBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AreaActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("areaCode", areaCode);
                AppUtils2.hideActivitySoftInput(context);
                startActivityForResult(intent, 2);
            }
        });

        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //限制条件
                int limit = 0;
                //区域
                if (!AppUtils2.isEmptyOrNull(regionName)) {
                    limit++;

                } else {
                    ToastUtils.show(context, "区域不能为空");
                }

                //户型
                if (roomNode != null) {
                    limit++;

                } else {
                    ToastUtils.show(context, "户型不能为空");
                }

                //预算价格
                if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(priceEdit.getText().toString(), "元"))) {
                    limit++;
                    lowPrice = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(priceEdit.getText().toString(), "元"));
                    // The (int) casts truncate: a budget of 999 gives 799.2 and 1198.8, so the
                    // range is stored as "799-1198".
                    paramMap.put("priceCode", (int) (lowPrice * 0.8) + "-" + (int) (lowPrice * 1.2));
                    paramMap.put("priceName", (int) (lowPrice * 0.8) + "-" + (int) (lowPrice * 1.2) + "元");
                } else {
                    ToastUtils.show(context, "预算价格不能为空");
                }
                //电话
                if (!(AppUtils2.isEmptyOrNull(phoneEdit.getText().toString()))) {
                    if ((AppUtils2.isPhoneNumber(phoneEdit.getText().toString()))) {
                        limit++;
                        paramMap.put("phone", phoneEdit.getText().toString());
                        reqBean.setPhone(phoneEdit.getText().toString());
                    } else {
                        ToastUtils.show(context, "请输入正确的手机号码");
                    }
                } else {
                    ToastUtils.show(context, "请输入正确的手机号码");
                }
                if (limit == 4) {
                    submitRequest();
                }
            }
        });
    }

    /**
     * Builds the handler that maps message codes to UI actions. Codes 0 and 1 open the list or
     * no-house screen with paramMap, as showResult does. The other codes show a toast and hide the
     * loading dialog. submitRequest posts code 7 when offline.
     */
    @Override
    public void initStatus() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case -1:
                        ToastUtils.show(context, "拒绝，请检测是否授权正常或越权访问");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 0:
                        Intent intent = new Intent(context, HouseListActivityX.class);
                        BaseHashMap hmap = new BaseHashMap();
                        hmap.setMap(paramMap);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("values", hmap);
                        intent.putExtra("type", 1);
                        intent.putExtra("intentFlag", true);
                        intent.putExtras(bundle);
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        startActivity(intent);
                        finish();
                        break;
                    case 1:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        Intent intent1 = new Intent(context, NoHouseActivity.class);
                        BaseHashMap hmap1 = new BaseHashMap();
                        hmap1.setMap(paramMap);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("values", hmap1);
                        intent1.putExtra("type", 1);
                        intent1.putExtra("intentFlag", true);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        finish();
                        break;
                    case 2:
                        ToastUtils.show(context, "失败");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 3:

                        ToastUtils.show(context, "信息重复，请重新修改");

                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 4:
                        ToastUtils.show(context, "不匹配");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 5:
                        ToastUtils.show(context, "授权失败");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 6:
                        ToastUtils.show(context, "非法请求");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 7:
                        ToastUtils.show(context, "网络错误请检查");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Routes on the service error code: "0" opens the house list, "1" opens the no-house screen,
     * and "7" shows a network toast. Both navigation branches pass paramMap as "values", set type
     * 1 and intentFlag, and finish this screen. Other codes take no branch.
     */
    void showResult(ReqResultBean reqResult) {

        switch (reqResult.getErrorCode()) {
            case "0":

                // RefreshEvent is posted before the list opens, and FinishEvent after
                // startActivity but before this activity finishes.
                RefreshEvent refreshEvent = new RefreshEvent();
                EventBus.getDefault().post(refreshEvent);
                Intent intent = new Intent(context, HouseListActivityX.class);
                BaseHashMap hmap = new BaseHashMap();
                hmap.setMap(paramMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", hmap);
                intent.putExtra("type", 1);
                intent.putExtra("intentFlag", true);
                intent.putExtras(bundle);
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                startActivity(intent);
                EventBus.getDefault().post(new FinishEvent());
                finish();
                break;
            case "1":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                Intent intent1 = new Intent(context, NoHouseActivity.class);
                BaseHashMap hmap1 = new BaseHashMap();
                hmap1.setMap(paramMap);
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("values", hmap1);
                intent1.putExtra("type", 1);
                intent1.putExtra("intentFlag", true);
                intent1.putExtras(bundle1);
                startActivity(intent1);
                finish();
                break;
            case "7":                           // 网络错误
                ToastUtils.show(context, "网络错误请检查");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;

        }
    }

    /**
     * Resumes a submission after login only when the event carries count 8, position LOGIN_REQUEST
     * and a checked state, the same values passed to LoginActivity.launch in submitRequest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState state) {
        if (8 == state.getCount()
                && LOGIN_REQUEST == state.getPosition()
                && state.isChecked()) {
            //登录成功
            submitRequest();
        }
    }

    /**
     * Unregisters from EventBus to balance the registration made in initListeners.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
