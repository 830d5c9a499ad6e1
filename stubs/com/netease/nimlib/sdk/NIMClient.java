/*
 * Keeps the login state in static fields and accepts any non-empty account and token at once, with
 * no server check and the callback run on the caller's thread, unlike the SDK.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public class NIMClient {
    static volatile StatusCode status = StatusCode.UNLOGIN;
    static volatile String account;
    static Context context;
    private static boolean notification = true;
    private static StatusBarNotificationConfig notificationConfig;

    /**
     * Only the context is kept; the login info and options are ignored here, so no auto-login
     * happens, unlike the SDK's init.
     */
    public static void init(Context ctx, LoginInfo info, Object options) {
        context = ctx;
    }

    public static StatusCode getStatus() { return status; }

    /** The logged-in account, or null. */
    public static String getAccount() { return account; }

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> clazz) {
        if (clazz == AuthService.class) return (T) Auth.INSTANCE;
        if (clazz == MsgService.class) return (T) MsgService.INSTANCE;
        throw new IllegalArgumentException("no such service in the stand-in: " + clazz);
    }

    public static void toggleNotification(boolean on) { notification = on; }

    public static void updateStatusBarNotificationConfig(StatusBarNotificationConfig config) { notificationConfig = config; }

    /** Accepts a login with a non-empty account and token (what the app's server issued). */
    static final class Auth implements AuthService {
        static final Auth INSTANCE = new Auth();
        @Override public AbortableFuture<LoginInfo> login(LoginInfo info) {
            return login(info, null);
        }
        AbortableFuture<LoginInfo> login(final LoginInfo info, final RequestCallback<LoginInfo> cb) {
            boolean ok = info != null && info.getAccount() != null && !info.getAccount().isEmpty()
                    && info.getToken() != null && !info.getToken().isEmpty();
            if (ok) {
                status = StatusCode.LOGINED;
                account = info.getAccount();
                if (cb != null) cb.onSuccess(info);
                MsgService.INSTANCE.notifyChanged();
            } else {
                status = StatusCode.PWD_ERROR;
                if (cb != null) cb.onFailed(302);
            }
            return new AbortableFuture<LoginInfo>() { public boolean abort() { return false; } };
        }
        @Override public void logout() {
            status = StatusCode.UNLOGIN;
            account = null;
            MsgService.INSTANCE.notifyChanged();
        }
    }

    /** Login with a callback (what NimUIKit.login uses). */
    public static AbortableFuture<LoginInfo> login(LoginInfo info, RequestCallback<LoginInfo> cb) {
        return Auth.INSTANCE.login(info, cb);
    }
}
