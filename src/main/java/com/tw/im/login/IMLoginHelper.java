/*
 * Signs a user into the NIM messaging SDK and signs them out again. login shows a progress dialog
 * and starts the SDK login; on success it stores the account and token, applies notification
 * settings and calls the caller's callback, and every outcome dismisses the dialog through
 * onLoginDone. logout and kikout share one teardown that clears caches, blanks saved credentials,
 * signs out of the SDK and zeroes the unread count, then each sends its own local broadcast.
 * notificationEntrance is read only when notification settings are applied, so it takes effect
 * only if set before that.
 */
package com.tw.im.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.dialog.DialogMaker;
import com.netease.nim.uikit.common.util.log.LogUtil;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.tw.im.NimTwCache;
import com.tw.im.R;
import com.tw.im.config.preference.Preferences;
import com.tw.im.config.preference.UserPreferences;
import com.tw.im.main.reminder.ReminderManager;

/**
 * IM 登录类
 */
public class IMLoginHelper {

	private static final String TAG = IMLoginHelper.class.getSimpleName();

	// 注销广播
	public static final String LOGOUT_ACTION = "im_logout_action";
	// 被踢下线广播
	public static final String KIKOUT_ACTION = "im_kikout_action";
	/**
	 * 从通知栏进入app时跳转的Activity的Class名字
	 */
	public static Class<? extends Activity> notificationEntrance = null;

	/** 注销 */
	public static void logout(Context context) {
		doLogout();
		sendLogoutBroadcast(context);
	}

	/** 被踢 */
	public static void kikout(Context context) {
		doLogout();
		sendKitOutBroadcast(context);
	}

	/** 执行注销 */
	private static void doLogout() {
		// 清理缓存&注销监听&清除状态
		NimUIKit.logout();
		NimTwCache.clear();
		saveLoginInfo("", "");
		NIMClient.getService(AuthService.class).logout();
		// The unread badge is reset to zero because no session remains whose messages could be
		// counted.
		ReminderManager.getInstance().updateSessionUnreadNum(0);
	}

	/** 发送注销广播 */
	private static void sendLogoutBroadcast(Context context) {
		// With a null context the broadcast is skipped silently, though the SDK logout above has
		// already run.
		if (context != null) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(LOGOUT_ACTION));
		}
	}

	/** 发送踢人广播 */
	private static void sendKitOutBroadcast(Context context) {
		if (context != null) {
			LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(KIKOUT_ACTION));
		}
	}

	// 登录回调
	public interface ImLoginCallback {
		void loginDone();
	}

	/**
	 * Holds the pending login; onLoginDone sets it back to null, so it is non-null only while a
	 * request is in flight.
	 */
	private static AbortableFuture<LoginInfo> loginRequest;

	public static void login(Context context, String account, String token, ImLoginCallback imLoginCallback) {
		// The context is dereferenced here, so it must be non-null.
		DialogMaker.showProgressDialog(context, context.getString(R.string.logining),true).setCanceledOnTouchOutside(true);
		loginRequest = NimUIKit.login(new LoginInfo(account, token), new RequestCallback<LoginInfo>() {
			@Override
			public void onSuccess(LoginInfo param) {
				LogUtil.i(TAG, "login success");
				// Runs first so the dialog closes before credentials are saved and the callback
				// fires.
				onLoginDone();
				NimTwCache.setAccount(account);
				saveLoginInfo(account, token);
				// 初始化消息提醒
				IMLoginHelper.initNotificationConfig();
				// Only the success path reaches the callback, and imLoginCallback is dereferenced
				// without a check, so callers must pass a non-null one.
				imLoginCallback.loginDone();
			}

			@Override
			public void onFailed(int code) {
				LogUtil.i(TAG, "login onFailed");
				onLoginDone();
				// Codes 302 and 404 are only logged, and only 415 shows a toast; for example, code
				// 500 falls to the last branch and is just logged.
				if (code == 302 || code == 404) {
					LogUtil.i(TAG, "login failed " + context.getString(R.string.login_error));
				} else if (code == 415) {
					LogUtil.i(TAG, "login failed " + context.getString(R.string.network_is_not_available));
					ToastHelper.showToast(context, R.string.network_is_not_available);
				} else {
					LogUtil.i(TAG, "login failed 登录失败: " + code);
				}
			}

			@Override
			public void onException(Throwable exception) {
				LogUtil.i(TAG, "login onException");
				onLoginDone();
			}
		});
	}

	public static void initNotificationConfig() {
		// 初始化消息提醒
		NIMClient.toggleNotification(UserPreferences.getNotificationToggle());
		// 加载状态栏配置
		StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
		// With nothing saved, the cache default is used and dereferenced on the next line; both
		// branches stamp in the current notificationEntrance and save the config back.
		if (statusBarNotificationConfig == null) {
			statusBarNotificationConfig = NimTwCache.getNotificationConfig();
			statusBarNotificationConfig.notificationEntrance = notificationEntrance;
			UserPreferences.setStatusConfig(statusBarNotificationConfig);
		} else {
			statusBarNotificationConfig.notificationEntrance = notificationEntrance;
			UserPreferences.setStatusConfig(statusBarNotificationConfig);
		}
		// 更新配置
		NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
	}

	private static void onLoginDone() {
		loginRequest = null;
		DialogMaker.dismissProgressDialog();
	}

	/**
	 * Called with real values after a successful login and with empty strings by doLogout.
	 */
	private static void saveLoginInfo(final String account, final String token) {
		Preferences.saveUserAccount(account);
		Preferences.saveUserToken(token);
	}
}
