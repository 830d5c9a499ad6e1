/*
 * Last step of password recovery. It takes the new password and submits it along with the account,
 * phone and code received as extras. A click validates the password, then submitReset fills the
 * shared request bean and enqueues findPassword, and the reply goes to handleResetResult. On
 * success it finishes ForgetOneActivity and ForgetTwoActivity through their static instance fields
 * and then itself, leaving the whole flow. Offline submits post message 7 to the handler built in
 * initStatus.
 */
package com.meldezo.ui.user;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.calvator.fangtoo.bean.FindPwdBean;
import com.calvator.fangtoo.bean.FindPwdResult;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.ui.base.BaseBindActivity;
import com.meldezo.widget.CustomeTopTitleView;

import unnamed.AppUtils2;
import unnamed.SystemUtils;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;

/*
修改密码
 */
public class ForgetThreeActivity extends BaseBindActivity {
    private Button nextButton;
    private EditText newPasswordEdit;
    /**
     * account, phone and code come from the "name", "phone" and "code" extras in initParams. They
     * are sent as read, null if an extra is absent.
     */
    private String account;
    private String phone;
    private Handler handler;
    private String code;
    /**
     * Reused for every submission. submitReset overwrites each field before sending.
     */
    FindPwdBean resetRequest = new FindPwdBean();
    FindPwdResult resetResult = new FindPwdResult();
    /**
     * Returned as the title bar height. This class never assigns it, so it stays 0.
     */
    int layoutId;
    @BindView(R.id.toptitleview)
    CustomeTopTitleView toptitleview;

    private void submitReset() {
        // The dialog is shown before the network check. The offline path hides it through handler
        // case 7.
        setLoadingState(true, context, R.layout.dialog_progress, "正在努力加载中...");
        resetRequest.setAccount(account);
        resetRequest.setMobile(phone);
        resetRequest.setToken(token);
        resetRequest.setPassword(newPasswordEdit.getText().toString());
        resetRequest.setCode(code);

        if (AppUtils2.isNetworkAvailable(context)) {
            ServiceLocator.getUserService().findPassword(resetRequest).enqueue(new BaseCallBack<FindPwdResult>(this) {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(FindPwdResult result) {
                    resetResult = result;
                    handleResetResult(result);
                }

                @Override
                public void onError(String s) {
                    // The error text is shown both as a long toast and through showError.
                    Toast.makeText(context, s, Toast.LENGTH_LONG).show();
                    showError(s);

                }
            });
        } else {
            // Offline path: nothing is sent, and message 7 shows the network toast and hides the
            // dialog.
            handler.sendEmptyMessageDelayed(7, 0);
        }
    }

    /**
     * 父类方法重写
     */

    @Override
    public void initParams() {
        context = this;
        phone = getIntent().getStringExtra("phone");
        account = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
    }

    @Override
    public void initViews() {
        setTitleBarVisible(true);
    }

    @Override
    public int getTitleBarHeight() {
        return layoutId;
    }

    @Override
    public void initListeners() {
        SystemUtils.getTitleBarHeight(toptitleview);
        nextButton = findViewById(R.id.next_btn);
        newPasswordEdit = findViewById(R.id.new_edit);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initExtras() {
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text must be non-empty and pass isValidPassword. Otherwise nothing is sent,
                // and the toast states the expected format.
                if (!AppUtils2.isEmptyOrNull(newPasswordEdit.getText().toString()) && AppUtils2.isValidPassword(newPasswordEdit.getText().toString())) {
                    submitReset();
                } else {
                    ToastUtils.showToast(context, "密码格式不正确，6-20个字符(包括英文字母、数字、符号)，区分大小写");
                }
            }
        });
    }

    /**
     * Compares the string error code. "0" resets successfully and closes the flow, "1" only hides
     * the dialog, "7" shows a network toast, and anything else shows a failure toast.
     */
    void handleResetResult(FindPwdResult result) {
        switch (result.getErrorCode()) {
            case "0":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                AppUtils2.hideActivitySoftInput(context);
                ToastUtils.showToast(context, R.string.password_reset_success);
                checkOnPause = false;
                // Either static instance field is null once its screen is destroyed. Screens
                // already finishing are not finished again.
                if (ForgetOneActivity.instance != null && !ForgetOneActivity.instance.isFinishing()) {
                    ForgetOneActivity.instance.finish();
                }
                if (ForgetTwoActivity.instance != null && !ForgetTwoActivity.instance.isFinishing()) {
                    ForgetTwoActivity.instance.finish();
                }
                // This screen closes last, after the earlier steps have been asked to finish.
                finish();
                break;
            case "1":
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            case "7":
                ToastUtils.showToast(context, "网络错误请检查");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
            default:
                ToastUtils.showToast(context, "失败");
                setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                break;
        }
    }

    @Override
    public void initStatus() {
        // Only code 7 is posted from this class. Case 0 repeats the success branch, and a code
        // with no case leaves the dialog up.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 0:
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        AppUtils2.hideActivitySoftInput(context);
                        ToastUtils.showToast(context, R.string.password_reset_success);
                        checkOnPause = false;
                        if (ForgetOneActivity.instance != null && !ForgetOneActivity.instance.isFinishing()) {
                            ForgetOneActivity.instance.finish();
                        }
                        if (ForgetTwoActivity.instance != null && !ForgetTwoActivity.instance.isFinishing()) {
                            ForgetTwoActivity.instance.finish();
                        }
                        finish();
                        break;
                    case 1:
                        ToastUtils.showToast(context, "没有数据");
                        setLoadingState(false, context, R.layout.dialog_progress, "正在努力加载中...");
                        break;
                    case 2:
                        ToastUtils.showToast(context, "失败");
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
        // The layout with the new-password field and next button looked up in initListeners.
        return R.layout.activity_new_password;
    }

}
