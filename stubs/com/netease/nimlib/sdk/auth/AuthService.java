package com.netease.nimlib.sdk.auth;

import com.netease.nimlib.sdk.AbortableFuture;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public interface AuthService {
    AbortableFuture<LoginInfo> login(LoginInfo info);
    void logout();
}
