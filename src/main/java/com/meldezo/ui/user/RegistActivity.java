/*
 * Runs a phone-number sign-up screen in which the user enters a phone number, a password and a
 * four-digit SMS code. Requesting a code calls the account service and, on success, starts a
 * 60-second countdown that keeps the code button disabled. Submitting registers the account, then
 * logs in straight away with the encrypted password. It then stores the session, restarts the
 * message session, posts a ViewState event and closes. The "reqcode" extra decides how the screen
 * exits: 170 returns RESULT_OK or simply finishes, while other values open the login screen.
 */
package com.meldezo.ui.user;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.OnClick;

import com.calvator.fangtoo.activity.ServiceActivity;
import com.calvator.fangtoo.bean.LoginBean;
import com.calvator.fangtoo.bean.LoginResult;
import com.calvator.fangtoo.bean.RegBean;
import com.calvator.fangtoo.bean.RegResult;
import com.calvator.fangtoo.bean.SmsCodeBean;
import com.calvator.fangtoo.bean.SmsCodeResult;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.EncryptUtil;
import unnamed.ToastUtils;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.AppUtils2;
import unnamed.NumberUtils;
import unnamed.ServiceLocator;
import org.greenrobot.eventbus.EventBus;
import unnamed.ViewState;

/**
 * 注册界面
 */
public class RegistActivity extends BaseBindActivity {
    /**
     * Set to this activity in initParams and used as the context for every toast and loading
     * dialog.
     */
    private Context context4;
    private EditText userEdit;
    private EditText passwordEdit;
    private EditText identifyingEdit;
    private String phoneNumber = "";

    /**
     * Created in initStatus; maps message codes to toasts and closes the loading dialog, and only
     * code 7 is sent within this class.
     */
    private Handler handler;
    private Button registerBtn;
    private View serviceBtn;
    private Button identifyingBtn;
    /**
     * Replaced by a new timer each time a code is sent successfully; onDestroy cancels whichever
     * one is current.
     */
    private SmsCountDownTimer countDownTimer;
    /**
     * Re-read from the "reqcode" extra (default 0) just before each use, so a stale value is never
     * relied on.
     */
    int reqCode;

    /**
     * One request object is reused, and requestSmsCode overwrites all four of its fields on each
     * call.
     */
    SmsCodeBean smsCodeBean = new SmsCodeBean();
    SmsCodeResult smsCodeResult = new SmsCodeResult();


    @OnClick(R.id.close_view)
    public void clickCloseBtn() {
        finish();
    }

