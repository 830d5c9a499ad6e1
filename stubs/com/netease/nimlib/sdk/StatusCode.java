package com.netease.nimlib.sdk;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public enum StatusCode {
    INVALID, UNLOGIN, NET_BROKEN, CONNECTING, LOGINING, SYNCING, LOGINED, KICKOUT, KICK_BY_OTHER_CLIENT, FORBIDDEN, VER_ERROR, PWD_ERROR;

    public boolean wontAutoLogin() {
        return this == KICKOUT || this == KICK_BY_OTHER_CLIENT || this == FORBIDDEN || this == PWD_ERROR;
    }

    /** Not logged in, or the login failed: the app has to log in again. */
    public boolean shouldReLogin() {
        return this == UNLOGIN || this == NET_BROKEN || this == INVALID || wontAutoLogin();
    }
}
