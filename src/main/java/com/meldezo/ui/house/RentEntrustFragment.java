/*
 * Collects a rental-entrustment form (estate, address, building and room numbers, layout, area,
 * contact name, gender, phone and expected rent) and publishes it through a remote service. The
 * estate row opens a search screen and the layout row opens a single-choice dialog, and their
 * results fill member fields such as buildingName, address and roomCount. The commit button checks
 * every input in a fixed order and stops at the first failure with a toast. A logged-in user
 * submits at once; otherwise the login screen starts, and an EventBus login event later calls the
 * same submitRentEntrust. On success the host activity finishes, either returning a result or
 * opening the entrusted-house list.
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
import com.calvator.fangtoo.bean.RentBean;
import com.calvator.fangtoo.bean.RoomType;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.search.HouseEstateSearchActivity;
import com.meldezo.ui.user.LoginActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.ApiService;
import unnamed.AppUtils2;
import unnamed.BaseDialog;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewState;

public class RentEntrustFragment extends BaseBindFragment {

    /**
     * Supplies the layout list for the layout dialog; it is created in initViews, so it is null
     * before then.
     */
    ApiService roomTypeManager;

    /**
     * 性别：男
     */
    public static final int GENDER_MALE = 1;

    /**
     * 性别：女
     */
    public static final int GENDER_FEMALE = 2;

    /**
     * The three request codes derived from this base are 10001, 10002 and 10003; onActivityResult
     * and handleLoginEvent compare against them.
     */
    private static final int REQUEST_CODE_START = 10000;

    private static final int REQUEST_CODE_BUILD_NAME = REQUEST_CODE_START + 1;
    private static final int REQUEST_CODE_ROOM = REQUEST_CODE_START + 2;
    private static final int REQUEST_CODE_LOGIN = REQUEST_CODE_START + 3;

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
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.text_gender)
    TextView textGender;
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.edit_price)
    EditText editPrice;
    @BindView(R.id.check_agreement)
    CheckBox checkAgreement;
    @BindView(R.id.text_commit)
    TextView textCommit;
    @BindView(R.id.edit_rent_content_text)
    TextView editRentContent;
    @BindView(R.id.text_rent_price_right)
    TextView textRentPriceRight;

    @BindView(R.id.service_btn)
    TextView serviceBtn;

    /**
     * 后台返回的参数message model
     */
    PublishResultBean publishResult = new PublishResultBean();
    RentBean rentBean = new RentBean();

    private Long buildingId;//小区Id
    private String buildingName;//小区名称
    private int buildingNumber;//栋数
    private int roomNumber;//室号
    private float area;//面积
    private float price;//租金
    /**
     * Boxed so that null can mean "no layout chosen yet"; the commit check rejects null.
     */
    private Integer roomCount;//几室几厅几卫 户型
    private String contactPerson;//联系人
    /**
     * Starts at 1, which matches genderIndex 0 being pre-checked in the gender dialog.
     */
    private int gender = 1;//性别，1表示先生，2表示女士
    private String phone;
    /**
     * Read from the launching intent; the value "MyEntrustHouseActivity" makes a successful submit
     * return a result instead of starting a new screen.
     */
    private String fromPage;
    /**
     * Filled by the estate picker, by the address chooser, or from the typed field at commit time.
     */
    private String address;

    private MyApplication application;
    private Handler handler;

    @Override
    public int getLayoutId() {
        return R.layout.rent_entrust_fragment;
    }

    private BaseActivity activity = null;

    /**
     * EventBus registration here is paired with unregistering in onDestroyView; the host must be a
     * BaseActivity or the cast throws ClassCastException.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        EventBus.getDefault().register(this);
        activity = (BaseActivity) getActivity();

        this.roomTypeManager = new unnamed.ApiService();

        // Must run after activity is assigned, because loadUserInfo dereferences it.
        loadUserInfo();

        bindListeners();
    }

    /**
     * Caches fromPage and the application for submitRentEntrust, and pre-fills the phone and name
     * fields from the session when they are non-empty.
     */
    private void loadUserInfo() {
        if (activity.getIntent() != null) {
            fromPage = activity.getIntent().getStringExtra("PARAM_ENTRUST_FROM");
        }
        application = (MyApplication) activity.getApplication();
        //获取缓存的电话号码
        String phone = UserSession.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            editPhoneNumber.setText(phone);
            editPhoneNumber.setTextColor(getResources().getColor(R.color.color_787878));
        }
        String CustName = UserSession.getInstance().getCustName();
        if (!TextUtils.isEmpty(CustName)) {
            editName.setText(CustName);
        }
    }

    private void bindListeners() {
        layoutBuildName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HouseEstateSearchActivity.class);
                AppUtils2.hideActivitySoftInput(activity);
                ToastUtils.dismiss();
                // The chosen estate comes back in onActivityResult under REQUEST_CODE_BUILD_NAME.
                startActivityForResult(intent, REQUEST_CODE_BUILD_NAME);
            }
        });

        layoutHouseRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils2.hideActivitySoftInput(activity);
                // roomNames is built parallel to rooms, so the index the dialog reports maps
                // straight back to the RoomType at that index.
                final ArrayList<RoomType> rooms = roomTypeManager.getRoomTypes();
                String[] roomNames = new String[rooms.size()];
                for (int i = 0; i < rooms.size(); i++) {
                    roomNames[i] = rooms.get(i).getName();
                }

                int rent_home_type_default_value = 0;
                // The row's tag keeps the last chosen index so the dialog reopens with it
                // pre-checked; for example, picking the third entry stores 2, and the next dialog
                // checks index 2. The first open checks index 0.
                int choiceIndex = layoutHouseRoom.getTag() != null ? (int) layoutHouseRoom.getTag() : rent_home_type_default_value;

                DialogUtils.showSingleChoiceDialog(getContext(), "选择户型", roomNames, choiceIndex, new DialogUtils.OnItemSelectedListener() {
                    @Override
                    public void onSelected(int which) {
                        layoutHouseRoom.setTag(which);
                        RoomType room = rooms.get(which);
                        // The room id is a string parsed to an int; once roomCount is set it is
                        // non-null, which the commit check requires.
                        roomCount = AppUtils2.parseIntSafe(room.getId());
                        textRoom.setText(room.getName());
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
                // 检查数据
                AppUtils2.hideActivitySoftInput(activity);
                // Each check shows a toast and returns, so nothing is submitted until every field
                // passes in this order.
                if (AppUtils2.isEmptyOrNull(buildingName)) {
                    ToastUtils.showToast(activity, "小区名称不能为空");
                    return;
                }

                // An address from the estate picker takes precedence. The typed field is read
                // while address is still empty or while the field is open for typing.
                if (TextUtils.isEmpty(address) || editAddress.isEnabled()) {
                    address = editAddress.getText().toString().trim();
                }
                // For example, when the picker supplied an address and disabled the field, that
                // address is kept; when the field is enabled, the typed text replaces it on every
                // commit.
                if (AppUtils2.isEmptyOrNull(address)) {
                    ToastUtils.showToast(activity, "小区地址不能为空");
                    return;
                }

                if (AppUtils2.isEmptyOrNull(editFloor.getText().toString().trim())) {
                    ToastUtils.showToast(activity, "楼栋号不能为空");
                    return;
                }
                try {
                    // The field can be non-empty and still fail to parse, for example "12A" or a
                    // value beyond the int range; that case gets its own message.
                    buildingNumber = Integer.parseInt(editFloor.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(activity, "楼栋号格式不正确");
                    return;
                }

                if (AppUtils2.isEmptyOrNull(editNumber.getText().toString().trim())) {
                    ToastUtils.showToast(activity, "室号不能为空");
                    return;
                }
                try {
                    roomNumber = Integer.parseInt(editNumber.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtils.showToast(activity, "室号格式不正确");
                    return;
                }

                if (roomCount == null) {
                    ToastUtils.showToast(activity, "户型不能为空");
                    return;
                }
                if (AppUtils2.isEmptyOrNull(editArea.getText().toString().trim())) {
                    ToastUtils.showToast(activity, "面积不能为空");
                    return;
                }
                // The text is passed through splitFirst with the unit "㎡" and then parsed by
                // parseFloatSafe; unlike the building and room numbers, it has no try/catch here.
                area = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(editArea.getText().toString().trim(), "㎡"));
                contactPerson = editName.getText().toString().trim();
                if (AppUtils2.isEmptyOrNull(contactPerson)) {
                    ToastUtils.showToast(activity, "姓名不能为空");
                    return;
                }

                if (gender == -1) {
                    ToastUtils.showToast(activity, "请选择性别");
                    return;
                }

                phone = editPhoneNumber.getText().toString().trim();
                // The phone must be non-empty and must also pass isPhoneNumber.
                if (AppUtils2.isEmptyOrNull(phone) || !AppUtils2.isPhoneNumber(phone)) {
                    ToastUtils.showToast(activity, "请输入正确的手机号码");
                    return;
                }


                if (AppUtils2.isEmptyOrNull(editPrice.getText().toString().trim())) {
                    ToastUtils.showToast(activity, "期望租金不能为空");
                    return;
                }
                // The price is handled like the area, with the unit "元".
                price = AppUtils2.parseFloatSafe(AppUtils2.splitFirst(editPrice.getText().toString().trim(), "元"));
                if (!checkAgreement.isChecked()) {
                    ToastUtils.showToast(activity, "请勾选委托协议");
                    return;
                }

                // The validated values stay in member fields, so a submit that waits for login
                // later uses the same data. LoginActivity is given type 5 and REQUEST_CODE_LOGIN,
                // which handleLoginEvent matches before submitting.
                if (UserSession.isLoggedIn()) {//判断用户是否登录
                    submitRentEntrust();
                } else {
                    // 跳转到登录页面
                    LoginActivity.launch(getActivity(), 5, REQUEST_CODE_LOGIN);
                }
            }
        });

        serviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ServiceActivity.class);
                // The extra tells the service screen that it was opened from this form.
                intent.putExtra("PARAM_IS_FROM_ENTRUST", true);
                startActivity(intent);
            }
        });

        // Mirrors the price text into editRentContent and shows the unit label only while the
        // price is non-empty.
        editPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                editRentContent.setText(s);
                if (s.length() > 0) {
                    textRentPriceRight.setVisibility(View.VISIBLE);
                } else {
                    textRentPriceRight.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Runs on the main thread. Submits only when the event's count is 5, matching the type passed
     * to LoginActivity.launch, its position equals REQUEST_CODE_LOGIN, and isChecked is true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState extra) {
        if (5 == extra.getCount()) {// 判断事件来源类型是否是登陆类型
            if (REQUEST_CODE_LOGIN == extra.getPosition() && extra.isChecked()) {
                submitRentEntrust();
            }
        }
    }

    /**
     * 性别 下拉框
     */
    private void showGenderDialog() {
        // The labels and the genders list are parallel: index 0 gives 1 (先生) and index 1 gives 2
        // (女士).
        String[] genderStr = new String[2];
        genderStr[0] = "先生";
        genderStr[1] = "女士";
        final ArrayList<Integer> genders = new ArrayList<>();
        genders.add(1);
        genders.add(2);

        BaseDialog.Builder builder = DialogUtils.createBuilder(getActivity());
        builder.setTitle("请选择性别");
        // genderIndex pre-checks the previous choice, so reopening the dialog shows the current
        // selection.
        builder.setSingleChoiceItems(genderStr, genderIndex, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                genderIndex = which;
                gender = genders.get(which);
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

    private void onReserved() {
    }

    /**
     * Holds the dialog index of the last chosen gender, separate from the gender value that is
     * sent to the server.
     */
    private int genderIndex = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, results without data and unknown request codes are ignored.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == REQUEST_CODE_BUILD_NAME) {
                buildingName = data.getStringExtra("buildingName");
                // buildingId becomes 0 when the extra is absent.
                buildingId = data.getLongExtra("buildingCode ", 0);
                address = data.getStringExtra("address");
                textBuildName.setText(buildingName);
                // The address row is shown only after an estate has been picked.
                viewSpilitAddress.setVisibility(View.VISIBLE);
                layoutBuildAdress.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(address)) {
                    // A comma-separated address opens a chooser; for example, "A,B" offers two
                    // entries, and the clicked one is written to the field. The field is disabled
                    // for any non-empty address, so commit keeps the picked value; an empty
                    // address enables the field for typing.
                    if (address.contains(",")) {
                        String[] addressArray = address.split(",");
                        showAddressChooser(addressArray);
                    } else {
                        editAddress.setText(address);
                    }
                    editAddress.setEnabled(false);
                } else {
                    editAddress.setEnabled(true);
                }
            }
            if (requestCode == REQUEST_CODE_ROOM) {
                // -1 is the "absent" marker, so roomCount keeps its previous value unless the
                // extra is present.
                if (data.getIntExtra("roomNode", -1) != -1) {
                    roomCount = data.getIntExtra("roomNode", -1);
                }
                textRoom.setText(data.getStringExtra("roomName"));
            }
        }
    }


    /**
     * 当小区地址有多个选择时，显示一个单选列表
     *
     * @param addresses
     */
    private void showAddressChooser(final String[] addresses) {
        BaseDialog.Builder builder = DialogUtils.createBuilder(getActivity());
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
     * Called from the commit button or from handleLoginEvent. It copies the validated member
     * fields into rentBean, takes clientId and token from the host BaseActivity and the city
     * domain from the application, and does nothing when activity is null.
     */
    private void submitRentEntrust() {
        if (activity != null) {
            rentBean.setClientId(activity.clientId);
            if (!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
                rentBean.setCustId(AppUtils2.parseLongSafe(UserSession.getInstance().getCustId()));
            }
            rentBean.setBuildingName(buildingName);
            rentBean.setBuildingId(buildingId);
            rentBean.setAddress(address);
            rentBean.setBuildingNumber(buildingNumber);
            rentBean.setRoomNumber(roomNumber);
            rentBean.setRoomCount(roomCount);
            rentBean.setArea(area);
            rentBean.setContactPerson(contactPerson);
            rentBean.setGender(gender);
            rentBean.setPhone(phone);
            rentBean.setPrice(price);
            rentBean.setCity(application.getCity().getDomain());
            rentBean.setToken(activity.token);
            rentBean.setPlatform("android_zf");
            rentBean.setDescription(buildingName);
            if (!AppUtils2.isEmptyOrNull(UserSession.getInstance().getCustId())) {
                rentBean.setCustId(AppUtils2.parseLongSafe(UserSession.getInstance().getCustId()));
            }

            // The request runs asynchronously, and its callback is tied to this fragment through
            // BaseCallBack.
            ServiceLocator.getServiceFourteen().publishRent(rentBean)
                    .enqueue(new BaseCallBack<PublishResultBean>(this) {
                        @Override
                        public void onStart() {
                            showContent();
                        }

                        @Override
                        public void onSuccess(PublishResultBean data) {
                            showContent();
                            publishResult = data;
                            // Error code "3" is treated as an already-published listing: a toast
                            // is shown and the form stays open.
                            if ("3".equals(data.getErrorCode())) {
                                ToastUtils.showQuickToast("您已发布过该房源");
                            } else {
                                Intent intent = new Intent(activity, MyEntrustHouseActivity.class);
                                // When opened from MyEntrustHouseActivity, RESULT_OK is returned
                                // to the caller; otherwise that screen is started with entrust
                                // type 1. The host finishes in both cases.
                                if (!AppUtils2.isEmptyOrNull(fromPage) && fromPage.equals("MyEntrustHouseActivity")) {
                                    activity.setResult(Activity.RESULT_OK, intent);
                                } else {
                                    intent.putExtra("PARAM_ENTRUST_TYPE", 1);
                                    startActivity(intent);
                                }
                                ToastUtils.dismiss();
                                activity.finish();
                            }
                        }

                        @Override
                        public void onError(String message) {
                            // Shows the server message and switches the fragment to its error
                            // state.
                            ToastUtils.showQuickToast(message);
                            showError();
                        }
                    });
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initViews; without it, EventBus would keep this fragment
        // and could deliver login events to it after its views are gone.
        EventBus.getDefault().unregister(this);
    }
}
