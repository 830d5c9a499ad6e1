/*
 * Lets the user change their name. The caller passes the user id, name and gender as intent
 * extras, and the name prefills the edit field. The save button is enabled only while the trimmed
 * text is non-empty. Saving sends a save-customer request with the intent's id and gender plus the
 * current city. On a response with an error code, the name is stored in `UserSession` and
 * `NameChangedEvent` is posted so the account tab updates its button. Only code 0 also closes the
 * screen.
 */
package com.meldezo.ui.mine;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.mine.bean.SaveCustomerRequest;
import com.meldezo.ui.mine.bean.SaveCustomerResponse;

import unnamed.AppUtils2;
import org.greenrobot.eventbus.EventBus;
import unnamed.NameChangedEvent;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import unnamed.UserSession;

public class ModifyNameActivity extends BaseBindActivity implements View.OnClickListener {

    /**
     * Intent extra keys the caller must set; any missing extra is read as null in `initParams`.
     */
    static public final String USER_ID_EXTRA = "PARAM_USER_ID";
    static public final String USER_NAME_EXTRA = "PARAM_USER_NAME";
    static public final String USER_GENDER_EXTRA = "PARAM_USER_GENDER";

    int titleMode;
    public String clientId;
    public String token;
    public String custId;
    @BindView(R.id.edit_user_name)
    EditText editUserName;
    @BindView(R.id.btn_modify)
    Button btnModify;
    private String userId = null;
    private String userName = null;
    private String userGender = null;

    /**
     * Inflates the layout into the base activity's content area itself and returns 0.
     */
    @Override
    public int getLayoutId() {
        inflateContent(R.layout.activity_modify_name);
        return 0;
    }

    @Override
    public int getTitleBarHeight() {
        return titleMode;
    }

    @Override
    public void initParams() {
        // `token`, `clientId` and `custId` are read from `prefs`, but the save request uses
        // `userId` from the intent, not `custId`.
        token = prefs.getString("Token", "");
        clientId = prefs.getString("ClientId", null);
        custId = prefs.getString("CustId", null);

        userId = getIntent().getStringExtra(USER_ID_EXTRA);
        userName = getIntent().getStringExtra(USER_NAME_EXTRA);
        userGender = getIntent().getStringExtra(USER_GENDER_EXTRA);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        setTitleBar();

        // With a passed-in name, the cursor goes to its end and saving is allowed at once; without
        // one, the button stays disabled until the watcher sees non-blank text.
        if (!TextUtils.isEmpty(userName)) {
            editUserName.setText(userName);
            editUserName.setSelection(userName.length());
            btnModify.setEnabled(true);
        } else {
            btnModify.setEnabled(false);
        }

    }

    private void setTitleBar() {
        setTitleText("修改姓名");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {
        btnModify.setOnClickListener(this);
        editUserName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The check uses trimmed text, so whitespace-only input disables the button; the
                // text sent by `saveUserName` is not trimmed.
                if (TextUtils.isEmpty(editUserName.getText().toString().trim())) {
                    btnModify.setEnabled(false);
                } else {
                    btnModify.setEnabled(true);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_modify: {
                saveUserName();
                break;
            }

            default:
                break;
        }
    }

    private void saveUserName() {
        // When offline, `showError` is called and no request is made.
        if (AppUtils2.isNetworkAvailable(context)) {

            final String name = editUserName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                ToastUtils.showAppToast("用户名不能为空!");
                return;
            }

            SaveCustomerRequest saveCustomerRequest = new SaveCustomerRequest();
            getSharedPreferences("PatrolerInfo", MODE_PRIVATE);

            // Id and gender come from the intent unchanged, so a missing extra is sent as null.
            // `IsSaveTel` is always false and `Platform` is always "android_zf".
            saveCustomerRequest.CustId = userId;
            saveCustomerRequest.CustName = name;
            saveCustomerRequest.Gender = userGender;
            saveCustomerRequest.IsSaveTel = false;
            saveCustomerRequest.City = ((MyApplication) getActivity().getApplication()).getCity().getDomain();

            saveCustomerRequest.Platform = "android_zf";


            ServiceLocator.getServiceTwo().saveCustomer(saveCustomerRequest)
                    .enqueue(new BaseCallBack<SaveCustomerResponse>(this) {
                        @Override
                        public void onStart() {
                            showContent();
                        }

                        @Override
                        public void onSuccess(SaveCustomerResponse re) {

                            SaveCustomerResponse resp = re;
                            // A null response or null error code only hides loading. Code 0 toasts
                            // and finishes; any other code shows the server message and keeps the
                            // screen open. In both cases the name is then saved to the session and
                            // `NameChangedEvent` is posted.
                            if (resp != null && resp.getErrorCode() != null) {
                                if (AppUtils2.parseIntSafe(resp.getErrorCode()) == 0) {//成功
                                    ToastUtils.showAppToast("修改成功!");
                                    finish();
                                } else {
                                    ToastUtils.showAppToast(resp.getMsg());
                                }
                                UserSession.getInstance().saveCustName(name);
                                EventBus.getDefault().post(new NameChangedEvent());
                            }
                            hideLoading();
                        }

                        @Override
                        public void onError(String e) {

                            hideLoading();
                        }
                    });

        } else {
            showError("网络未连接");
        }
    }


}
