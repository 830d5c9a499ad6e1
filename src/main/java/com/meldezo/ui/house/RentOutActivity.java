/*
 * Collects a rental listing (estate, room count, area, rent and phone) and publishes it through
 * the house API. The estate and room count come back from child screens through onActivityResult,
 * while area and price are typed into fields that carry a unit suffix and are parsed only when the
 * publish button is pressed. The publish click handler counts five passing checks before calling
 * submitPublish, which copies the form into rentBean and enqueues the request; the callback hands
 * the response to onPublishResult. The code relies on initListeners finding the views before
 * initExtras attaches listeners to them, and on initStatus creating the handler before the offline
 * branch of submitPublish posts to it.
 */
package com.meldezo.ui.house;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvator.fangtoo.activity.MyPushHouseActivity;
import com.calvator.fangtoo.activity.RoomCountActivity;
import com.calvator.fangtoo.bean.PublishResultBean;
import com.calvator.fangtoo.bean.RentBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.search.HouseEstateSearchActivity;
import com.meldezo.ui.user.LoginActivity;

import unnamed.AppUtils2;
import unnamed.NumberUtil;
import unnamed.ServiceLocator;
import unnamed.SuffixTextWatcher;
import unnamed.ToastUtils;
import unnamed.ToastUtils;

public class RentOutActivity extends BaseBindActivity {
    /**
     * Request codes tell onActivityResult which child screen a result came from: login, estate
     * search or room count.
     */
    private static final int REQUEST_LOGIN = 10000; //登录
    private static final int REQUEST_BUILDING = 10001; //选择小区
    private static final int REQUEST_ROOM_COUNT = 10002; //选择居室数

    private RelativeLayout buildingBtn;
    private RelativeLayout roomCountBtn;
    private TextView roomCountText;
    private TextView buildingText;
    private EditText areaEdit;
    private EditText priceEdit;
    private EditText telEdit;
    private Button publishBtn;
    private TextView unloginText;
    private Handler handler;
    private String fromPage;
    private MyApplication app4;
    public int state = 0;
    /**
     * Replaced by the server response in onSuccess; the initial empty bean is only a placeholder
     * until a publish succeeds.
     */
    PublishResultBean publishResult = new PublishResultBean();
    /**
     * One bean is reused across publish attempts: the click handler sets the phone, and
     * submitPublish overwrites every other field just before sending.
     */
    RentBean rentBean = new RentBean();

    private String buildingName;
    /**
     * Filled from the estate search result; roomCount stays null until a room count is picked, and
     * the publish check rejects null.
     */
    private Long buildingId;
    private Integer roomCount;
    private float area;
    private float price;
    private String description;

