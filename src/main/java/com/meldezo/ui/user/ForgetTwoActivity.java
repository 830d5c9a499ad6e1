/*
 * Runs the second step of a password reset. It reads the phone and account passed by the previous
 * screen, starts a 60-second resend countdown, and checks the typed four-digit code and new
 * password before sending a reset request. Requests go through ServiceLocator's service with a
 * BaseCallBack, and replies are handled by their string error code. The no-network branches
 * instead post integer code 7 to one of two Handlers, which map codes to toasts. A successful
 * reset closes both this screen and ForgetOneActivity when that is still open. The views found in
 * initListeners must be assigned before initExtras and the first timer tick use them.
 */
package com.meldezo.ui.user;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.FindPwdBean;
import com.calvator.fangtoo.bean.FindPwdResult;
import com.calvator.fangtoo.bean.SmsCodeBean;
import com.calvator.fangtoo.bean.SmsCodeResult;
import com.calvator.fangtoo.bean.ValidSmsCodeBean;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;

import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.AppUtils2;
import unnamed.ServiceLocator;

public class ForgetTwoActivity extends BaseBindActivity {

    /**
     * Request objects are kept and reused across taps. Each send sets again every field it needs,
     * so a later request overwrites the values of the earlier one.
     */
    SmsCodeBean smsCodeBean = new SmsCodeBean();
    /**
     * Holds the latest SMS reply, assigned in onSuccess before the reply is handled.
     */
    SmsCodeResult smsCodeResult = new SmsCodeResult();
    FindPwdBean findPwdBean = new FindPwdBean();
    FindPwdResult findPwdResult = new FindPwdResult();
    ValidSmsCodeBean validSmsCodeBean = new ValidSmsCodeBean();
    BaseResponse baseResponse = new BaseResponse();
    private EditText codeEdit;
    private TextView codeTextView;
    private Button nextButton;
    private TextView codeTimeView;
    private SmsCountDownTimer countDownTimer;
    /**
     * phone and account come from the "phone" and "name" intent extras. They are null when an
     * extra is absent and are copied into each request as they are.
     */
    private String phone;
    private String account;
    private EditText newPasswordEdit;
    /**
     * Package-visible rather than private so that ForgetTwoActivity_ViewBinding can assign it.
     */
    @BindView(R.id.toptitleview)
    CustomeTopTitleView toptitleview;

    /**
     * Created in initStatus. The offline branches of resetPassword and validateSmsCode post to
     * this one, and the offline branch of sendSmsCode posts to sendCodeHandler.
     */
    private Handler resetHandler;
    private Handler sendCodeHandler;
    int flags;
    /**
     * Static so that other screens can reach the live instance. It keeps a reference to this
     * activity until onDestroy clears it.
     */
    public static ForgetTwoActivity instance = null;

    /**
     * 读取传入的手机号和用户名
     */
    @Override
    public void initParams() {
        context = this;
        instance = this;
        // getStringExtra returns null when the extra is missing, and nothing here rejects that.
        phone = getIntent().getStringExtra("phone");
        account = getIntent().getStringExtra("name");
    }

    /**
     * 显示标题栏并开始验证码倒计时
     */
    @Override
    public void initViews() {
        setTitleBarVisible(true);
        // 60000 ms total with a 1000 ms interval gives about one tick per second. onTick shows the
        // seconds left, and onFinish brings back the resend link.
        this.countDownTimer = new SmsCountDownTimer(60000L, 1000L);
        this.countDownTimer.start();
    }

    @Override
    public int getTitleBarHeight() {
        return flags;
    }

    @Override
    public void initData() {
    }

    /**
     * 查找控件
     */
    @Override
    public void initListeners() {
        SystemUtils.getTitleBarHeight(toptitleview);
        // These lookups fill the fields that initExtras and SmsCountDownTimer dereference. If
        // either ran before this method, it would hit a null view.
        this.codeEdit = ((EditText) findViewById(R.id.code_edit));
        this.codeTextView = ((TextView) findViewById(R.id.codeText));
        this.nextButton = ((Button) findViewById(R.id.next_btn));
        this.codeTimeView = ((TextView) findViewById(R.id.codeTime));
        this.newPasswordEdit = ((EditText) findViewById(R.id.new_edit));
    }

