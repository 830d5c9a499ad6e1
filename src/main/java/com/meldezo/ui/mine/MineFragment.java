/*
 * Drives the account tab. It shows the login button text, the logout row, the image cache size,
 * the update badge and the unread-package badge, and it opens the account sub-screens. Login state
 * is held in `displayName` and `custId`, which are refreshed in `onResume`, by the login broadcast
 * receiver and on `NameChangedEvent`. Screens that need a login first open `LoginActivity` with a
 * request code. A later `ViewState` event whose position matches that code then opens the intended
 * screen. Logout sends a request, and on code 0 it clears the session, resets the chat binding,
 * restarts the message session and posts events to other subscribers.
 */
package com.meldezo.ui.mine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.calvator.fangtoo.activity.MyEntrustHouseActivity;
import com.calvator.fangtoo.bean.BaseResponse;
import com.calvator.fangtoo.bean.LogoutBean;
import com.calvator.fangtoo.bean.ReadPackageResultBean;
import com.meldezo.MyApplication;
import com.meldezo.TestControlPanelActivity;
import com.meldezo.find.R;
import com.meldezo.model.BaseCallBack;
import com.meldezo.module.message.MessageDispatcher;
import com.meldezo.module.message.MsgSettingActivity;
import com.meldezo.ui.base.BaseBindFragment;
import com.meldezo.ui.house.HouseEntrustActivity;
import com.meldezo.ui.mine.bean.PackageStateRequest;
import com.meldezo.ui.user.FeedBackActivity;
import com.meldezo.ui.user.LoginActivity;
import com.meldezo.widget.tfwidget.TextViewTF;
import com.umeng.analytics.MobclickAgent;

import java.util.Locale;

import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppUtils2;
import unnamed.DebugLog;
import unnamed.DialogUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.IntHolder;
import unnamed.LogoutEvent;
import unnamed.NameChangedEvent;
import unnamed.NumberUtils;
import unnamed.RefreshGiftEvent;
import unnamed.ServiceLocator;
import unnamed.SystemUtils;
import unnamed.ToastUtils;
import unnamed.UpdateManager;
import unnamed.UpdateRedEvent;
import unnamed.UserSession;
import unnamed.ViewState;
import org.greenrobot.eventbus.Subscribe;


public class MineFragment extends BaseBindFragment implements View.OnClickListener {
    private MyApplication application;
    private Context context;
    @BindView(R.id.publish_house)
    RelativeLayout publishaBtn;
    @BindView(R.id.houseBtn)
    RelativeLayout houseBtn;
    @BindView(R.id.cityBtn)
    RelativeLayout cityBtn;
    @BindView(R.id.btn_msg_setting)
    View msgSettingBtn;
    @BindView(R.id.btn_clear_cache)
    View clearCacheBtn;
    @BindView(R.id.feedbackBtn)
    RelativeLayout feedbackBtn;
    @BindView(R.id.aboutBtn)
    RelativeLayout aboutBtn;
    @BindView(R.id.updateBtn)
    RelativeLayout updateBtn;
    @BindView(R.id.iv_hasupdate)
    TextView ivHasUpdate;
    @BindView(R.id.version)
    TextView tvVersion;
    @BindView(R.id.exitRel)
    RelativeLayout exitRel;
    @BindView(R.id.texttf_avatar)
    TextViewTF textViewTFAvatar;
    @BindView(R.id.loginBtn)
    Button loginBtn;
    @BindView(R.id.main)
    RelativeLayout main;
    @BindView(R.id.titleView)
    View titleView;
    @BindView(R.id.tv_mine_cache)
    TextView tvCache;
    @BindView(R.id.text_package_unread)
    TextView tvPackageUnread;
    @BindView(R.id.developer_test_view)
    View developerTestView;


    private SharedPreferences preferences;
    /**
     * Both `displayName` and `custId` must be non-empty for the login button, title view and
     * logout row to treat the user as logged in.
     */
    private String displayName;
    private String custId;

