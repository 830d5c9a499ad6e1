package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import com.zhihu.matisse.engine.ImageEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.Set;

/** Stand-in for Matisse (not served): called members only. The picker screen returns the files the host names in the system property "meldezo.pick" (paths, comma-separated) that fit the request. */
public final class SelectionCreator {
    private final Matisse matisse;
    public final Set<MimeType> mimeTypes;
    public final ArrayList<Filter> filters = new ArrayList<>();
    public int maxSelectable = 1;

    SelectionCreator(Matisse matisse, Set<MimeType> mimeTypes) { this.matisse = matisse; this.mimeTypes = mimeTypes; }

    /**
     * These setters change nothing here, unlike Matisse, where each sets an option of the picker.
     */
    public SelectionCreator showSingleMediaType(boolean b) { return this; }
    public SelectionCreator addFilter(Filter filter) { filters.add(filter); return this; }
    public SelectionCreator countable(boolean b) { return this; }
    /**
     * No check here; Matisse throws IllegalArgumentException for n below one.
     */
    public SelectionCreator maxSelectable(int n) { maxSelectable = n; return this; }
    public SelectionCreator gridExpectedSize(int size) { return this; }
    public SelectionCreator restrictOrientation(int o) { return this; }
    public SelectionCreator thumbnailScale(float s) { return this; }
    public SelectionCreator theme(int theme) { return this; }
    public SelectionCreator imageEngine(ImageEngine engine) { return this; }
    public SelectionCreator capture(boolean b) { return this; }
    public SelectionCreator captureStrategy(CaptureStrategy s) { return this; }

    public void forResult(int requestCode) {
        Activity activity = matisse.getActivity();
        if (activity == null) return;
        MatisseActivity.pending = this;
        Intent intent = new Intent(activity, MatisseActivity.class);
        if (matisse.getFragment() != null) matisse.getFragment().startActivityForResult(intent, requestCode);
        else activity.startActivityForResult(intent, requestCode);
    }
}
