/*
 * Collects a house-for-sale listing from the user, checks it, and sends it to a remote publish
 * service. The user picks an estate on a search screen and a room count on a picker screen, and
 * types area, price and phone. onActivityResult stores the picks in fields, and the publish button
 * checks all five inputs before calling submitPublish. submitPublish fills the shared SellBean and
 * queues the request; a successful reply goes to handlePublishResult. The Handler made in
 * initStatus shows the network error when there is no connection, so initStatus must run before
 * any publish.
 */
package com.meldezo.ui.house;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.fangtoo.activity.MyPushHouseActivity;
import com.calvator.fangtoo.activity.RoomCountActivity;
import com.calvator.fangtoo.bean.PublishResultBean;
import com.calvator.fangtoo.bean.SellBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.search.HouseEstateSearchActivity;
import com.meldezo.ui.user.LoginActivity;

import unnamed.NumberUtil;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.AppUtils2;
import unnamed.SuffixTextWatcher;
import unnamed.ServiceLocator;

/**
 * 我要卖房
 */
public class SellActivity extends BaseBindActivity {

    // 请求码
    private static final int REQUEST_LOGIN = 10000;
    /**
     * Request codes count up from REQUEST_LOGIN (10000, 10001, 10002), and onActivityResult tells
     * the returning screens apart by them.
     */
    private static final int REQUEST_BUILDING = REQUEST_LOGIN + 1;
    private static final int REQUEST_ROOM_COUNT = REQUEST_BUILDING + 1;

    // view
    private TextView unloginText;
    private RelativeLayout buildingBtn;
    private RelativeLayout roomCountBtn;
    private Button publishBtn;
    private TextView roomCountText;
    private TextView buildingText;
    private EditText areaEdit;
    private EditText priceEdit;
    private EditText phoneEdit;
    /**
     * Holds the latest successful reply; handlePublishResult reads its notice count from this
     * field, not from its argument.
     */
    PublishResultBean publishResult = new PublishResultBean();
    /**
     * One bean is kept for the whole activity, and every submit overwrites its fields before
     * sending.
     */
    SellBean sellBean = new SellBean();
    private String fromSource;
    private MyApplication app5;

    // 变量
    private String buildingName;
    /**
     * buildingId and roomCount stay null until the user picks a value; the publish check tests
     * roomCount against null.
     */
    private Long buildingId;
    private Integer roomCount;
    /**
     * area and price are set only when publish is tapped, from the edit text with its unit suffix
     * removed.
     */
    private float area;
    private float price;
    private String phone;
    /**
     * Created in initStatus; submitPublish posts to it when the network is unavailable.
     */
    private Handler handler;

