/*
 * Runs a form that publishes a trade request. The user picks a region or board, a room count and
 * an area on separate picker screens, then types a budget and a phone number, and the request is
 * sent through the request service. Picker results arrive in onActivityResult, which updates the
 * fields and copies them into paramMap; on publish, paramMap also gets the price range and the
 * phone, and it is forwarded as a serialized BaseHashMap to the next screen. submitRequest builds
 * reqBean from the fields. When the user is not logged in, it starts a login, and a matching
 * ViewState event later calls submitRequest again.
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
import unnamed.RefreshHouseEvent;
import unnamed.CloseEvent;
import unnamed.NumberUtil;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.AppUtils2;
import unnamed.SuffixTextWatcher;
import unnamed.ServiceLocator;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TradereqActivity extends BaseBindActivity {

    /**
     * Passed to LoginActivity.launch together with 7, and matched against the ViewState position
     * in handleLoginEvent to tell that the login came from this screen.
     */
    public static final int REQUEST_LOGIN = 12345;

    /**
     * A single instance filled again on every submitRequest call, so a setter that a later call
     * skips leaves the value from the earlier call in place.
     */
    ReqBean reqBean = new ReqBean();
    ReqResultBean resultBean = new ReqResultBean();
    private EditText priceEdit;
    private EditText phoneEdit;
    private TextView roomText;
    private TextView boardText;
    private TextView areaText;
    private String boardName;
    private Long boardCode;
    private String regionCode;
    private String regionName;
    private Integer roomNode;
    private String roomName;
    private String areaCode;
    private String areaName;
    private Handler handler;
    private MyApplication app;
    private float lowArea;
    private float highArea;
    private float lowPrice;
    /**
     * Set to true by parseAreaCode whenever areaCode is non-empty, and never set back to false in
     * this class; it is the area check on publish.
     */
    public Boolean areaValid =false;
    private TextView unloginView;
    /**
     * Stays 0 unless the incoming values carry a "ReqId", and submitRequest sends it only when it
     * is greater than 0.
     */
    private long reqId;

    /**
     * Collects the user's choices under string keys and travels to the result screens inside a
     * BaseHashMap under "values". applyIntentValues replaces this object with the incoming map, so
     * entries put into the old map beforehand are not carried over.
     */
    HashMap<String,String> paramMap = new HashMap<>();
    BaseHashMap baseMap = new BaseHashMap();

