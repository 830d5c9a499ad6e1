/*
 * Login screen that signs in with typed credentials or, when started with actionEvent "autoLogin",
 * with the phone number and encrypted password kept in UserSession. Both paths end in doLogin,
 * which sends a LoginBean through ServiceLocator. On success, handleLoginResult saves the session,
 * broadcasts the login and restarts the chat session. It then posts a ViewState carrying the
 * caller's fromPageCode and actionCode on EventBus and finishes with RESULT_OK. launch starts this
 * screen for a result with REQUEST_CODE_LOGIN, and a successful registration started from here
 * also closes it.
 */
package com.meldezo.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.calvator.fangtoo.bean.Dimension;
import com.calvator.fangtoo.bean.LoginBean;
import com.calvator.fangtoo.bean.LoginResult;
import com.meldezo.MyApplication;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.ui.IndexMainActivity;
import com.meldezo.ui.base.BaseBindActivity;

import unnamed.AppUtils2;
import unnamed.EncryptUtil;
import org.greenrobot.eventbus.EventBus;
import unnamed.NumberUtils;
import unnamed.ServiceLocator;
import unnamed.ToastUtils;
import unnamed.UserSession;
import unnamed.ViewState;

/**
 * 登录页面，支持自动登录
 */
public class LoginActivity extends BaseBindActivity {

    @BindView(R.id.password_edit)
    EditText mPasswordEdit;

    @BindView(R.id.user_edit)
    EditText mUsernameEdit;

    @BindView(R.id.login_btn)
    View loginBtn;

    /**
     * Overwritten in initParams, where a missing extra gives -1 rather than 0.
     */
    private int fromPageCode = 0;
    private int actionCode = -1;
    private String fromSource = "";
    /**
     * Applied to the input fields in initData, but only when non-empty.
     */
    public String presetUsername = null;
    public String presetPassword = null;
    public static final int REQUEST_CODE_LOGIN = 0x122; //## 290
    public static final int REQUEST_CODE_REGISTER = 0x0aa;  //## 170


    public boolean autoLoginInProgress = false;
    Activity mActivity;
    SharedPreferences mSharedPreferences;


    @Override
    public void initParams() {
        mActivity = this;
        fromSource = getIntent().getStringExtra("from");
        fromPageCode = getIntent().getIntExtra("fromPageCode", -1); //获取启动码.
        actionCode = getIntent().getIntExtra("actionCode", -1); //获取启动码.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 检查自动登录
        checkAutoLogin();
    }

    private void checkAutoLogin() {
        String  event = getIntent().getStringExtra("actionEvent");
        if ( "autoLogin".equals(event)) {  // 自动登录
            autoLogin();
        }
    }


    private void autoLogin() {
        autoLoginInProgress = true;
        String username = UserSession.getInstance().getPhone();
        // Both stored values must be present; otherwise nothing happens and the user logs in by
        // hand. The stored password is already encrypted, so it goes to doLogin without passing
        // through EncryptUtil.
        if (!AppUtils2.isEmptyOrNull(username)
                && !TextUtils.isEmpty(UserSession.getInstance().getEncryptedPassword())) {
            mUsernameEdit.setText(username);
            doLogin(username, UserSession.getInstance().getEncryptedPassword());
        }
    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }



    @Override
    public void initData() {

        if (!AppUtils2.isEmptyOrNull(presetUsername)) {
            mUsernameEdit.setText(presetUsername);
        }

        if (!AppUtils2.isEmptyOrNull(presetPassword)) {
            mPasswordEdit.setText(presetPassword);
        }

    }

    @OnClick(R.id.login_btn)
    public void clickToLogin() {
        // Both fields must be non-empty; otherwise only a toast is shown and no request is sent.
        if ((!AppUtils2.isEmptyOrNull(mUsernameEdit.getText().toString()))
                && (!AppUtils2.isEmptyOrNull(mPasswordEdit.getText().toString()))) {

            // loading请等一会
            setLoadingState(true, mActivity, R.layout.dialog_progress, "正在努力加载中...");

            try {
                // The typed password is encrypted before it is sent. If encryption throws, the
                // user sees "密码有误" and no request is made.
                String password = EncryptUtil.encrypt(mPasswordEdit.getText().toString());
                doLogin(mUsernameEdit.getText().toString(), password);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.show(mActivity, "密码有误");
            }
        } else {
            ToastUtils.show(mActivity, "用户名和密码不能为空");
        }
    }



    private void doLogin(String username, String encryptedPassword) {

        LoginBean loginBean = new LoginBean();
        loginBean.setName(username);
        loginBean.setPassword(encryptedPassword);
        // onStart calls showContent. Success and error both hide the loading dialog first; on
        // error, the message text is shown as a toast.
        ServiceLocator.getServiceTwo().login(loginBean)
                .enqueue(new BaseCallBack<LoginResult>(this) {
                    @Override
                    public void onStart() {
                        showContent();
                    }

                    @Override
                    public void onSuccess(LoginResult result) {
                        hideLoading();
                        handleLoginResult(result);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        hideLoading();
                        ToastUtils.show(LoginActivity.this.mActivity, errorMessage);
                    }
                });
    }