    private String token;
    /**
     * One request object is reused for every logout; its city, token and client id are overwritten
     * each time `logout` runs.
     */
    LogoutBean logoutRequest = new LogoutBean();
    BaseResponse logoutResponse= new BaseResponse();


    /**
     * Codes 241–243 are passed to `LoginActivity.launch` and compared against
     * `ViewState.getPosition` in `handleLoginEvent`. Code 244 marks the package screen, so
     * `onActivityResult` knows to refresh the unread badge.
     */
    static final int REQUEST_HOUSE_LOGIN = 242;
    static final int REQUEST_PUBLISH_LOGIN = 241;
    static final int REQUEST_PACKAGE_LOGIN = 243;
    static final int REQUEST_MY_PACKAGE = 244;


    /**
     * Click target for `layout_package`, wired by the binding class. A logged-out user goes to
     * login with code 243, and `handleLoginEvent` opens the package screen after login.
     */
    @OnClick(R.id.layout_package)
    public void toMyPackage() {
        if (!UserSession.isLoggedIn()) {
            LoginActivity.launch(getActivity(), 0, REQUEST_PACKAGE_LOGIN);
        } else {
            startActivityForResult(new Intent(getActivity(), MyPackageActivity.class), REQUEST_MY_PACKAGE);
        }
    }

    @OnClick(R.id.developer_test_view)
    public void toTestActivity() {
        startActivity(new Intent(getActivity(), TestControlPanelActivity.class));
    }

    @OnClick(R.id.share_app)
    public void shareApp() {
        startActivity(new Intent(getActivity(), ShareByQRCodeActivity.class));
        MobclickAgent.onEvent(getContext(), getString(R.string.umeng_event_recommend_share_install));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine;
    }

    @Override
    public void initViews(Bundle bundle) {
        super.initViews(bundle);
        // The EventBus registration made here is removed in `onDetach`; the `@Subscribe` methods
        // below only receive events between the two calls.
        EventBus.getDefault().register(this);
        // The height is 170 times the `dp_1` dimension; for example, if `dp_1` resolves to 3 px,
        // 510 px is passed to `applyStatusBarHeight`.
        int mStatusBarHeight = getResources().getDimensionPixelOffset(R.dimen.dp_1) * 170;
        SystemUtils.applyStatusBarHeight((RelativeLayout) titleView, mStatusBarHeight);
        application = (MyApplication) getActivity().getApplication();


        context = getActivity();
        // The token is read here and read again by logout(), so a token saved later is picked up.
        preferences = context.getSharedPreferences("PatrolerInfo", Context.MODE_PRIVATE);
        token = preferences.getString("Token", "");

        // The receiver is registered on the activity context stored in `context`, and `onDestroy`
        // unregisters it through the same context.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.fangtoo.activity.login");
        context.registerReceiver(loginReceiver, filter);

        initListeners();

        // The developer entry starts hidden, so `toTestActivity` runs only if something else makes
        // this view visible.
        developerTestView.setVisibility(View.GONE);

        // Initial badge fetch. It does nothing when logged out or offline.
        refreshPackageUnread();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        // Adds the byte sizes of both Fresco disk caches, scales by 1000, integer-divides by 1
        // MiB, then divides by 1000f, giving MiB truncated to three decimals. For example,
        // 5,242,880 + 524,288 = 5,767,168 bytes, ×1000 / 1,048,576 = 5500, / 1000 = 5.5, shown as
        // "5.5M".
        tvCache.setText(String.format(Locale.getDefault(), "%.1fM", (Fresco.getImagePipelineFactory().getMainFileCache().getSize()
                + Fresco.getImagePipelineFactory().getSmallImageFileCache().getSize()) * 1000L / (1024L * 1024L) / 1000.0f));
        DebugLog.info("Fresco", Fresco.getImagePipelineFactory().getMainFileCache().getSize() + " _ "
                + Fresco.getImagePipelineFactory().getSmallImageFileCache().getSize());
        super.onResume();
        displayName = AppUtils2.maskPhone(UserSession.getInstance().getCustName());
        // `custId` comes from the "PatrolerInfo" preferences while the name comes from
        // `UserSession`; both sources must be filled for the logged-in branch.
        custId = preferences.getString("CustId", "");
        if (AppUtils2.isEmptyOrNull(custId) || AppUtils2.isEmptyOrNull(displayName)) {
            loginBtn.setText("登录/注册");
            exitRel.setVisibility(View.GONE);
        } else {
            loginBtn.setText(displayName);
            exitRel.setVisibility(View.VISIBLE);
        }
    }

