// Stand-in for React Native (its bridge is native and cannot run on the JVM): called members only.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.view.View;

/** Finds the native view of a React tag (the view's id) on the screen in front. */
public class NativeViewHierarchyManager {
    private final Activity activity;

    public NativeViewHierarchyManager(Activity activity) {
        this.activity = activity;
    }

    public View resolveView(int tag) {
        View view = activity == null ? null : activity.getWindow().getDecorView().findViewById(tag);
        if (view == null) {
            throw new IllegalViewOperationException("Trying to resolve view with tag " + tag + " which doesn't exist");
        }
        return view;
    }

    public static class IllegalViewOperationException extends RuntimeException {
        public IllegalViewOperationException(String message) {
            super(message);
        }
    }
}