    /**
     * 发布卖房请求
     */
    private void submitPublish() {

        // The request is built only when a network is available; otherwise message 7 is posted,
        // which hides loading and shows the network error toast.
        if (AppUtils2.isNetworkAvailable(context)) {
            sellBean.setClientId(clientId);

            // The customer id is set only for a logged-in user (non-empty custId), parsed from its
            // stored string form.
            if (!AppUtils2.isEmptyOrNull(custId)) {
                sellBean.setCustId(AppUtils2.parseLongSafe(custId));
            }
            // 小区
            sellBean.setBuildingName(buildingName);
            sellBean.setBuildingId(buildingId);
            // 户型、面积
            sellBean.setRoomCount(roomCount);
            sellBean.setArea(area);
            sellBean.setAddress("ajshdjksdhfjkadshjlkgshdfdjkfldfhgksdhfg");
            // 联系人
            sellBean.setContactPerson("Android开发者");
            // 房号、楼号
            sellBean.setRoomNumber(104);
            sellBean.setBuildingNumber(2);
            // 性别
            sellBean.setGender(1);
            // 满五
            sellBean.setIsFullFive(true);
            // 唯一
            sellBean.setIsOnly(true);
            // 性别
            sellBean.setGender(1);
            sellBean.setPrice(price);
            // 联系电话
            sellBean.setPhone(phone);
            // 当前城市
            sellBean.setCity(app5.getCity().getDomain());
            // token
            sellBean.setToken(token);
            // 平台
            sellBean.setPlatform("android_zf");
            if (!AppUtils2.isEmptyOrNull(custId)) {
                sellBean.setCustId(AppUtils2.parseLongSafe(custId));
            }
            // 调用发布接口
            ServiceLocator.getServiceFourteen().publishSell(sellBean).enqueue(new BaseCallBack<PublishResultBean>(this){
                @Override
                public void onStart() {
                    showContent();
                }

                @Override
                public void onSuccess(PublishResultBean result) {
                    // Stored before handling because handlePublishResult reads the notice count
                    // from this field.
                    publishResult = result;
                   handlePublishResult(result);
                }

                @Override
                public void onError(String message) {
                    ToastUtils.showToast(context, message);
                    hideLoading();
                }
            });
        } else {
                // A zero delay still puts the message on the queue, so it is handled on a later
                // turn of the looper, not inline.
                handler.sendEmptyMessageDelayed(7, 0);        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK returns are processed, so backing out of a picker keeps the earlier
        // selection.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // 选择小区之后回调
                if (requestCode == REQUEST_BUILDING) {
                    // The estate search returns the name and id of the chosen estate, and the name
                    // is shown on the building row.
                    buildingName = data.getStringExtra("buildingName");
                    buildingId = data.getLongExtra("buildingCode ",0l);
                    buildingText.setText(buildingName);
                }
                // 选择房间数之后回调
                if (requestCode == REQUEST_ROOM_COUNT) {
                    // -1 is the default for a missing "roomNode" extra; in that case the old
                    // roomCount is kept, but the label is still set from "roomName".
                    if (data.getIntExtra("roomNode",-1) != -1){
                        roomCount = data.getIntExtra("roomNode",-1);
                    }
                    roomCountText.setText(data.getStringExtra("roomName"));
                }

            }

            // Login is handled apart from the data null check because the new id is read from
            // preferences, not from the returned intent.
            if (requestCode == REQUEST_LOGIN) {
                custId = prefs.getString("CustId", ""); // 当前用户ID
                // 用户登录跳转
                if (!AppUtils2.isEmptyOrNull(custId)) {
                    unloginText.setVisibility(View.GONE);
                } else {
                    unloginText.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Has an empty body, so error code "1" and message 1, which both call it, show nothing to the
     * user.
     */
    private void onPublishRetry() {
    }

    @Override
    public void initParams() {
        context = this;

        // The "from" extra decides where a successful publish leads; only "HomeActivity" opens
        // MyPushHouseActivity.
        fromSource = getIntent().getStringExtra("from");
        app5 = (MyApplication) getApplication();
        Log.i("-----------------", "--------activityMsg--------" + fromSource);

    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_sell);
        setTitleText("我要卖房");
        hideRightImage();
        hideRightText();
    }

    @Override
    public void initListeners() {
        buildingBtn = (RelativeLayout)findViewById(R.id.buildingBtn);
        roomCountBtn  = (RelativeLayout)findViewById(R.id.roomCountBtn);
        publishBtn = (Button)findViewById(R.id.publishBtn);
        roomCountText = (TextView)findViewById(R.id.roomCountText);
        buildingText = (TextView)findViewById(R.id.buildingText);
        areaEdit = (EditText)findViewById(R.id.areaEdit);
        // The watchers add unit suffixes to the typed text; the publish check strips the same "㎡"
        // and "万" strings with splitFirst, so the suffixes here and there must match.
        SuffixTextWatcher mTextWatcher1 = new SuffixTextWatcher(context, areaEdit, "㎡", 1);
        areaEdit.addTextChangedListener(mTextWatcher1);
        priceEdit = (EditText)findViewById(R.id.priceEdit);
        SuffixTextWatcher mTextWatcher2 = new SuffixTextWatcher(context, priceEdit, "万", 1);
        priceEdit.addTextChangedListener(mTextWatcher2);
        phoneEdit = (EditText)findViewById(R.id.phoneEdit);
        unloginText = (TextView)findViewById(R.id.unlogin);
        if (!AppUtils2.isEmptyOrNull(custId)) {
            unloginText.setVisibility(View.VISIBLE);
        } else {
            unloginText.setVisibility(View.GONE);
        }

    }

    @Override
    public void initData() {

    }

    /**
     * 初始化一些额外的操作
     */
    @Override
    public void initExtras() {

        // 用户登录跳转
        if (!AppUtils2.isEmptyOrNull(custId)) {
            // A logged-in user (non-empty custId) does not see the login prompt; tapping the
            // prompt opens LoginActivity for REQUEST_LOGIN.
            unloginText.setVisibility(View.GONE);
        } else {
            unloginText.setVisibility(View.VISIBLE);
        }

        // 登录
        unloginText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent loginIntent = new Intent(context, LoginActivity.class);
                startActivityForResult(loginIntent, REQUEST_LOGIN);
            }
        });
        // 跳转到小区搜索
        buildingBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, HouseEstateSearchActivity.class);
                // The keyboard and any pending toast are cleared before the next screen opens, so
                // neither stays over it.
                AppUtils2.hideActivitySoftInput(context);
                ToastUtils.cancelToast();
                startActivityForResult(intent, REQUEST_BUILDING);
            }
        });

        // 跳转到户型选择
        roomCountBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, RoomCountActivity.class);

                // The current roomCount, which may be null, goes out under the same "roomNode" key
                // that onActivityResult reads back.
                intent.putExtra("roomNode", roomCount);
                Log.i("-----------", "-------roomId1-------" +String.valueOf(
                        roomCount));

                AppUtils2.hideActivitySoftInput(context);
                ToastUtils.cancelToast();
                startActivityForResult(intent, REQUEST_ROOM_COUNT);
            }
        });

        // 发布
        publishBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                AppUtils2.hideActivitySoftInput(context);
                // Each passing check adds one to checkNum and each failing one shows its own
                // toast; submitPublish runs only at five. For example, with estate, room count,
                // price and area filled but phone "123" rejected by isPhoneNumber, checkNum ends
                // at 4 and nothing is sent.
                int checkNum = 0; // 检查条数

                // --小区名称-非空验证--
                if (!AppUtils2.isEmptyOrNull(buildingName)){
                    checkNum ++;
                } else {
                    ToastUtils.showToast(context,"小区名称不能为空");
                }

                // --房屋户型-非空验证 --
                if (roomCount != null){
                    checkNum ++;
                } else {
                    ToastUtils.showToast(context,"户型不能为空");
                }
                // -- 期望售价 非空验证 --
                if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(priceEdit.getText().toString(), "万"))){
                    // splitFirst keeps the text before the suffix, so "120万" gives "120" and price
                    // 120.0.
                    price = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(priceEdit.getText().toString().trim(),"万"));
                    checkNum ++;
                } else {
                    ToastUtils.showToast(context,"期望售价不能为空");
                }
                // -- 面积-非空验证 --
                if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(areaEdit.getText().toString(), "㎡"))){
                    area = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(areaEdit.getText().toString().trim(),"㎡"));
                    checkNum ++;
                } else {
                    ToastUtils.showToast(context,"面积不能为空");
                }
                // -- 联系电话 非空验证
                // --  电话格式验证
                if (!AppUtils2.isEmptyOrNull(phoneEdit.getText().toString())
                        && AppUtils2.isPhoneNumber(phoneEdit.getText().toString()) ) {
                    phone = phoneEdit.getText().toString().trim();
                    checkNum ++;
                } else {
                    ToastUtils.showToast(context,"请输入正确的手机号码");
                }
                if (5 == checkNum){
                    submitPublish();
                }

            }
        });

    }

    // 解析发布返回数据
    public void handlePublishResult(PublishResultBean bean) {
        // 停止loading动画
        hideLoading();

        // The reply's error code is a string. "0" means success, "1" goes to the empty retry
        // handler, "7" is a network error, and every other code falls to the generic failure
        // toast.
        switch (bean.getErrorCode()) {
            case "7":
                ToastUtils.showToast(context, "网络错误请检查");
                break;
            case "0":

                // When the notified count is not above 0, a notice about nearby brokers is shown,
                // but the publish is still handled as a success.
                if (!NumberUtil.isGreater(publishResult.getNoticeCustCount(), 0)) {
                    ToastUtils.showQuickToast(getString(R.string.text_nobroker));
                }

                // Opened from "HomeActivity", the user goes to MyPushHouseActivity; from any other
                // source, or with no source, the caller gets RESULT_OK with PublishType 0.
                if (!AppUtils2.isEmptyOrNull(fromSource)) {
                    if (fromSource.equals("HomeActivity")) {
                        Intent intent = new Intent(context, MyPushHouseActivity.class);
                        intent.putExtra("PublishType", 0);
                        startActivity(intent);

                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("PublishType", 0);
                        setResult(RESULT_OK, intent);
                    }
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("PublishType", 0);
                    setResult(RESULT_OK, intent);
                }

                // The pending toast is cancelled and the activity is finished, so setResult must
                // run before finish for the caller to receive it.
                ToastUtils.cancelToast();

                finish();

                break;


            case "1":
                onPublishRetry();
                break;
            // Any other code stops the loading animation and shows a failure message.
            default:
                ToastUtils.showToast(context, "发布失败，请稍后重试");
                break;
        }
    }

    @Override
    public void initStatus() {
        // A Handler built without a Looper uses the looper of the thread that creates it, so its
        // messages run on that thread. Case 0 repeats the success path of handlePublishResult; -1,
        // 2, 4, 5 and 6 show the same no-broker message.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Loading is stopped for every message, before the code is looked at.
                hideLoading();
                switch (msg.what) {
                    case -1:
                        ToastUtils.showToast(context, "发布失败，小区附近没有经纪人");
                        break;
                    case 0:
                        if (!AppUtils2.isEmptyOrNull(fromSource)) {
                            if (fromSource.equals("HomeActivity")) {
                                    Intent intent = new Intent(context, MyPushHouseActivity.class);
                                    intent.putExtra("PublishType", 0);
                                    startActivity(intent);
                            } else {
                                Intent intent = new Intent();
                                intent.putExtra("PublishType", 0);
                                setResult(RESULT_OK, intent);
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("PublishType", 0);
                            setResult(RESULT_OK, intent);
                        }

                        ToastUtils.cancelToast();
                        finish();

                        break;


                    case 1:
                        onPublishRetry();
                        break;
                    case 2:
                        ToastUtils.showToast(context, "发布失败，小区附近没有经纪人");
                        break;
                    case 3:
                        ToastUtils.showToast(context, "信息重复，请重新修改");
                        break;
                    case 4:
                        ToastUtils.showToast(context, "发布失败，小区附近没有经纪人");
                        break;
                    case 5:
                        ToastUtils.showToast(context, "发布失败，小区附近没有经纪人");
                        break;
                    case 6:
                        ToastUtils.showToast(context, "发布失败，小区附近没有经纪人");
                        break;
                    case 7:
                        ToastUtils.showToast(context, "网络错误请检查");
                        break;
                }
                // The base Handler gets the message after the switch, whatever its code.
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public int getLayoutId() {
        // Returns 0; the content layout is inflated in initViews through inflateContent.
        return 0;
    }


}