    @OnClick(R.id.already_id_tologin_view)
    public void clickAlreadyToLogin() {
        reqCode = getIntent().getIntExtra("reqcode", 0);
        // With 170 the screen just closes and control returns to its caller; any other value opens
        // the login screen with -1, -1 first.
        if (reqCode != 170) {
            LoginActivity.launch(this, -1, -1);
        }
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initParams() {
        context4 = this;
    }

    @Override
    public void initViews() {
        setTitleBarVisible(true);
        hideRightImage();
        hideRightText();
    }

    @Override
    public void initListeners() {
        // Views are looked up here, and initExtras dereferences them, so it must run after this
        // method or it will hit null fields.
        registerBtn = (Button) findViewById(R.id.register_btn);
        userEdit = (EditText) findViewById(R.id.user_edit);
        passwordEdit = (EditText) findViewById(R.id.password_edit);
        identifyingEdit = (EditText) findViewById(R.id.identifying_edit);
        identifyingBtn = (Button) findViewById(R.id.identifyingBtn);
        serviceBtn = findViewById(R.id.service_btn);
    }

    @Override
    public void initExtras() {
        registerBtn
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Checks run in a fixed order: all three fields for emptiness first, then
                        // phone, then password, then code. The first failure picks the toast, so a
                        // blank code with a bad phone still shows the empty-field message.
                        if (AppUtils2.isEmptyOrNull(userEdit.getText().toString()) || AppUtils2.isEmptyOrNull(passwordEdit.getText().toString()) ||
                                AppUtils2.isEmptyOrNull(identifyingEdit.getText().toString())) {
                            ToastUtils.showToast(context4, "手机号（密码，验证码）不能为空");
                        } else {
                            if (AppUtils2.isPhoneNumber(userEdit.getText().toString())) {
                                if (AppUtils2.isValidPassword(passwordEdit.getText().toString())) {
                                    if (AppUtils2.isFourDigitCode(identifyingEdit.getText())) {
                                        submitRegister();
                                    } else {
                                        ToastUtils.showToast(context4, "验证码格式错误");
                                    }
                                } else {
                                    ToastUtils.showToast(context4, "密码格式错误，6-20个字符(包括英文字母、数字、符号)，区分大小写");
                                }
                            } else {
                                ToastUtils.showToast(context4, "手机号码格式错误，请检查");
                            }
                        }
                    }
                });
        identifyingBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (AppUtils2.isEmptyOrNull(userEdit.getText().toString())) {
                    ToastUtils.showToast(context4, "手机号码不能为空");
                } else {
                    if (AppUtils2.isPhoneNumber(userEdit.getText().toString())) {
                        // The loading dialog shown here is closed by onSmsCodeResult, by the
                        // callback's onError, or by handler message 7 when offline.
                        setLoadingState(true, context4, R.layout.dialog_progress, "正在努力加载中...");
                        requestSmsCode();
                    } else {
                        ToastUtils.showToast(context4, "手机号码格式错误，请检查");
                    }
                }
            }
        });
        serviceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context4, ServiceActivity.class);
                startActivity(intent);
            }
        });

    }

    @Override
    public void initStatus() {
        // The no-argument Handler binds to the looper of the thread that calls initStatus.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        // Code 0 repeats what onSmsCodeResult does for error code "0": start the
                        // countdown, lock the button and move focus to the code field.
                        countDownTimer = new SmsCountDownTimer(60000, 1000);// 开始倒计时
                        countDownTimer.start();
                        identifyingBtn.setEnabled(false);
                        identifyingEdit.requestFocus();
                        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 1:
                        ToastUtils.showToast(context4, "没有数据");
                        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 2:
                        ToastUtils.showToast(context4, "你的手机已经注册过了");
                        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 3:
                        ToastUtils.showToast(context4, "信息重复，请重新修改");
                        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 4:
                        ToastUtils.showToast(context4, "不匹配");
                        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 5:
                        ToastUtils.showToast(context4, "授权失败");
                        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 6:
                        ToastUtils.showToast(context4, "非法请求");
                        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 7:
                        ToastUtils.showToast(context4, "网络错误请检查");
                        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case -1:
                        ToastUtils.showToast(context4, "拒绝，请检测是否授权正常或越权访问");
                        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
    }

    /**
     * Inner, non-static class so the timer can reach the activity's identifyingBtn.
     */
    class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After the full 60 seconds the button becomes usable again with a retry label.
            identifyingBtn.setText("重新获取");
            identifyingBtn.setEnabled(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the seconds, so 59400 ms left shows as 59秒.
            identifyingBtn.setText((millisUntilFinished / 1000) + "秒");
        }

    }

    private void submitRegister() {
        RegBean regBean = new RegBean();
        regBean.setPhone(userEdit.getText().toString());
        regBean.setPassword(passwordEdit.getText().toString());
        regBean.setCode(identifyingEdit.getText().toString());
        // Registration type is always sent as 1.
        regBean.setType(1);
        // On success the flow moves straight into prepareLogin, which chains a login request with
        // the same credentials.
        ServiceLocator.getAccountService().register(regBean).enqueue(new BaseCallBack<RegResult>(this) {
            @Override
            public void onStart() {
                showContent();
            }

            @Override
            public void onSuccess(RegResult regResult) {
                hideLoading();
                prepareLogin();
            }

            @Override
            public void onError(String error) {
                hideLoading();
                // Every registration error shows the same fixed toast; the error text from the
                // service is not displayed.
                ToastUtils.showToast(context4, "没有数据");
            }
        });
    }

    /**
     * 准备登录
     */
    public void prepareLogin() {
        // The phone number is saved both as the phone and as the customer name.
        UserSession.getInstance().savePhone(userEdit.getText().toString());
        UserSession.getInstance().saveCustName(userEdit.getText().toString());

        try {
            // If encryption throws, the method shows a toast and returns, so no login request is
            // sent.
            UserSession.getInstance().saveEncryptedPassword(EncryptUtil.encrypt(passwordEdit.getText().toString()));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showAppToast("登录密码有误");
            return;
        }
        reqCode = getIntent().getIntExtra("reqcode", 0);
        // The login request carries the encrypted password read back from the session, not the
        // plain text.
        login(userEdit.getText().toString(), UserSession.getInstance().getEncryptedPassword());

    }


    /**
     * 登录
     */
    private void login(String userName, String userPassword) {
        LoginBean loginBean = new LoginBean();
        loginBean.setName(userName);
        loginBean.setPassword(userPassword);
        ServiceLocator.getLoginService().login(loginBean).enqueue(new BaseCallBack<LoginResult>(this) {
            @Override
            public void onStart() {
                showContent();
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                hideLoading();
                onLoginSuccess(loginResult);
            }

            @Override
            public void onError(String error) {
                hideLoading();
                ToastUtils.showToast(context4, error);
            }
        });
    }

    /**
     * 登录成功后调用
     */
    private void onLoginSuccess(LoginResult result) {
        // The "PatrolerInfo" preferences supply the cookie that is passed as datasign to the
        // message session.
        prefs = getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);

        // saveLogin receives the plain-text password from the field, unlike the login request,
        // which used the encrypted one.
        UserSession.getInstance().saveLogin(result, passwordEdit.getText().toString());
        sendBroadcast(new Intent("com.example.fangtoo.activity.login"));
        setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
        // Disconnecting first means startSession replaces any earlier message session instead of
        // running alongside it.
        MessageDispatcher.disconnect();
        String datasign = prefs.getString("cookie", "");
        String username = result.getCustName();
        SharedPreferences chat_message = getSharedPreferences("chat_message", MODE_PRIVATE);
        boolean isNeedBind = chat_message.getBoolean("is_need_bind", false);
        String client_id = chat_message.getString("client_id", "");
        // With an empty customer name the label becomes "用户" plus client_id; if client_id is also
        // empty, it is just "用户".
        if (NumberUtils.isEmpty(username)) username = "用户" + client_id;
        MessageDispatcher.startSession(getApplicationContext(), ((MyApplication) getApplicationContext()).getCity().getDomain(), client_id, Build.VERSION.RELEASE, username, result.getCustId().longValue(), 1, datasign, isNeedBind);
        int fromPageCode = getIntent().getIntExtra("fromPageCode", -1);
        int actionCode = getIntent().getIntExtra("actionCode", -1);
        // ViewState carries this login's origin: count holds fromPageCode and position holds
        // actionCode, both -1 when the extras are absent.
        ViewState viewState = new ViewState();
        viewState.setChecked(true);
        viewState.setPressed(true);
        viewState.setCount(fromPageCode);
        viewState.setPosition(actionCode);
        EventBus.getDefault().post(viewState);
        reqCode = getIntent().getIntExtra("reqcode", 0);
        // Only 170 sets RESULT_OK; for other values the caller receives whatever result was last
        // set, if any.
        if (reqCode == 170) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops onTick and onFinish from updating the button after the activity has
        // been destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    // 获取验证码
    private void requestSmsCode() {
        smsCodeBean.setPhone(userEdit.getText().toString());
        // Op 0 is used for every code request from this screen.
        smsCodeBean.setOp(0);
        smsCodeBean.setToken(token);
        smsCodeBean.setCity(app.getCity().getDomain());
        // When the network is unavailable nothing is sent, and message 7 is queued with zero delay
        // so the handler shows the network toast and closes the dialog.
        if (AppUtils2.isNetworkAvailable(context4)) {
            ServiceLocator.getAccountService().getSmsCode(smsCodeBean).enqueue(new BaseCallBack<SmsCodeResult>(this) {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SmsCodeResult result) {
                    smsCodeResult = result;
                    onSmsCodeResult(smsCodeResult);
                }

                @Override
                public void onError(String error) {
                    Toast.makeText(context4, error, Toast.LENGTH_LONG).show();
                    hideLoading();
                }
            });
        } else {
            handler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * 请求后
     */
    private void onSmsCodeResult(SmsCodeResult result) {
        hideLoading();
        // The error code is compared as a string. "0" starts a 60000 ms countdown ticking every
        // 1000 ms, "1" and "7" show specific toasts, and anything else shows a generic retry
        // message.
        switch (result.getErrorCode()) {
            case "0":
                countDownTimer = new SmsCountDownTimer(60000, 1000);// 开始倒计时
                countDownTimer.start();
                identifyingBtn.setEnabled(false);
                identifyingEdit.requestFocus();
                setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                break;
            case "1":
                ToastUtils.showToast(context4, "没有数据");
                setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                break;
            case "7":
                ToastUtils.showToast(context4, "网络错误请检查");
                setLoadingState(false, context4, R.layout.dialog_progress, "正在努力加载中...");
                break;
            // No setLoadingState call is needed here because hideLoading already ran at the top of
            // the method.
            default:
                ToastUtils.showToast(context4, "验证码获取失败，请重试");
                break;
        }
    }
}