    /**
     * 页面布局
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_validate;
    }

    @Override
    public void onDestroy() {
        // Clear the static reference only while it still points to this instance, so destroying an
        // older copy does not wipe a newer one's.
        if (instance == this) {
            instance = null;
        }
        // Cancelling stops later ticks from writing to views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 创建获取验证码和重置密码的消息处理器
     */
    @Override
    public void initStatus() {
        // new Handler() binds to the looper of the thread that runs initStatus, so messages are
        // handled on that thread. In the shown code only sendSmsCode posts here, with code 7.
        sendCodeHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.what carries a result code. 0 restarts the countdown, every other listed
                // code shows its text and clears loading, and unlisted codes do nothing.
                switch (msg.what) {
                    case -1:
                        ToastUtils.showToast(context, "拒绝，请检测是否授权正常或越权访问");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 0:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        // The new timer replaces the field, so the hint counts down from 60
                        // seconds again.
                        countDownTimer = new SmsCountDownTimer(60000L, 1000L);
                        countDownTimer.start();
                        break;
                    case 1:
                        ToastUtils.showToast(context, "没有数据");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 3:
                        ToastUtils.showToast(context, "信息重复，请重新修改");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 5:
                        ToastUtils.showToast(context, "授权失败");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 2:
                        ToastUtils.showToast(context, "验证码获取失败，请重试");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 4:
                        ToastUtils.showToast(context, "不匹配");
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
        resetHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Code 0 means the reset is done: it hides the keyboard, shows the success text,
                // and closes the earlier step and then this screen. Code 1 only clears loading,
                // without a message.
                switch (msg.what) {
                    case -1:
                        ToastUtils.showToast(context, "拒绝，请检测是否授权正常或越权访问");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 0:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        AppUtils2.hideActivitySoftInput(context);
                        ToastUtils.showToast(context, R.string.password_reset_success);
                        checkOnPause = false;
                        if (ForgetOneActivity.instance != null && !ForgetOneActivity.instance.isFinishing()) {
                            ForgetOneActivity.instance.finish();
                        }
                        finish();
                        break;
                    case 1:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 3:
                        ToastUtils.showToast(context, "信息重复，请重新修改");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 5:
                        ToastUtils.showToast(context, "授权失败");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 4:
                        ToastUtils.showToast(context, "验证码不正确");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 2:
                        ToastUtils.showToast(context, "重置密码失败，请重试");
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

    /**
     * 设置点击事件
     */
    @Override
    public void initExtras() {
        // Checks stop at the first failure. The code must pass isFourDigitCode, then the password
        // must be non-empty and pass isValidPassword; only then is resetPassword called. For
        // example, a three-digit code shows "验证码错误" and the password is never looked at.
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!AppUtils2.isFourDigitCode(codeEdit.getText())) {
                    ToastUtils.showToast(context, "验证码错误");
                } else if (AppUtils2.isEmptyOrNull(newPasswordEdit.getText().toString()) || !AppUtils2.isValidPassword(newPasswordEdit.getText().toString())) {
                    ToastUtils.showToast(context, "密码格式不正确，6-20个字符(包括英文字母、数字、符号)，区分大小写");
                } else {
                    resetPassword();
                }
            }
        });
        // SmsCountDownTimer hides this view on every tick and shows it on finish, so a new code is
        // normally requested only after a countdown ends.
        codeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取验证码
                sendSmsCode();
            }
        });
    }

    private void sendSmsCode() {
        // Loading is turned on before the network check. In the offline case the code-7 message
        // turns it off again.
        setLoadingState(true, context, R.layout.dialog_progress, "正在努力加载中...");
        smsCodeBean.setPhone(phone);
        smsCodeBean.setOp(1);
        smsCodeBean.setToken(super.token);
        smsCodeBean.setCity(app.getCity().getDomain());
        smsCodeBean.setAccount(account);

        if (AppUtils2.isNetworkAvailable(context)) {
            // The callback reports either onSuccess with the parsed reply or onError with a
            // message. onStart is left empty.
            ServiceLocator.getServiceEleven().getSmsCode(smsCodeBean).enqueue(new BaseCallBack<SmsCodeResult>(this) {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(SmsCodeResult b) {
                    // The reply is stored and then handled by its error code.
                    smsCodeResult = b;
                    handleSmsResult(b);
                }

                @Override
                public void onError(String errorMsg) {
                    // Shows both a long Toast with the message and the base class's showError.
                    // This callback does not call hideLoading or setLoadingState itself.
                    Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                    showError(errorMsg);
                }
            });
        } else {
            // A zero delay still queues the message, so the toast and the loading reset run on a
            // later pass of the looper, not inside this call.
            sendCodeHandler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * Called from onSuccess with the reply. A "0" code starts a fresh 60-second countdown, which
     * hides the resend link again.
     */
    void handleSmsResult(SmsCodeResult b) {
        hideLoading();
        // The error code is a String. Switching on it throws if getErrorCode() returns null.
        // hideLoading() has already run, so codes other than "0", "7" and "1" end the loading
        // state and show a failure toast.
        switch (b.getErrorCode()) {
            case "0":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                this.countDownTimer = new SmsCountDownTimer(60000L, 1000L);
                this.countDownTimer.start();
                break;
            case "7":
                ToastUtils.showToast(context, "网络错误请检查");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            case "1":
                ToastUtils.showToast(context, "没有数据");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            default:
                ToastUtils.showToast(context, "验证码获取失败，请重试");
                break;
        }
    }

    /**
     * Sends the account, phone, token, new password and typed code in one request. The click
     * handler has already checked the code length and the password format.
     */
    private void resetPassword() {
        setLoadingState(true, context, R.layout.dialog_progress, "正在努力加载中...");
        findPwdBean.setAccount(account);
        findPwdBean.setMobile(phone);
        findPwdBean.setToken(super.token);
        findPwdBean.setPassword(newPasswordEdit.getText().toString());
        findPwdBean.setCode(codeEdit.getText().toString());
        // Offline, code 7 goes to resetHandler, which shows the network error and clears loading.
        if (AppUtils2.isNetworkAvailable(context)) {
            ServiceLocator.getServiceEleven().findPassword(findPwdBean).enqueue(new BaseCallBack<FindPwdResult>(this) {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(FindPwdResult d) {
                    // The reply is stored and then handled by its error code.
                    findPwdResult = d;
                    handleResetResult(d);
                }

                @Override
                public void onError(String errorMsg) {
                    // As in sendSmsCode, an error shows a Toast and calls showError, and loading
                    // is left to those calls.
                    Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                    showError(errorMsg);
                }
            });
        } else {
            resetHandler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * Handles the reset reply with the same outcomes as resetHandler uses for integer codes. "0"
     * closes the flow, "7" reports a network error, "1" only clears loading, and any other code
     * shows the reset-failure toast, relying on the hideLoading call above.
     */
    void handleResetResult(FindPwdResult b) {
        hideLoading();
        switch (b.getErrorCode()) {
            case "0":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                // The keyboard is hidden before finish() so it does not stay open over the screen
                // shown next.
                AppUtils2.hideActivitySoftInput(context);
                ToastUtils.showToast(context, R.string.password_reset_success);
                checkOnPause = false;
                // ForgetOneActivity.instance is null once that screen is destroyed. Both screens
                // are closed so the flow does not return to the earlier step.
                if (ForgetOneActivity.instance != null && !ForgetOneActivity.instance.isFinishing()) {
                    ForgetOneActivity.instance.finish();
                }
                finish();
                break;
            case "7":
                ToastUtils.showToast(context, "网络错误请检查");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            case "1":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            default:
                ToastUtils.showToast(context, "重置密码失败，请重试");
                break;
        }
    }

    /**
     * An inner, non-static class, so its callbacks can reach the activity's views through
     * ForgetTwoActivity.this.
     */
    class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The finished text is fixed, and the link becomes visible so the user can ask for
            // another code.
            ForgetTwoActivity.this.codeTimeView.setText("*验证码已发送到您的手机上，如果未收到，60秒后重新获取");
            ForgetTwoActivity.this.codeTextView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45300 ms left shows "45秒". The link stays
            // hidden while the countdown runs.
            ForgetTwoActivity.this.codeTimeView.setText("*验证码已发送到您的手机上，如果未收到，" + millisUntilFinished / 1000L + "秒后重新获取");
            ForgetTwoActivity.this.codeTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a check-only request from the typed code with the same phone, op, token, city and
     * account as the SMS request. Its offline branch reuses resetHandler, so it shows the same
     * network message.
     */
    private void validateSmsCode() {
        setLoadingState(true, context, R.layout.dialog_progress, "正在努力加载中...");
        validSmsCodeBean.setPhone(phone);
        validSmsCodeBean.setCode(codeEdit.getText().toString());
        validSmsCodeBean.setOp(1);
        validSmsCodeBean.setToken(super.token);
        validSmsCodeBean.setCity(app.getCity().getDomain());
        validSmsCodeBean.setAccount(account);
        if (AppUtils2.isNetworkAvailable(context)) {
            ServiceLocator.getServiceEleven().validateSmsCode(validSmsCodeBean).enqueue(new BaseCallBack<BaseResponse>(this) {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BaseResponse g) {
                    baseResponse = g;
                    handleValidateResult(g);
                }

                @Override
                public void onError(String errorMsg) {
                    Toast.makeText(context, errorMsg, Toast.LENGTH_LONG).show();
                    showError(errorMsg);
                }
            });
        } else {
            resetHandler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * Same outcomes as handleResetResult. A "0" code here also shows the reset-success text and
     * closes both screens.
     */
    void handleValidateResult(BaseResponse b) {
        hideLoading();
        switch (b.getErrorCode()) {
            case "0":
                // Turns off the loading state shown since validateSmsCode started, before the
                // screen closes.
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                AppUtils2.hideActivitySoftInput(context);
                ToastUtils.showToast(context, R.string.password_reset_success);
                checkOnPause = false;
                if (ForgetOneActivity.instance != null && !ForgetOneActivity.instance.isFinishing()) {
                    ForgetOneActivity.instance.finish();
                }
                finish();
                break;
            case "7":
                ToastUtils.showToast(context, "网络错误请检查");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            case "1":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            default:
                ToastUtils.showToast(context, "重置密码失败，请重试");
                break;
        }
    }


}
