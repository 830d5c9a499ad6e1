package com.netease.nim.uikit.api.model;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public interface ApiBridge {
    void sendCustomerResponse(String sessionId, int id, Consumer<Pair<Integer, Boolean>> consumer);
    void isAllowPhoneAskPop(String sessionId, Consumer<Boolean> consumer);
}
