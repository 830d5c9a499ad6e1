/*
 * Runs the second phone-change screen, which binds a new number once the old one has been
 * verified. It reads user id, name, old number and gender from the same extra keys step one
 * writes. The get-code button checks the typed number's format, sends an SMS code to it and starts
 * a 60-second resend countdown. The modify button sends the new number, the code and the carried
 * user data in one SaveCustomerRequest. When the returned error code parses to 0, the returned Tel
 * is stored in UserSession and the screen closes; onDestroy cancels the countdown.
 */
package com.meldezo.ui.mine;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.calvator.fangtoo.bean.SmsCodeBean;
import com.calvator.fangtoo.bean.SmsCodeResult;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.ui.mine.bean.SaveCustomerRequest;
import com.meldezo.ui.mine.bean.SaveCustomerResponse;

import unnamed.ApiCall;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.AppUtils2;
import unnamed.ServiceLocator;

/**
 * <p>修改电话_第二步:绑定新手机</p>
 */

public class ModifyPhoneSecondActivity extends BaseBindActivity implements View.OnClickListener {
    /**
     * These values match ModifyPhoneFirstActivity's keys, and that screen uses them when it starts
     * this one.
     */
    public static final String EXTRA_USER_ID = "PARAM_USER_ID";
    public static final String EXTRA_USER_NAME = "PARAM_USER_NAME";
    public static final String EXTRA_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String EXTRA_USER_GENDER = "PARAM_USER_GENDER";
    @BindView(R.id.edit_phone_number)
    EditText editPhoneNumber;
    @BindView(R.id.edit_verify_code)
    EditText editVerifyCode;
    @BindView(R.id.btn_modify)
    Button btnModify;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    
    public String token5;
    public String clientId5;
    public String custId6;
    int menuId;

    ApiCall<SmsCodeResult> smsCodeCall;
    SmsCodeBean smsCodeRequest = new SmsCodeBean();//获取验证码
    SmsCodeResult smsCodeResult = new SmsCodeResult();//获取验证码结果
    private String userId = null;
    private String userName = null;
    private String phoneNumber = null;
    private String userGender = null;

    @Override
    public int getLayoutId() {
        // Inflates the layout through inflateContent and returns 0 in place of a layout resource
        // id.
        inflateContent(R.layout.activity_modify_phone);
        return 0;
    }

    @Override
    public int getTitleBarHeight() {
        // menuId is not assigned in this class, so this yields 0.
        return menuId;
    }

    @Override
    public void initParams() {
        // When a key is missing from prefs, the token falls back to an empty string and ClientId
        // and CustId fall back to null.
        token5 = prefs.getString("Token", "");
        clientId5 = prefs.getString("ClientId", null);
        custId6 = prefs.getString("CustId", null);

        // userId, userName and userGender are copied into the save request later, and each is null
        // if the caller left it out.
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        userName = getIntent().getStringExtra(EXTRA_USER_NAME);
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        userGender = getIntent().getStringExtra(EXTRA_USER_GENDER);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        initTitle();
    }

