/*
 * Runs a form for entrusting a home for sale. The user picks a building through a search screen,
 * picks a room type from a dialog, and fills in the other fields. The commit button checks the
 * fields in a fixed order and stores the parsed values in the fragment's fields. If the user is
 * logged in, it submits at once; if not, it opens the login screen, and an EventBus login event
 * triggers the same submission later. submitEntrust copies the stored values into one SellBean and
 * posts it. On success it either hands a result back to the host activity or opens the entrust
 * list, then finishes the activity. initViews must run first, because it sets the activity, the
 * provider and the listeners.
 */
package com.meldezo.ui.house;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.calvator.fangtoo.activity.MyEntrustHouseActivity;
import com.calvator.fangtoo.activity.ServiceActivity;
import com.calvator.fangtoo.bean.PublishResultBean;
import com.calvator.fangtoo.bean.RoomType;
import com.calvator.fangtoo.bean.SellBean;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.search.HouseEstateSearchActivity;
import com.meldezo.ui.user.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiService;
import unnamed.AppUtils2;
import unnamed.BaseDialog;
import unnamed.ClickDebouncer;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewState;
import org.greenrobot.eventbus.Subscribe;

public class SellEntrustFragment extends BaseBindFragment {
    public static final int MODE_SELL = 1;
    public static final int MODE_RENT = 2;
    private MyApplication app;
    /**
     * The request codes work out to 10001, 10002 and 10003. REQUEST_LOGIN is also passed to
     * LoginActivity.launch and is matched again in handleLoginEvent.
     */
    private static final int REQUEST_BASE = 10000;
    private static final int REQUEST_BUILDING = REQUEST_BASE + 1;
    private static final int REQUEST_ROOM = REQUEST_BASE + 2;
    private static final int REQUEST_LOGIN = REQUEST_BASE + 3;
    @BindView(R.id.layout_build_name)
    RelativeLayout layoutBuildName;
    @BindView(R.id.text_build_name)
    TextView textBuildName;
    @BindView(R.id.view_spilit_addess)
    View viewSpilitAddress;
    @BindView(R.id.layout_build_address)
    LinearLayout layoutBuildAdress;
    @BindView(R.id.edit_build_address)
    EditText editAddress;
    @BindView(R.id.edit_floor)
    EditText editFloor;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.edit_area)
    EditText editArea;
    @BindView(R.id.layout_house_room)
    RelativeLayout layoutHouseRoom;
    @BindView(R.id.text_room)
    TextView textRoom;
    @BindView(R.id.check_five_year)
    CheckBox checkFiveYear;
    @BindView(R.id.check_unique)
    CheckBox checkUnique;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.text_gender)
    TextView textGender;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.edit_sell_content_text)
    TextView editSellContent;
    @BindView(R.id.text_sell_price_right)
    TextView textSellPriceRight;
    @BindView(R.id.check_agreement)
    CheckBox checkAgreement;
    @BindView(R.id.text_commit)
    TextView textCommit;
    @BindView(R.id.service_btn)
    TextView serviceBtn;
    /**
     * These values are filled in by the commit handler or by onActivityResult, and submitEntrust
     * reads them later. They must outlive the click so that a submission delayed by login still
     * sees the validated input.
     */
    private String buildingName;
    private Long buildingId;
    private String address;
    private int buildingNumber;

    @Override
    public int getLayoutId() {
        return R.layout.sell_entrust_fragment;
    }

    private int roomNumber;
    /**
     * Boxed so that null can mean "no room type chosen yet", which the commit check tests for.
     */
    private Integer roomCount;
    private float area;
    private boolean fullFiveYear;
    private boolean unique;
    private String contactPerson;
    /**
     * Starts at 1, the value for list index 0, which matches the gender dialog's default selection
     * (genderIndex 0).
     */
    private int gender = 1;
    private String phone;
    private float price;
    /**
     * One bean is reused for every submission, and each submitEntrust call overwrites its fields.
     */
    SellBean sellBean = new SellBean();
    PublishResultBean publishResult;
    RoomType selectedRoomType;
    // 户型
    ApiService mListLookProvider;
    private Handler handler;
    private String entrustFrom;
    /**
     * Stays null until initViews assigns it. submitEntrust skips all work while it is null.
     */
    private BaseActivity activity = null;

    private void initUserInfo() {
        // The entrust origin is read from the host activity's intent and is checked again after a
        // successful publish to choose the navigation path.
        if (activity.getIntent() != null) {
            entrustFrom = activity.getIntent().getStringExtra("PARAM_ENTRUST_FROM");
        }
        app = (MyApplication) activity.getApplication();
        String phone = UserSession.getInstance().getPhone();
        // The phone and name from the session are prefilled only when they are non-empty, so blank
        // session data leaves the layout's defaults in place.
        if (!TextUtils.isEmpty(phone)) {
            editPhoneNumber.setText(phone);
            editPhoneNumber.setTextColor(getResources().getColor(R.color.color_787878));
        }
        String custName = UserSession.getInstance().getCustName();
        if (!TextUtils.isEmpty(custName)) {
            editName.setText(custName);
        }
    }

    private void initListeners() {
        // Opens the building search. Its result comes back under REQUEST_BUILDING in
        // onActivityResult, which fills buildingName, buildingId and address.
        layoutBuildName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HouseEstateSearchActivity.class);
                AppUtils2.hideActivitySoftInput(activity);
                ToastUtils.cancel();
                startActivityForResult(intent, REQUEST_BUILDING);

            }
        });
        layoutHouseRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The names are copied in list order, so the index the dialog returns points
                // straight back into roomTypes.
                final ArrayList roomTypes = mListLookProvider.getRoomTypes();
                int roomSum = roomTypes.size();
                String[] items = new String[roomSum];
                for (int i = 0; i < roomSum; i++) {
                    RoomType roomType = (RoomType) roomTypes.get(i);
                    items[i] = roomType.getName();
                }

                // The last chosen index is kept in the layout's tag so the dialog reopens on it;
                // the first open preselects index 0.
                int selectedIndex = 0;
                if (layoutHouseRoom.getTag() != null) {
                    selectedIndex = (int) layoutHouseRoom.getTag();
                }
                DialogUtils.showSingleChoiceDialog(getContext(), "选择户型", items, selectedIndex, new DialogUtils.OnItemSelectedListener() {
                    @Override
                    public void onSelected(int selectedIndex) {
                        layoutHouseRoom.setTag(selectedIndex);

                        selectedRoomType = (RoomType) roomTypes.get(selectedIndex);
                        // The room count comes from the chosen type's id through parseIntSafe.
                        // Once set, it is no longer null, which satisfies the commit check.
                        roomCount = AppUtils2.parseIntSafe(selectedRoomType.getId());
                        textRoom.setText(selectedRoomType.getName());
                    }
                });
            }
        });
        textGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showGenderDialog();
            }
        });
        textCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come too soon after the last one are dropped, so a double tap does not
                // start two submissions.
                if (ClickDebouncer.isWithinShortInterval()) {
                    return;
                }
                AppUtils2.hideActivitySoftInput(activity);
                // 首先验证参数
                if (AppUtils2.isEmptyOrNull(buildingName)) {
                    ToastUtils.show(activity, "小区名称不能为空");
                    return;
                }

                // An address supplied by the building search takes precedence. The typed text is
                // read while address is empty or while the field is open for typing.
                if (TextUtils.isEmpty(address) || editAddress.isEnabled()) {
                    address = editAddress.getText().toString().trim();
                }
                if (AppUtils2.isEmptyOrNull(address)) {
                    ToastUtils.show(activity, "小区地址不能为空");
                    return;
                }

                if (AppUtils2.isEmptyOrNull(editFloor.getText().toString().trim())) {
                    ToastUtils.show(activity, "楼栋号不能为空");
                    return;
                } else {
                    try {
                        // Integer.parseInt accepts only plain decimal integers, so "12" gives 12,
                        // while "12A" or anything above 2147483647 shows the format toast and
                        // stops the commit.
                        buildingNumber = Integer.parseInt(editFloor.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtils.show(activity, "楼栋号格式不正确");
                        return;
                    }
                }

                if (AppUtils2.isEmptyOrNull(editNumber.getText().toString().trim())) {
                    ToastUtils.show(activity, "室号不能为空");
                    return;
                } else {
                    try {
                        roomNumber = Integer.parseInt(editNumber.getText().toString().trim());
                    } catch (NumberFormatException e) {
                        ToastUtils.show(activity, "室号格式不正确");
                        return;
                    }
                }

                // roomCount is set only by the room-type dialog or by a REQUEST_ROOM result.
                if (roomCount == null) {
                    ToastUtils.show(activity, "户型不能为空");
                    return;
                }

                if (AppUtils2.isEmptyOrNull(editArea.getText().toString().trim())) {
                    ToastUtils.show(activity, "面积不能为空");
                    return;
                } else {
                    // The text goes through splitFirst with the ㎡ unit and then parseFloatSafe.
                    // Unlike the building and room numbers, this field has no separate
                    // format-error toast.
                    area = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(editArea.getText().toString().trim(), "㎡"));
                }

                // Both checkbox states are read again on every commit, so unticking a box after a
                // failed attempt takes effect.
                if (checkFiveYear.isChecked()) {
                    fullFiveYear = true;
                } else {
                    fullFiveYear = false;
                }

                if (checkUnique.isChecked()) {
                    unique = true;
                } else {
                    unique = false;
                }

                contactPerson = editName.getText().toString().trim();
                if (AppUtils2.isEmptyOrNull(contactPerson)) {
                    ToastUtils.show(activity, "姓名不能为空");
                    return;
                }

                if (gender == -1) {
                    ToastUtils.show(activity, "请选择性别");
                    return;
                }

                phone = editPhoneNumber.getText().toString().trim();
                // The phone must be non-empty and must also pass isPhoneNumber, and both cases
                // share one toast.
                if (AppUtils2.isEmptyOrNull(phone) || !AppUtils2.isPhoneNumber(phone)) {
                    ToastUtils.show(activity, "请输入正确的手机号码");
                    return;
                }

                if (AppUtils2.isEmptyOrNull(editPrice.getText().toString().trim())) {
                    ToastUtils.show(activity, "期望售价不能为空");
                    return;
                } else {
                    price = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(editPrice.getText().toString().trim(), "万"));
                }

                // The agreement is checked last, so every earlier field error is reported before
                // this one.
                if (!checkAgreement.isChecked()) {
                    ToastUtils.show(activity, "请勾选委托协议");
                    return;
                }

                // When the user is not logged in, the form values stay in the fields.
                // handleLoginEvent submits them once login reports back with the same 5 and
                // REQUEST_LOGIN pair.
                if (UserSession.isLoggedIn()) {
                    submitEntrust();

                } else {
                    LoginActivity.launch(getActivity(), 5, REQUEST_LOGIN);
                }
            }
        });
        serviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ServiceActivity.class);
                intent.putExtra("PARAM_IS_FROM_ENTRUST", true);
                startActivity(intent);
            }
        });

        // Mirrors the price text into editSellContent, and shows the unit label to its right only
        // while the text is non-empty.
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                editSellContent.setText(s);
                if (s.length() > 0) {
                    textSellPriceRight.setVisibility(View.VISIBLE);
                } else {
                    textSellPriceRight.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 处理登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState event) {
        // Delivered on the main thread because it touches views. It submits only for a checked
        // event whose count is 5 and whose position is REQUEST_LOGIN, which are the values passed
        // to LoginActivity.launch. It ignores every other event.
        if (5 == event.getCount() && REQUEST_LOGIN == event.getPosition() && event.isChecked()) {
            submitEntrust();
        }
    }

    /**
     * Remembers the dialog position so that reopening the gender dialog preselects the last
     * choice.
     */
    private int genderIndex = 0;

    private void showGenderDialog() {
        final String[] genders = {"先生", "女士"};
        // The values run parallel to the genders array, so index 0 maps to 1 and index 1 maps to
        // 2. The label shown is then chosen from the stored value.
        final List<Integer> genderValues = new ArrayList<>();
        genderValues.add(1);
        genderValues.add(2);

        final BaseDialog.Builder builder = DialogUtils.createBuilder(getActivity());
        builder.setTitle("请选择性别");
        builder.setSingleChoiceItems(genders, genderIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                genderIndex = which;
                gender = genderValues.get(which);
                dialog.dismiss();

                if (gender == 1) {
                    textGender.setText("先生");
                } else {
                    textGender.setText("女士");
                }
            }
        });
        builder.show();
    }

    private void resetForm() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Registered here and unregistered in onDestroyView, so login events reach the fragment
        // only while its views exist.
        EventBus.getDefault().register(this);
        // Must be assigned before initUserInfo and initListeners, because both use it.
        activity = (BaseActivity) getActivity();
        publishResult = new PublishResultBean();

        mListLookProvider = new ApiService();

        initUserInfo();
        initListeners();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled results, and results without data, leave the form unchanged.
        if (resultCode == Activity.RESULT_OK && intent != null) {
            if (requestCode == REQUEST_BUILDING) {

                buildingName = intent.getStringExtra("buildingName");
                buildingId = intent.getLongExtra("buildingCode ", 0);
                address = intent.getStringExtra("address");
                textBuildName.setText(buildingName);
                // The address row stays hidden until a building has been picked.
                viewSpilitAddress.setVisibility(View.VISIBLE);
                layoutBuildAdress.setVisibility(View.VISIBLE);

                // A comma-separated address, such as "A Rd,B Rd", opens a choice dialog with two
                // entries; a single address is shown directly. Either way the field is locked, so
                // the commit handler keeps this address. An empty address unlocks the field so the
                // user can type one.
                if (!TextUtils.isEmpty(address)) {
                    if (address.contains(",")) {
                        String addresses[] = address.split(",");
                        showAddressDialog(addresses);
                    } else {
                        editAddress.setText(address);
                    }
                    editAddress.setEnabled(false);
                } else {
                    editAddress.setEnabled(true);
                }

            }
            if (requestCode == REQUEST_ROOM) {
                // -1 is the default that marks "no roomNode extra", and in that case roomCount
                // keeps its previous value. The room label is updated in every case.
                if (intent.getIntExtra("roomNode", -1) != -1) {
                    roomCount = intent.getIntExtra("roomNode", -1);
                }
                textRoom.setText(intent.getStringExtra("roomName"));
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user has to tap an entry. Until they do, address
     * still holds the full comma-joined text that came from the search.
     */
    private void showAddressDialog(String[] addresses) {

        final BaseDialog.Builder builder = DialogUtils.createBuilder(getActivity());
        builder.setTitle("请选择小区地址");
        builder.setCancelable(false);

        builder.setSingleChoiceItems(addresses, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                address = addresses[which];
                editAddress.setText(address);
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Copies the validated fields into sellBean, adding the clientId and token from the activity,
     * the city domain from the application and a fixed platform tag. custId is set only when the
     * session has one.
     */
    private void submitEntrust() {
        if (activity != null) {
            sellBean.setClientId(activity.clientId);
            if (!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
                sellBean.setCustId(AppUtils2.parseLongSafe(UserSession.getInstance().getCustId()));
            }
            sellBean.setBuildingName(buildingName);
            sellBean.setBuildingId(buildingId);
            sellBean.setAddress(address);
            sellBean.setBuildingNumber(buildingNumber);
            sellBean.setRoomNumber(roomNumber);
            sellBean.setRoomCount(roomCount);
            sellBean.setArea(area);
            sellBean.setIsFullFive(fullFiveYear);
            sellBean.setIsOnly(unique);
            sellBean.setContactPerson(contactPerson);
            sellBean.setGender(gender);
            sellBean.setPhone(phone);
            sellBean.setPrice(price);

            sellBean.setCity(app.getCity().getDomain());
            sellBean.setToken(activity.token);
            sellBean.setPlatform("android_zf");
            sellBean.setDescription(buildingName);
            if (!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
                sellBean.setCustId(AppUtils2.parseLongSafe(UserSession.getInstance().getCustId()));
            }

            ServiceLocator.getServiceFourteen().publishSell(sellBean)
                    .enqueue(new BaseCallBack<PublishResultBean>(this) {
                        @Override
                        public void onStart() {
                            showContent();
                        }

                        @Override
                        public void onSuccess(PublishResultBean result) {
                            showContent();
                            publishResult = result;
                            // 跳转
                            if ("3".equals(result.getErrorCode())) {
                                // 表示已经发布过该房源
                                ToastUtils.showQuickToast("您已发布过该房源");
                            } else {
                                Intent intent = new Intent(activity, MyEntrustHouseActivity.class);
                                // When the host was opened from MyEntrustHouseActivity, the
                                // fragment only sets an OK result for that caller. Otherwise it
                                // opens MyEntrustHouseActivity with entrust type 0. The activity
                                // finishes in both cases.
                                if (!AppUtils2.isEmptyOrNull(entrustFrom) && entrustFrom.equals("MyEntrustHouseActivity")) {
                                    activity.setResult(Activity.RESULT_OK, intent);
                                } else {
                                    intent.putExtra("PARAM_ENTRUST_TYPE", 0);
                                    startActivity(intent);
                                }

                                ToastUtils.cancel();
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(String msg) {
                            ToastUtils.showQuickToast(msg);
                            showError();
                        }
                    });

        }
    }

}
