package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/** Stand-in for Matisse (not served): called members only. The picker screen returns the files the host names in the system property "meldezo.pick" (paths, comma-separated) that fit the request. */
public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private Matisse(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
    }

    public static Matisse from(Activity activity) { return new Matisse(activity, null); }

    public static Matisse from(Fragment fragment) { return new Matisse(fragment.getActivity(), fragment); }

    public static List<String> obtainPathResult(Intent data) {
        return data == null ? null : data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    /**
     * Uris are file uris of the returned paths, unlike Matisse's content uris.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<String> paths = obtainPathResult(data);
        if (paths == null) return null;
        List<Uri> out = new ArrayList<>();
        for (String p : paths) out.add(Uri.fromFile(new java.io.File(p)));
        return out;
    }

    /**
     * mediaTypeExclusive is ignored, unlike Matisse, where it decides whether images and videos
     * may mix.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes, boolean mediaTypeExclusive) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() { return activity.get(); }

    Fragment getFragment() { return fragment.get(); }
}