private RelativeLayout boardBtn;
    private RelativeLayout roomCountBtn;
    private RelativeLayout areaBtn;
    private Button publishBtn;

    /**
     * Prefills the form from a BaseHashMap passed under "values". It restores the fields, derives
     * the area bounds and the budget, then shows the names in the selector views.
     */
    private void applyIntentValues() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null && bundle.get("values") != null) {
            baseMap = (BaseHashMap) bundle.get("values");

            if (baseMap != null) {
                paramMap = baseMap.getMap();
                boardName = paramMap.get("boardName");
                boardCode = AppUtils2.parseLongSafe(paramMap.get("boardCode"));
               regionCode = paramMap.get("regionCode");
               regionName = paramMap.get("regionName");
               roomNode = AppUtils2.parseIntSafe(paramMap.get("roomNode"));
               roomName = paramMap.get("roomName");
               areaCode = paramMap.get("areaCode");
               areaName = paramMap.get("areaName");
               String reqIdStr = paramMap.get("ReqId");
                if(StringUtils.isNotNull(reqIdStr)) {
                    reqId = Long.valueOf(reqIdStr);
                }
                parseAreaCode();
                // the stored price range starts at 80% of the entered budget
                lowPrice = (float) (AppUtils2.parseIntSafe(AppUtils2.splitFirst(paramMap.get("priceCode"), "-")) / 0.8);
                priceEdit.setText("" + lowPrice);
                fillViews();
            }
        }
    }

    /**
     * A board name takes precedence over a region name in the single board/region label; a null
     * value leaves that label unchanged.
     */
    private void fillViews() {
        if (boardName != null) {
            boardText.setText(boardName);
        } else {
            if (regionName != null)
                boardText.setText(regionName);
        }
        if (roomName != null) {
            roomText.setText(roomName);
        }
        if (areaName != null) {
            areaText.setText(areaName);
        }

    }



    /**
     * Follows one of three paths. Without a network, it posts message 7 to the handler, which
     * shows a network toast. When not logged in, it opens the login screen with count 7 and
     * REQUEST_LOGIN, and handleLoginEvent resumes from there. Otherwise it copies the current
     * fields into reqBean and enqueues the call, whose result goes to handleResult.
     */
    private void submitRequest(){

        if(AppUtils2.isNetworkAvailable(context)) {
            if (UserSession.isLoggedIn()) {
                reqBean.setClientId(clientId);
                if(!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
                    reqBean.setCustId(AppUtils2.parseLongSafe(UserSession.getInstance().getCustId()));
                }
                if(reqId>0){
                    reqBean.setReqId(reqId);
                }
                reqBean.setRegionCode(regionCode);
                reqBean.setRegionName(regionName);
                reqBean.setBoardId(boardCode);
                reqBean.setBoardName(boardName);
                // A room count of 0 or below is not set, so reqBean keeps whatever room count it
                // held before; null is passed through.
                if(roomNode==null||roomNode>0) reqBean.setRoomCount(roomNode);
                reqBean.setLowArea(lowArea);
                reqBean.setHignArea(highArea);
                reqBean.setLowPrice(lowPrice);
                // Needs app, which initParams assigns.
                reqBean.setCity(app.getCity().getDomain());
                reqBean.setToken(token);
                reqBean.setPlatform("android_zf");
                reqBean.setReqType(1);

                ServiceLocator.getReqService().getTradeRequest(reqBean)
                        .enqueue(new BaseCallBack<ReqResultBean>(this) {
                            @Override
                            public void onStart() {
                                TradereqActivity.this.showContent();
                            }

                            @Override
                            public void onSuccess(ReqResultBean data) {
                                TradereqActivity.this.resultBean = data;
                                // Caps the displayed count: 42 becomes "42", while 99 or 150
                                // becomes "99+" because the test is strictly below 99.
                                if (NumberUtil.toLong(TradereqActivity.this.resultBean.getNoticeCustCount()) < 99) {
                                    TradereqActivity.this.reqBean.setNum("" + NumberUtil.toLong(TradereqActivity.this.resultBean.getNoticeCustCount()));
                                } else {
                                    TradereqActivity.this.reqBean.setNum("99+");
                                }
                                TradereqActivity.this.handleResult(data);
                            }

                            @Override
                            public void onError(String message) {
                                // The service reports a duplicate request with the message
                                // "REPEAT", which gets its own toast; every other error gets a
                                // generic failure toast.
                                if ("REPEAT".equals(message)) {
                                    ToastUtils.showToast(TradereqActivity.this.context, "发布的信息重复，请修改条件");
                                } else {
                                    ToastUtils.showToast(TradereqActivity.this.context, "失败");
                                }
                                TradereqActivity.this.hideLoading();
                            }
                        });
            }else{
                LoginActivity.launch(this.getActivity(),7,REQUEST_LOGIN);
            }
        }else{
            // A delay of 0 just queues message 7 on the handler created in initStatus, so
            // initStatus must have run before this call.
            handler.sendEmptyMessageDelayed(7,0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data!=null){
            switch (requestCode){
                case 0:
                    regionCode = data.getStringExtra("regionCode");
                    boardName = data.getStringExtra("boardName");
                    regionName = data.getStringExtra("regionName");
                    // The board code becomes 0 when the picker returns no "boardCode" extra.
                    boardCode = data.getLongExtra("boardCode",0l);
                    // A region-only pick updates only the region entries in paramMap. The
                    // boardName and boardCode entries of an earlier pick are removed.
                    if(AppUtils2.isEmptyOrNull(boardName)) {
                        boardText.setText(regionName);
                        paramMap.remove("boardName");
                        paramMap.remove("boardCode");
                        paramMap.put("regionName",regionName);
                       paramMap.put("regionCode",regionCode);

                }
                    else {
                        boardText.setText(boardName);
                        paramMap.put("regionName",regionName);
                        paramMap.put("regionCode",regionCode);
                        paramMap.put("boardName",boardName);
                        paramMap.put("boardCode",""+boardCode);
                    }
                    break;
                case 1:
                    // -1 marks an absent room node and keeps the previous roomNode. roomName is
                    // still overwritten, even with null.
                    if(data.getIntExtra("roomNode",-1)!=-1) {
                        roomNode = data.getIntExtra("roomNode",-1);
                        paramMap.put("roomNode",""+roomNode);
                    }
                    roomName = data.getStringExtra("roomName");
                    roomText.setText(roomName);
                    paramMap.put("roomName",roomName);
                    break;
                case 2:
                    areaCode = data.getStringExtra("areaCode");
                    paramMap.put("areaCode",areaCode);
                    areaName = data.getStringExtra("areaName");
                    paramMap.put("areaName",areaName);
                    // Recomputes lowArea and highArea so that publish and submitRequest see the
                    // new area.
                    parseAreaCode();
                    areaText.setText(areaName);
                    break;
            }
        }
    }

    /**
     * Derives the area bounds from areaCode. A code without "-" sets only lowArea. With "-", each
     * half that splitFirst or splitSecond returns non-empty sets lowArea or highArea. A bound that
     * the new code lacks keeps its earlier value. areaValid becomes true for any non-empty code,
     * even if neither half was usable.
     */
    private void parseAreaCode(){
        if(!AppUtils2.isEmptyOrNull(areaCode)) {
            if (-1==areaCode.indexOf("-")){
                lowArea = AppUtils2.parseFloatSafe(areaCode);
                areaValid=true;
            }else {
                if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(areaCode, "-")))
                    lowArea = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(areaCode, "-"));
                if (!AppUtils2.isEmptyOrNull(AppUtils2.splitSecond(areaCode, "-")))
                    highArea = AppUtils2.parseFloatSafe(AppUtils2.splitSecond(areaCode, "-"));
                areaValid = true;
            }
        }
    }

    @Override
    public void initParams() {
        context = this;
        app = (MyApplication)getApplication();
        paramMap.put("token",token);
        paramMap.put("city",app.getCity().getDomain());
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_tradereq);
        setTitleText("极速找房");
        initTitleBar();
        initStatusBar();
    }

    @Override
    public void initListeners() {

        EventBus.getDefault().register(this);
        boardBtn=(RelativeLayout) findViewById(R.id.tr_boardBtn);
        roomCountBtn=(RelativeLayout) findViewById(R.id.tr_roomCountBtn);
        areaBtn=(RelativeLayout) findViewById(R.id.tr_areaBtn);
        publishBtn=(Button) findViewById(R.id.tr_publishBtn);
        roomText = (TextView) findViewById(R.id.tr_room_select);
        boardText = (TextView) findViewById(R.id.tr_board_select);
        areaText = (TextView) findViewById(R.id.tv_area_select);

        priceEdit=(EditText) findViewById(R.id.tr_LowpriceEdit);
        SuffixTextWatcher suffixWatcher = new SuffixTextWatcher(context,priceEdit,"万",1);
        priceEdit.addTextChangedListener(suffixWatcher);
        phoneEdit=(EditText) findViewById(R.id.tr_telEdit);
        String phoneText=UserSession.getInstance().getPhone();
        if (!TextUtils.isEmpty(phoneText)){
            phoneEdit.setText(phoneText);
        }

        unloginView=(TextView)findViewById(R.id.unlogin);
        // initExtras sets this visibility again with the opposite mapping, so whichever of the two
        // methods runs later decides what is shown.
        if(!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())){
            unloginView.setVisibility(View.VISIBLE);
        }else{
            unloginView.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {
        applyIntentValues();
    }

    @Override
    public void initExtras() {
        if(!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())){
            unloginView.setVisibility(View.GONE);
        }else{
            unloginView.setVisibility(View.VISIBLE);
        }
        unloginView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);

        }
    });

        // Hands the current region and board to the picker so it can show the present choice; the
        // result comes back with request code 0.
        boardBtn.setOnClickListener(new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(context,RegionActivity.class);
            intent.putExtra("boardCode", boardCode);
            intent.putExtra("regionCode", regionCode);
            intent.putExtra("regionName", regionName);
            intent.putExtra("myHouse", true);
            AppUtils2.hideActivitySoftInput(context);
            ToastUtils.dismissToast();
            startActivityForResult(intent,0);
        }
    });
        roomCountBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,RoomCountActivity.class);
                intent.putExtra("roomNode", roomNode);
                AppUtils2.hideActivitySoftInput(context);
                ToastUtils.dismissToast();
                startActivityForResult(intent,1);
            }
        });
        areaBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,AreaActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("areaCode", areaCode);
                AppUtils2.hideActivitySoftInput(context);
                ToastUtils.dismissToast();
                startActivityForResult(intent,2);
            }
        });
        // Runs four checks: region name present, area set, budget present and phone valid. Each
        // failing check shows its own toast, and the request is sent only when all four pass.
        publishBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int valid=0;
                if(!AppUtils2.isEmptyOrNull(regionName))
                    valid++;
                else
                    ToastUtils.showToast(context, "区域不能为空");
               if(areaValid)
                    valid++;
                else
                    ToastUtils.showToast(context, "面积不能为空");
                if(!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(priceEdit.getText().toString(), "万"))){
                    valid++;
                    lowPrice = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(priceEdit.getText().toString(), "万"));
                    // For a budget of 100, this stores "80-120" as priceCode and "80-120万" as
                    // priceName, with "100.0" kept as original. lowPrice is also what
                    // submitRequest sends as the low price.
                    paramMap.put("priceCode", (int)(lowPrice * 0.8) + "-" + (int)(lowPrice * 1.2));
                    paramMap.put("priceName", (int)(lowPrice * 0.8) + "-" + (int)(lowPrice * 1.2) + "万");
                    paramMap.put("original", "" + lowPrice);
                } else {
                    ToastUtils.showToast(context, "预算价格不能为空");
                }
                if(!AppUtils2.isEmptyOrNull(phoneEdit.getText().toString())&&AppUtils2.isPhoneNumber(phoneEdit.getText().toString())) {
                    paramMap.put("phone", phoneEdit.getText().toString());
                    // The phone goes straight into reqBean here, because submitRequest does not
                    // set it.
                    reqBean.setPhone(phoneEdit.getText().toString());
                    valid++;
                } else {
                    ToastUtils.showToast(context, "请输入正确的手机号码");
                }
                if(valid==4){
                    submitRequest();


                }
            }
        });

    }

    /**
     * Error code "0" posts RefreshHouseEvent, opens HouseListActivityX with paramMap, posts
     * CloseEvent and finishes. "1" opens NoHouseActivity with the same extras and finishes. "-1"
     * and "7" show toasts. Any other code only hides the loading view. A null code would throw
     * NullPointerException from the string switch.
     */
    void handleResult(ReqResultBean reqResultBean){
        hideLoading();
        switch (reqResultBean.getErrorCode()){
            case "0":{
                RefreshHouseEvent refreshHouseEvent = new RefreshHouseEvent();
                EventBus.getDefault().post(refreshHouseEvent);
                ToastUtils.dismissToast();
                Intent intent = new Intent(context, HouseListActivityX.class);
                BaseHashMap baseMap = new BaseHashMap();
                baseMap.setMap(paramMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", baseMap);
                intent.putExtra("type", 0);
                intent.putExtra("intentFlag", true);
                intent.putExtras(bundle);
                startActivity(intent);
                // Posted before finish, so that other screens subscribed to CloseEvent can close
                // as well.
                EventBus.getDefault().post(new CloseEvent());
                finish();
                break;
            }
            case "1":{
                Intent intent = new Intent(context,NoHouseActivity.class);
                BaseHashMap baseMap = new BaseHashMap();
                baseMap.setMap(paramMap);
                Bundle bundle = new Bundle();
                bundle.putSerializable("values", baseMap);
                intent.putExtra("type", 0);
                intent.putExtra("intentFlag", true);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;}
            case "-1":
                ToastUtils.showToast(context,"拒绝，请检测是否授权正常或越权访问");
                break;
            case "7":
                ToastUtils.showToast(context,"网络错误请检查");
                break;

        }

    }

    @Override
    public void initStatus() {
        // Created without a Looper, so it is bound to the looper of the thread calling initStatus.
        // Its message codes mirror the outcomes of handleResult, plus extra error toasts for codes
        // 2 to 6.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                hideLoading();
                switch (msg.what){
                    case 0:
                        ToastUtils.dismissToast();
                        Intent intent = new Intent(context, HouseListActivityX.class);

                        BaseHashMap baseMap = new BaseHashMap();
                        baseMap.setMap(paramMap);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("values", baseMap);
                        intent.putExtra("type", 0);
                        intent.putExtra("intentFlag", true);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                        break;
                    case 1:{
                        Intent intent1 = new Intent(context, NoHouseActivity.class);
                        BaseHashMap baseMap1 = new BaseHashMap();
                        baseMap1.setMap(paramMap);
                        Bundle bundle1 = new Bundle();
                        bundle1.putSerializable("values", baseMap1);
                        intent1.putExtra("type", 0);
                        intent1.putExtra("intentFlag", true);
                        intent1.putExtras(bundle1);
                        startActivity(intent1);
                        finish();
                        break;}
                    case -1:
                        ToastUtils.showToast(context,"拒绝，请检测是否授权正常或越权访问");
                        break;
                    case 6:
                        ToastUtils.showToast(context,"非法请求");
                        break;
                    case 5:
                        ToastUtils.showToast(context,"授权失败");
                        break;
                    case 3:
                        ToastUtils.showToast(context,"信息重复，请重新修改");
                        break;
                    case 4:
                        ToastUtils.showToast(context,"不匹配");
                        break;
                    case 2:
                        ToastUtils.showToast(context,"失败");
                        break;
                    case 7:
                        ToastUtils.showToast(context,"网络错误请检查");
                        break;

                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState){
        // resume publishing after a login started from this screen
        if(7==viewState.getCount()&&REQUEST_LOGIN==viewState.getPosition()&&viewState.isChecked()) {
            submitRequest();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initListeners, so that EventBus holds no reference to the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
