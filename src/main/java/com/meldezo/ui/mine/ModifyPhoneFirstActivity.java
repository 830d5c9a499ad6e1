/*
 * Runs the first of two screens for changing the account phone number, where the user proves they
 * still control the old number. The old number, user id, name and gender arrive as intent extras
 * in initParams, and initListeners relies on phoneNumber already being read to show it masked. The
 * get-code button requests an SMS code for the old number with op 5 and starts a 60-second
 * countdown that keeps that button disabled. The next button validates the typed code with the
 * same op and, on any non-null response, forwards the four extras to ModifyPhoneSecondActivity and
 * closes this screen. The countdown timer is shared state: each successful send replaces it and
 * onDestroy cancels it.
 */
package com.meldezo.ui.mine;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.SmsCodeBean;
import com.calvator.fangtoo.bean.SmsCodeResult;
import com.calvator.fangtoo.bean.ValidSmsCodeBean;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.ApiCall;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.AppUtils2;
import unnamed.ServiceLocator;

/**
 * <p>修改电话_第一步：验证旧电话</p>
 */

public class ModifyPhoneFirstActivity extends BaseBindActivity implements View.OnClickListener {

    /**
     * These values match ModifyPhoneSecondActivity's EXTRA_ constants, so the same four keys carry
     * the user data through both steps.
     */
    public static final String EXTRA_USER_ID = "PARAM_USER_ID";
    public static final String EXTRA_USER_NAME = "PARAM_USER_NAME";
    public static final String EXTRA_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String EXTRA_USER_GENDER = "PARAM_USER_GENDER";
    @BindView(R.id.text_phone_number)
    TextView textPhoneNumber;
    @BindView(R.id.edit_verify_code)
    EditText editVerifyCode;
    @BindView(R.id.btn_get_code)
    Button btnGetCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    
    public String token4;
    public String clientId4;
    public String custId5;
    int menuId;

    /**
     * 获取验证码
     */
    ApiCall<SmsCodeResult> smsCodeCall;
    SmsCodeBean smsCodeRequest = new SmsCodeBean();//获取验证码
    SmsCodeResult smsCodeResult = new SmsCodeResult();//获取验证码结果

    /**
     * 验证验证码
     */
    ValidSmsCodeBean validSmsCodeRequest = new ValidSmsCodeBean();
    /**
     * Replaced by each successful validation call, and only its nullness is ever checked.
     */
    BaseResponse verifyResponse = new BaseResponse();

    private String userId = null;
    private String phoneNumber = null;
    private String userName = null;
    private String userGender = null;


    @Override
    public int getLayoutId() {
        // Inflates the layout itself through inflateContent and returns 0 in place of a layout
        // resource id.
        inflateContent(R.layout.activity_modify_phone_verify);
        return 0;
    }

    @Override
    public int getTitleBarHeight() {
        // menuId is never assigned in this class, so this returns its default of 0.
        return menuId;
    }

    @Override
    public void initParams() {
        // When a key is missing from prefs, the token falls back to an empty string, while
        // ClientId and CustId fall back to null.
        token4 = prefs.getString("Token", "");
        clientId4 = prefs.getString("ClientId", null);
        custId5 = prefs.getString("CustId", null);

        // Each of these is null when the caller did not supply the extra. phoneNumber feeds both
        // the masked label and both SMS requests.
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        userName = getIntent().getStringExtra(EXTRA_USER_NAME);
        userGender = getIntent().getStringExtra(EXTRA_USER_GENDER);
    }

    @Override
    public void initListeners() {
        super.initListeners();
        initTitle();
        // Skips the label for a null or empty number, which also keeps formatPhoneNumber from
        // being called on it.
        if (!TextUtils.isEmpty(phoneNumber)) {
            textPhoneNumber.setText("需验证您原有的电话" + formatPhoneNumber(phoneNumber));
        }
    }