    private void initTitle() {
        setTitleText("变更电话");
    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {
        btnGetCode.setOnClickListener(this);
        btnModify.setOnClickListener(this);

        //编辑验证码时，控制按钮状态
        editVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed first, so a whitespace-only code leaves the modify button
                // disabled.
                if (TextUtils.isEmpty(editVerifyCode.getText().toString().trim())) {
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
            case R.id.btn_modify:
                submitPhoneChange();
                break;
            case R.id.btn_get_code:
                // The number is checked before any request is built. Empty input and input that
                // AppUtils2.isPhoneNumber rejects each stop here with a toast.
                if (TextUtils.isEmpty(editPhoneNumber.getText().toString().trim())) {
                    ToastUtils.showAppToast("请输入手机号码");
                } else if (!AppUtils2.isPhoneNumber(editPhoneNumber.getText().toString().trim())) {
                    ToastUtils.showAppToast("请输入正确的手机号码");
                } else {
                    sendVerifyCode();
                }
                break;
        }
    }

    private void sendVerifyCode() {
        if (AppUtils2.isNetworkAvailable(context)) {
            // This local shadows the phoneNumber field, so the code goes to the newly typed
            // number, not the old one passed from step one.
            String phoneNumber = editPhoneNumber.getText().toString().trim();
            smsCodeRequest.setPhone(phoneNumber);
            smsCodeRequest.setOp(5);
            smsCodeRequest.setToken(token);
            smsCodeRequest.setCity(app.getCity().getDomain());
            // smsCodeCall keeps only the most recent call and is overwritten on each send.
            smsCodeCall = ServiceLocator.getServiceEleven().getSmsCode(smsCodeRequest);
            smsCodeCall.enqueue(new BaseCallBack<SmsCodeResult>(ModifyPhoneSecondActivity.this) {

                @Override
                public void onStart() {
                    showLoading();
                }

                @Override
                public void onSuccess(SmsCodeResult smsCodeResult) {
                    ModifyPhoneSecondActivity.this.smsCodeResult = smsCodeResult;
                    //success toast
                    ToastUtils.showAppToast("验证码已发送");
                    //倒计时
                    if (resendTimer != null) {
                        resendTimer.cancel();
                    }
                    // The earlier countdown is cancelled above, so only one timer drives
                    // btnGetCode. 60000 ms with 1000 ms ticks counts down once per second.
                    resendTimer = new PhoneSecondResendTimer(60000, 1000);
                    resendTimer.start();
                    hideLoading();
                }

                @Override
                public void onError(String msg) {
                    ToastUtils.showToast(context, msg);
                    hideLoading();
                }
            });
        } else {
            ToastUtils.showAppToast("网络未连接!");
        }
    }

    /**
     * 接Service服务修改电话——2
     */
    private void submitPhoneChange() {
        // The network check comes first. When offline, the empty-field checks are skipped and
        // showError reports the problem instead of a toast.
        if (AppUtils2.isNetworkAvailable(context)) {
            String newPhoneNumber = editPhoneNumber.getText().toString().trim();
            String verifyCode = editVerifyCode.getText().toString().trim();
            if (TextUtils.isEmpty(newPhoneNumber)) {
                ToastUtils.showAppToast("手机号码不能为空!");
            } else if (TextUtils.isEmpty(verifyCode)) {
                ToastUtils.showAppToast("验证码不能为空!");
            } else {
                //进行修改操作
                SaveCustomerRequest request = new SaveCustomerRequest();
                // Identity fields come from the extras, while Tel and Code come from this screen's
                // inputs, with IsSaveTel set to true.
                request.CustId = userId;
                request.CustName = userName;
                request.IsSaveTel = true;
                request.Tel = newPhoneNumber;
                request.Gender = userGender;
                request.Code = verifyCode;
                // City comes from casting the Application to MyApplication, so the app's
                // Application must be that class or the cast throws ClassCastException.
                request.City = ((MyApplication) getActivity().getApplication()).getCity().getDomain();
                request.Platform = "android_zf";
                ServiceLocator.getServiceTwo().saveCustomer(request).enqueue(new BaseCallBack<SaveCustomerResponse>(ModifyPhoneSecondActivity.this) {
                    @Override
                    public void onStart() {
                        showLoading();
                    }

                    @Override
                    public void onSuccess(SaveCustomerResponse saveCustomerResponse) {
                        // A null response or a null error code shows no message; only hideLoading
                        // below runs.
                        if (saveCustomerResponse != null) {
                            if (saveCustomerResponse.getErrorCode() != null) {
                                // Only an error code that parses to 0 counts as success. Any other
                                // value shows the server's message.
                                if (AppUtils2.parseIntSafe(saveCustomerResponse.getErrorCode()) == 0) {
                                    ToastUtils.showAppToast("修改成功!");
                                    //本地也要同步修改
                                    UserSession.getInstance().savePhone(saveCustomerResponse.Tel);
                                    finish();
                                } else {
                                    ToastUtils.showAppToast(saveCustomerResponse.getMsg());
                                }
                            }
                        }
                        // Runs on every success path, including the null cases that show no
                        // message.
                        hideLoading();
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        ToastUtils.showAppToast(msg);
                    }
                });
            }
        } else {
            showError("网络未连接");
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer writes to btnGetCode after the activity is
        // destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    private PhoneSecondResendTimer resendTimer = null;

    class PhoneSecondResendTimer extends CountDownTimer {

        public PhoneSecondResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("获取验证码");
            btnGetCode.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 12900 ms left displays 12秒重新获取. The button
            // is disabled on each tick and re-enabled only in onFinish.
            btnGetCode.setText(millisUntilFinished / 1000 + "秒重新获取");
            btnGetCode.setEnabled(false);
        }

    }

}
