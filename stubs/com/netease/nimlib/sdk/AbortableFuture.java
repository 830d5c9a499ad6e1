package com.netease.nimlib.sdk;

/** Stand-in for the NetEase IM SDK / UIKit (not served): a small in-memory replacement, called members only. */
public interface AbortableFuture<T> {
    boolean abort();
}