    /**
     * Masks the middle of an 11-digit number. For 12345678901, characters 0-2 give 123 and
     * characters 7-10 give 8901, producing 123****8901. A string shorter than 11 characters makes
     * substring throw StringIndexOutOfBoundsException, and anything past index 10 is dropped.
     */
    private String formatPhoneNumber(String phone) {
        String phone00 = phone.substring(0, 3);//手机号码前三位
        String phone01 = phone.substring(7, 11);//后四位
        String phoneNumber = phone00 + "****" + phone01;
        return phoneNumber;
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
        btnNext.setOnClickListener(this);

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
                // The text is trimmed before the test, so a code made only of spaces keeps the
                // next button disabled.
                if (TextUtils.isEmpty(editVerifyCode.getText().toString().trim())) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }
        });

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_get_code:
                sendVerifyCode();
                break;
            case R.id.btn_next:
                verifyCodeAndNext();
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {

        if (AppUtils2.isNetworkAvailable(context)) {
            // Phone and account both carry the old number, and op 5 is the same value the validate
            // request sends.
            smsCodeRequest.setPhone(phoneNumber);
            smsCodeRequest.setOp(5);
            smsCodeRequest.setToken(token);
            smsCodeRequest.setCity(app.getCity().getDomain());
            smsCodeRequest.setAccount(phoneNumber);
            smsCodeCall = ServiceLocator.getServiceEleven().getSmsCode(smsCodeRequest);
            smsCodeCall.enqueue(new BaseCallBack<SmsCodeResult>(ModifyPhoneFirstActivity.this) {

                @Override
                public void onStart() {
                    showContent();
                }

                @Override
                public void onSuccess(SmsCodeResult smsCodeResult) {
                    ModifyPhoneFirstActivity.this.smsCodeResult = smsCodeResult;
                    //success toast
                    ToastUtils.showAppToast("验证码已发送");
                    //倒计时
                    if (resendTimer != null) {
                        resendTimer.cancel();
                    }
                    // 60000 ms in total with 1000 ms ticks gives a countdown label that changes
                    // once per second.
                    resendTimer = new PhoneFirstResendTimer(60000, 1000);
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
     * Step1:验证验证码
     */
    private void verifyCodeAndNext() {
        // Unlike the text watcher, this value is not trimmed, so surrounding spaces go to the
        // server as part of the code.
        String verifyCode = editVerifyCode.getText().toString();
        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showAppToast("验证码不能为空!");
        } else {
            // The shared validSmsCodeRequest is filled before the network check, so it is updated
            // even when no call is made.
            validSmsCodeRequest.setPhone(phoneNumber);
            validSmsCodeRequest.setCode(verifyCode);
            validSmsCodeRequest.setOp(5);
            validSmsCodeRequest.setToken(token);
            validSmsCodeRequest.setCity(app.getCity().getDomain());
            validSmsCodeRequest.setAccount(phoneNumber);
            if (AppUtils2.isNetworkAvailable(context)) {
                ServiceLocator.getServiceEleven().validateSmsCode(validSmsCodeRequest).enqueue(new BaseCallBack<BaseResponse>(ModifyPhoneFirstActivity.this) {
                    @Override
                    public void onStart() {
                        showContent();
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        hideLoading();
                        verifyResponse = baseResponse;
                        // Only nullness is checked here: any non-null response, whatever its
                        // contents, advances to the second step.
                        if (verifyResponse != null) {
                            Intent intent = new Intent(ModifyPhoneFirstActivity.this, ModifyPhoneSecondActivity.class);
                            intent.putExtra(ModifyPhoneSecondActivity.EXTRA_USER_ID, userId);
                            intent.putExtra(ModifyPhoneSecondActivity.EXTRA_USER_NAME, userName);
                            intent.putExtra(ModifyPhoneSecondActivity.EXTRA_PHONE_NUMBER, phoneNumber);
                            intent.putExtra(ModifyPhoneSecondActivity.EXTRA_USER_GENDER, userGender);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack, so backing out of
                            // step two does not return to verification.
                            finish();//finish
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        hideLoading();
                        ToastUtils.showAppToast(msg);
                    }
                });
            } else {
                ToastUtils.showAppToast("网络未连接!");

            }
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from updating btnGetCode after the activity is destroyed.
        if (resendTimer != null) {
            resendTimer.cancel();
        }
    }

    /**
     * Null until the first successful send. At most one timer is referenced at a time, because
     * each new one replaces the cancelled old one.
     */
    private PhoneFirstResendTimer resendTimer = null;

    class PhoneFirstResendTimer extends CountDownTimer {

        public PhoneFirstResendTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            btnGetCode.setText("获取验证码");
            btnGetCode.setEnabled(true);
        }


        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 59500 ms left shows 59秒重新获取. The
            // button is disabled again on every tick and re-enabled only in onFinish.
            btnGetCode.setText(millisUntilFinished / 1000 + "秒重新获取");
            btnGetCode.setEnabled(false);
        }

    }
}
