/*
 * First step of password recovery. It takes a phone number, requests an SMS code for it and, on
 * success, opens ForgetTwoActivity carrying the number. A click on next validates the number, then
 * requestSmsCode fills the shared bean and enqueues the call. It keeps the call in pendingCall so
 * finish can cancel it, and the reply goes to handleSmsResult. initParams publishes a static
 * instance so a later screen can close this one, and onDestroy clears it.
 */
package com.meldezo.ui.user;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.calvator.fangtoo.bean.SmsCodeBean;
import com.calvator.fangtoo.bean.SmsCodeResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;

import unnamed.ApiCall;
import unnamed.AppUtils2;
import unnamed.SystemUtils;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

/*
找回密码、身份验证
 */
public class ForgetOneActivity extends BaseBindActivity {
    /**
     * Phone entry. Its text becomes both the phone and account of the request and both extras
     * passed to the next screen.
     */
    private EditText userEdit;
    private EditText accountEdit;
    private Button nextButton;
    private Handler handler;
    private String message;
    /**
     * Starts as the "name" extra and is overwritten from accountEdit on each click.
     */
    private String account;
    /**
     * Set in initParams. ForgetThreeActivity uses it to finish this screen after a successful
     * reset. Cleared in onDestroy.
     */
    public static ForgetOneActivity instance;
    /**
     * Reused for every request. requestSmsCode overwrites each field before sending.
     */
    SmsCodeBean smsCodeBean = new SmsCodeBean();
    SmsCodeResult smsResult = new SmsCodeResult();
    private TextView phoneError;
    /**
     * Returned as the title bar height. This class never assigns it, so it holds the int default
     * 0.
     */
    int layoutId;
    /**
     * Filled by ForgetOneActivity_ViewBinding from the toptitleview id.
     */
    @BindView(R.id.toptitleview)
    CustomeTopTitleView toptitleview;
    /**
     * Holds the most recent SMS call. Each request replaces it, so finish only reaches the latest
     * one.
     */
    ApiCall<SmsCodeResult> pendingCall;

    @Override
    public void finish() {
        if (pendingCall != null) {
            pendingCall.cancel();
        }
        super.finish();
    }

    private void requestSmsCode() {
        // The dialog is shown before the network check, so the offline path relies on handler case
        // 7 to hide it.
        setLoadingState(true, context, R.layout.dialog_progress, "正在努力加载中...");
        smsCodeBean.setPhone(userEdit.getText().toString());
        smsCodeBean.setOp(1);
        smsCodeBean.setToken(token);
        smsCodeBean.setCity(app.getCity().getDomain());
        // The phone number is sent as the account as well.
        smsCodeBean.setAccount(userEdit.getText().toString());
        if (AppUtils2.isNetworkAvailable(context)) {
            // Stored before enqueue so finish can cancel it even before a reply arrives.
            pendingCall = ServiceLocator.getUserService().getSmsCode(smsCodeBean);
            pendingCall.enqueue(new BaseCallBack<SmsCodeResult>(this) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(SmsCodeResult result) {
                    smsResult = result;
                    handleSmsResult(result);
                }

                @Override
                public void onError(String s) {
                    // The callback's error text is shown as given, then the dialog is hidden.
                    ToastUtils.showToast(context, s);
                    setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");

                }
            });
        } else {
            // Offline path: message 7 shows the network toast and hides the dialog.
            handler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * 父类方法重写
     */

    @Override
    public void initParams() {
        context = this;
        // Published for ForgetThreeActivity, which finishes this screen after a successful reset.
        instance = this;
        account = getIntent().getStringExtra("name");
    }

    @Override
    public void initViews() {
        hideTitleBar();
        setTitleBarVisible(true);
    }

    @Override
    public int getTitleBarHeight() {
        return layoutId;
    }

    @Override
    public void initListeners() {
        SystemUtils.getTitleBarHeight(toptitleview);
        accountEdit = findViewById(R.id.account_edit);
        userEdit = findViewById(R.id.user_edit);
        phoneError = findViewById(R.id.phoneError);
        nextButton = findViewById(R.id.next_btn);
        // Prefills the account field only when the "name" extra is non-empty.
        if (!AppUtils2.isEmptyOrNull(account)) {
            accountEdit.setText(account);
        }

    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read from the field on every click.
                account = accountEdit.getText().toString();
                // An empty number gets a toast, and a number rejected by isPhoneNumber reveals the
                // phoneError label. Only a valid number triggers the request.
                if (!AppUtils2.isEmptyOrNull(userEdit.getText().toString())) {
                    if (AppUtils2.isPhoneNumber(userEdit.getText().toString())) {
                        requestSmsCode();
                    } else {
                        phoneError.setVisibility(View.VISIBLE);
                    }
                } else {
                    ToastUtils.showToast(context, "手机号码不能为空");
                }
            }
        });
    }

    /**
     * On "0" it hides the dialog and keyboard, cancels any toast, and starts ForgetTwoActivity
     * without finishing this screen. "7" shows a network toast, while "1" and other codes only
     * hide the dialog.
     */
    void handleSmsResult(SmsCodeResult result) {
        switch (result.getErrorCode()) {
            case "0":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                Intent intent = new Intent(context,
                        ForgetTwoActivity.class);
                intent.putExtra("phone", userEdit.getText().toString());
                intent.putExtra("name", userEdit.getText().toString());
                AppUtils2.hideActivitySoftInput(context);
                ToastUtils.cancelToast();
                startActivity(intent);
                break;
            case "1":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            case "7":
                ToastUtils.showToast(context, "网络错误请检查");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            default:
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the static only if it still points here, so destroying an older screen cannot
        // wipe a newer instance.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void initStatus() {
        // Only code 7 is posted from this class. A code with no case skips every branch and
        // reaches only super.handleMessage, leaving the dialog up.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        Intent intent = new Intent(context,
                                ForgetTwoActivity.class);
                        intent.putExtra("phone", userEdit.getText().toString());
                        intent.putExtra("name", userEdit.getText().toString());
                        AppUtils2.hideActivitySoftInput(context);
                        ToastUtils.cancelToast();
                        startActivity(intent);
                        break;
                    case 1:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 2:
                        ToastUtils.showToast(context, message);
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 3:
                        ToastUtils.showToast(context, "信息重复，请重新修改");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 4:
                        ToastUtils.showToast(context, "不匹配");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;

                    case 5:
                        ToastUtils.showToast(context, "授权失败");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;

                    case 6:
                        ToastUtils.showToast(context, "非法请求");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case -1:
                        ToastUtils.showToast(context, "拒绝，请检测是否授权正常或越权访问");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 7:
                        ToastUtils.showToast(context, "网络错误请检查");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_password_back;
    }

}
