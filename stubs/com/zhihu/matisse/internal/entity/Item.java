package com.zhihu.matisse.internal.entity;

/** Stand-in for Matisse (not served): called members only. The picker screen returns the files the host names in the system property "meldezo.pick" (paths, comma-separated) that fit the request. */
public class Item {
    public final String path;
    public final String mimeType;
    public final long size;
    public Item(String path, String mimeType, long size) { this.path = path; this.mimeType = mimeType; this.size = size; }
}