    private void handleLoginResult(LoginResult result) {

        mSharedPreferences = this.getSharedPreferences("PatrolerInfo", MODE_PRIVATE);   // 用户信息

        // The session stores the result together with the current text of the password field.
        UserSession.getInstance().saveLogin(result, mPasswordEdit.getText().toString());

        // Broadcasts an intent with this action so other components can react to the login.
        sendBroadcast(new Intent("com.example.fangtoo.activity.login"));

        /*loading请等一会*/
        setLoadingState(false, mActivity, R.layout.dialog_progress, "正在努力加载中...");

        // The old chat connection is closed before startSession opens one for the account that
        // just logged in.
        MessageDispatcher.disconnect(); //  disconnect连接
        // Reads the cookie saved under "PatrolerInfo", or an empty string if there is none.
        String token = mSharedPreferences.getString("cookie", "");
        //  利用登陆后返回的信息连接聊天
        String custName = result.getCustName();
        SharedPreferences sharedPreferences = getSharedPreferences("chat_message", MODE_PRIVATE);
        boolean isNeedBind = sharedPreferences.getBoolean("is_need_bind", false);
        String client = sharedPreferences.getString("client_id", "");
        String username = custName;
        // Without a customer name, the chat name falls back to "用户" plus the stored client id; for
        // example, client id "42" gives "用户42".
        if(NumberUtils.isEmpty(custName)){
            username = "用户" + client;
        }
        MessageDispatcher.startSession(getApplicationContext(), ((MyApplication) getApplicationContext()).getCity().getDomain(),
                client, android.os.Build.VERSION.RELEASE, username, result.getCustId(), 1,
                token, isNeedBind);

        // Carries the caller's codes to EventBus subscribers: count holds fromPageCode, position
        // holds actionCode, and checked is true.
        ViewState viewState_list = new ViewState();
        viewState_list.setChecked(true);
        viewState_list.setCount(fromPageCode);
        viewState_list.setPosition(actionCode);
        EventBus.getDefault().post(viewState_list);

        setResult(Activity.RESULT_OK);
        finish();
    }

    @OnClick(R.id.close_view)
    public void clickLeftBack() {
        finish();
    }

    @OnClick(R.id.register_btn)
    public void clickRegister() {
        Intent intentnew = new Intent(mActivity, RegistActivity.class);
        intentnew.putExtra("fromPageCode", fromPageCode);
        intentnew.putExtra("actionCode", actionCode);
        intentnew.putExtra("reqcode", REQUEST_CODE_REGISTER);
        // Passes the caller's codes on to registration. A RESULT_OK for this request closes the
        // login screen in onActivityResult.
        startActivityForResult(intentnew, REQUEST_CODE_REGISTER);
    }

    @OnClick(R.id.forget_btn)
    public void clickForget() {
        Intent intent = new Intent(mActivity, ForgetOneActivity.class);
        // A typed username is passed to the recovery screen as the "name" extra.
        if (!AppUtils2.isEmptyOrNull(mUsernameEdit.getText().toString())) {
            intent.putExtra("name", mUsernameEdit.getText().toString());
        }
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    public void goToMainActivity() {
        AppUtils2.hideActivitySoftInput(mActivity);

        ToastUtils.cancel(); // 取消提示

        Dimension dimension = AppUtils2.getHiddenAreaDimension(mActivity);

        Intent intent = new Intent(mActivity, IndexMainActivity.class);

        // The new main activity replaces the whole task, so pressing back there does not return to
        // login.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        intent.putExtra("dimen", dimension);
        startActivity(intent);
        finish();
    }

    /**
     * Does nothing for a null activity. The start is posted to the caller's UI thread, so it can
     * be called from other threads. The result reaches the caller's onActivityResult with
     * REQUEST_CODE_LOGIN.
     */
    public static void launch(final Activity activity, final int pageCode, final int actionCode) {

        if (activity != null) {
            try {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Intent intent = new Intent(activity, LoginActivity.class);
                        intent.putExtra("fromPageCode", pageCode);
                        intent.putExtra("actionCode", actionCode);
                        activity.startActivityForResult(intent, REQUEST_CODE_LOGIN);
                        activity.overridePendingTransition(R.anim.activity_lollipop_open_enter,
                                R.anim.activity_lollipop_open_exit);
                    }

                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for REQUEST_CODE_REGISTER closes this screen; every other result is
        // ignored.
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {
                case REQUEST_CODE_REGISTER:
                    finish();
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void finish() {
        // Every finish, including the one after a successful login, plays the close animation that
        // pairs with launch's open animation.
        super.finish();
        overridePendingTransition(R.anim.activity_lollipop_close_enter,
                R.anim.activity_lollipop_close_exit);
    }
}
