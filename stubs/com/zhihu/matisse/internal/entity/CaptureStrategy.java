package com.zhihu.matisse.internal.entity;

/** Stand-in for Matisse (not served): called members only. The picker screen returns the files the host names in the system property "meldezo.pick" (paths, comma-separated) that fit the request. */
public class CaptureStrategy {
    public final boolean isPublic;
    public final String authority;
    public CaptureStrategy(boolean isPublic, String authority) { this.isPublic = isPublic; this.authority = authority; }
}
