package com.zhihu.matisse.internal.entity;

/** Stand-in for Matisse (not served): called members only. The picker screen returns the files the host names in the system property "meldezo.pick" (paths, comma-separated) that fit the request. */
public class IncapableCause {
    public final int form;
    public final String message;
    public IncapableCause(int form, String message) { this.form = form; this.message = message; }
}