    /**
     * Called only after the click handler's five checks pass, so buildingName, roomCount, price
     * and area already hold validated values.
     */
    private void submitPublish() {
        if (AppUtils2.isNetworkAvailable(context)) {
            rentBean.setClientId(clientId);
            // A customer id is attached only for a logged-in user; an empty custId leaves the
            // bean's previous value untouched.
            if (!AppUtils2.isEmptyOrNull(custId)) {
                rentBean.setCustId(AppUtils2.parseLongSafe(custId));
            }
            rentBean.setBuildingName(buildingName);
            rentBean.setBuildingId(buildingId);
            rentBean.setRoomCount(roomCount);
            rentBean.setArea(area);
            rentBean.setPrice(price);
            rentBean.setDescription(description);
            rentBean.setCity(app4.getCity().getDomain());
            rentBean.setToken(token);
            rentBean.setPlatform("android_zf");
            // The request runs asynchronously; results arrive in the callback below, not as a
            // return value.
            ServiceLocator.getHouseApi().publishRent(rentBean).enqueue(new BaseCallBack<PublishResultBean>(this) {
                @Override
                public void onStart() {
                    showContent();
                }

                @Override
                public void onSuccess(PublishResultBean response) {
                    publishResult = response;
                    onPublishResult(response);
                }

                @Override
                public void onError(String error) {
                    // On failure the error text is shown and the loading state cleared, so the
                    // user can press publish again.
                    ToastUtils.show(context, error);
                    hideLoading();
                }
            });
        } else {
            // 7: network error
            handler.sendEmptyMessageDelayed(7, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored entirely, including login, so the previous
        // form state stays as it was.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == REQUEST_BUILDING) {
                    buildingName = data.getStringExtra("buildingName");
                    buildingId = data.getLongExtra("buildingCode ", 0);
                    buildingText.setText(buildingName);
                }
                if (requestCode == REQUEST_ROOM_COUNT) {
                    // -1 is the sentinel for a missing extra; in that case the previous roomCount
                    // is kept while the label is still updated from roomName.
                    if (data.getIntExtra("roomNode", -1) != -1) {
                        roomCount = data.getIntExtra("roomNode", -1);
                    }
                    roomCountText.setText(data.getStringExtra("roomName"));
                }
            }
            // Handled outside the null-data check because login returns no data; the id is re-read
            // from preferences and the not-logged-in prompt is hidden once an id exists.
            if (requestCode == REQUEST_LOGIN) {
                custId = prefs.getString("CustId", "");
                if (!AppUtils2.isEmptyOrNull(custId)) {
                    unloginText.setVisibility(View.GONE);
                } else {
                    unloginText.setVisibility(View.VISIBLE);
                }
            }

        }
    }

    private void onPublishDone() {
    }

    /**
     * 初始化intent的参数
     */
    @Override
    public void initParams() {
        // Checked in onPublishResult to decide whether success opens the published-houses list or
        // returns a result to the caller.
        fromPage = getIntent().getStringExtra("from");
        context = this;
        app4 = (MyApplication) getApplication();
    }

    /**
     * 初始化界面的view
     */
    @Override
    public void initViews() {
        inflateContent(R.layout.activity_rentout);
        setTitleText("我要出租");
        hideRightText();
        hideRightImage();
    }

    /**
     * 初始化界面控件的侦听器
     */
    @Override
    public void initListeners() {
        buildingBtn = (RelativeLayout) findViewById(R.id.rent_buildingBtn);
        roomCountBtn = (RelativeLayout) findViewById(R.id.rent_roomCountBtn);
        publishBtn = (Button) findViewById(R.id.rent_publishBtn);
        roomCountText = (TextView) findViewById(R.id.rent_roomCountText);
        buildingText = (TextView) findViewById(R.id.rent_buildingText);
        areaEdit = (EditText) findViewById(R.id.rent_areaEdit);
        // The watcher keeps a unit suffix in the field, which is why the publish handler strips
        // the text at "㎡" or "元" before parsing.
        SuffixTextWatcher suffixWatch = new SuffixTextWatcher(context, areaEdit, "㎡", 1);
        areaEdit.addTextChangedListener(suffixWatch);
        priceEdit = (EditText) findViewById(R.id.rent_priceEdit);
        SuffixTextWatcher suffixWatch2 = new SuffixTextWatcher(context, priceEdit, "元", 1);
        priceEdit.addTextChangedListener(suffixWatch2);
        telEdit = (EditText) findViewById(R.id.rent_telEdit);
        unloginText = (TextView) findViewById(R.id.unlogin);
        if (!AppUtils2.isEmptyOrNull(custId)) {
            unloginText.setVisibility(View.VISIBLE);
        } else {
            unloginText.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化请求数据加载
     */
    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {
        if (!AppUtils2.isEmptyOrNull(custId)) {
            unloginText.setVisibility(View.GONE);
        } else {
            unloginText.setVisibility(View.VISIBLE);
        }

        // Login is started for a result so that onActivityResult can refresh the prompt when it
        // returns.
        unloginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, LoginActivity.class);
                startActivityForResult(intent, REQUEST_LOGIN);
            }
        });
        buildingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, HouseEstateSearchActivity.class);
                AppUtils2.hideActivitySoftInput(context);
                startActivityForResult(intent, REQUEST_BUILDING);
            }
        });
        roomCountBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, RoomCountActivity.class);
                // Passes the current choice, possibly null, so the picker receives whatever was
                // selected before.
                intent.putExtra("roomNode", roomCount);
                AppUtils2.hideActivitySoftInput(context);
                startActivityForResult(intent, REQUEST_ROOM_COUNT);
            }
        });

        publishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every check runs even after an earlier one fails, so each missing field shows
                // its own toast. Example: estate and room chosen, price "3000元" parses to 3000,
                // area empty: state ends at 4 and nothing is submitted.
                int state = 0;
                if (!AppUtils2.isEmptyOrNull(buildingName)) {
                    state++;
                } else {
                    ToastUtils.show(context, "小区名称不能为空");
                }
                if (roomCount != null) {
                    state++;
                } else {
                    ToastUtils.show(context, "户型不能为空");
                }
                // Emptiness is tested on the untrimmed text but the value is parsed from the
                // trimmed text; only the part before the unit counts.
                if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(priceEdit.getText().toString(), "元"))) {
                    price = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(priceEdit.getText().toString().trim(), "元"));
                    state++;
                } else {
                    ToastUtils.show(context, "期望售价不能为空");
                }
                if (!AppUtils2.isEmptyOrNull(AppUtils2.splitFirst(areaEdit.getText().toString(), "㎡"))) {
                    area = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(areaEdit.getText().toString().trim(), "㎡"));
                    state++;
                } else {
                    ToastUtils.show(context, "面积不能为空");
                }
                // The phone goes straight into rentBean here rather than into a field, because
                // submitPublish does not set it.
                if (!AppUtils2.isEmptyOrNull(telEdit.getText().toString()) && AppUtils2.isPhoneNumber(telEdit.getText().toString())) {
                    rentBean.setPhone(telEdit.getText().toString());
                    state++;
                } else {
                    ToastUtils.show(context, "请输入正确的手机号码");
                }
                if (state == 5) {
                    submitPublish();
                }
            }
        });
    }

    void onPublishResult(PublishResultBean publishResult) {
        // The no-broker warning depends only on noticeCustCount and is shown before the error code
        // is examined.
        if (!NumberUtil.isGreater(publishResult.getNoticeCustCount(), 0)) {
            ToastUtils.showQuickToast(getString(R.string.text_nobroker));
        }

        hideLoading();
        // Codes other than "0", "1" and "7" only end the loading state, leaving the screen open
        // for another attempt.
        switch (publishResult.getErrorCode()) {
            case "0": //成功
                // When opened from HomeActivity, success opens the published-houses list;
                // otherwise RESULT_OK with PublishType 1 goes back to the caller. The screen
                // finishes in both cases.
                if (!AppUtils2.isEmptyOrNull(fromPage) && fromPage.equals("HomeActivity")) {
                    Intent intent = new Intent(context, MyPushHouseActivity.class);
                    ToastUtils.cancel();
                    intent.putExtra("PublishType", 1);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("PublishType", 1);
                    ToastUtils.cancel();
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
            case "1":
                onPublishDone();
                break;
            case "7": //网络错误
                ToastUtils.show(context, "网络错误请检查");
                break;
        }
    }

    /**
     * 初始化控件状态
     */
    @Override
    public void initStatus() {

        // Every message first clears loading. Codes -1, 2, 3, 4 and 6 share the no-broker text, 5
        // shows an authorization failure, 7 a network error, and 0 repeats the success navigation
        // of onPublishResult.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                hideLoading();
                String msgStr = "发布失败，小区附近没有经纪人";
                switch (msg.what) {
                    case 1:
                        onPublishDone();
                        break;
                    case -1:
                        ToastUtils.show(context, msgStr);
                        break;
                    case 2:
                        ToastUtils.show(context, msgStr);
                        break;
                    case 3:
                        ToastUtils.show(context, msgStr);
                        break;
                    case 4:
                        ToastUtils.show(context, msgStr);
                        break;
                    case 5: //authenticate err
                        msgStr = "授权失败";
                        ToastUtils.show(context, msgStr);
                        break;
                    case 6:
                        ToastUtils.show(context, msgStr);
                        break;
                    case 7: //net error
                        msgStr = "网络错误请检查";
                        ToastUtils.show(context, msgStr);
                        break;
                    case 0: //published
                        if (!AppUtils2.isEmptyOrNull(fromPage) && fromPage.equals("HomeActivity")) {
                            Intent intent = new Intent(context, MyPushHouseActivity.class);
                            ToastUtils.cancel();
                            intent.putExtra("PublishType", 1);
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent();
                            intent.putExtra("PublishType", 1);
                            ToastUtils.cancel();
                            setResult(RESULT_OK, intent);
                        }
                        finish();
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
}
