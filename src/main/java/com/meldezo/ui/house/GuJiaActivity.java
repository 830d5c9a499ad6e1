/*
 * Collects the inputs for a house price estimate and sends them off for a valuation. Each row
 * either opens a picker activity under its own request code (0 community search, 1 house type, 5
 * orientation, 6 renovation, 7 build year) or opens an in-place dialog (rooms, floor). The chosen
 * values are kept in String fields, filled by onActivityResult or by the dialog callbacks.
 * Pressing calculate copies those fields into the shared GuJiaBean, checks the required ones in a
 * fixed order, and calls requestValuation, whose reply goes to showResult. A successful reply
 * opens the result screen with total and average price; the offline path goes through the Handler
 * built in initStatus.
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

import com.calvator.fangtoo.activity.DeckActivity;
import com.calvator.fangtoo.activity.DirectActivity;
import com.calvator.fangtoo.activity.GujiaResultActivity;
import com.calvator.fangtoo.activity.HouseTypeActivity;
import com.calvator.fangtoo.activity.YearActivity;
import com.calvator.fangtoo.bean.GuJiaBean;
import com.calvator.fangtoo.bean.GuJiaResult;
import com.calvator.fangtoo.bean.MixBuilding;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppUtils2;
import unnamed.CityPickerDialog;
import unnamed.FloorPickerDialog;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

public class GuJiaActivity extends BaseBindActivity implements View.OnClickListener {

    /**
     * Clickable rows of the form. areaBtn is looked up but never gets a listener, because the area
     * is typed into areaEdit instead of being picked.
     */
    private RelativeLayout buildBtn, typeBtn, roomBtn, areaBtn, floorBtn, directBtn, yearBtn, deckBtn;
    /**
     * Labels that echo the current choice of each row back to the user.
     */
    private TextView buildName, typeName, roomName, floorName, directName, yearName, deckName;

    private EditText areaEdit;
    private Button calculationBtn;

    /**
     * Selections kept between picks. The codes and counts are handed back to the pickers when they
     * reopen, so a reopened picker starts from the last choice; before the first pick they are
     * null.
     */
    private String
            houseTypeCode,
            roomCount, hallCount, toiletCount,
            floor, totalFloor,
            directionCode, direction, renovation, builtTime;

    private Long buildYear, floorNum, totalFloorNum, roomNum, hallNum, toiletNum, deckNum;

    private String areaText;

    private String deckCode;
    Handler handler;
    /**
     * One request bean lives for the whole activity. The optional setters in onClick only run when
     * a value exists, so a field set once keeps that value for later submissions.
     */
    GuJiaBean bean = new GuJiaBean();
    /**
     * Holds the last successful reply; the handler's case 0 reads its prices from here rather than
     * from a message.
     */
    GuJiaResult result = new GuJiaResult();
    private Long buildingId;
    private String houseTypeName;
    private String buildingName;

    @Override
    public void initParams() {
        // Later code uses context for intents, dialogs and toasts.
        context = this;
    }

    @Override
    public void initViews() {
        inflateContent(R.layout.activity_gujia);
        setTitleText("房屋估价");
        hideRightImage();
        hideRightText();
    }

    @Override
    public void initListeners() {
        // findViewById only finds these views once activity_gujia has been inflated by initViews,
        // so that inflation must already have happened when this runs.
        buildBtn = (RelativeLayout) findViewById(R.id.build_Btn);
        buildBtn.setOnClickListener(this);
        buildName = (TextView) findViewById(R.id.build_name);

        typeBtn = (RelativeLayout) findViewById(R.id.type_Btn);
        typeBtn.setOnClickListener(this);
        typeName = (TextView) findViewById(R.id.type_name);

        roomBtn = (RelativeLayout) findViewById(R.id.room_Btn);
        roomBtn.setOnClickListener(this);
        roomName = (TextView) findViewById(R.id.room_name);

        areaBtn = (RelativeLayout) findViewById(R.id.area_Btn);
        // The area text is read from here at submit time, not on change.
        areaEdit = (EditText) findViewById(R.id.areaEdit);

        floorBtn = (RelativeLayout) findViewById(R.id.floor_Btn);
        floorBtn.setOnClickListener(this);
        floorName = (TextView) findViewById(R.id.floor_name);

        directBtn = (RelativeLayout) findViewById(R.id.direct_Btn);
        directBtn.setOnClickListener(this);
        directName = (TextView) findViewById(R.id.direct_name);

        deckBtn = (RelativeLayout) findViewById(R.id.deck_Btn);
        deckBtn.setOnClickListener(this);
        deckName = (TextView) findViewById(R.id.deck_name);

        yearBtn = (RelativeLayout) findViewById(R.id.year_Btn);
        yearBtn.setOnClickListener(this);
        yearName = (TextView) findViewById(R.id.year_name);

        calculationBtn = (Button) findViewById(R.id.calculationBtn);
        calculationBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {

    }

    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Closes the screen when a click on the view with this id is delivered to this
            // listener.
            case R.id.rl_select_left:
                finish();
                break;
            case R.id.calculationBtn:
                // Optional fields are only sent when set
                if (!AppUtils2.isEmptyOrNull(floor) && (!AppUtils2.isEmptyOrNull(totalFloor))) {
                    bean.setFloor(AppUtils2.parseIntSafe(floor));
                    bean.setTotalfloor(AppUtils2.parseIntSafe(totalFloor));
                }

                if (!AppUtils2.isEmptyOrNull(direction)) {
                    bean.setToward(direction);
                }

                if (!AppUtils2.isEmptyOrNull(renovation)) {
                    bean.setRenovation(renovation);
                }

                if (!AppUtils2.isEmptyOrNull(builtTime)) {
                    bean.setBuilted_time(AppUtils2.parseIntSafe(builtTime));
                }

                // Read on every press, so an edit made after a failed attempt is picked up on the
                // next one.
                areaText = areaEdit.getText().toString();

                // Required checks nest in the order community, house type, room/hall/toilet, area;
                // the first missing one shows its toast and nothing is sent. Setters run before
                // the later checks, so with a community and type chosen but no rooms, the "户型不能为空"
                // toast appears while the bean already holds filter and house_type.
                if (!AppUtils2.isEmptyOrNull(buildingName)) {
                    bean.setFilter(buildingName);
                    if (!AppUtils2.isEmptyOrNull(houseTypeName)) {
                        // houseTypeName may already be "-1" here when "其他" was picked, because
                        // onActivityResult rewrites it.
                        bean.setHouse_type(houseTypeName);
                        if (!AppUtils2.isEmptyOrNull(roomCount) && !AppUtils2.isEmptyOrNull(hallCount) && !AppUtils2.isEmptyOrNull(toiletCount)) {
                            bean.setRoom_type(AppUtils2.parseIntSafe(roomCount));
                            bean.setHall(AppUtils2.parseIntSafe(hallCount));
                            bean.setToilet(AppUtils2.parseIntSafe(toiletCount));
                            if (!AppUtils2.isEmptyOrNull(areaText)) {
                                bean.setArea(AppUtils2.parseFloatSafe(areaText));
                                requestValuation();
                            } else {
                                ToastUtils.showToast(context, "面积不能为空");
                            }
                        } else {
                            ToastUtils.showToast(context, "户型不能为空");
                        }
                    } else {
                        ToastUtils.showToast(context, "房屋类型不能为空");
                    }
                } else {
                    ToastUtils.showToast(context, "小区不能为空");
                }
                break;
            case R.id.build_Btn:
                // Request code 0 matches case 0 in onActivityResult. Any toast left by a failed
                // submit is dismissed before leaving.
                intent = new Intent(context, HouseSearchActivityKt.class);
                intent.putExtra("housetype", 0);
                ToastUtils.dismissToast();
                startActivityForResult(intent, 0);
                break;
            case R.id.type_Btn:
                intent = new Intent(context, HouseTypeActivity.class);
                intent.putExtra("type", 0);
                // Passes back the code returned by the last pick, null on first open.
                intent.putExtra("housetypeCode", houseTypeCode);
                ToastUtils.dismissToast();
                startActivityForResult(intent, 1);
                break;
            case R.id.room_Btn:
                // A new dialog is made on each click and seeded with the last picked counts.
                // Picking 3, 2, 1 stores the three strings and shows the label "3室2厅1卫".
                CityPickerDialog roomDialog = new CityPickerDialog(context);
                roomDialog.setSelectedValues(roomCount, hallCount, toiletCount);
                roomDialog.show();
                roomDialog.setCallback(new CityPickerDialog.OnPickListener() {
                    @Override
                    public void onClick(String roomText, String hallText, String toiletText) {
                        roomCount = roomText;
                        hallCount = hallText;
                        toiletCount = toiletText;
                        roomName.setText(roomText + "室" + hallText + "厅" + toiletText + "卫");
                    }
                });

                break;
            case R.id.floor_Btn:
                // Picking floor 5 of 18 stores "5" and "18" and shows the label "第5层 共18层".
                FloorPickerDialog floorDialog = new FloorPickerDialog(context);
                floorDialog.setSelectedValues(floor, totalFloor);
                floorDialog.show();
                floorDialog.setCallback(new FloorPickerDialog.OnPickListener() {
                    @Override
                    public void onClick(String floorText, String totalFloorText) {
                        floor = floorText;
                        totalFloor = totalFloorText;
                        floorName.setText("第" + floorText + "层" + " 共" + totalFloorText + "层");
                    }
                });

                break;
            case R.id.direct_Btn:
                // Request code 5 matches case 5, which fills direction and directionCode.
                intent = new Intent(context, DirectActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("directCode", directionCode);
                ToastUtils.dismissToast();
                startActivityForResult(intent, 5);
                break;
            case R.id.deck_Btn:
                // Request code 6 matches case 6, which fills renovation and deckCode.
                intent = new Intent(context, DeckActivity.class);
                intent.putExtra("type", 0);
                intent.putExtra("deckCode", deckCode);
                ToastUtils.dismissToast();
                startActivityForResult(intent, 6);
                break;
            case R.id.year_Btn:
                // The current year label goes out and comes back under the same "YearName" key,
                // handled as case 7.
                intent = new Intent(context, YearActivity.class);
                intent.putExtra("YearName", builtTime);
                ToastUtils.dismissToast();
                startActivityForResult(intent, 7);
                break;
        }
    }

    /**
     * Shows the loading dialog before the network check, so the online and offline paths both have
     * to close it. Token and city domain are filled on each request, just before sending. When
     * offline, message 7 is posted to the handler, which shows the network toast and closes the
     * dialog; that path needs initStatus to have created handler.
     */
    private void requestValuation() {
        setLoadingState(true, context, R.layout.dialog_progress, "正在努力加载中...");
        bean.setToken(token);
        bean.setCity(app.getCity().getDomain());
        if (AppUtils2.isNetworkAvailable(context)) {

            // The call is queued and its callbacks run later; BaseCallBack is given this activity.
            ServiceLocator.getServiceTwelve().getGuJiaPrice(bean).enqueue(new BaseCallBack<GuJiaResult>(this) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(GuJiaResult result) {
                    // Stored in the field as well, so the handler's case 0 sees the same reply
                    // that showResult gets.
                    GuJiaActivity.this.result = result;
                    showResult(result);
                }

                @Override
                public void onError(String error) {
                    // On failure only the loading dialog is closed; no toast is shown.
                    setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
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
        // With null data nothing changes, so the earlier choice and its label stay in place.
        if (data != null) {
            switch (requestCode) {
                case 0:
                    // The search screen returns either a MixBuilding under "searchData", whose
                    // building name is used, or free text under "searchkeyWord".
                    buildingName = data.getSerializableExtra("searchData") instanceof MixBuilding ? ((MixBuilding) data.getSerializableExtra("searchData")).getBuildingName() : data.getStringExtra("searchkeyWord");
                    if (buildingName != null) {
                        buildName.setText(buildingName);
                    }
                    break;
                case 1:
                    // The label shows the name as returned; only afterwards is the field rewritten
                    // to "-1" for "其他". The screen stays readable while the request carries -1.
                    houseTypeName = data.getStringExtra("housetypeName");
                    houseTypeCode = data.getStringExtra("housetypeCode");
                    if (houseTypeName != null) {
                        typeName.setText(houseTypeName);
                    }
                    assert houseTypeName != null;
                    // "Other" is sent as -1
                    if (houseTypeName.equals("其他")) {
                        houseTypeName = "-1";
                    }
                    break;
                case 5:
                    // Same pattern as case 1: the label keeps "未知", while the value sent as toward
                    // becomes "-1".
                    direction = data.getStringExtra("directName");
                    directionCode = data.getStringExtra("directCode");
                    if (direction != null) {
                        directName.setText(direction);
                    }
                    assert direction != null;
                    // "Unknown" is sent as -1
                    if (direction.equals("未知")) {
                        direction = "-1";
                    }
                    break;
                case 6:
                    // renovation holds the display name that is sent; deckCode is only used to
                    // reseed the picker.
                    renovation = data.getStringExtra("deckName");
                    deckCode = data.getStringExtra("deckCode");
                    if (renovation != null) {
                        deckName.setText(renovation);
                    }
                    break;
                case 7:
                    // The year label string is sent later as builted_time through parseIntSafe.
                    builtTime = data.getStringExtra("YearName");
                    if (builtTime != null) {
                        yearName.setText(builtTime);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Routes on the reply's string error code. Every branch closes the loading dialog. "0" also
     * opens the result screen, with getTotalPrice as "price" and getPrice as "avPrice", and "7"
     * also shows the network toast.
     */
    public void showResult(GuJiaResult result) {
        switch (result.getErrorCode()) {
            case "0":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                Intent intent = new Intent(context, GujiaResultActivity.class);
                intent.putExtra("price", result.getTotalPrice());
                intent.putExtra("avPrice", result.getPrice());
                startActivity(intent);
                break;
            case "1":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            case "7":
                ToastUtils.showToast(context,"网络错误请检查");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            default:
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
        }
    }

    @Override
    public void initStatus() {
        // Built with the no-argument constructor, so it runs on the looper of the thread that
        // calls initStatus. Codes 0 to 7 and -1 each close the loading dialog, most after a toast;
        // 0 opens the result screen from the result field. Unknown codes do nothing, which would
        // leave the dialog open. In this class only requestValuation posts here, and it only sends
        // 7.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        Intent intent = new Intent(context, GujiaResultActivity.class);
                        intent.putExtra("price", result.getTotalPrice());
                        intent.putExtra("avPrice", result.getPrice());
                        startActivity(intent);
                        break;
                    case 1:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 2:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    //信息重复，冲突
                    case 3:
                        ToastUtils.showToast(context, "信息重复，请重新修改");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    //不匹配，估价失败
                    case 4:
                        ToastUtils.showToast(context, "不匹配");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    //权限验证失败
                    case 5:
                        ToastUtils.showToast(context, "授权失败");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case -1:
                        ToastUtils.showToast(context, "拒绝，请检测是否授权正常或越权访问");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 6:
                        ToastUtils.showToast(context, "非法请求");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 7:
                        ToastUtils.showToast(context, "网络错误请检查");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;

                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public int getLayoutId() {
        // The form is inflated through inflateContent in initViews, not through this id.
        return 0;
    }
}