    private void initListeners() {
        publishaBtn.setOnClickListener(this);
        houseBtn.setOnClickListener(this);
        cityBtn.setOnClickListener(this);
        msgSettingBtn.setOnClickListener(this);
        clearCacheBtn.setOnClickListener(this);
        feedbackBtn.setOnClickListener(this);
        aboutBtn.setOnClickListener(this);
        updateBtn.setOnClickListener(this);
        exitRel.setOnClickListener(this);
        titleView.setOnClickListener(this);
        loginBtn.setOnClickListener(this);

        // Returning false leaves the long press unconsumed.
        updateBtn.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        // The badge state is read once here; `handleUpdateRedEvent` can turn it on later without
        // another check.
        if (UpdateManager.getInstance().isChecked()) {
            ivHasUpdate.setVisibility(View.VISIBLE);
        } else {
            ivHasUpdate.setVisibility(View.GONE);
        }

        tvVersion.setText(getVersionName());
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.titleView:
            case R.id.loginBtn: {
                // This gate uses the cached `custId`/`displayName` fields, not
                // `UserSession.isLoggedIn()` like the house and publish rows, so it follows
                // whatever `onResume` or the receiver last stored.
                if (AppUtils2.isEmptyOrNull(custId) || AppUtils2.isEmptyOrNull(displayName)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    ToastUtils.cancel();
                    // Request code 0 matches none of the codes checked in `onActivityResult`, so
                    // the result of this login is not acted on there.
                    startActivityForResult(intent, 0);
                } else {
                    startActivity(new Intent(getContext(), MyAccountActivity.class));
                }
                break;
            }
            case R.id.btn_msg_setting: {
                //启动消息设置界面
                startActivity(new Intent(context, MsgSettingActivity.class));
                break;
            }

            case R.id.feedbackBtn: {
                Intent intent = new Intent(context, FeedBackActivity.class);
                ToastUtils.cancel();
                startActivity(intent);
                break;
            }
            case R.id.aboutBtn: {
                Intent intent = new Intent(context, AboutUsActivity.class);
                ToastUtils.cancel();
                startActivity(intent);
                break;
            }
            // `clearCaches` empties Fresco's memory and disk caches. The label is set straight to
            // "0.0M" instead of re-reading the sizes as `onResume` does.
            case R.id.btn_clear_cache: {
                Fresco.getImagePipeline().clearCaches();
                ToastUtils.showToast(context, R.string.text_clear_cache_done);
                tvCache.setText("0.0M");
                break;
            }
            case R.id.updateBtn: {
                UpdateManager.getInstance().checkUpdate(context, false, null);
                break;
            }

            case R.id.exitRel: {
                // Only the confirm button calls `logout`; the cancel button has no listener and
                // just closes the dialog.
                DialogUtils.createDialog(getActivity(), "您确定要退出登录吗？", "", "取消", null, "确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        logout();
                    }
                });
                break;
            }
            case R.id.houseBtn: {
                // A logged-out user goes to login with code 242. After login, `handleLoginEvent`
                // opens `MyEntrustHouseActivity` only if the event's `isChecked()` is true.
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(getActivity(), 0, REQUEST_HOUSE_LOGIN);
                } else {
                    Intent intent = new Intent(context, MyEntrustHouseActivity.class);
                    ToastUtils.cancel();
                    startActivity(intent);
                }
                break;
            }
            case R.id.publish_house: {
                // A logged-out user goes to login with code 241, and `handleLoginEvent` later
                // opens `HouseEntrustActivity` without any further condition.
                if (!UserSession.isLoggedIn()) {
                    LoginActivity.launch(getActivity(), 0, REQUEST_PUBLISH_LOGIN);
                } else {
                    Intent intent = new Intent(context, HouseEntrustActivity.class);
                    ToastUtils.cancel();
                    startActivityForResult(intent, 0);
                }

                break;
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the package screen's return is handled, and the result code is ignored. Returns
        // from login screens are handled through `ViewState` events instead.
        if (REQUEST_MY_PACKAGE == requestCode) {
            refreshPackageUnread();
        }
    }

    /**
     * Makes no request when logged out or offline, and then leaves the badge unchanged. A
     * `readStatus` of 0 shows the badge and any other value hides it. A null response and
     * `onError` both leave it untouched.
     */
    private void refreshPackageUnread() {
        if (UserSession.isLoggedIn()) {
            PackageStateRequest packageStateRequest = new PackageStateRequest();
            packageStateRequest.userId = UserSession.getInstance().getCustId();
            packageStateRequest.mobilePhone = UserSession.getInstance().getPhone();
            if (AppUtils2.isNetworkAvailable(context)) {
                ServiceLocator.getServiceSeventeen().readPackageStatus(packageStateRequest).enqueue(new BaseCallBack<ReadPackageResultBean>(this) {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(ReadPackageResultBean re) {
                        if (re != null) {
                            if (re.readStatus == 0) {
                                tvPackageUnread.setVisibility(View.VISIBLE);
                            } else {
                                tvPackageUnread.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onError(String msg) {
                    }
                });
            }
        }
    }

    private void logout() {
        // The request carries the current city domain and a freshly read token. The chat client id
        // is added only when it is non-empty; otherwise the value from an earlier call stays in
        // the reused request.
        logoutRequest.setCity(application.getCity().getDomain());
        token = preferences.getString("Token", "");
        logoutRequest.setToken(token);
        SharedPreferences pre = context.getSharedPreferences("chat_message", Context.MODE_PRIVATE);
        String clientId = pre.getString("client_id", "");
        if (!NumberUtils.isEmpty(clientId)) {
            logoutRequest.setCid(clientId);
        }

        // When offline, a network-error toast is shown and no request is sent, so the session
        // stays intact.
        if (AppUtils2.isNetworkAvailable(context)) {
            ServiceLocator.getServiceOne().logout(logoutRequest).enqueue(new BaseCallBack<BaseResponse>(this) {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(BaseResponse re) {

                    logoutResponse = re;
                    // A null response or null error code ends handling silently. Otherwise the
                    // code is parsed with `parseIntSafe` and passed to `onLogoutResult`.
                    if (logoutResponse != null && logoutResponse.getErrorCode() != null) {
                        int result = AppUtils2.parseIntSafe(logoutResponse.getErrorCode());
                        onLogoutResult(result);

                    }
                }

                @Override
                public void onError(String e) {
                    ToastUtils.show(context, "网络错误请检查");
                }
            });
        } else {
            ToastUtils.show(context, "网络错误请检查");
        }


        // The badge is hidden at once, before and independently of the server's answer.
        if (tvPackageUnread != null) {
            tvPackageUnread.setVisibility(View.GONE);
        }
    }


    private void onLogoutResult(int result) {
        // The callback can arrive after the fragment has left its activity. The guard keeps the
        // view and context calls below from running then.
        if (getActivity() != null && isAdded()) {
            switch (result) {
                // Code 0 means success and resets local state to match the logged-out branch of
                // `onResume`; code 1 only shows a "no data" toast; other codes do nothing.
                case 0: {
                    ToastUtils.show(context, "退出登录成功");
                    exitRel.setVisibility(View.GONE);
                    custId = null;
                    displayName = null;
                    UserSession.getInstance().clearSession();
                    loginBtn.setText("登录/注册");
                    // Stored chat binding is reset (user id -1, empty client id) before `unbind`,
                    // and both happen before the anonymous session is started below.
                    SharedPreferences preferences = context.getSharedPreferences("chat_message", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putLong("last_bind_userid", -1L);
                    editor.putString("last_bind_cid", "");
                    editor.apply();
                    MessageDispatcher.unbind();
                    SharedPreferences pre = context.getSharedPreferences("chat_message", Context.MODE_PRIVATE);
                    // The new message session uses the stored client id, user id 0 and the stored
                    // `is_need_bind` flag, which defaults to false when absent.
                    boolean isNeedBind = pre.getBoolean("is_need_bind", false);
                    String client_id = pre.getString("client_id", "");
                    MessageDispatcher.startSession(context.getApplicationContext(), ((MyApplication) context.getApplicationContext()).getCity().getDomain(),
                            client_id, Build.VERSION.RELEASE, "用户" + client_id, 0l, 1, "",
                            isNeedBind);
                    // Other subscribers learn of the logout through these three posts. The
                    // `ViewState` post is also delivered to this fragment's own
                    // `handleLoginEvent`.
                    EventBus.getDefault().post(new LogoutEvent());

                    ViewState viewState = new ViewState();
                    viewState.setEnabled(true);
                    EventBus.getDefault().post(viewState);
                    IntHolder intHolder = new IntHolder(2);
                    EventBus.getDefault().post(intHolder);
                    break;
                }
                case 1: {
                    ToastUtils.show(context, "没有数据");
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // `context` is set only in `initViews`, so the null check skips unregistering when that
        // never ran.
        if (context != null) {
            context.unregisterReceiver(loginReceiver);
        }
    }

    private String getVersionName() {
        return "v2.4";
    }

    /**
     * On the login broadcast, re-reads the name and `custId` (default null here rather than "")
     * and applies the same rule as `onResume` to the button and logout row.
     */
    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context ctx, Intent intent) {
            if (intent.getAction().equals("com.example.fangtoo.activity.login")) {
                // 广播过来就跟新登陆按钮
                displayName = AppUtils2.maskPhone(UserSession.getInstance().getCustName());
                custId = preferences.getString("CustId", null);
                if (AppUtils2.isEmptyOrNull(custId) || AppUtils2.isEmptyOrNull(displayName)) {
                    // 登录失败
                    DebugLog.info("自动登录", "广播自动登录失败");
                    loginBtn.setText("登录/注册");
                    exitRel.setVisibility(View.GONE);
                } else {
                    // 登录成功
                    DebugLog.info("自动登录", "广播自动登录成功");
                    loginBtn.setText(displayName);
                    exitRel.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(ViewState viewState) {
        // Resumes the screen the user asked for before logging in only when `count` is 0 and
        // `position` equals one of the request codes. The badge is refreshed in every case.
        if (0 == viewState.getCount()) {
            if (REQUEST_HOUSE_LOGIN == viewState.getPosition()) {
                if (viewState.isChecked()) {
                    Intent intent = new Intent(context, MyEntrustHouseActivity.class);
                    ToastUtils.cancel();
                    startActivity(intent);
                }
            } else if (REQUEST_PUBLISH_LOGIN == viewState.getPosition()) {
                Intent intent = new Intent(context, HouseEntrustActivity.class);
                ToastUtils.cancel();
                startActivityForResult(intent, 0);
            } else if (REQUEST_PACKAGE_LOGIN == viewState.getPosition()) {
                startActivityForResult(new Intent(getActivity(), MyPackageActivity.class), REQUEST_MY_PACKAGE);
            }
        }

        refreshPackageUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleRefreshGiftEvent(RefreshGiftEvent event) {
        refreshPackageUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleUpdateRedEvent(UpdateRedEvent cancelUpdateRedEvent) {
        ivHasUpdate.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleLoginEvent(NameChangedEvent event) {
        displayName = AppUtils2.maskPhone(UserSession.getInstance().getCustName());
        loginBtn.setText(displayName);
    }


}
